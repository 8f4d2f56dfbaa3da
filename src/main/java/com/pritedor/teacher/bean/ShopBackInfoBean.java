package com.pritedor.teacher.bean;

import java.io.Serializable;

/**
 * A new order (addOrder, teacherAddOrder, teacherStartPay): its number, id and time, and the
 * Alipay order string.
 */
public class ShopBackInfoBean implements Serializable {

    private String ORDER_ID;
    private String ORDER_NO;
    private String ORDER_TIME;
    private String SIGN_CONTENT;

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public String getORDER_TIME() {
        return ORDER_TIME;
    }

    public String getSIGN_CONTENT() {
        return SIGN_CONTENT;
    }
}
