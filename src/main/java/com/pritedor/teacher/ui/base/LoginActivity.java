/*
 * Logs in with phone and password. The phone box starts with the number saved under USER_PHONE,
 * and login refuses an empty field. It sends the phone, the password and SIGN "2" through
 * RSAHandler to Login. On success it stores the user with the typed phone and password, posts
 * EventBusBean, opens MainActivity with the reply's integral, and closes itself.
 */
package com.pritedor.teacher.ui.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.LoginResponseBean;
import com.pritedor.teacher.bean.event.EventBusBean;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.util.LoginUtil;
import com.pritedor.teacher.util.SpUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录：手机号和密码
 */
public class LoginActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        // The saved phone defaults to "", so before any login the box is empty.
        etPhone.setText(SpUtils.getInstance().getString(SpUtils.USER_PHONE, ""));
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.tv_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes on the loginType this screen was started with: "logout" when opened from
                // settings, or null when the extra was not given.
                startActivity(new Intent(mActivity, ForgetPwdActivity.class)
                        .putExtra("loginType", getIntent().getStringExtra("loginType")));
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void login() {
        final String phone = etPhone.getText().toString().trim();
        // The password is trimmed too, so spaces at its ends are neither sent nor stored.
        final String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_PHONE", phone);
        map.put("USER_PASSWORD", password);
        map.put("SIGN", "2");
        startProgressDialog();
        mNetApi.Login(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<LoginResponseBean>>() {
            @Override
            protected void onSuccess(BaseEntity<LoginResponseBean> model) {
                // The values stored are the trimmed ones typed here, not values taken from the
                // reply.
                LoginUtil.initLoginInfo(model.getData().getUSER(), phone, password);
                EventBus.getDefault().post(new EventBusBean());
                startActivity(new Intent(mActivity, MainActivity.class).putExtra("integral", model.getIntegral()));
                // Finishing keeps back from MainActivity from returning to the login form.
                finish();
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }
}
