/*
 * Wires the views of the PayInActivity layout into the activity's fields and routes clicks on five
 * of them to its onViewClicked method, then undoes both in unbind. The constructor looks up each
 * view in the source tree and casts it where the field needs a concrete type. It also keeps each
 * clickable view in a private field so unbind can later remove its listener. unbind may run once
 * after construction; a second call throws because target is already null.
 */
package com.pritedor.teacher.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class PayInActivity_ViewBinding<T extends PayInActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null marks the binding
   * as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; each holds the same object
   * assigned to the matching target field.
   */
  private View view2131296589;

  private View view2131296371;

  private View view2131296372;

  private View view2131297555;

  private View view2131297593;

  @UiThread
  public PayInActivity_ViewBinding(T target, View source) {
    this.target = target;

     View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the layout lacks
    // the id, so a missing view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296589 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once; all clickable views share that one
    // handler, which must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call for views that only fill a
    // field and take no click.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_in_cancle, "field 'btnPayInCancle' and method 'onViewClicked'");
    target.btnPayInCancle = Utils.castView(view, R.id.btn_pay_in_cancle, "field 'btnPayInCancle'", Button.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_in_pay, "field 'btnPayInPay' and method 'onViewClicked'");
    target.btnPayInPay = Utils.castView(view, R.id.btn_pay_in_pay, "field 'btnPayInPay'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.weixinLine, "field 'weixinLine' and method 'onViewClicked'");
    // weixinLine is stored as a plain View, so unlike the buttons it needs no cast.
    target.weixinLine = view;
    view2131297555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifubaoLine, "field 'zhifubaoLine' and method 'onViewClicked'");
    target.zhifubaoLine = view;
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.zhifubaoIcon, "field 'zhifubaoIcon'", ImageView.class);
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.weixinIcon, "field 'weixinIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the field references leaves the activity holding no views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.btnPayInCancle = null;
    target.btnPayInPay = null;
    target.enter = null;
    target.weixinLine = null;
    target.zhifubaoLine = null;
    target.zhifubaoIcon = null;
    target.weixinIcon = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view back
    // to the activity.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131297555.setOnClickListener(null);
    view2131297555 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;

    // Cleared last, so the null check above only trips after every step here has completed.
    this.target = null;
  }
}
