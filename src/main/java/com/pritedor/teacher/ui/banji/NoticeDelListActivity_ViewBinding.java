/*
 * Binds NoticeDelListActivity's view fields from the given root view and wires the back icon to
 * the activity's onClick through a debouncing listener. unbind reverses this by nulling every
 * bound field and detaching the click listener. It can succeed only once per binding.
 */
package com.pritedor.teacher.ui.banji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NoticeDelListActivity_ViewBinding<T extends NoticeDelListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the back icon's listener.
     */
    private View view2131296589;

    @UiThread
    public NoticeDelListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so the layout must contain every view bound
        // here.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296589 = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks until it re-enables, so
        // a fast double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.irv_hdlist = Utils.findRequiredViewAsType(source, R.id.irv_hdlist, "field 'irv_hdlist'", XRecyclerView.class);
        target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_class_del_notice_num, "field 'tv_num'", TextView.class);
        target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_class_del_notice_del, "field 'tv_del'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is cleared at the end of this method, a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.toolbar = null;
        target.irv_hdlist = null;
        target.line_root = null;

        target.tv_num = null;
        target.tv_del = null;

        // Removing the listener stops the view from holding a callback into the activity.
        view2131296589.setOnClickListener(null);
        view2131296589 = null;

        this.target = null;
    }
}
