/*
 * Binds the name, amount, time and root views of the reward-success dialog.
 * HabitCoinSendSuccessDialog.initView creates this binding by calling ButterKnife.bind with the
 * dialog's inflated view. Each lookup fails when the id is missing from the layout or the view has
 * another type. unbind clears the four fields and then the target, and calling it twice throws
 * because the target is already null.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class TeacherRankActivity$HabitCoinSendSuccessDialog_ViewBinding<T extends TeacherRankActivity.HabitCoinSendSuccessDialog> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherRankActivity$HabitCoinSendSuccessDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvNum = null;
    target.tvTime = null;
    target.ll_root = null;

    this.target = null;
  }
}
