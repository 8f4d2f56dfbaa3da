/*
 * Connects PhoneChargeConfirmOrderActivity's annotated fields to its layout and later undoes that.
 * The constructor looks up each view by id in source, checks its type and stores it in the
 * target's field. For the clear icon and the submit text it also keeps the view in a field and
 * installs a debouncing click listener that forwards to target.onViewClicked. unbind nulls every
 * field, removes both listeners and drops the target, so it can run once: a second call throws
 * IllegalStateException.
 */
package com.pritedor.teacher.ui.faxian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class PhoneChargeConfirmOrderActivity_ViewBinding<T extends PhoneChargeConfirmOrderActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null here is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners installed on these views.
     */
    private View view2131296601;
    private View view2131296857;

    @UiThread
    public PhoneChargeConfirmOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.ivGoodsBg = Utils.findRequiredViewAsType(source, R.id.iv_goods_bg, "field 'ivGoodsBg'", ImageView.class);
        target.tvGoodsIntegral = Utils.findRequiredViewAsType(source, R.id.tv_goods_integral, "field 'tvGoodsIntegral'", TextView.class);
        target.tvGoodsPriceLeft = Utils.findRequiredViewAsType(source, R.id.tv_goods_price_left, "field 'tvGoodsPriceLeft'", TextView.class);
        target.tvGoodsPriceRight = Utils.findRequiredViewAsType(source, R.id.tv_goods_price_right, "field 'tvGoodsPriceRight'", TextView.class);
        target.etRechargePhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_recharge_phone_number, "field 'etRechargePhoneNumber'", EditText.class);
        // The description names both the field and the method because this view serves both; it
        // appears in the error raised when the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view2131296601 = view;
        // The debouncing listener drops a repeated tap that arrives before the previous one is
        // handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvUsableMoney = Utils.findRequiredViewAsType(source, R.id.tv_usable_money, "field 'tvUsableMoney'", TextView.class);
        target.switchWallet = Utils.findRequiredViewAsType(source, R.id.switch_wallet, "field 'switchWallet'", Switch.class);
        target.tvUsableIntegral = Utils.findRequiredViewAsType(source, R.id.tv_usable_integral, "field 'tvUsableIntegral'", TextView.class);
        target.switchIntegral = Utils.findRequiredViewAsType(source, R.id.switch_integral, "field 'switchIntegral'", Switch.class);
        target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tvActualMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ordersubmit, "field 'ordersubmit' and method 'onViewClicked'");
        target.ordersubmit = Utils.castView(view, R.id.ordersubmit, "field 'ordersubmit'", TextView.class);
        view2131296857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Overrides must call this; it clears the activity's view references so they no longer hold
     * the layout after unbinding.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvGoodsTitle = null;
        target.ivGoodsBg = null;
        target.tvGoodsIntegral = null;
        target.tvGoodsPriceLeft = null;
        target.tvGoodsPriceRight = null;
        target.etRechargePhoneNumber = null;
        target.ivClear = null;
        target.tvHint = null;
        target.tvUsableMoney = null;
        target.switchWallet = null;
        target.tvUsableIntegral = null;
        target.switchIntegral = null;
        target.tvActualMoney = null;
        target.ordersubmit = null;

        view2131296601.setOnClickListener(null);
        view2131296601 = null;
        view2131296857.setOnClickListener(null);
        view2131296857 = null;

        this.target = null;
    }
}
