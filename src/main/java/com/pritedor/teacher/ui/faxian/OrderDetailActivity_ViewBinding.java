/*
 * Binds OrderDetailActivity's view fields to views looked up by id under a root view, and routes
 * taps on the back icon and the phone row to the activity's onClick. Every lookup is required, so
 * a missing id or a view of the wrong class makes the constructor throw, naming the field in the
 * message. unbind nulls all bound fields, detaches the two listeners and clears target, so a
 * second call throws.
 */
package com.pritedor.teacher.ui.faxian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind, which needs the view to detach its listener after the activity field has
   * been nulled.
   */
  private View ivBackView;

  private View shopPhoneView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This description goes into the exception message if R.id.iv_back is missing, so it names
    // both the field and the onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a quick double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // to_right and line_wl are declared as plain View, so no cast is needed; the activity only
    // changes their visibility.
    target.to_right = Utils.findRequiredView(source, R.id.to_right, "field 'to_right'");
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    target.order_phone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'order_phone'", TextView.class);
    target.order_address = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'order_address'", TextView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.shop_pic = Utils.findRequiredViewAsType(source, R.id.shop_pic, "field 'shop_pic'", ImageView.class);
    target.shop_name1 = Utils.findRequiredViewAsType(source, R.id.shop_name1, "field 'shop_name1'", TextView.class);
    target.shop_name2 = Utils.findRequiredViewAsType(source, R.id.shop_name2, "field 'shop_name2'", TextView.class);
    target.shop_price = Utils.findRequiredViewAsType(source, R.id.shop_price, "field 'shop_price'", TextView.class);
    target.shop_EXPRESS_MONEY = Utils.findRequiredViewAsType(source, R.id.shop_EXPRESS_MONEY, "field 'shop_EXPRESS_MONEY'", TextView.class);
    target.shop_jifen = Utils.findRequiredViewAsType(source, R.id.shop_jifen, "field 'shop_jifen'", TextView.class);
    target.shop_fs = Utils.findRequiredViewAsType(source, R.id.shop_fs, "field 'shop_fs'", TextView.class);
    target.shop_money = Utils.findRequiredViewAsType(source, R.id.shop_money, "field 'shop_money'", TextView.class);
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
    target.shop_phone1 = Utils.findRequiredViewAsType(source, R.id.shop_phone1, "field 'shop_phone1'", TextView.class);
    // shop_phone is also a plain View, so the found view is assigned directly and also kept in
    // shopPhoneView for unbind.
    view = Utils.findRequiredView(source, R.id.shop_phone, "field 'shop_phone' and method 'onClick'");
    target.shop_phone = view;
    shopPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.order_wl = Utils.findRequiredViewAsType(source, R.id.order_wl, "field 'order_wl'", TextView.class);
    target.order_bh = Utils.findRequiredViewAsType(source, R.id.order_bh, "field 'order_bh'", TextView.class);
    target.line_wl = Utils.findRequiredView(source, R.id.line_wl, "field 'line_wl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.toolbar = null;
    target.to_right = null;
    target.order_name = null;
    target.order_phone = null;
    target.order_address = null;
    target.shop_name = null;
    target.shop_pic = null;
    target.shop_name1 = null;
    target.shop_name2 = null;
    target.shop_price = null;
    target.shop_EXPRESS_MONEY = null;
    target.shop_jifen = null;
    target.shop_fs = null;
    target.shop_money = null;
    target.order_state = null;
    target.shop_phone1 = null;
    target.shop_phone = null;
    target.order_wl = null;
    target.order_bh = null;
    target.line_wl = null;

    // Removing the listeners drops their captured reference to the activity, so a view held
    // elsewhere cannot keep the finished activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    shopPhoneView.setOnClickListener(null);
    shopPhoneView = null;

    // Clearing target last is what makes the guard above fire on any later call.
    this.target = null;
  }
}
