/*
 * Top-up screen: the user types an amount, picks a payment channel and confirms. startPay signs
 * the order parameters with RSAHandler and requests an order for the chosen channel. The Alipay
 * path runs PayTask on a worker thread and passes the result to mHandler on the main thread. The
 * WeChat path opens WXPayEntryActivity and later receives EventPayOkBean. Either way the screen
 * posts EventPayRefreshBean so the wallet list reloads, then finishes.
 */
package com.pritedor.teacher.ui.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ShopBackInfoBean;
import com.pritedor.teacher.bean.ShopBackInfoBean1;
import com.pritedor.teacher.bean.event.EventPayOkBean;
import com.pritedor.teacher.bean.event.EventPayRefreshBean;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.StrUtil;
import com.pritedor.teacher.util.ToastUtil;
import com.pritedor.teacher.wxapi.WXPayEntryActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/*
充值
 */
public class PayInActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.btn_pay_in_cancle)
    Button btnPayInCancle;
    @BindView(R.id.btn_pay_in_pay)
    Button btnPayInPay;
    @BindView(R.id.enter)
    EditText enter;
    @BindView(R.id.zhifubaoIcon)
    ImageView zhifubaoIcon;
    @BindView(R.id.zhifubaoLine)
    View zhifubaoLine;
    @BindView(R.id.weixinIcon)
    ImageView weixinIcon;
    @BindView(R.id.weixinLine)
    View weixinLine;
    /**
     * Selected channel. 1 matches the weixinLine row and 2 the zhifubaoLine row. It decides which
     * order call startPay makes and the METHOD value it sends.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription stays active until onDestroy, so the WeChat flow's EventPayOkBean can
        // reach onPayOkResult.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPayOkResult(EventPayOkBean eventPayOkBean) {
        EventBus.getDefault().post(new EventPayRefreshBean());
        PayInActivity.this.finish();
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_pay_in);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("充值");
        ivRight.setVisibility(View.GONE);
        PriceUtil.check(enter);
    }

    @OnClick({R.id.iv_back, R.id.btn_pay_in_cancle, R.id.btn_pay_in_pay, R.id.zhifubaoLine, R.id.weixinLine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each row swaps the selected and unselected icons and updates type. The two branches
            // are mirror images.
            case R.id.zhifubaoLine:
                zhifubaoIcon.setImageResource(R.mipmap.wode_xuan_icon);
                weixinIcon.setImageResource(R.mipmap.wode_weixuan_icon);
                type = 2;
                break;
            case R.id.weixinLine:
                zhifubaoIcon.setImageResource(R.mipmap.wode_weixuan_icon);
                weixinIcon.setImageResource(R.mipmap.wode_xuan_icon);
                type = 1;
                break;
            case R.id.btn_pay_in_cancle:
                finish();
                break;
            case R.id.btn_pay_in_pay:
                //支付
                startPay();
                break;
        }
    }

    private void startPay() {
        double money = StrUtil.nullToDouble(enter.getText().toString());
        // An amount that parses to 0 stops here with a prompt, so no order is created.
        if (money == 0) {
            showToast("请输入充值金额");
            return;
        }
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("USER_ID", AppConstant.USER_ID);
        // Concatenating a double gives its decimal form. For example, 50 is sent as "50.0" and the
        // remark reads "充值50.0元".
        params.put("MONEY", money + "");
        params.put("TYPE", "6");
        // METHOD is the reverse of type. Alipay (type 2) sends "1" and WeChat (type 1) sends "2".
        params.put("METHOD", 3 - type + "");
        params.put("REMARKS", "充值" + money + "元");
        params.put("TITLE", "余额充值");
        if (type == 2) {
            api.createOrder(RSAHandler.handleRSA(params)).enqueue(new BaseCallback<BaseEntity<ShopBackInfoBean>>() {
                @Override
                public void onSuc(Response<BaseEntity<ShopBackInfoBean>> response) {
                    final ShopBackInfoBean shopBackInfoBean = response.body().getData();
                    // PayTask.pay blocks while Alipay's flow runs, so it runs on a new thread. Its
                    // result reaches the UI only through mHandler.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayInActivity.this);
                            String resultString = alipay.pay(shopBackInfoBean.getSIGN_CONTENT(), true);
                            Message msg = new Message();
                            // 11 is the only message code mHandler handles, so the sender and
                            // handleMessage must agree on it.
                            msg.what = 11;
                            msg.obj = resultString;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

                @Override
                public void onFail(String error) {
                    showToast(error);
                }
            });
        } else if (type == 1) {
            api.createOrder1(RSAHandler.handleRSA(params)).enqueue(new BaseCallback<BaseEntity<ShopBackInfoBean1>>() {
                @Override
                public void onSuc(Response<BaseEntity<ShopBackInfoBean1>> response) {
                    ShopBackInfoBean1 backInfo = response.body().getData();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ShopBackInfoBean1", backInfo);
                    // The created order goes to WXPayEntryActivity as a Serializable extra.
                    // Success comes back later as EventPayOkBean, not in this callback.
                    startActivity(new Intent(PayInActivity.this.getApplicationContext(), WXPayEntryActivity.class).putExtras(bundle));
                }

                @Override
                public void onFail(String error) {
                    showToast(error);
                }
            });
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    String result = msg.obj.toString();
                    // The toast chosen depends on which code the result text contains: "6001"
                    // shows cancelled, "9000" shows success, and anything else shows failure.
                    if (result.contains("6001")) {
                        ToastUtil.showToast(mActivity, "已经取消");
                    } else if (result.contains("9000")) {
                        ToastUtil.showToast(mActivity, "支付成功");
                    } else {
                        ToastUtil.showToast(mActivity, "支付失败");
                    }
                    // The refresh is posted and the screen closes on every outcome, including
                    // cancel and failure, so the wallet reloads either way.
                    EventBus.getDefault().post(new EventPayRefreshBean());
                    finish();
                    break;
            }
        }
    };
}
