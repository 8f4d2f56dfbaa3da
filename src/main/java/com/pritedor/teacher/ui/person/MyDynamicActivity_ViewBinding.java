/*
 * Looks up the dynamics page's title bar views, IRecyclerView list and root layout in source and
 * assigns them to the activity. On unbind it nulls those seven fields and then the activity
 * reference.
 */
package com.pritedor.teacher.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

/**
 * Binds the title bar, the dynamics list and the root that holds the loading, blank and error
 * views. The back button's listener is set in initView.
 */
public class MyDynamicActivity_ViewBinding<T extends MyDynamicActivity> implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this null.
   */
  protected T target;

  @UiThread
  public MyDynamicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException with the field's name if the id is missing or the
    // view has the wrong type, so the layout must contain all seven views.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rvMyDynamic = Utils.findRequiredViewAsType(source, R.id.rv_my_dynamic, "field 'rvMyDynamic'", IRecyclerView.class);
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rvMyDynamic = null;
    target.line_root = null;

    this.target = null;
  }
}
