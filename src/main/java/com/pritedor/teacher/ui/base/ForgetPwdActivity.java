/*
 * Resets a forgotten password using a phone number, an SMS code and a new password entered twice.
 * Tapping the code button checks the phone field and requests a code. On success it starts a
 * 60-second countdown that keeps the button unclickable. Submitting checks that no field is empty
 * and that both passwords match, then passes them to ForgetPwdPresenter. The presenter reports
 * back through onForgetPwd, which stores the returned user ID globally and sets it as the push
 * alias, or through onFail.
 */
package com.pritedor.teacher.ui.base;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.event.ShowFirstPageEventBean;
import com.pritedor.teacher.mvp.m.ForgetPwdBean;
import com.pritedor.teacher.mvp.presenter.ForgetPwdPresenter;
import com.pritedor.teacher.mvp.v.ForgetPwdView;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.SystemUtil;
import com.pritedor.teacher.util.ToastUtil;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class ForgetPwdActivity extends BaseActivity implements ForgetPwdView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yanzhenggma)
    EditText etYanzhenggma;
    @BindView(R.id.tv_getyanzhengma)
    TextView tvGetyanzhengma;
    @BindView(R.id.et_setpwd)
    EditText etSetpwd;
    @BindView(R.id.et_queren_pwd)
    EditText etQuerenPwd;
    @BindView(R.id.tv_zhuce)
    TextView tvZhuce;
    private String yzm;
    private ForgetPwdPresenter forgetPwdPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so onDestroy can always cancel it; the countdown runs 60000 ms in total
        // with 1000 ms ticks.
        timer = new TimeCount(60000, 1000);
        forgetPwdPresenter = new ForgetPwdPresenter(this);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivRight.setVisibility(View.GONE);
        tvTitle.setText("忘记密码");
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_getyanzhengma, R.id.tv_zhuce,R.id.tv_call_service_phone})
    public void onViewClicked(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.iv_back:

                break;
            case R.id.tv_getyanzhengma:
                phone = etPhone.getText().toString().trim();
                // The phone is trimmed and only checked for emptiness, not for format.
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                sendCode(phone);
                break;
            case R.id.tv_zhuce:

                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }

                // The checks run in the order phone, password, confirmation, code, then match. The
                // first failure shows its toast and stops.
                String mima = etSetpwd.getText().toString().trim();
                if (TextUtils.isEmpty(mima)) {
                    showToast("密码不能为空");
                    return;
                }

                String querenMima = etQuerenPwd.getText().toString().trim();
                if (TextUtils.isEmpty(querenMima)) {
                    showToast("密码不能为空");
                    return;
                }

                String code = etYanzhenggma.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                    return;
                }

                // Both values were trimmed above, so spaces at either end do not count toward a
                // mismatch.
                if (!mima.equals(querenMima)) {
                    showToast("两次密码输入不一致");
                    return;
                }

                forgetPwdPresenter.forgetPwd(phone, mima, querenMima, code);

                break;

            case R.id.tv_call_service_phone:
                SystemUtil.callServicePhone(mActivity);
                break;


        }
    }


    /**
     * 获取验证码
     *
     * @param phone 手机号
     */
    private void sendCode(String phone) {

        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("USER_PHONE", phone);
        hashMap.put("TYPE", "6");

        api.getYanzhengCode(RSAHandler.handleRSA(hashMap)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                // The countdown starts only after the request succeeds, so a failed send leaves
                // the button usable.
                timer.start();
                // The cast requires the returned data to be a String.
                yzm = (String) response.body().getData();
            }

            @Override
            public void onFail(String errMsg) {
                showToast(errMsg);
            }

        });
    }


    private TimeCount timer;


    /**
     * Drives the resend button: each tick disables the button and shows the whole seconds left,
     * and finishing re-enables it with resend text.
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvGetyanzhengma.setText("重新发送");
            tvGetyanzhengma.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvGetyanzhengma.setClickable(false);
            // Integer division truncates, so 59400 ms left shows as 59.
            tvGetyanzhengma.setText(String.format(Locale.CHINA, "%d秒重新发送", +millisUntilFinished / 1000));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from touching views after the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The event below is posted after the superclass has handled the back press.
        super.onBackPressed();
        closeLogin();
    }

    private void closeLogin() {
        String loginType = getIntent().getStringExtra("loginType");
        // Comparing against the literal also covers a missing extra, which yields null.
        if ("logout".equals(loginType))
            EventBus.getDefault().post(new ShowFirstPageEventBean());
    }

    @Override
    public void onForgetPwd(ForgetPwdBean forgetPwd) {
        ToastUtil.showToast(HabitApplication.getAppContext(), "修改密码成功");
        // Overwrites the shared AppConstant.USER_ID, then sets it as the push alias with sequence
        // 100.
        AppConstant.USER_ID = forgetPwd.getUSER().getUSER_ID();
        JPushInterface.setAlias(this, 100, AppConstant.USER_ID);
        finish();
    }

    @Override
    public void onFail(String msg) {
        showToast(msg);
    }
}
