/*
 * Connects three views of a KaoqinMakeUpDialogFragment, found by id in the given root, to the
 * fragment's click(View) method, and detaches them on unbind. All three use debouncing listeners,
 * and each passes the tapped view to that same method. The constructor fails if any of the three
 * ids is missing from the root. Unbind clears each listener and reference, and it throws if called
 * a second time.
 */
package com.pritedor.teacher.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class KaoqinMakeUpDialogFragment_ViewBinding<T extends KaoqinMakeUpDialogFragment> implements Unbinder {
  protected T target;

  private View missView;

  private View leaveView;

  private View cancleView;

  @UiThread
  public KaoqinMakeUpDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_kaoqin_make_up_miss, "method 'click'");
    missView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaoqin_make_up_leave, "method 'click'");
    leaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaoqin_make_up_cancle, "method 'click'");
    cancleView = view;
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
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    missView.setOnClickListener(null);
    missView = null;
    leaveView.setOnClickListener(null);
    leaveView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;

    target = null;
  }
}
