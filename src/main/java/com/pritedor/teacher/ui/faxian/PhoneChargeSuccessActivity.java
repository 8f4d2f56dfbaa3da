/*
 * Shows a finished phone top-up. The order number and time come from the order object in the
 * intent and the three amounts from string extras. The done button just closes the page.
 */
package com.pritedor.teacher.ui.faxian;

import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ShopBackInfoBean;
import com.pritedor.teacher.ui.wallet.PriceUtil;

/**
 * 话费充值下单成功：订单号、下单时间、话费、用掉的钱包金额和习惯币。Extras: DATA (the order),
 * usedWalletMoney, usedIntegral, productMoney.
 */
public class PhoneChargeSuccessActivity extends BaseActivity {

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_phone_charge_success);
    }

    @Override
    protected void initView() {
        setTitle("充值成功");
        // The caller must put a ShopBackInfoBean under DATA, since the next two lines read its
        // fields directly. The product and wallet amounts then go through format2String with a 元
        // suffix, and the integral through format2Integer with no unit.
        ShopBackInfoBean order = (ShopBackInfoBean) getIntent().getSerializableExtra("DATA");
        ((TextView) findViewById(R.id.tv_charge_order_no)).setText(String.format("订单号：%s", order.getORDER_NO()));
        ((TextView) findViewById(R.id.tv_charge_order_time)).setText(String.format("下单时间：%s", order.getORDER_TIME()));
        ((TextView) findViewById(R.id.tv_charge_product_money)).setText(String.format("话费：%s元", PriceUtil.format2String(getIntent().getStringExtra("productMoney"))));
        ((TextView) findViewById(R.id.tv_charge_used_money)).setText(String.format("钱包支付：%s元", PriceUtil.format2String(getIntent().getStringExtra("usedWalletMoney"))));
        ((TextView) findViewById(R.id.tv_charge_used_integral)).setText(String.format("习惯币抵扣：%s", PriceUtil.format2Integer(getIntent().getStringExtra("usedIntegral"))));
        // Closing is the only action, and no result is set for the caller.
        findViewById(R.id.btn_charge_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Empty because every value shown comes from the intent.
     */
    @Override
    protected void loadData() {
    }
}
