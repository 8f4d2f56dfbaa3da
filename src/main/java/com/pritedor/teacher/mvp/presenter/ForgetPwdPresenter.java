/*
 * Sends a password reset for a phone number: forgetPwd packs the phone, the new password typed
 * twice and the SMS code into a map, passes it through RSAHandler.handleRSA to the forgetPwd call,
 * and hands the reply's data or the failure text to the ForgetPwdView given at construction.
 */
package com.pritedor.teacher.mvp.presenter;

import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.mvp.m.ForgetPwdBean;
import com.pritedor.teacher.mvp.v.ForgetPwdView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.HashMap;

/**
 * 忘记密码：用短信验证码重设登录密码
 */
public class ForgetPwdPresenter {
    private ForgetPwdView view;

    public ForgetPwdPresenter(ForgetPwdView view) {
        this.view = view;
    }

    public void forgetPwd(String phone, String pwd, String rePwd, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_PHONE", phone);
        map.put("USER_PASSWORD", pwd);
        // Both passwords are sent as typed; no match check is made here.
        map.put("USER_REPASSWORD", rePwd);
        map.put("CODE", code);
        RetrofitManager.getInstanceApi().forgetPwd(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<ForgetPwdBean>>() {
            @Override
            protected void onSuccess(BaseEntity<ForgetPwdBean> model) {
                view.onForgetPwd(model.getData());
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }
}
