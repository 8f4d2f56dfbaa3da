/*
 * Stand-in for com.alipay.sdk.app.PayTask (the Alipay SDK), which no package registry serves:
 * the constructor and pay() that the app's order and top-up screens call. Alipay is a billing
 * service that cannot be reached from here, so every payment answers unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Pays an order string with Alipay. pay() blocks until the payment ends and answers Alipay's
 * result text, whose resultStatus the callers look for: 9000 paid, 6001 cancelled, anything else
 * failed.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers resultStatus 4000 (the order was not paid) for every order string.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={支付未完成};result={}";
    }
}
