/*
 * Binds MyFragment's views from the inflated source view and sends clicks to target.onClick. The
 * constructor looks up each required view and gives five of them a DebouncingOnClickListener that
 * calls onClick. Those five views are kept in the private fields so unbind can detach their
 * listeners. unbind nulls the fragment's seven view fields, clears the listeners and drops the
 * target, and calling it a second time throws IllegalStateException.
 */
package com.pritedor.teacher.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;
import com.weltafen.util.view.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
    protected T target;
    private View view2131297454;
    private View view2131296616;
    private View view2131297465;
    private View view2131296950;
    private View view2131296738;

    @UiThread
    public MyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is not in the inflated layout, and the description text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_settings, "field 'tvSettings' and method 'onClick'");
        target.tvSettings = Utils.castView(view, R.id.tv_settings, "field 'tvSettings'", TextView.class);
        view2131297454 = view;
        // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a
        // fast double tap does not start the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewHasNew = Utils.findRequiredViewAsType(source, R.id.view_has_new, "field 'viewHasNew'", ShapeTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        view2131296616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName' and method 'onClick'");
        target.tvTeacherName = Utils.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        view2131297465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", ShapeTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.irvFragmentClass = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'irvFragmentClass'", IRecyclerView.class);
        // rl_msg and ll_change_info have no field in the fragment. Only their listener is bound,
        // and each view is kept here just so unbind can clear it.
        view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onClick'");
        view2131296950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_info, "method 'onClick'");
        view2131296738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind has already run.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSettings = null;
        target.viewHasNew = null;
        target.ivHead = null;
        target.tvTeacherName = null;
        target.tvJob = null;
        target.tvAddress = null;
        target.irvFragmentClass = null;

        // Removing each listener drops the view's reference to the listener, which calls into the
        // fragment, so the views no longer hold the fragment after unbinding.
        view2131297454.setOnClickListener(null);
        view2131297454 = null;
        view2131296616.setOnClickListener(null);
        view2131296616 = null;
        view2131297465.setOnClickListener(null);
        view2131297465 = null;
        view2131296950.setOnClickListener(null);
        view2131296950 = null;
        view2131296738.setOnClickListener(null);
        view2131296738 = null;

        // Clearing target is what makes a second unbind call throw.
        this.target = null;
    }
}
