/*
 * View binding for TrainingSummaryActivity. The constructor looks up seven views in the given
 * source and writes them into the activity's fields, and unbind sets those fields back to null. It
 * binds no listeners, so unbind has only fields to clear.
 */
package com.pritedor.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class TrainingSummaryActivity_ViewBinding<T extends TrainingSummaryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TrainingSummaryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_training_summary, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_training_summary_time_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_training_summary_time_end, "field 'tv_end'", TextView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_training_summary_time_search, "field 'img_search'", ImageView.class);
    target.img_noon = Utils.findRequiredViewAsType(source, R.id.img_new_tongji_noon, "field 'img_noon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivBack = null;
    target.mRecyclerView = null;
    target.tv_start = null;
    target.tv_end = null;
    target.img_search = null;
    target.img_noon = null;

    this.target = null;
  }
}
