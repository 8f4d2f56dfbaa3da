/*
 * Wires a RedPacketDialogFragment to its inflated view with ButterKnife: the constructor fills the
 * fragment's background image and money text fields, and sends clicks on the background and close
 * views to the fragment's onViewClicked. unbind reverses this and can run only once, because a
 * second call finds target already null and throws.
 */
package com.pritedor.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class RedPacketDialogFragment_ViewBinding<T extends RedPacketDialogFragment> implements Unbinder {
    protected T target;

    /**
     * The views are kept here because the close view has no field on the fragment, and unbind
     * nulls the fragment's fields before it detaches the listeners.
     */
    private View viewRedPacketBgClick;
    private View viewRedPacketCloseClick;

    @UiThread
    public RedPacketDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout, so the layout must
        // contain all three ids.
        view = Utils.findRequiredView(source, R.id.view_red_packet_bg, "field 'viewRedPacketBg' and method 'onViewClicked'");
        target.viewRedPacketBg = Utils.castView(view, R.id.view_red_packet_bg, "field 'viewRedPacketBg'", ImageView.class);
        viewRedPacketBgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.view_red_packet_money, "field 'viewRedPacketMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_red_packet_close, "method 'onViewClicked'");
        viewRedPacketCloseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewRedPacketBg = null;
        target.viewRedPacketMoney = null;

        // Removing the listeners releases the fragment captured by each anonymous listener.
        viewRedPacketBgClick.setOnClickListener(null);
        viewRedPacketBgClick = null;
        viewRedPacketCloseClick.setOnClickListener(null);
        viewRedPacketCloseClick = null;

        this.target = null;
    }
}
