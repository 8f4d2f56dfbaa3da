/*
 * Binds DynamicFragment's title, left text, right icon and list views, and connects the publish
 * icon: a click calls p() and a long click calls lp(). unbind clears those fields, removes both
 * listeners from the icon and drops the target, and throws if called a second time.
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

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class DynamicFragment_ViewBinding<T extends DynamicFragment>
        implements Unbinder {
    protected T target;

    /**
     * Only the publish icon is kept, because it is the only view with listeners that unbind must
     * remove.
     */
    private View publishView;

    @UiThread
    public DynamicFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.irvFragmentClass = Utils.findRequiredViewAsType(source, R.id.irv_fragment_class, "field 'irvFragmentClass'", IRecyclerView.class);
        View view;
        // The description names both methods, so a layout without iv_public fails at bind time
        // with both named in the error.
        view = Utils.findRequiredView(source, R.id.iv_public, "method 'p' and method 'lp'");
        this.publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.p();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                // lp() returns true on both its paths, so every long press is consumed.
                return target.lp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the fields and listeners were already cleared by the
        // first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tv_left = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.irvFragmentClass = null;

        publishView.setOnClickListener(null);
        publishView.setOnLongClickListener(null);
        publishView = null;

        this.target = null;
    }
}
