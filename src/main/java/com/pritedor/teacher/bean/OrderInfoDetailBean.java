/*
 * Holds one order's full details for a detail view: product, recipient, amounts, pay type, status
 * and shipping. Every field is a String with a getter only and there is no constructor, so values
 * can arrive only through reflection-based parsing such as JSON. A field the reply omits stays
 * null.
 */
package com.pritedor.teacher.bean;


/**
 * One order (Award/orderDesc): product, address, money, coins, pay type, status and shipping.
 */
public class OrderInfoDetailBean {

    private String ORDER_NO;
    private String ORDER_STATUS;
    /**
     * Both shipping fields can be null when the reply leaves them out, so check them before
     * display.
     */
    private String ORDER_EXPRESS_NAME;
    private String ORDER_EXPRESS_NO;
    private String USER_NAME;
    private String USER_PHONE;
    private String USER_ADDRESS;
    private String PRODUCT_PIC;
    private String PRODUCT_NAME;
    private String PRODUCT_MONEY;
    private String ORDER_GOOD_NUM;
    /**
     * EXPRESS_MONEY, ORDER_MONEY and PRODUCT_MONEY are text. Parse them before any sum, since a
     * null or non-numeric value fails the parse.
     */
    private String EXPRESS_MONEY;
    private String ORDER_INTEGRAL;
    private String ORDER_PAY_TYPE;
    private String ORDER_MONEY;
    private String SHOW_TIME;

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public String getORDER_STATUS() {
        return ORDER_STATUS;
    }

    public String getORDER_EXPRESS_NAME() {
        return ORDER_EXPRESS_NAME;
    }

    public String getORDER_EXPRESS_NO() {
        return ORDER_EXPRESS_NO;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public String getUSER_PHONE() {
        return USER_PHONE;
    }

    public String getUSER_ADDRESS() {
        return USER_ADDRESS;
    }

    public String getPRODUCT_PIC() {
        return PRODUCT_PIC;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public String getPRODUCT_MONEY() {
        return PRODUCT_MONEY;
    }

    public String getORDER_GOOD_NUM() {
        return ORDER_GOOD_NUM;
    }

    public String getEXPRESS_MONEY() {
        return EXPRESS_MONEY;
    }

    public String getORDER_INTEGRAL() {
        return ORDER_INTEGRAL;
    }

    public String getORDER_PAY_TYPE() {
        return ORDER_PAY_TYPE;
    }

    public String getORDER_MONEY() {
        return ORDER_MONEY;
    }

    public String getSHOW_TIME() {
        return SHOW_TIME;
    }
}
