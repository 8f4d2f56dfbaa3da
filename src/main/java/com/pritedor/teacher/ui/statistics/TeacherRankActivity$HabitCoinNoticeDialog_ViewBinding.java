/*
 * Wires the six views of the habit-coin notice dialog into its fields and clears them again.
 * ButterKnife.bind in HabitCoinNoticeDialog.initView creates it with the dialog and its inflated
 * view. The constructor looks each id up in that view and fails if the id is missing or the view
 * has another type. unbind nulls every field it set and then its own target, so a second call
 * finds the target null and throws.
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

public class TeacherRankActivity$HabitCoinNoticeDialog_ViewBinding<T extends TeacherRankActivity.HabitCoinNoticeDialog> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherRankActivity$HabitCoinNoticeDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is absent from the layout.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvAllCoins = Utils.findRequiredViewAsType(source, R.id.tv_all_coins, "field 'tvAllCoins'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMonth = null;
    target.tvAllCoins = null;
    target.tvPercent = null;
    target.tvAll = null;
    target.tvLast = null;
    target.ll_root = null;

    this.target = null;
  }
}
