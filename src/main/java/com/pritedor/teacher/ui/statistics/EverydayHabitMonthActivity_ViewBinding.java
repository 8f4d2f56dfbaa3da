/*
 * Butter Knife binding that fills EverydayHabitMonthActivity's tvMonth and recyclerView from the
 * source view and sets them back to null in unbind. A missing or wrongly typed view throws during
 * lookup, and the message names the field.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class EverydayHabitMonthActivity_ViewBinding<T extends EverydayHabitMonthActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EverydayHabitMonthActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMonth = null;
    target.recyclerView = null;

    this.target = null;
  }
}
