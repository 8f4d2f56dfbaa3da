/*
 * Connects NoticeDialogFragment's three text fields to views in its inflated layout and sends
 * clicks on the cancel and confirm views to onViewClicked. The constructor looks up each view by
 * id and fails if a view is missing or has the wrong type. It keeps the two clickable views so
 * unbind can detach their listeners. unbind clears the fields and the target, so it can run only
 * once.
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

public class NoticeDialogFragment_ViewBinding<T extends NoticeDialogFragment> implements Unbinder {
  protected T target;

  private View view2131297204;

  private View view2131297205;

  @UiThread
  public NoticeDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_dialog_circle_out_tips_cancle, "field 'tvDialogCircleOutTipsCancle' and method 'onViewClicked'");
    target.tvDialogCircleOutTipsCancle = Utils.castView(view, R.id.tv_dialog_circle_out_tips_cancle, "field 'tvDialogCircleOutTipsCancle'", TextView.class);
    view2131297204 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_circle_out_tips_out, "field 'tvDialogCircleOutTipsOut' and method 'onViewClicked'");
    target.tvDialogCircleOutTipsOut = Utils.castView(view, R.id.tv_dialog_circle_out_tips_out, "field 'tvDialogCircleOutTipsOut'", TextView.class);
    view2131297205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDialogCircleOutTips = Utils.findRequiredViewAsType(source, R.id.tv_dialog_circle_out_tips, "field 'tvDialogCircleOutTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDialogCircleOutTipsCancle = null;
    target.tvDialogCircleOutTipsOut = null;
    target.tvDialogCircleOutTips = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment.
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297205.setOnClickListener(null);
    view2131297205 = null;

    this.target = null;
  }
}
