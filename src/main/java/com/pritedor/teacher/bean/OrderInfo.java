/*
 * Holds one order row as the server sends it. Every field is a String with a getter, so money,
 * counts and status are text that callers must compare or parse themselves. Only ORDER_STATUS has
 * a setter, so a list can change a row's status in place.
 */
package com.pritedor.teacher.bean;


/**
 * An order of the order list (Award/orderList).
 */
public class OrderInfo {

    private String ORDER_ID;
    private String ORDER_NO;
    private String ORDER_STATUS;
    private String PRODUCT_NAME;
    private String PRODUCT_PIC;
    private String PRODUCT_MONEY;
    private String ORDER_GOOD_NUM;
    private String ORDER_MONEY;
    private String SHOW_TIME;

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public String getORDER_STATUS() {
        return ORDER_STATUS;
    }

    /**
     * This is the only mutable field; the others can be set only by reflection-based parsing,
     * since there is no constructor.
     */
    public void setORDER_STATUS(String ORDER_STATUS) {
        this.ORDER_STATUS = ORDER_STATUS;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public String getPRODUCT_PIC() {
        return PRODUCT_PIC;
    }

    public String getPRODUCT_MONEY() {
        return PRODUCT_MONEY;
    }

    public String getORDER_GOOD_NUM() {
        return ORDER_GOOD_NUM;
    }

    public String getORDER_MONEY() {
        return ORDER_MONEY;
    }

    public String getSHOW_TIME() {
        return SHOW_TIME;
    }
}
