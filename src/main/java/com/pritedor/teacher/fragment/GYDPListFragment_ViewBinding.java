/*
 * Binds GYDPListFragment's irvRemark and line_root fields to required views in its layout, and
 * clears them again in unbind.
 */
package com.pritedor.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class GYDPListFragment_ViewBinding<T extends GYDPListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GYDPListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.irvRemark = Utils.findRequiredViewAsType(source, R.id.irv_remark, "field 'irvRemark'", IRecyclerView.class);
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
  }

  /**
   * Works only once. A second call throws because target is already null, and both view fields are
   * set back to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irvRemark = null;
    target.line_root = null;
  }
}
