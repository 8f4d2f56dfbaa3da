package com.pritedor.teacher.bean;

import java.io.Serializable;

/**
 * A new order paid with WeChat (TeacherPay/addOrder, teacherStartPay): its number, id and time, and
 * the fields of the WeChat pay request.
 */
public class ShopBackInfoBean1 implements Serializable {

    private String ORDER_ID;
    private String ORDER_NO;
    private String ORDER_TIME;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public String getORDER_TIME() {
        return ORDER_TIME;
    }

    public String getappid() {
        return appid;
    }

    public String getpartnerid() {
        return partnerid;
    }

    public String getprepayid() {
        return prepayid;
    }


    public String getnoncestr() {
        return noncestr;
    }

    public String gettimestamp() {
        return timestamp;
    }

    public String getsign() {
        return sign;
    }
}
