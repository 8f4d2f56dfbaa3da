/*
 * Connects CircleShareActivity's annotated fields to views found in a source view. It attaches
 * click listeners to the six clickable views: back, esc and the four share tiles. Each of those
 * views is also kept in a private field, because unbind needs the views after the activity's
 * fields are already cleared. All six listeners call the activity's single onClick, which
 * dispatches on the view ID. unbind can run once: it clears every bound field, detaches the
 * listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.pritedor.teacher.ui.banji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class CircleShareActivity_ViewBinding<T extends CircleShareActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value marks the bindings as cleared.
     */
    protected T target;
    private View ivBackView;
    private View view1View;
    private View view2View;
    private View view3View;
    private View view4View;
    private View escView;

    @UiThread
    public CircleShareActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View and cast separately, because the same object is both stored
        // typed in ivBack and kept untyped in ivBackView for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // A debouncing listener suppresses rapid repeat clicks, so a double tap does not start two
        // shares or two finish calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_circle_name = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tv_circle_name'", TextView.class);
        target.tv_circle_id = Utils.findRequiredViewAsType(source, R.id.tv_circle_id, "field 'tv_circle_id'", TextView.class);
        target.sq_img = Utils.findRequiredViewAsType(source, R.id.sq_img, "field 'sq_img'", ImageView.class);
        // These four tiles are stored as plain Views, so no cast is needed; the same View goes
        // into the activity field and the private copy.
        view = Utils.findRequiredView(source, R.id.view1, "field 'view1' and method 'onClick'");
        target.view1 = view;
        view1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view2, "field 'view2' and method 'onClick'");
        target.view2 = view;
        view2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view3, "field 'view3' and method 'onClick'");
        target.view3 = view;
        view3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view4, "field 'view4' and method 'onClick'");
        target.view4 = view;
        view4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.esc, "field 'esc' and method 'onClick'");
        target.esc = view;
        escView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // share_view is bound last and gets no listener; it is only the area that the activity
        // screenshots.
        target.share_view = Utils.findRequiredView(source, R.id.share_view, "field 'share_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Makes unbind single-use; calling it again after target was nulled fails here, before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivBack = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.toolbar = null;
        target.tv_circle_name = null;
        target.tv_circle_id = null;
        target.sq_img = null;
        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.view4 = null;
        target.esc = null;
        target.share_view = null;

        // Listeners are detached through the private copies, because the target's fields were just
        // set to null. The listeners themselves hold the target, so clearing them drops that
        // reference from the views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        view1View.setOnClickListener(null);
        view1View = null;
        view2View.setOnClickListener(null);
        view2View = null;
        view3View.setOnClickListener(null);
        view3View = null;
        view4View.setOnClickListener(null);
        view4View = null;
        escView.setOnClickListener(null);
        escView = null;


        // Clearing target last arms the guard above for any later call.
        this.target = null;
    }
}
