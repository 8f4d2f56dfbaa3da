/*
 * Binds the attendance record page's back button, title, time text and IRecyclerView list into the
 * activity, and nulls the same four fields on unbind.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class KaoqinRecordActivity_ViewBinding<T extends KaoqinRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KaoqinRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_kaoqin_time = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_time, "field 'tv_kaoqin_time'", TextView.class);
    // recyclerView is read from rv_kaoqin_record; a view of another type under that id makes
    // castView throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_kaoqin_record, "field 'recyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once cleared, the binding cannot be reused: calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tv_kaoqin_time = null;
    target.recyclerView = null;

    // Dropping target lets this object outlive the activity without holding on to it.
    this.target = null;
  }
}
