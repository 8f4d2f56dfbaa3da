/*
 * Shows a phone top-up product for confirmation and places its order. getGoodsDesc fetches the
 * product by productId. initData fills the views, caches the prices and turns both switches on,
 * and through reCalculateMoney this sets otherMonry, the part of the price the integral does not
 * cover. Tapping submit checks that the product has loaded, that the number passes
 * StringUtils.isMobileNO and that otherMonry is not positive, then opens a code dialog whose pay
 * button calls submit. submit builds the order fields from the switch flags and the cached
 * amounts, sends them, and on success opens PhoneChargeSuccessActivity and closes this screen.
 */
package com.pritedor.teacher.ui.faxian;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ShopBackInfoBean;
import com.pritedor.teacher.bean.ShopDescBean;
import com.pritedor.teacher.dialog.OrderCheckCodeDialog;
import com.pritedor.teacher.fragment.CommonConfirmDialogFragment;
import com.pritedor.teacher.fragment.ShopPayCodeComfirnFragment;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.ChangeZFPwdActivity;
import com.pritedor.teacher.ui.wallet.PriceUtil;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class PhoneChargeConfirmOrderActivity extends BaseActivity {
    private String productId;

    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.iv_goods_bg)
    ImageView ivGoodsBg;
    @BindView(R.id.tv_goods_integral)
    TextView tvGoodsIntegral;
    @BindView(R.id.tv_goods_price_left)
    TextView tvGoodsPriceLeft;
    @BindView(R.id.tv_goods_price_right)
    TextView tvGoodsPriceRight;
    @BindView(R.id.et_recharge_phone_number)
    EditText etRechargePhoneNumber;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_usable_money)
    TextView tvUsableMoney;
    @BindView(R.id.switch_wallet)
    Switch switchWallet;
    @BindView(R.id.tv_usable_integral)
    TextView tvUsableIntegral;
    @BindView(R.id.switch_integral)
    Switch switchIntegral;
    @BindView(R.id.tv_actual_money)
    TextView tvActualMoney;
    @BindView(R.id.ordersubmit)
    TextView ordersubmit;
    /**
     * Set only by initData, so it stays null until the product request succeeds; the submit tap
     * checks this before it reads any price.
     */
    private ShopDescBean shopDescBean;
    private String phoneNumber;
    private boolean isCanBuy = false;
    /**
     * Amounts parsed from the product response in initData; submit compares them to decide how the
     * price is split between wallet and integral.
     */
    private double userWalletMoney;
    private double changeMoney;
    private double productMoney;
    /**
     * Mirror the two switches: both start false and follow every user toggle and setChecked call
     * through the listeners in initView.
     */
    private boolean isWalletChecked;
    private boolean isIntegralChecked;
    private int changeIntegral;
    /**
     * Recomputed by reCalculateMoney; any value above zero makes the submit tap show a toast and
     * stop.
     */
    private double otherMonry =0 ; //剩下没减去的

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_phone_charge_confirm_order);
    }

    @Override
    protected void initView() {
        // The extra key is used as it stands and must match the key the launching screen puts.
        productId = getIntent().getStringExtra("shpo_productid");
        setTitle("确认订单");
        setBackClick();
        // The wallet switch only records its state; the shown amount depends on the integral
        // switch alone, so this listener does not call reCalculateMoney.
        switchWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isWalletChecked = isChecked;
            }
        });
        // Toggling the integral switch recalculates the remaining amount at once, also when
        // initData turns it on in code.
        switchIntegral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isIntegralChecked = isChecked;
               reCalculateMoney();
            }
        });

    }

    /**
     * Derives otherMonry and the actual-amount text from the cached prices. With the integral
     * switch on, the integral's cash value is subtracted: productMoney 30 and changeMoney 10 give
     * otherMonry 20. With it off the full 30 remains. If changeMoney exceeds the price the result
     * is negative, which the submit check treats like zero.
     */
    private void reCalculateMoney() {
        if (isIntegralChecked){
            otherMonry=  productMoney-changeMoney;
            tvActualMoney.setText(String.format("%s元", PriceUtil.format2String(String.valueOf(productMoney-changeMoney))));
        }else {
            otherMonry=  productMoney;
            tvActualMoney.setText(String.format("%s元", PriceUtil.format2String(String.valueOf(productMoney))));

        }
    }

    @Override
    protected void loadData() {
        getGoodsDesc();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the progress dialog only on the first load, then requests the product with PRODUCT_ID,
     * USER_ID and SIGN passed through RSAHandler.handleRSA; success hands the data to initData and
     * failure shows the server message.
     */
    private void getGoodsDesc() {
        if (isFirstLoadData) {
            startProgressDialog();
            isFirstLoadData = false;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("PRODUCT_ID", productId);
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("SIGN", "2");
        RetrofitManager.getInstanceApi()
                .goodsDesc(RSAHandler.handleRSA(map))
                .enqueue(new BaseCallback<BaseEntity<ShopDescBean>>() {
                    @Override
                    public void onSuc(Response<BaseEntity<ShopDescBean>> response) {
                        stopProgressDialog();
                        ShopDescBean bean = response.body().getData();
                        initData(bean);
                    }

                    @Override
                    public void onFail(String msg) {
                        stopProgressDialog();
                        showToast(msg);
                    }
                });
    }

    /**
     * Fills the views from the product and caches the prices that reCalculateMoney and submit
     * read.
     */
    private void initData(ShopDescBean bean) {
        this.shopDescBean = bean;
        ArrayList<String> product_pic = bean.getPRODUCT_PIC();
        // Only the first picture is shown; with none, the image view keeps what the layout gives
        // it.
        if (product_pic != null && !product_pic.isEmpty()) {
            GlideUtils.loadNetImage(this, product_pic.get(0), R.drawable.img_defalte_images, ivGoodsBg);
        }
        tvGoodsTitle.setText(bean.getPRODUCT_NAME());
        tvGoodsIntegral.setText("可用"+bean.getPRODUCT_MAX_INTEGRAL()+"习惯币");
        // The price is formatted once, and the same string feeds both the cached double and the
        // split display, so the two agree.
        String product_money = PriceUtil.format2String(bean.getPRODUCT_MONEY());
        this.productMoney = PriceUtil.format2Double(product_money);
        String[] split;
        String left;
        String right = "";
        // Splits the formatted price at the point so the whole and fractional parts can be styled
        // apart: "30.50" gives left "30." and right "50". A price without a point goes wholly to
        // the left, and right stays empty.
        if (product_money.contains(".")) {
            split = product_money.split("\\.");
            left = split[0] + ".";
            right = split[1];

        } else {
            left = product_money;
        }

        tvGoodsPriceLeft.setText(String.format("￥%s", left));
        tvGoodsPriceRight.setText(right);
        tvHint.setText(String.format("话费%s元", product_money));
        userWalletMoney = PriceUtil.format2Double(bean.getUSER_MONEY());
        changeMoney = PriceUtil.format2Double(bean.getCHANGE_MONEY());
        changeIntegral = PriceUtil.format2Integer(bean.getCHANGE_INTEGRAL());
        tvUsableIntegral.setText(String.format("习惯币兑换(可用%s习惯币抵用%s元)", bean.getCHANGE_INTEGRAL(),bean.getCHANGE_MONEY()));

        // When the integral is worth nothing the switch is disabled, and by the check below it is
        // never turned on, so the full price remains.
        if (changeMoney == 0) {
            switchIntegral.setEnabled(false);
        }
        // Turning a switch on fires its listener only if its state actually changes.
        switchWallet.setChecked(true);
        if (switchIntegral.isEnabled()) {
            switchIntegral.setChecked(true);
        }
        // This explicit recalculation covers the cases where no listener ran, such as a disabled
        // integral switch or a reload while the switch was already on.
        reCalculateMoney();
    }


    @OnClick({R.id.iv_clear, R.id.ordersubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etRechargePhoneNumber.setText("");
                break;
            case R.id.ordersubmit:
                // Until the product has loaded, otherMonry is not yet known.
                if (shopDescBean == null) {
                    return;
                }
                // Stored in a field because submit reads it later, when the dialog's pay button is
                // pressed.
                phoneNumber = etRechargePhoneNumber.getText().toString().trim();
                    if (StringUtils.isMobileNO(phoneNumber)) {
                        // With a positive price, this lets the dialog open only when the integral
                        // switch is on and changeMoney is at least productMoney.
                        if (otherMonry>0){
                            showToast("习惯币抵扣金额不足，无法支付");
                            return;
                        }

                        showCheckCodeDialog();
                    } else {
                        showToast("请输入正确充值手机号码");
                    }
                break;
        }
    }

    /**
     * The pay callback passes the dialog and the entered code to submit, so the dialog can be
     * dismissed once the order succeeds.
     */
    private void showCheckCodeDialog() {
        OrderCheckCodeDialog orderCheckCodeDialog = new OrderCheckCodeDialog(mActivity, new OrderCheckCodeDialog.PayListener() {
            @Override
            public void onClickPay(Dialog dialog, String checkCode) {
                submit(dialog, checkCode);
            }
        });
        orderCheckCodeDialog.show();
    }

    /**
     * The integral and wallet flags choose how PRODUCT_MONEY, PRODUCT_INTEGRAL and IS_CHANGE are
     * filled. A failed balance check or no chosen method shows a toast and returns before any
     * request is sent, which leaves the dialog open.
     */
    private void submit(Dialog dialog, String checkCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("PRODUCT_ID", shopDescBean.getPRODUCT_ID());
        map.put("SIGN", "2");
        map.put("PRODUCT_NUM", "1");
        map.put("PHONE", phoneNumber);
        map.put("CODE", checkCode);
        map.put("PAY_METHOD", "3");
        // IS_CHANGE starts as "2" and becomes "1" in both branches that use the integral; the two
        // amounts start empty.
        String IS_CHANGE = "2";
        String PRODUCT_INTEGRAL = "";
        String PRODUCT_MONEY = "";
        if (isIntegralChecked) {
            //使用习惯币
            if (changeMoney >= productMoney) {
                //纯使用习惯币
                PRODUCT_MONEY=String.valueOf(0);
                // The integral alone covers the price, so the cash part is "0" and the whole
                // changeIntegral is spent, whatever the wallet switch says.
                PRODUCT_INTEGRAL =String.valueOf(changeIntegral);
                IS_CHANGE = "1";

            } else {
                if (isWalletChecked){
                    // Wallet plus integral must reach the price. With price 30, integral worth 10
                    // and wallet 25, the 35 covers 30 and PRODUCT_MONEY becomes "20.0", as
                    // String.valueOf of a double.
                    if ((userWalletMoney+changeMoney)<productMoney){
                        showToast("余额不足");
                        return;
                    }
                    if ((userWalletMoney+changeMoney)>=productMoney){
                        PRODUCT_MONEY=String.valueOf(productMoney-changeMoney);
                        PRODUCT_INTEGRAL =String.valueOf(changeIntegral);
                        IS_CHANGE = "1";
                    }
                }else {
                    showToast("请选择支付方式");
                    return;
                }
            }

        } else {
            //没有使用习惯币
            if (isWalletChecked){
                // Without the integral, the wallet alone must cover the price; PRODUCT_MONEY then
                // carries the full price and PRODUCT_INTEGRAL is "0".
                if (userWalletMoney <productMoney){
                    showToast("余额不足");
                    return;
                }
                if (userWalletMoney >=productMoney){
                    PRODUCT_MONEY=String.valueOf(productMoney);
                    PRODUCT_INTEGRAL =String.valueOf(0);
                }
            }else {
                showToast("请选择支付方式");
                return;
            }

        }
        map.put("PRODUCT_MONEY", PRODUCT_MONEY);
        map.put("PRODUCT_INTEGRAL", PRODUCT_INTEGRAL);
        map.put("IS_CHANGE", IS_CHANGE);


        startProgressDialog();
        // These copies are needed because PRODUCT_MONEY and PRODUCT_INTEGRAL are reassigned above,
        // so the anonymous callback cannot capture them.
        String finalPRODUCT_MONEY = PRODUCT_MONEY;
        String finalPRODUCT_INTEGRAL = PRODUCT_INTEGRAL;
        RetrofitManager.getInstanceApi().teacherAddOrder(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<ShopBackInfoBean>>() {
            @Override
            protected void onSuccess(BaseEntity<ShopBackInfoBean> baseEntity) {
                stopProgressDialog();
                // The code dialog closes only on success, so a failed order leaves it open for
                // another try.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ShopBackInfoBean bean = baseEntity.getData();
                jumpSuccessPage(bean, finalPRODUCT_MONEY, finalPRODUCT_INTEGRAL);

            }

            @Override
            public void onFail(String msg) {
                stopProgressDialog();
                showToast(msg);
            }
        });
    }


    /**
     * Shows a payment-code fragment with the order number under "Orderid" and the cash amount
     * under "money"; its back callback opens the success page with the same amounts.
     */
    private void showInputPayPasswordDialog(ShopBackInfoBean shopBackInfoBean, String finalPRODUCT_MONEY, String finalPRODUCT_INTEGRAL) {
        ShopPayCodeComfirnFragment shopPayConfirmBockFragment = new ShopPayCodeComfirnFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Orderid", shopBackInfoBean.getORDER_NO());
        bundle.putString("money", finalPRODUCT_MONEY);
        shopPayConfirmBockFragment.setArguments(bundle);
        shopPayConfirmBockFragment.setDataback(new ShopPayCodeComfirnFragment.IdataBack() {
            @Override
            public void back() {
                jumpSuccessPage(shopBackInfoBean, finalPRODUCT_MONEY, finalPRODUCT_INTEGRAL);
            }
        });
        shopPayConfirmBockFragment.show(getSupportFragmentManager(), "shopPayConfirmFragment");
    }

    /**
     * Passes the order data and the amounts sent with the order to the success screen, then
     * finishes this one so going back does not return to an order already placed.
     */
    private void jumpSuccessPage(ShopBackInfoBean shopBackInfoBean, String usedWalletMoney, String usedIntegral) {
        Intent intent = new Intent(mActivity, PhoneChargeSuccessActivity.class);
        intent.putExtra("DATA",shopBackInfoBean);
        intent.putExtra("usedWalletMoney",usedWalletMoney);
        intent.putExtra("usedIntegral",usedIntegral);
        // Sent as String.valueOf of the cached double, e.g. "30.0".
        intent.putExtra("productMoney",String.valueOf(productMoney));
        startActivity(intent);
        finish();
    }

    /**
     * Confirm opens ChangeZFPwdActivity; cancel does nothing further here.
     */
    private void openSetPayPwdDialog() {
        CommonConfirmDialogFragment commonConfirmDialogFragment = new CommonConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dialog_common_tips", "您还没有设置支付密码");
        bundle.putString("dialog_common_confirm", "前往设置");
        bundle.putString("dialog_common_cancle", "取消");
        commonConfirmDialogFragment.setArguments(bundle);
        commonConfirmDialogFragment.show(getSupportFragmentManager(), "setPayPwd");
        commonConfirmDialogFragment.setCommonDialogBottomClickListener(new CommonConfirmDialogFragment.CommonDialogBottomClickListener() {
            @Override
            public void onComfirm() {
                startActivity(new Intent(mActivity, ChangeZFPwdActivity.class));
            }

            @Override
            public void onCancle() {

            }
        });
    }
}
