/*
 * Butter Knife binding for EverydayHabitMonthDetailActivity. It assigns three view fields and
 * wires tv_class_bangdan_count_rule to onViewClicked. It keeps a reference to that view so unbind
 * can detach the listener before it clears the fields and the target.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class EverydayHabitMonthDetailActivity_ViewBinding<T extends EverydayHabitMonthDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener, since the activity has no field for this
   * view.
   */
  private View viewTvClassBangdanCountRule;

  @UiThread
  public EverydayHabitMonthDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvClassBangdanDate = Utils.findRequiredViewAsType(source, R.id.tv_class_bangdan_date, "field 'tvClassBangdanDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_class_bangdan_count_rule, "method 'onViewClicked'");
    viewTvClassBangdanCountRule = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not start
    // the rule screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClassBangdanDate = null;
    target.recyclerView = null;
    target.ll_root = null;

    // Removing the listener releases the anonymous listener, which captures target.
    viewTvClassBangdanCountRule.setOnClickListener(null);
    viewTvClassBangdanCountRule = null;

    this.target = null;
  }
}
