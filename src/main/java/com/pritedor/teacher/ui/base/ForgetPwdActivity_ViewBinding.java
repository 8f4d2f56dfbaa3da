/*
 * Binds ForgetPwdActivity's view fields and routes clicks on four views to its onViewClicked,
 * passing the clicked view so the activity can switch on its id. Each clickable view is kept in
 * its own field so unbind can later detach its listener. unbind then nulls the activity's fields
 * and can succeed only once.
 */
package com.pritedor.teacher.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
    protected T target;

    private View view2131296589;
    private View view2131297248;
    private View view2131297508;
    private View view2131297144;

    /**
     * Runs on the UI thread, since it looks up views and sets listeners on them.
     */
    @UiThread
    public ForgetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the message names the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296589 = view;
        // The debouncing listener ignores repeat clicks until it re-enables, so one quick double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etYanzhenggma = Utils.findRequiredViewAsType(source, R.id.et_yanzhenggma, "field 'etYanzhenggma'", EditText.class);
        // The code button is both a field and a click target, so the looked-up view is cast and
        // also kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_getyanzhengma, "field 'tvGetyanzhengma' and method 'onViewClicked'");
        target.tvGetyanzhengma = Utils.castView(view, R.id.tv_getyanzhengma, "field 'tvGetyanzhengma'", TextView.class);
        view2131297248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSetpwd = Utils.findRequiredViewAsType(source, R.id.et_setpwd, "field 'etSetpwd'", EditText.class);
        target.etQuerenPwd = Utils.findRequiredViewAsType(source, R.id.et_queren_pwd, "field 'etQuerenPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_zhuce, "field 'tvZhuce' and method 'onViewClicked'");
        target.tvZhuce = Utils.castView(view, R.id.tv_zhuce, "field 'tvZhuce'", TextView.class);
        view2131297508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The service-phone view has no field in the activity; it is kept here only so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_call_service_phone, "method 'onViewClicked'");
        view2131297144 = view;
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
        // target is nulled at the end of this method, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.etPhone = null;
        target.etYanzhenggma = null;
        target.tvGetyanzhengma = null;
        target.etSetpwd = null;
        target.etQuerenPwd = null;
        target.tvZhuce = null;

        // Each listener is removed so the kept views stop calling into the activity, then the
        // reference is dropped.
        view2131296589.setOnClickListener(null);
        view2131296589 = null;
        view2131297248.setOnClickListener(null);
        view2131297248 = null;
        view2131297508.setOnClickListener(null);
        view2131297508 = null;
        view2131297144.setOnClickListener(null);
        view2131297144 = null;

        this.target = null;
    }
}
