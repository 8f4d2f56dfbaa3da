/*
 * Connects the two button views of UpdateUserDialogFragment's layout to its click method. The
 * constructor finds each required view in source and gives it a debounced listener that forwards
 * the view to target.click. unbind clears both listeners and references; a second call throws
 * IllegalStateException because target is already null.
 */
package com.pritedor.teacher.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class UpdateUserDialogFragment_ViewBinding<T extends UpdateUserDialogFragment> implements Unbinder {
  protected T target;

  private View viewOne;

  private View viewTwo;

  @UiThread
  public UpdateUserDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source; the text names this binding in
    // that error.
    viewOne = Utils.findRequiredView(source, R.id.tv_dialog_layout_custom_one, "method 'click'");
    viewOne.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    viewTwo = Utils.findRequiredView(source, R.id.tv_dialog_layout_custom_two, "method 'click'");
    viewTwo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewOne.setOnClickListener(null);
    viewOne = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;

    this.target = null;
  }
}
