/*
 * Connects the four share buttons of a ShareActivity to its onClick. The constructor looks up each
 * view by id, keeps a reference to it and installs a listener that forwards the click to the
 * activity. unbind removes those listeners and drops every reference, and it may run only once per
 * binding.
 */
package com.pritedor.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  private View viewWechat;

  private View viewWechatCircle;

  private View viewQq;

  private View viewQqZone;

  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming onClick if the layout lacks this id, so the
    // layout must contain all four buttons.
    view = Utils.findRequiredView(source, R.id.view_share_wechat, "method 'onClick'");
    viewWechat = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has passed on, so a
    // quick double tap starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_wechat_circle, "method 'onClick'");
    viewWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_qq, "method 'onClick'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_qq_zone, "method 'onClick'");
    viewQqZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, since the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewWechatCircle.setOnClickListener(null);
    viewWechatCircle = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewQqZone.setOnClickListener(null);
    viewQqZone = null;

    this.target = null;
  }
}
