/*
 * Binds the leave detail list page's back button, title, IRecyclerView list and bottom hint text
 * into the activity, and nulls them on unbind.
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

public class KaoqinLeaveDetailListActivity_ViewBinding<T extends KaoqinLeaveDetailListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KaoqinLeaveDetailListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The activity's recyclerView field comes from rv_kaoqin_leave_detail_list, so the field name
    // and the id name differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_kaoqin_leave_detail_list, "field 'recyclerView'", IRecyclerView.class);
    // tv_kaoqin_bottom_hint is required like the rest; if the layout lacks it, the constructor
    // throws IllegalStateException.
    target.tv_kaoqin_bottom_hint = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_bottom_hint, "field 'tv_kaoqin_bottom_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tv_kaoqin_bottom_hint = null;

    this.target = null;
  }
}
