/*
 * Wires the two button views of an AppDialogFragment to its click(View) method and undoes that
 * wiring on unbind. The constructor looks up each view in the given root and fails if one is
 * absent. It keeps references to both views so unbind can detach their listeners, and unbind may
 * run only once per instance.
 */
package com.pritedor.teacher.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class AppDialogFragment_ViewBinding<T extends AppDialogFragment> implements Unbinder {
  protected T target;

  private View tvOneView;

  private View tvTwoView;

  @UiThread
  public AppDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_dialog_layout_custom_one, "method 'click'");
    tvOneView = view;
    // The debouncing listener filters rapid repeat taps before it forwards the tapped view to
    // target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_layout_custom_two, "method 'click'");
    tvTwoView = view;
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;

    target = null;
  }
}
