/*
 * Connects ClassHabitBangdanActivity's annotated fields to views in a source view. Only the
 * count-rule text view gets a click listener, and that listener calls onViewClicked to open the
 * rules screen. Its view is also kept privately, so unbind can detach the listener after the
 * activity's fields are cleared. The back button's field is bound here but not its click, since
 * the activity attaches that listener itself in initView. unbind can run once: a second call
 * throws IllegalStateException.
 */
package com.pritedor.teacher.ui.banji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class ClassHabitBangdanActivity_ViewBinding<T extends ClassHabitBangdanActivity>
        implements Unbinder {
    protected T target;
    private View tvClassBangdanCountRuleView;

    @UiThread
    public ClassHabitBangdanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tvClassBangdanDate = Utils.findRequiredViewAsType(source, R.id.tv_class_bangdan_date, "field 'tvClassBangdanDate'", TextView.class);
        // Looked up as a plain View and cast separately, so the same object can be stored typed in
        // the activity and untyped here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_class_bangdan_count_rule, "field 'tvClassBangdanCountRule' and method 'onViewClicked'");
        target.tvClassBangdanCountRule = Utils.castView(view, R.id.tv_class_bangdan_count_rule, "field 'tvClassBangdanCountRule'", TextView.class);
        tvClassBangdanCountRuleView = view;
        // A debouncing listener suppresses rapid repeat clicks, so one double tap does not open
        // the rules screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rlClassBangdanBg = Utils.findRequiredViewAsType(source, R.id.rl_class_bangdan_bg, "field 'rlClassBangdanBg'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Makes unbind single-use; target becomes null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.iv_back = null;
        target.tvClassBangdanDate = null;
        target.tvClassBangdanCountRule = null;
        target.rlClassBangdanBg = null;
        target.recyclerView = null;
        target.ll_root = null;

        // The listener is detached through the private copy because the activity's field was
        // nulled just above.
        tvClassBangdanCountRuleView.setOnClickListener(null);
        tvClassBangdanCountRuleView = null;


        this.target = null;
    }
}
