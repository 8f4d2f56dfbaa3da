/*
 * Binds the PayOutActivity layout to the activity's fields and sends clicks on its back icon,
 * confirm button and two destination rows to onViewClicked, then reverses both in unbind. Each
 * clickable view is kept in a private field because unbind needs it to detach the listener after
 * the target's own fields are cleared. The constructor throws if any required id is missing from
 * source, and unbind may run only once.
 */
package com.pritedor.teacher.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class PayOutActivity_ViewBinding<T extends PayOutActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes.
   */
  protected T target;

  /**
   * Four views carry listeners; these fields keep them reachable after the target's fields are
   * nulled.
   */
  private View view2131296589;

  private View view2131296373;

  private View view2131296775;

  private View view2131296776;

  @UiThread
  public PayOutActivity_ViewBinding(T target, View source) {
    this.target = target;

     View view;
    // When the id is missing, the exception message carries this description, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296589 = view;
    // A click arriving before the previous one has been handled is dropped, so a double tap on
    // confirm opens one password dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_out_confirm, "field 'btnPayOutConfirm' and method 'onViewClicked'");
    target.btnPayOutConfirm = Utils.castView(view, R.id.btn_pay_out_confirm, "field 'btnPayOutConfirm'", Button.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayOutMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_pay_out_money_all, "field 'tvPayOutMoneyAll'", TextView.class);
    target.etPayOutMoneyNum = Utils.findRequiredViewAsType(source, R.id.et_pay_out_money_num, "field 'etPayOutMoneyNum'", EditText.class);
    // The checkboxes get no listener here; the activity sets their state from the row clicks.
    target.cbPayOutWx = Utils.findRequiredViewAsType(source, R.id.cb_pay_out_wx, "field 'cbPayOutWx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_out_to_wx, "field 'llPayOutToWx' and method 'onViewClicked'");
    target.llPayOutToWx = Utils.castView(view, R.id.ll_pay_out_to_wx, "field 'llPayOutToWx'", LinearLayout.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbPayOutZfb = Utils.findRequiredViewAsType(source, R.id.cb_pay_out_zfb, "field 'cbPayOutZfb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_out_to_zfb, "field 'llPayOutToZfb' and method 'onViewClicked'");
    target.llPayOutToZfb = Utils.castView(view, R.id.ll_pay_out_to_zfb, "field 'llPayOutToZfb'", LinearLayout.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPayOutAccount = Utils.findRequiredViewAsType(source, R.id.et_pay_out_account, "field 'etPayOutAccount'", EditText.class);
    target.etPayOutAccountAgain = Utils.findRequiredViewAsType(source, R.id.et_pay_out_account_again, "field 'etPayOutAccountAgain'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Catches a repeated unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any use of these fields by the activity throws NullPointerException instead of
    // touching views it no longer owns.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.btnPayOutConfirm = null;
    target.tvPayOutMoneyAll = null;
    target.etPayOutMoneyNum = null;
    target.cbPayOutWx = null;
    target.llPayOutToWx = null;
    target.cbPayOutZfb = null;
    target.llPayOutToZfb = null;
    target.etPayOutAccount = null;
    target.etPayOutAccountAgain = null;

    // Each listener captured target, so removing it keeps the detached views from holding on to
    // the activity.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;

    // Set last so the guard above fires on a second call.
    this.target = null;
  }
}
