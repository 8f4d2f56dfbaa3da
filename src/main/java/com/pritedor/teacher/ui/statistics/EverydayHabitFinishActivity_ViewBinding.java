/*
 * Butter Knife binding for EverydayHabitFinishActivity. The constructor looks up the five
 * annotated views in source and assigns them to the activity's fields, and unbind sets them back
 * to null. findRequiredViewAsType throws if a view is missing or has the wrong type, and its
 * message names the affected field.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class EverydayHabitFinishActivity_ViewBinding<T extends EverydayHabitFinishActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EverydayHabitFinishActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rbEverydayLastDay = Utils.findRequiredViewAsType(source, R.id.rb_everyday_last_day, "field 'rbEverydayLastDay'", RadioButton.class);
    target.rbEverydayLastWeek = Utils.findRequiredViewAsType(source, R.id.rb_everyday_last_week, "field 'rbEverydayLastWeek'", RadioButton.class);
    target.rbEverydayLastMonth = Utils.findRequiredViewAsType(source, R.id.rb_everyday_last_month, "field 'rbEverydayLastMonth'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can succeed only once. A second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_right = null;
    target.rbEverydayLastDay = null;
    target.rbEverydayLastWeek = null;
    target.rbEverydayLastMonth = null;
    target.recyclerView = null;

    // Clearing the target reference is what makes a repeated unbind fail in the check above.
    this.target = null;
  }
}
