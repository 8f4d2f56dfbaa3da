/*
 * Both create methods send the same map, built by params and wrapped by RSAHandler. They differ in
 * endpoint and reply type: createOrder expects a ShopBackInfoBean and createOrder1 a
 * ShopBackInfoBean1. Either result goes to CreateOrderView.onCreateOrder, and failures go to
 * onCreateOrderViewFail with the message. The caller picks the method that fits the payment method
 * it passes.
 */
package com.pritedor.teacher.mvp.presenter;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ShopBackInfoBean;
import com.pritedor.teacher.bean.ShopBackInfoBean1;
import com.pritedor.teacher.mvp.v.CreateOrderView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.HashMap;

/**
 * 创建支付订单 (TeacherPay/teacherStartPay) for something bought with money, such as a paid
 * video: type says what is bought, method how it is paid (1 支付宝, 2 微信, 3 习惯钱包), id which
 * one (FIND_ID).
 */
public class CreateOrderPresenter {
    private CreateOrderView view;

    public CreateOrderPresenter(CreateOrderView view) {
        this.view = view;
    }

    /** An order paid with Alipay or the wallet. */
    public void createOrder(String money, int type, int method, String id, String title) {
        // For example, money "9.9", type 3, method 3 and id "12" send MONEY "9.9", TYPE "3",
        // METHOD "3" and FIND_ID "12".
        RetrofitManager.getInstanceApi().createOrder(RSAHandler.handleRSA(params(money, type, method, id, title))).enqueue(new MyCallback<BaseEntity<ShopBackInfoBean>>() {
            @Override
            protected void onSuccess(BaseEntity<ShopBackInfoBean> model) {
                view.onCreateOrder(model.getData());
            }

            @Override
            public void onFail(String msg) {
                view.onCreateOrderViewFail(msg);
            }
        });
    }

    /** An order paid with WeChat. */
    public void createOrder1(String money, int type, int method, String id, String title) {
        // The parameters are the same as in createOrder; only the endpoint and the reply bean
        // differ.
        RetrofitManager.getInstanceApi().createOrder1(RSAHandler.handleRSA(params(money, type, method, id, title))).enqueue(new MyCallback<BaseEntity<ShopBackInfoBean1>>() {
            @Override
            protected void onSuccess(BaseEntity<ShopBackInfoBean1> model) {
                view.onCreateOrder(model.getData());
            }

            @Override
            public void onFail(String msg) {
                view.onCreateOrderViewFail(msg);
            }
        });
    }

    /**
     * A new HashMap is built on each call. TYPE and METHOD become strings through "" + int, so 2
     * is sent as "2".
     */
    private HashMap<String, Object> params(String money, int type, int method, String id, String title) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("MONEY", money);
        map.put("TYPE", "" + type);
        map.put("METHOD", "" + method);
        map.put("FIND_ID", id);
        map.put("TITLE", title);
        return map;
    }
}
