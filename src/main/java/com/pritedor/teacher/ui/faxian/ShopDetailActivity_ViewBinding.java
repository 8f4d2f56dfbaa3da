/*
 * Binds ShopDetailActivity's views by resource id into its package-visible fields. Clicks on
 * iv_back, small, big and ordersubmit are routed to its onClick(View) with the clicked view, so
 * the switch there chooses the action by id. unbind clears the fields and detaches all four
 * listeners. The source must contain every listed id when the constructor runs.
 */
package com.pritedor.teacher.ui.faxian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;
import com.pritedor.teacher.widget.XScrollView;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields each keep one clickable view, in the order iv_back, small, big, ordersubmit,
   * so that unbind can remove its listener.
   */
  private View view2131296589;

  private View view2131297036;

  private View view2131296339;

  private View view2131296857;

  @UiThread
  public ShopDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", XScrollView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    // small and big are stored as plain View fields, and the same view is also kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.small, "field 'small' and method 'onClick'");
    target.small = view;
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.big, "field 'big' and method 'onClick'");
    target.big = view;
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ordersubmit has no field on the target. Its view is held only in this binding, so its
    // listener can still be removed in unbind.
    view = Utils.findRequiredView(source, R.id.ordersubmit, "method 'onClick'");
    view2131296857 = view;
    // Like the others, this listener debounces repeated taps, so a fast double tap on submit does
    // not call onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.toolbar = null;
    target.scroll = null;
    target.webView = null;
    target.value = null;
    target.small = null;
    target.big = null;

    // Listeners are removed through the kept views, because the target's fields were nulled above;
    // ordersubmit can only be reached this way.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;

    this.target = null;
  }
}
