/*
 * Binds BanjiPhotoChangeNoticeFragment's two views. It assigns line_root1 as a plain View and
 * line_root2 as a TextView, and gives both a debounced listener that forwards the clicked view to
 * target.click. unbind nulls the target's fields, detaches both listeners and drops its own
 * references; a second call throws IllegalStateException since target is already null.
 */
package com.pritedor.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class BanjiPhotoChangeNoticeFragment_ViewBinding<T extends BanjiPhotoChangeNoticeFragment> implements Unbinder {
  protected T target;

  private View viewLineRoot1;

  private View viewLineRoot2;

  @UiThread
  public BanjiPhotoChangeNoticeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.line_root1, "field 'line_root1' and method 'click'");
    target.line_root1 = view;
    viewLineRoot1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_root2, "field 'line_root2' and method 'click'");
    // castView throws if the view with this id is not a TextView.
    target.line_root2 = Utils.castView(view, R.id.line_root2, "field 'line_root2'", TextView.class);
    viewLineRoot2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

    // After this the fragment's view fields are null, so its own code must check them before use.
    target.line_root1 = null;
    target.line_root2 = null;

    viewLineRoot1.setOnClickListener(null);
    viewLineRoot1 = null;
    viewLineRoot2.setOnClickListener(null);
    viewLineRoot2 = null;

    this.target = null;
  }
}
