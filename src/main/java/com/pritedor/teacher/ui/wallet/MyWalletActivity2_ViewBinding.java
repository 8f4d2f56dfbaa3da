/*
 * Binds MyWalletActivity2's annotated fields to views found in the source view. It routes clicks
 * on the back, withdraw and top-up views to target.onViewClicked through debouncing listeners. It
 * keeps those three views so unbind can detach their listeners, then clears every bound field. The
 * constructor must run before the activity touches these fields, and unbind may run once.
 */
package com.pritedor.teacher.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyWalletActivity2_ViewBinding<T extends MyWalletActivity2> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the views that received click listeners, so unbind can remove those
   * listeners later.
   */
  private View view2131296589;

  private View view2131296559;

  private View view2131296558;

  @UiThread
  public MyWalletActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, so a layout missing any of these
    // views fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296589 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so onViewClicked is not triggered once
    // for every tap in a quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rvMyWalletPay = Utils.findRequiredViewAsType(source, R.id.rv_my_wallet_pay, "field 'rvMyWalletPay'", IRecyclerView.class);
    target.tvMyWalletTextNoney = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_text_noney, "field 'tvMyWalletTextNoney'", TextView.class);
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.touxiang_bg = Utils.findRequiredView(source, R.id.touxiang_bg, "field 'touxiang_bg'");
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    // The withdraw and top-up views have no matching field. They are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.img_my_wallet_pay_out, "method 'onViewClicked'");
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_my_wallet_pay_in, "method 'onViewClicked'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rvMyWalletPay = null;
    target.tvMyWalletTextNoney = null;
    target.line_root = null;
    target.civHead = null;
    target.touxiang_bg = null;
    target.tv_nick_name = null;

    // Removes each listener, so the views stop holding a reference to the activity through the
    // anonymous listener.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;

    this.target = null;
  }
}
