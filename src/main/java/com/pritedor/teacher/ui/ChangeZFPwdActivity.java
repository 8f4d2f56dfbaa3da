/*
 * initView takes the phone number from AppConstant.userinfo and wires the two buttons. sendCode
 * asks the server for a code and, only when that succeeds, starts TimeCount, which keeps the send
 * button locked and counting down for 60 seconds. submit checks the fields locally and then sends
 * the user id, phone, code and both passwords through RSAHandler. On success it sets the
 * pay-password flag on the shared user info, passes that to LoginUtil.setUserInfo and closes the
 * screen. onDestroy cancels the timer.
 */
package com.pritedor.teacher.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.UserInfoBean;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.LoginUtil;

import java.util.HashMap;
import java.util.Locale;

/**
 * 设置或修改支付密码：短信验证码发往账号的手机号，新密码为6位数字，两次一致后提交（Login/payPassword）。
 */
public class ChangeZFPwdActivity extends BaseActivity {

    private TextView tvPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private EditText etPwd;
    private EditText etPwdAgain;
    /**
     * Stays "" when there is no user info or no phone, so the prompt shows no number and the
     * requests carry an empty phone.
     */
    private String phone = "";
    private TimeCount timer;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_change_zf_pwd);
    }

    @Override
    protected void initView() {
        setTitle("设置支付密码");
        tvPhone = findViewById(R.id.tv_zf_pwd_phone);
        etCode = findViewById(R.id.et_zf_pwd_code);
        tvGetCode = findViewById(R.id.tv_zf_pwd_get_code);
        etPwd = findViewById(R.id.et_zf_pwd);
        etPwdAgain = findViewById(R.id.et_zf_pwd_again);
        UserInfoBean userInfo = AppConstant.userinfo;
        if (userInfo != null && userInfo.getUSER_PHONE() != null) {
            phone = userInfo.getUSER_PHONE();
        }
        tvPhone.setText(String.format("验证码将发送至%s", phone));
        // 60 seconds in all with one tick per second.
        timer = new TimeCount(60000, 1000);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.btn_zf_pwd_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing into the views of a destroyed screen.
        timer.cancel();
        super.onDestroy();
    }

    private void sendCode() {
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("USER_PHONE", phone);
        map.put("TYPE", "7");
        RetrofitManager.getInstanceApi().getYanzhengCode(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<Object>>() {
            @Override
            protected void onSuccess(BaseEntity<Object> model) {
                showToast(model.getMsg());
                // The countdown starts only after the server accepts, so a failed request leaves
                // the button usable at once.
                timer.start();
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    private void submit() {
        String code = etCode.getText().toString().trim();
        final String pwd = etPwd.getText().toString().trim();
        String pwdAgain = etPwdAgain.getText().toString().trim();
        // Checks run in order: code, six digits, match; the first that fails shows its toast and
        // stops the submit.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // matches tests the whole string, so "12345" and "1234567" both fail and only exactly six
        // digits pass.
        if (!pwd.matches("\\d{6}")) {
            showToast("支付密码为6位数字");
            return;
        }
        // For example "123456" and "123465" pass the digit check but stop here.
        if (!pwd.equals(pwdAgain)) {
            showToast("两次输入的密码不一致");
            return;
        }
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("USER_PHONE", phone);
        map.put("CODE", code);
        map.put("PAY_PASSWORD", pwd);
        map.put("RE_PAY_PASSWORD", pwdAgain);
        // The dialog is stopped on both the success and the failure path.
        startProgressDialog();
        RetrofitManager.getInstanceApi().ChangePayPwd(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<Object>>() {
            @Override
            protected void onSuccess(BaseEntity<Object> model) {
                stopProgressDialog();
                showToast(model.getMsg());
                UserInfoBean userInfo = AppConstant.userinfo;
                if (userInfo != null) {
                    userInfo.setSetPayPwd(true);
                    LoginUtil.setUserInfo(userInfo);
                }
                finish();
            }

            @Override
            public void onFail(String msg) {
                stopProgressDialog();
                showToast(msg);
            }
        });
    }

    /** 验证码60秒内不可重发 */
    class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetCode.setText("重新发送");
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, the first of which comes right at start, so the button cannot be
            // tapped while counting.
            tvGetCode.setClickable(false);
            // Seconds are rounded down: 42500 ms left shows "42秒重新发送".
            tvGetCode.setText(String.format(Locale.CHINA, "%d秒重新发送", millisUntilFinished / 1000));
        }
    }
}
