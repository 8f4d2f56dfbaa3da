/*
 * Asks the server to pay out wallet money: payOut puts the user id, amount, method, account and
 * pay password into the map from RetrofitManager.getHashMap, and passes the server's message on
 * success, or the failure text, to the PayOutView.
 */
package com.pritedor.teacher.mvp.presenter;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.mvp.v.PayOutView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.HashMap;

/**
 * 提现（User/encash）：金额、方式（1 支付宝，2 微信）、账号和支付密码
 */
public class PayOutPresenter {
    private PayOutView view;

    public PayOutPresenter(PayOutView view) {
        this.view = view;
    }

    public void payOut(String money, int payType, String account, String pwd) {
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("USER_ID", AppConstant.USER_ID);
        // The amount is sent as the caller's string, unparsed.
        map.put("MONEY", money);
        // The method code goes as a string, e.g. payType 2 sends "2".
        map.put("METHOD", String.valueOf(payType));
        map.put("ACCOUNT", account);
        map.put("PAY_PASSWORD", pwd);
        RetrofitManager.getInstanceApi().payOut(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity model) {
                view.payOut(model.getMsg());
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }
}
