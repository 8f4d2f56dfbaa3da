/*
 * Shows one order's details. loadData takes the order id from the launching intent, asks the
 * server for that order, and on success hands the response data to setData, which fills the bound
 * text and image views; a failure only shows a toast. initView sets the title and hides the
 * logistics row, which setData shows again for any status other than "3". Taps on the back icon
 * close the screen, and taps on the phone row go to SystemUtil.callServicePhone.
 */
package com.pritedor.teacher.ui.faxian;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.OrderInfoDetailBean;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.SystemUtil;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.StrUtil;

import java.util.HashMap;

import retrofit2.Response;

public class OrderDetailActivity extends BaseActivity {
    private Api req;
    private String orderId;
    /**
     * Holds the last successfully loaded order; it stays null until the request succeeds.
     */
    private OrderInfoDetailBean orderInfoDescBean;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.to_right)
    View to_right;
    @BindView(R.id.order_name)
    TextView order_name;
    @BindView(R.id.order_phone)
    TextView order_phone;
    @BindView(R.id.order_address)
    TextView order_address;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.shop_pic)
    ImageView shop_pic;
    @BindView(R.id.shop_name1)
    TextView shop_name1;
    @BindView(R.id.shop_name2)
    TextView shop_name2;
    @BindView(R.id.shop_price)
    TextView shop_price;
    @BindView(R.id.shop_EXPRESS_MONEY)
    TextView shop_EXPRESS_MONEY;
    @BindView(R.id.shop_jifen)
    TextView shop_jifen;
    @BindView(R.id.shop_fs)
    TextView shop_fs;
    @BindView(R.id.shop_money)
    TextView shop_money;
    @BindView(R.id.shop_phone)
    View shop_phone;
    @BindView(R.id.order_state)
    TextView order_state;
    @BindView(R.id.shop_phone1)
    TextView shop_phone1;
    @BindView(R.id.order_wl)
    TextView order_wl;
    @BindView(R.id.order_bh)
    TextView order_bh;
    @BindView(R.id.line_wl)
    View line_wl;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_orderdetail);
    }

    @Override
    protected void loadData() {
        // If the intent carries no "orderId" extra this is null, and the "" + concatenation below
        // then sends the text "null" as ORDER_ID.
        orderId = getIntent().getStringExtra("orderId");
        req = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("USER_ID", "" + AppConstant.USER_ID);
        hashMap1.put("ORDER_ID", "" + orderId);
        // The parameter map goes through RSAHandler.handleRSA before orderDesc is called. The
        // callback runs later, so the views keep their layout contents until the reply arrives.
        req.orderDesc(RSAHandler.handleRSA(hashMap1)).enqueue(new BaseCallback<BaseEntity<OrderInfoDetailBean>>() {

            @Override
            public void onSuc(Response<BaseEntity<OrderInfoDetailBean>> response) {
                orderInfoDescBean = response.body().getData();
                setData(orderInfoDescBean);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }


        });
    }

    private void setData(OrderInfoDetailBean bean) {
        // Status "3" (awaiting shipment) has no logistics info to show
        if ("3".equals(bean.getORDER_STATUS())) {
            line_wl.setVisibility(View.GONE);
        } else {
            line_wl.setVisibility(View.VISIBLE);
            order_wl.setText(StrUtil.nullToStr(bean.getORDER_EXPRESS_NAME()));
            order_bh.setText("单号:" + StrUtil.nullToStr(bean.getORDER_EXPRESS_NO()));
        }
        // INVISIBLE rather than GONE hides the arrow but keeps its space in the layout.
        to_right.setVisibility(View.INVISIBLE);
        order_name.setText("收货人:" + StrUtil.nullToStr(bean.getUSER_NAME()));
        order_phone.setText(StrUtil.nullToStr(bean.getUSER_PHONE()));
        order_address.setText("收货地址:" + StrUtil.nullToStr(bean.getUSER_ADDRESS()));
        GlideUtils.loadNetImage(this,bean.getPRODUCT_PIC(),R.drawable.img_defalte_images,shop_pic);
        shop_name.setText(StrUtil.nullToStr(bean.getPRODUCT_NAME()));
        // Unit price with two decimals; for example, a money value of 12.5 shows as "¥ 12.50 元/件".
        shop_name1.setText("¥ " + String.format("%.2f", StrUtil.nullToDouble(bean.getPRODUCT_MONEY())) + " 元/件");
        shop_name2.setText("数量：×" + StrUtil.nullToInt(bean.getORDER_GOOD_NUM()));
        // The line total is computed here as unit money times count rather than read from the
        // order: 12.5 × 3 shows as "¥37.50元".
        shop_price.setText("¥" + String.format("%.2f", StrUtil.nullToDouble(bean.getPRODUCT_MONEY())*StrUtil.nullToInt(bean.getORDER_GOOD_NUM())) + "元");
        shop_EXPRESS_MONEY.setText("¥" + String.format("%.2f", StrUtil.nullToDouble(bean.getEXPRESS_MONEY())) + "元");
        shop_jifen.setText(StrUtil.nullToStr(bean.getORDER_INTEGRAL()) + "习惯币");
        // Pay types "1", "2" and "3" map to three fixed labels. Any other value leaves shop_fs
        // with whatever text it already had.
        if ("1".equals(bean.getORDER_PAY_TYPE())) {
            shop_fs.setText("支付宝");
        } else if ("2".equals(bean.getORDER_PAY_TYPE())) {
            shop_fs.setText("微信");
        } else if ("3".equals(bean.getORDER_PAY_TYPE())) {
            shop_fs.setText("习惯钱包");
        }
        // Statuses "3" and "6" share the green background and "7" gets grey. Any other status
        // clears the label and also uses grey.
        if ("3".equals(bean.getORDER_STATUS())) {
            order_state.setText("待发货");
            order_state.setBackgroundResource(R.drawable.text_shape_3fd658);
        } else if ("6".equals(bean.getORDER_STATUS())) {
            order_state.setText("已发货");
            order_state.setBackgroundResource(R.drawable.text_shape_3fd658);
        } else if ("7".equals(bean.getORDER_STATUS())) {
            order_state.setText("已完成");
            order_state.setBackgroundResource(R.drawable.text_bg_808080);
        } else {
            order_state.setText("");
            order_state.setBackgroundResource(R.drawable.text_bg_808080);
        }
        shop_money.setText("¥ " + String.format("%.2f", StrUtil.nullToDouble(bean.getORDER_MONEY())) + "元");
        // Order number, display time and the customer-service phone from the kfphone string
        // resource are joined with newlines into one multi-line text.
        shop_phone1.setText("订单编号：" + StrUtil.nullToStr(bean.getORDER_NO()) + "\n下单时间：" + StrUtil.nullToStr(bean.getSHOW_TIME()) + "\n客服电话：" + getString(R.string.kfphone));
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单详情");
        ivRight.setVisibility(View.GONE);
        line_wl.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.shop_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.shop_phone:
                SystemUtil.callServicePhone(this);
                break;
        }
    }
}
