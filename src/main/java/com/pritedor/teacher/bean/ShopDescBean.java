/*
 * Holds one product's details and, when the reply includes them, the user's default address and
 * balances. Fields have getters only and are filled by reflection-based parsing. The class is
 * Serializable, so the whole object can be handed between screens. User fields stay null when the
 * reply lacks them.
 */
package com.pritedor.teacher.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One product (Award/goodsDesc). Asked with USER_ID it also carries the user's default address,
 * coins and wallet balance, and how many coins an item may use (CHANGE_INTEGRAL, worth PERCENT
 * yuan a hundred coins).
 */
public class ShopDescBean implements Serializable {

    private String PRODUCT_ID;
    private String PRODUCT_NAME;
    /**
     * Unlike the single string of the list row, this is a list of pictures. The getter returns the
     * held ArrayList itself, or null when it is absent. ArrayList keeps the object serializable.
     */
    private ArrayList<String> PRODUCT_PIC;
    private String PRODUCT_MONEY;
    private String PRODUCT_MAX_INTEGRAL;
    private String PRODUCT_SALES_VOLUMN;
    private String PRODUCT_DETAIL;
    private String EXPRESS_MONEY;
    private String USER_TOTAL_INTEGRAL;
    /**
     * PERCENT, CHANGE_INTEGRAL and CHANGE_MONEY are text. Parse them before any arithmetic, since
     * a null or non-numeric value fails the parse.
     */
    private String PERCENT;
    private String CHANGE_INTEGRAL;
    private String CHANGE_MONEY;
    private String USER_MONEY;
    /**
     * This is null when the reply omits it. Check it before using the address fields below.
     */
    private String USER_ADDRESS_ID;
    private String PROVINCE;
    private String CITY;
    private String AREA;
    private String AREA_ID;
    private String USER_NAME;
    private String USER_PHONE;
    private String USER_ADDRESS_DETAIL;

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public ArrayList<String> getPRODUCT_PIC() {
        return PRODUCT_PIC;
    }

    public String getPRODUCT_MONEY() {
        return PRODUCT_MONEY;
    }

    public String getPRODUCT_MAX_INTEGRAL() {
        return PRODUCT_MAX_INTEGRAL;
    }

    public String getPRODUCT_SALES_VOLUMN() {
        return PRODUCT_SALES_VOLUMN;
    }

    public String getPRODUCT_DETAIL() {
        return PRODUCT_DETAIL;
    }

    public String getEXPRESS_MONEY() {
        return EXPRESS_MONEY;
    }

    public String getUSER_TOTAL_INTEGRAL() {
        return USER_TOTAL_INTEGRAL;
    }

    public String getPERCENT() {
        return PERCENT;
    }

    public String getCHANGE_INTEGRAL() {
        return CHANGE_INTEGRAL;
    }

    public String getCHANGE_MONEY() {
        return CHANGE_MONEY;
    }

    public String getUSER_MONEY() {
        return USER_MONEY;
    }

    public String getUSER_ADDRESS_ID() {
        return USER_ADDRESS_ID;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public String getCITY() {
        return CITY;
    }

    public String getAREA() {
        return AREA;
    }

    public String getAREA_ID() {
        return AREA_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public String getUSER_PHONE() {
        return USER_PHONE;
    }

    public String getUSER_ADDRESS_DETAIL() {
        return USER_ADDRESS_DETAIL;
    }
}
