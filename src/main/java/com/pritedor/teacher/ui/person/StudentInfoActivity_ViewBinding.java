/*
 * Binds the student page's back button and its IRecyclerView into the activity, and nulls both on
 * unbind.
 */
package com.pritedor.teacher.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

/**
 * Binds the back button and the page's list. Every other view lives in the list's header, which
 * the activity looks up itself.
 */
public class StudentInfoActivity_ViewBinding<T extends StudentInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StudentInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout must hold an ImageView under iv_my_or_other_back and an IRecyclerView under
    // rv_my_or_other_page, or construction throws.
    target.ivMyOrOtherBack = Utils.findRequiredViewAsType(source, R.id.iv_my_or_other_back, "field 'ivMyOrOtherBack'", ImageView.class);
    target.rvMyOrOtherPage = Utils.findRequiredViewAsType(source, R.id.rv_my_or_other_page, "field 'rvMyOrOtherPage'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if called after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMyOrOtherBack = null;
    target.rvMyOrOtherPage = null;

    // Clearing target last makes the check above catch any later call.
    this.target = null;
  }
}
