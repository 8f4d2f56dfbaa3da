/*
 * Sends the pay password with the order number and type, encrypted by RSAHandler. It reports to
 * CheckPayPwdView: onCheckPayPwd when MyCallback calls onSuccess, and onFail with the message
 * otherwise.
 */
package com.pritedor.teacher.mvp.presenter;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.mvp.v.CheckPayPwdView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.HashMap;

/**
 * 用支付密码从习惯钱包支付订单（Money/checkPassword）
 */
public class CheckPayPwdPresenter {
    /**
     * Replies call this view directly, with no check that its screen still exists.
     */
    private CheckPayPwdView view;

    public CheckPayPwdPresenter(CheckPayPwdView view) {
        this.view = view;
    }

    /**
     * type: 1 an order of the shop (Award/addOrder, teacherAddOrder), 3 an order of
     * TeacherPay/teacherStartPay (a paid video).
     */
    public void checkPayPwd(String pwd, String orderNo, int type) {
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("PAY_PASSWORD", pwd);
        map.put("ORDER_NO", orderNo);
        // TYPE goes as a string, so 1 becomes "1".
        map.put("TYPE", String.valueOf(type));
        RetrofitManager.getInstanceApi().checkPayPwd(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<Object>>() {
            @Override
            protected void onSuccess(BaseEntity<Object> model) {
                view.onCheckPayPwd();
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }
}
