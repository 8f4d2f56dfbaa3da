/*
 * Binds the make-up screen's views to its fields and routes clicks, in the form Butter Knife
 * generates. The constructor looks up each required view in source and assigns it to the matching
 * field on target. For the time label, the confirm button and the photo area, it installs
 * debounced listeners that all call target.click. unbind clears those fields and listeners and may
 * be called only once.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class KaoqinAttendMakeUpActivity_ViewBinding<T extends KaoqinAttendMakeUpActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after the target's fields
     * are cleared.
     */
    private View timeView;

    private View confirmView;

    private View photoView;

    @UiThread
    public KaoqinAttendMakeUpActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        // findRequiredView throws if the id is missing from the layout, and the message names both
        // the field and the click method bound to it.
        View view = Utils.findRequiredView(source, R.id.tv_kaoqin_attend_make_up_time, "field 'tv_kaoqin_attend_make_up_time' and method 'click'");
        target.tv_kaoqin_attend_make_up_time = Utils.castView(view, R.id.tv_kaoqin_attend_make_up_time, "field 'tv_kaoqin_attend_make_up_time'", TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_kaoqin_attend_make_up, "field 'recyclerView'", RecyclerView.class);

        View view1 = Utils.findRequiredView(source, R.id.btn_kaoqin_attend_confirm, "field 'btn_kaoqin_attend_confirm' and method 'click'");
        target.btn_kaoqin_attend_confirm = Utils.castView(view1, R.id.btn_kaoqin_attend_confirm, "field 'btn_kaoqin_attend_confirm'", Button.class);
        confirmView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });

        target.iv_kaoqin_attend_make_up_photo = Utils.findRequiredViewAsType(source, R.id.iv_kaoqin_attend_make_up_photo, "field 'iv_kaoqin_attend_make_up_photo'", ImageView.class);

        // The photo area is bound only for its click and has no field on the target.
        View view2 = Utils.findRequiredView(source, R.id.ll_kaoqin_attend_make_up_photo, "method 'click'");
        photoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.tv_kaoqin_attend_make_up_time = null;
        target.recyclerView = null;
        target.btn_kaoqin_attend_confirm = null;
        target.iv_kaoqin_attend_make_up_photo = null;

        // Removing the listeners drops their references to target, which would otherwise keep the
        // activity reachable from its views.
        timeView.setOnClickListener(null);
        timeView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;

        photoView.setOnClickListener(null);
        photoView = null;

        this.target = null;
    }
}
