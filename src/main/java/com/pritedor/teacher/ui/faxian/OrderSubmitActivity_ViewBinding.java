/*
 * Wires the order submit page. It finds thirty views in source and stores them in the activity's
 * fields. Five of them (back, address row, big, small and submit) get a click listener that
 * forwards to the activity's single onClick. Those five views are also kept in this object's own
 * fields so unbind can detach their listeners. unbind clears the activity fields, then the
 * listeners, then the activity reference, and throws if run a second time.
 */
package com.pritedor.teacher.ui.faxian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class OrderSubmitActivity_ViewBinding<T extends OrderSubmitActivity> implements Unbinder {
  protected T target;

  /**
   * Views with listeners are held here, apart from the activity's fields, because unbind still
   * needs them after it has nulled those fields.
   */
  private View addresslineView;

  private View smallView;

  private View ivBackView;

  private View bigView;

  private View ordersubmitView;

  @UiThread
  public OrderSubmitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view: the view is found once, then stored, cast if
    // needed, and given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView fetches the view untyped, so the same instance can serve as the click
    // source and as the field, after castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks on any such view until a runnable it posts to the main
    // thread has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is the final constructor parameter, so this listener keeps referring to the
        // activity even after unbind nulls this.target; only removing the listener lets go of it.
        target.onClick(clicked);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addressline, "field 'addressline' and method 'onClick'");
    // addressline is stored as a plain View, so any view type in the layout is accepted here; big
    // and small below are handled the same way.
    target.addressline = view;
    addresslineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.shop_name1 = Utils.findRequiredViewAsType(source, R.id.shop_name1, "field 'shop_name1'", TextView.class);
    target.shop_pic = Utils.findRequiredViewAsType(source, R.id.shop_pic, "field 'shop_pic'", ImageView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.big, "field 'big' and method 'onClick'");
    target.big = view;
    bigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.small, "field 'small' and method 'onClick'");
    target.small = view;
    smallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.shop_price = Utils.findRequiredViewAsType(source, R.id.shop_price, "field 'shop_price'", TextView.class);
    target.shop_EXPRESS_MONEY = Utils.findRequiredViewAsType(source, R.id.shop_EXPRESS_MONEY, "field 'shop_EXPRESS_MONEY'", TextView.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.jifenText = Utils.findRequiredViewAsType(source, R.id.jifenText, "field 'jifenText'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ordersubmit, "field 'ordersubmit' and method 'onClick'");
    // Unlike the three plain-View clickables, this one must be a TextView or castView throws
    // IllegalStateException.
    target.ordersubmit = Utils.castView(view, R.id.ordersubmit, "field 'ordersubmit'", TextView.class);
    ordersubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same method, so onClick has to tell the sources apart, for
        // example by the clicked view's id.
        target.onClick(clicked);
      }
    });
    target.radio0 = Utils.findRequiredViewAsType(source, R.id.radio0, "field 'radio0'", RadioButton.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radiotext1 = Utils.findRequiredViewAsType(source, R.id.radiotext1, "field 'radiotext1'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    target.order_address = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'order_address'", TextView.class);
    target.order_phone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'order_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to the view tree; code that reads
    // these fields after unbind gets null.
    target.toolbar = null;
    target.ivBack = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.addressline = null;
    target.shop_name = null;
    target.shop_name1 = null;
    target.shop_pic = null;
    target.value = null;
    target.big = null;
    target.small = null;
    target.shop_price = null;
    target.shop_EXPRESS_MONEY = null;
    target.switch1 = null;
    target.jifenText = null;
    target.money = null;
    target.ordersubmit = null;
    target.radio0 = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radiotext1 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.radioGroup = null;
    target.order_name = null;
    target.order_address = null;
    target.order_phone = null;

    // Each listener is removed and its view reference dropped. The five are independent, so their
    // order here does not need to match the binding order.
    addresslineView.setOnClickListener(null);
    addresslineView = null;
    smallView.setOnClickListener(null);
    smallView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    bigView.setOnClickListener(null);
    bigView = null;
    ordersubmitView.setOnClickListener(null);
    ordersubmitView = null;

    // Cleared last, so a second unbind hits the check above and throws.
    this.target = null;
  }
}
