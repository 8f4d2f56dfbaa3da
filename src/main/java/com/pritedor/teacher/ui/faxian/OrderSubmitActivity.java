/*
 * Shows a checkout screen for one product where the user picks a quantity, a delivery address, a
 * habit-coin discount and a payment channel, then creates the order on the server and starts
 * payment. The product comes in the intent and is refreshed from the server in loadData. initData
 * and setMoney redraw the page and recompute the payable amount m whenever the quantity, the
 * discount switch or the wallet balance changes. payIt sends m, the coins used and the address,
 * and stores the order number, time and id that onPayOkResult forwards once an EventPayOkBean
 * arrives. Wallet data arrives through the MyWalletView callbacks, and province data for the
 * address text is parsed from a raw JSON resource on a background thread.
 */
package com.pritedor.teacher.ui.faxian;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.Constants;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.AddressInfoBean;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.MyWalletBean;
import com.pritedor.teacher.bean.ProviceData;
import com.pritedor.teacher.bean.ShopBackInfoBean;
import com.pritedor.teacher.bean.ShopBackInfoBean1;
import com.pritedor.teacher.bean.ShopDescBean;
import com.pritedor.teacher.bean.UserInfoBean;
import com.pritedor.teacher.bean.event.EventPayOkBean;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.fragment.CommonConfirmDialogFragment;
import com.pritedor.teacher.fragment.ShopPayCodeComfirnFragment;
import com.pritedor.teacher.mvp.presenter.MyWalletPresenter;
import com.pritedor.teacher.mvp.v.MyWalletView;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.AddressListActivity;
import com.pritedor.teacher.ui.ChangeZFPwdActivity;
import com.pritedor.teacher.ui.base.LoginActivity;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.LoginUtil;
import com.pritedor.teacher.util.StrUtil;
import com.pritedor.teacher.wxapi.WXPayEntryActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class OrderSubmitActivity extends BaseActivity implements MyWalletView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.addressline)
    View addressline;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.shop_name1)
    TextView shop_name1;
    @BindView(R.id.shop_pic)
    ImageView shop_pic;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.big)
    View big;
    @BindView(R.id.small)
    View small;
    @BindView(R.id.shop_price)
    TextView shop_price;
    @BindView(R.id.shop_EXPRESS_MONEY)
    TextView shop_EXPRESS_MONEY;

    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.jifenText)
    TextView jifenText;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.ordersubmit)
    TextView ordersubmit;
    @BindView(R.id.radio0)
    RadioButton radio0;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radiotext1)
    TextView radiotext1;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.order_name)
    TextView order_name;
    @BindView(R.id.order_address)
    TextView order_address;
    @BindView(R.id.order_phone)
    TextView order_phone;
    //商品信息
    private ShopDescBean shopDescBean;
    //商品数量
    public int orderNum = 1;
    //用户信息
    private UserInfoBean userBean;
    //完全支付需要支付的钱
    private double m=0;
    //抵现的积分
    private int doxianJF;
    //抵现的金额
    private double doXianMoney;
    //获取订单需要的信息
    private String orderNo;
    /**
     * Filled together with orderNo and orderTime from the addOrder or addOrder1 response;
     * onPayOkResult passes all three to the result screen, so they are still null if the event
     * arrives before any order was created.
     */
    private String orderId;
    private String orderTime;
    //地址信息
    private AddressInfoBean addressInfoBean;
    /**
     * Created in loadData and reused by payIt for both order endpoints.
     */
    private Api req;
    //钱包
    private MyWalletBean mywalletBean;
    /**
     * Failure callback of MyWalletView: closes the loading dialog and shows the message.
     * mywalletBean keeps its previous value, so the wallet radio keeps whatever enabled state
     * setMoney last gave it.
     */
    @Override
    public void onFail(String msg) {
        LoadingDialog.cancelDialogForLoading();
        showToast(msg);
    }

    //省市数据
    private ProviceData province;
    /**
     * Built in initView with this activity as its view; its answers come back through
     * onGetMyWallet or onFail.
     */
    private MyWalletPresenter myWalletPresenter;


    //阿里支付
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 11 are handled, the value payIt uses. The result text is
            // matched by substring: a result containing 6001 shows the cancelled toast, one
            // containing 9000 shows success and posts EventPayOkBean, and anything else is
            // reported as a failure.
            if (msg.what == 11) {
                if (msg.obj.toString().contains("6001")) {
                    Toast.makeText(OrderSubmitActivity.this, "操作已经取消", Toast.LENGTH_SHORT).show();

                } else if (msg.obj.toString().contains("9000")) {
                    Toast.makeText(OrderSubmitActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    //发送事件通知跳转界面
                    EventBus.getDefault().post(new EventPayOkBean());

                } else {
                    Toast.makeText(OrderSubmitActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }

    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bound the window in which onPayOkResult
        // can fire.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs for each EventPayOkBean posted while registered, such as the one from the Alipay
     * handler or from the wallet code dialog. Opens the result screen with the stored order
     * fields, the quantity as a string and the product name, then finishes this screen so that
     * going back skips the checkout.
     */
    @Subscribe
    public void onPayOkResult(EventPayOkBean bean){
        //跳转到支付结果界面
        startActivity(new Intent(getApplicationContext(), OrderSubmitResultActivity.class).putExtra("orderNo",orderNo)
                .putExtra("orderTime",orderTime).putExtra("orderId",orderId).putExtra("orderNumber",orderNum+"").putExtra("orderName",shopDescBean.getPRODUCT_NAME()));
        finish();
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_ordersubmit);
    }

    @Override
    protected void loadData() {
        req = RetrofitManager.getInstance().createReq(Api.class);
        //获取商品详情
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Needs shopDescBean to already hold the product read from the intent in initView. The
        // response replaces that object entirely, so fields shown afterwards, such as the default
        // address and the user's coin total, come from this server copy.
        map.put("PRODUCT_ID", "" + shopDescBean.getPRODUCT_ID());
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("SIGN", "2");
        req.goodsDesc(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<ShopDescBean>>() {
            @Override
            public void onSuc(final Response<BaseEntity<ShopDescBean>> response) {
                shopDescBean = response.body().getData();
                //更新界面
                initData(shopDescBean);
            }

            @Override
            public void onFail(String s) {
                OrderSubmitActivity.this.showToast(s);
            }
        });
        //获取地址列表
        getAddressList();
        //获取省市的数据
        getCityInfo();
    }

    @Override
    protected void initView() {
        // The presenter has to exist before getMyWallet is called at the end of this method.
        myWalletPresenter = new MyWalletPresenter(this);
        tvTitle.setText("确认订单");
        ivRight.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        // The intent must carry the product under shopDescBean and may carry the quantity under
        // num, which defaults to 1. A missing product only shows a toast and returns, so the
        // listeners and first redraw below are skipped.
        shopDescBean = (ShopDescBean) extras.getSerializable("shopDescBean");

        orderNum = extras.getInt("num", 1);


        if (shopDescBean == null) {
            showToast("参数错误");
            return;
        }

        // Toggling the discount only recomputes the totals; payIt reads the switch again to decide
        // which coin amount and IS_CHANGE value to send.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setMoney();
            }
        });

        // Keeps the three indicator icons in step with the selection: the checked option's icon
        // turns blue and the other two turn gray. This also fires when setMoney moves a disabled
        // wallet selection over to radio1.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {

                    case R.id.radio0:
                        img1.setImageResource(R.drawable.use_the_wallet_blue);
                        img2.setImageResource(R.drawable.use_the_wallet_gray);
                        img3.setImageResource(R.drawable.use_the_wallet_gray);
                        break;
                    case R.id.radio1:
                        img2.setImageResource(R.drawable.use_the_wallet_blue);
                        img1.setImageResource(R.drawable.use_the_wallet_gray);
                        img3.setImageResource(R.drawable.use_the_wallet_gray);
                        break;
                    case R.id.radio2:
                        img3.setImageResource(R.drawable.use_the_wallet_blue);
                        img2.setImageResource(R.drawable.use_the_wallet_gray);
                        img1.setImageResource(R.drawable.use_the_wallet_gray);
                        break;
                }


            }
        });
        //更新界面
        initData(shopDescBean);
        // Starts the wallet request; its answer calls setMoney again, because whether the wallet
        // option is enabled depends on the balance.
        myWalletPresenter.getMyWallet(1, 1);


        // onGetMyWallet writes the pay-password flag into this object and saves it, and skips that
        // step while userBean is null.
        userBean = AppConstant.userinfo;

    }

    /**
     * 更新界面
     */
    private void initData(ShopDescBean shopDescBean) {
        /**
         * 判断是否设置了地址
         */
        if (!TextUtils.isEmpty(shopDescBean.getUSER_ADDRESS_ID())) {
            // An address id on the product means a default address exists; it is copied into
            // addressInfoBean, which payIt requires before it will create an order.
            order_address.setVisibility(View.VISIBLE);
            addressInfoBean = new AddressInfoBean();
            addressInfoBean.setPROVINCE(shopDescBean.getPROVINCE());
            addressInfoBean.setCITY(shopDescBean.getCITY());
            addressInfoBean.setAREA(shopDescBean.getAREA());
            addressInfoBean.setAREA_ID(shopDescBean.getAREA_ID());
            addressInfoBean.setUSER_NAME(shopDescBean.getUSER_NAME());
            addressInfoBean.setUSER_PHONE(shopDescBean.getUSER_PHONE());
            addressInfoBean.setUSER_ADDRESS_DETAIL(shopDescBean.getUSER_ADDRESS_DETAIL());
            order_name.setText("收货人:" + StrUtil.nullToStr(addressInfoBean.getUSER_NAME()));
            order_phone.setText(StrUtil.nullToStr(addressInfoBean.getUSER_PHONE()));

            order_address.setText("收货地址:" + StrUtil.nullToStr(addressInfoBean.getPROVINCE()) + StrUtil.nullToStr(addressInfoBean.getCITY()) + StrUtil.nullToStr(addressInfoBean.getAREA()) + StrUtil.nullToStr(addressInfoBean.getUSER_ADDRESS_DETAIL()));
        } else {
            //为没有设置默认地址，清空并提示
            order_address.setVisibility(View.GONE);

            // This branch does not clear addressInfoBean, so an address chosen earlier from the
            // address list still satisfies payIt even though the label asks for one.
            order_phone.setText("");
            order_name.setText("请填写收货地址");
        }
        //商品图片
        if (shopDescBean.getPRODUCT_PIC() == null || shopDescBean.getPRODUCT_PIC().size() == 0) {
            // Only the first picture in the product list is shown; a null or empty list falls back
            // to the default drawable.
            shop_pic.setImageResource(R.drawable.img_defalte_images);
        } else {
            GlideUtils.loadNetImage(this, shopDescBean.getPRODUCT_PIC().get(0), R.drawable.img_defalte_images, shop_pic);
        }

        shop_name.setText(StrUtil.nullToStr(shopDescBean.getPRODUCT_NAME()));
        // The unit price is printed with %.2f, so 12.5 shows as ¥ 12.50 元/件.
        shop_name1.setText("¥ " + String.format("%.2f", StrUtil.nullToDouble(shopDescBean.getPRODUCT_MONEY())) + " 元/件");
        value.setText("" + orderNum);


        // The wallet answer may not have arrived yet, so a zero balance is shown until
        // onGetMyWallet replaces this label.
        if (mywalletBean == null) {
            radiotext1.setText("使用习惯钱包（金额：0.00元）");
        } else {
            radiotext1.setText("使用习惯钱包（金额：" + mywalletBean.getUSER_MONEY() + "元）");
        }
        setMoney();

    }

    /**
     * Recomputes the coin discount and the payable total m from shopDescBean, orderNum, the switch
     * and the wallet balance, then decides which payment options are enabled. It runs after every
     * change to any of these, and payIt sends m and doxianJF exactly as this method last left
     * them.
     */
    private void setMoney() {


        //1.判断习惯币够不够
        //抵现积分

        doXianMoney = 0;
        // Both discount values are reset first, so a user below 100 coins keeps nothing from an
        // earlier call.
        doxianJF = 0;
        //判断积分是否满百
        if (StrUtil.nullToInt(shopDescBean.getUSER_TOTAL_INTEGRAL()) >= 100) {
            double percent = StrUtil.nullToDouble(shopDescBean.getPERCENT());
            int change = StrUtil.nullToInt(shopDescBean.getCHANGE_INTEGRAL());
            //可抵现钱数 ==0 的时候
            if (percent == 0) {
                doxianJF = 0;
                doXianMoney = 0;
                jifenText.setText("可用0习惯币，抵现0元");
            }
            //可抵现钱数 ！= 0
            else {
                // The coins allowed per item are multiplied by the quantity, capped at the user's
                // total and rounded down to a whole hundred, and each hundred coins is worth
                // percent yuan. Example: change 120, quantity 2, total 350 and percent 5 give 240,
                // which stays 240 under the cap, rounds to 200, and (200/100)*5 gives 10.0 yuan.
                doxianJF = change * orderNum;
                if (doxianJF >= StrUtil.nullToInt(shopDescBean.getUSER_TOTAL_INTEGRAL())) {
                    doxianJF = StrUtil.nullToInt(shopDescBean.getUSER_TOTAL_INTEGRAL());
                }
                doxianJF = (doxianJF / 100) * 100;
                // doxianJF / 100 is integer division, done before multiplying by the double
                // percent. The label casts the money to int, so a discount of 7.5 reads 7 while m
                // is still reduced by 7.5.
                doXianMoney = (doxianJF / 100) * percent;
                jifenText.setText("可用" + doxianJF + "习惯币，抵现" + (int) doXianMoney + "元");
            }


        } else {//积分不够
            jifenText.setText("习惯币满百可抵现使用");
        }
        shop_price.setText("+" + String.format("%.2f", (StrUtil.nullToDouble(shopDescBean.getPRODUCT_MONEY()) * orderNum)) + " 元");
        shop_EXPRESS_MONEY.setText("+" + String.format("%.2f", StrUtil.nullToDouble(shopDescBean.getEXPRESS_MONEY())) + " 元");
        // The full price is unit price times quantity plus shipping, and the coin money is
        // subtracted only while the switch is on. With 30 per item, 2 items and 8 shipping, m is
        // 68, or 58 with the 10-yuan discount above.
        m = StrUtil.nullToDouble(shopDescBean.getPRODUCT_MONEY()) * orderNum + StrUtil.nullToDouble(shopDescBean.getEXPRESS_MONEY());
        if (switch1.isChecked()) {
            m -= doXianMoney;
        }
        //=0的时候
        if (m == 0) {
            // An exact zero total leaves only the wallet option enabled and disables both external
            // channels.
            radio0.setEnabled(true);
            radio1.setEnabled(false);
            radio2.setEnabled(false);
        } else {
            radio1.setEnabled(true);
            radio2.setEnabled(true);
            //钱包余额足够支付时可用，否则不可用
            if (mywalletBean != null && StrUtil.nullToDouble(mywalletBean.getUSER_MONEY()) >= m) {
                radio0.setEnabled(true);
                radio0.setClickable(true);
            } else {
                if (radio0.isChecked()) {
                    radio1.setChecked(true);
                }
                radio0.setEnabled(false);
                radio0.setClickable(false);


            }
        }

        // The total is shown with two decimals, for example 58.00元.
        money.setText(String.format("%.2f", m) + "元");
    }

    @OnClick({R.id.addressline,R.id.small, R.id.iv_back,R.id.big,R.id.ordersubmit})
    public void onClick(View v) {
        // Quantity changes update the counter and call setMoney, so the totals and the payment
        // options follow.
        switch (v.getId()) {
            case R.id.ordersubmit:
                //支付
                payIt();
                break;
            case R.id.big:
                orderNum++;
                value.setText("" + orderNum);
                if(orderNum>1){
                    small.setClickable(true);
                }
                setMoney();
                break;
            case R.id.small:
                // The quantity never goes below 1. The decrease button becomes unclickable on
                // reaching 1 and clickable again after any increase above 1.
                if(orderNum==1){
                    showToast("至少需要购买一件哦");
                    return;
                }
                orderNum--;
                value.setText("" + orderNum);
                if(orderNum==1){
                    small.setClickable(false);
                }
                setMoney();
                break;

            case R.id.addressline:
                //选择地址
                startActivityForResult(new Intent(this, AddressListActivity.class), 100);
                break;


            case R.id.iv_back:
                finish();
                break;


        }
    }

    /**
     * Checks the preconditions, builds the signed order request and branches by channel: the
     * wallet, radio2 and the case with no option checked use addOrder, while radio1 uses
     * addOrder1. Each success stores the order number, time and id that onPayOkResult later
     * forwards.
     */
    private void payIt() {

        // An order needs an address, a logged-in user and, when paying from the wallet, loaded
        // wallet data. In the last case the wallet is requested again and the user has to tap
        // submit again.
        if (addressInfoBean == null) {
            showToast("请选择收货地址");
            return;
        }

        // 未登录时打开登录界面
        if (TextUtils.isEmpty(AppConstant.USER_ID)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        if (radio0.isChecked() && mywalletBean == null) {
            showToast("钱包信息加载中，请稍后再试");
            myWalletPresenter.getMyWallet(1, 1);
            return;
        }

        // 生成订单
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("PRODUCT_ID", "" + this.shopDescBean.getPRODUCT_ID());
        map.put("USER_ID", "" + AppConstant.USER_ID);
        // 商品数量
        map.put("PRODUCT_NUM", "" + orderNum);
        //商品需要的金额
        map.put("PRODUCT_MONEY", "" + m);
        //使用习惯币抵现
        map.put("PRODUCT_INTEGRAL", "" + (switch1.isChecked() ? doxianJF : 0));
        // 地址
        map.put("AREA_ID", "" + addressInfoBean.getAREA_ID());
        map.put("USER_NAME", "" + addressInfoBean.getUSER_NAME());
        map.put("USER_PHONE", "" + addressInfoBean.getUSER_PHONE());
        map.put("USER_ADDRESS_DETAIL", "" + addressInfoBean.getUSER_ADDRESS_DETAIL());
        // IS_CHANGE is 1 with the discount on and 2 with it off.
        map.put("IS_CHANGE", "" + (switch1.isChecked() ? 1 : 2));
        // The payment method codes are 3 for the wallet, 2 for radio1, 1 for radio2 and 0 if
        // nothing is checked.
        map.put("PAY_METHOD", "" + (radio0.isChecked() ? 3 : radio1.isChecked() ? 2 : radio2.isChecked() ? 1 : 0));

          if (!radio1.isChecked()) {//非微信支付
          req.addOrder(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<ShopBackInfoBean>>() {
                       @Override
                       public void onSuc(Response<BaseEntity<ShopBackInfoBean>> response) {

                            final ShopBackInfoBean shopBackInfo = response.body().getData();
                            //保存订单id
                          orderNo = shopBackInfo.getORDER_NO();
                          orderTime = shopBackInfo.getORDER_TIME();
                          orderId = shopBackInfo.getORDER_ID();

                            // The selected option is read when the response arrives, not when the
                            // request was sent; only the wallet and radio2 branches act on it.
                            if (radio0.isChecked()) {
                                //习惯钱包
                                //判断是否需要现在设置支付密码
                                if (mywalletBean != null) {
                                    // Without a pay password (a flag other than 1) the user is
                                    // asked to set one instead of paying, and the order has
                                    // already been created by this point.
                                    if (!"1".equals(mywalletBean.getPAY_PASSWORD())) {
                                        openSetPayPwdDialog();
                                    } else {
                                        // The code dialog receives the order number and the amount
                                        // m; its back callback posts EventPayOkBean, which leads
                                        // to onPayOkResult.
                                        ShopPayCodeComfirnFragment shopCodeFragment = new ShopPayCodeComfirnFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("Orderid", shopBackInfo.getORDER_NO());
                                        bundle.putString("money",  "" + m);
                                        shopCodeFragment.setArguments(bundle);
                                        shopCodeFragment.setDataback(new ShopPayCodeComfirnFragment.IdataBack() {
                                            @Override
                                            public void back() {
                                                EventBus.getDefault().post(new EventPayOkBean());
                                            }
                                        });
                                        shopCodeFragment.show(getSupportFragmentManager(), "shopPayConfirmFragment");
                                    }
                                }
                            } else if (radio2.isChecked()) {
                                //支付宝

                                new Thread(new Runnable() {
                                    // PayTask.pay blocks until the Alipay flow ends, which is why
                                    // it runs on this worker thread; the raw result string goes to
                                    // mHandler with what 11 so the outcome is shown on the UI
                                    // thread.
                                    public void run() {
                                        // 构造PayTask 对象
                                        PayTask alipay = new PayTask(OrderSubmitActivity.this);
                                        // 调用支付接口，获取支付结果
                                        String result = alipay.pay(shopBackInfo.getSIGN_CONTENT(), true);

                                        Message msg = new Message();
                                        msg.what = 11;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                }).start();
                            }
                        }

                       @Override
                       public void onFail(Response<BaseEntity<ShopBackInfoBean>> response) {
                           // Of the two failure overloads, this one shows the message from the
                           // response body and the other shows the plain error text.
                           super.onFail(response);
                           OrderSubmitActivity.this.showToast(response.body().getMsg());
                       }

                       @Override
                       public void onFail(String s) {
                           OrderSubmitActivity.this.showToast(s);
                       }
                   });

        } else {
            // The response bean from addOrder1 is passed whole to WXPayEntryActivity in the extras
            // under the key ShopBackInfoBean1.
            req.addOrder1(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<ShopBackInfoBean1>>() {
                @Override
                public void onSuc(Response<BaseEntity<ShopBackInfoBean1>> response) {

                    final ShopBackInfoBean1 shopBackInfo = response.body().getData();
                    //保存订单id
                    orderNo = shopBackInfo.getORDER_NO();
                    orderTime = shopBackInfo.getORDER_TIME();
                    orderId = shopBackInfo.getORDER_ID();
                    //微信支付  进入 WXPayEntryActivity
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ShopBackInfoBean1", shopBackInfo);
                    startActivity(new Intent(getApplicationContext(), WXPayEntryActivity.class).putExtras(bundle));

                }

                @Override
                public void onFail(Response<BaseEntity<ShopBackInfoBean1>> response) {
                    super.onFail(response);
                    OrderSubmitActivity.this.showToast(response.body().getMsg());
                }

                @Override
                public void onFail(String s) {
                    OrderSubmitActivity.this.showToast(s);
                }
            });
        }

    }



    private void getAddressList() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A picker that returns without RESULT_OK leaves the current address untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                //获取返回数据
                Bundle b = intent.getExtras();
                // A result without extras keeps the previous addressInfoBean; extras without an
                // Address entry set it to null, and the labels are then blanked.
                if (b != null) {
                    addressInfoBean = (AddressInfoBean) b.getSerializable("Address");
                }
                if (addressInfoBean != null) {
                    order_address.setVisibility(View.VISIBLE);
                    order_name.setText("收货人:" + StrUtil.nullToStr(addressInfoBean.getUSER_NAME()));
                    order_phone.setText(StrUtil.nullToStr(addressInfoBean.getUSER_PHONE()));
                    // Once the province data has loaded, Constants.getString builds the region
                    // text from it; until then only the area field is shown before the detail.
                    if (province != null) {
                        order_address.setText("收货地址:" + Constants.getString(addressInfoBean, province) + StrUtil.nullToStr(addressInfoBean.getUSER_ADDRESS_DETAIL()));
                    } else {
                        order_address.setText("收货地址:" + addressInfoBean.getAREA() + StrUtil.nullToStr(addressInfoBean.getUSER_ADDRESS_DETAIL()));
                    }
                } else {
                    order_name.setText("收货人:");
                    order_phone.setText("");
                    order_address.setText("收货地址:");
                }


                break;

        }

    }


    /**
     * Loads the province data once: the raw city resource is read line by line on a background
     * thread, joined without separators and parsed with Gson into ProviceData. onActivityResult
     * uses province and falls back to the area name while it is still null.
     */
    public void getCityInfo() {
        if (province == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    StringBuilder stringBuilder = new StringBuilder();
                    try {
                        InputStream inputStream = getResources().openRawResource(R.raw.city);//city.json 为省市区json数据
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                        BufferedReader bf = new BufferedReader(inputStreamReader);
                        String line;
                        while ((line = bf.readLine()) != null) {
                            stringBuilder.append(line);
                        }
                        inputStreamReader.close();
                        bf.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    ProviceData jsonBean = gson.fromJson(stringBuilder.toString(), ProviceData.class);
                    province = jsonBean;
                }
            }).start();
        }
    }

    /**
     * 获取用户钱包信息
     *
     * @param list
     */
    @Override
    public void onGetMyWallet(List<MyWalletBean> list) {
        // A null or empty list returns early and keeps the current wallet; otherwise the first
        // entry becomes mywalletBean.
        LoadingDialog.cancelDialogForLoading();

        if (list == null || list.size() == 0) {
            return;
        }
        mywalletBean = list.get(0);
        radiotext1.setText("使用习惯钱包（金额：" + mywalletBean.getUSER_MONEY() + "元）");
        // The balance decides whether the wallet option is enabled, so the totals and options are
        // recomputed.
        setMoney();
        mywalletBean.getUSER_MONEY();

        // A PAY_PASSWORD other than 1 prompts the user to set one; otherwise the cached user is
        // marked as having a pay password and saved through LoginUtil.
        if (!"1".equals(mywalletBean.getPAY_PASSWORD())) {
            openSetPayPwdDialog();
        } else {
            if (userBean != null) {
                userBean.setSetPayPwd(true);
                LoginUtil.setUserInfo(userBean);
            }
        }
    }




    /*
    提示设置支付密码
     */
    private void openSetPayPwdDialog() {
        // Used both when the wallet loads and when a wallet payment is tried without a password,
        // so the prompt can appear more than once. Confirm opens the pay-password screen and
        // cancel does nothing.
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
                startActivity(new Intent(OrderSubmitActivity.this, ChangeZFPwdActivity.class));
            }

            @Override
            public void onCancle() {

            }
        });
    }

}
