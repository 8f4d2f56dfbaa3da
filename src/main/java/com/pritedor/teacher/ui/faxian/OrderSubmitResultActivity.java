/*
 * Shows the paid order's details from intent extras, each after its label. It turns the detail
 * link into a jump to that order that also closes this page.
 */
package com.pritedor.teacher.ui.faxian;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.util.StrUtil;

/**
 * 支付成功: the paid order (extras orderName, orderNumber, orderNo, orderTime); "查看订单" opens it
 * (OrderDetailActivity, extra orderId).
 */
public class OrderSubmitResultActivity extends BaseActivity {

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_ordersubmit_result);
    }

    @Override
    protected void initView() {
        setTitle("支付成功");
        // Final so the click listener below can read orderId from it at tap time.
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_result_name)).setText("商品：" + StrUtil.nullToStr(intent.getStringExtra("orderName")));
        ((TextView) findViewById(R.id.tv_result_num)).setText("数量：" + StrUtil.nullToStr(intent.getStringExtra("orderNumber")));
        ((TextView) findViewById(R.id.tv_result_no)).setText("订单编号：" + StrUtil.nullToStr(intent.getStringExtra("orderNo")));
        ((TextView) findViewById(R.id.tv_result_time)).setText("下单时间：" + StrUtil.nullToStr(intent.getStringExtra("orderTime")));
        findViewById(R.id.tv_result_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish after starting the detail page means that going back from the
                // detail skips this result page.
                startActivity(new Intent(mActivity, OrderDetailActivity.class).putExtra("orderId", intent.getStringExtra("orderId")));
                finish();
            }
        });
    }

    /**
     * Nothing to fetch, because the page shows only what the intent carried.
     */
    @Override
    protected void loadData() {
    }
}
