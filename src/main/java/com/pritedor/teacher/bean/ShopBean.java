/*
 * Holds one product row of the shop list. All six fields are Strings with getters only, so callers
 * compare or parse type and prices as text.
 */
package com.pritedor.teacher.bean;


/**
 * A product of the shop's list (Award/goodsIndex). PRODUCT_TYPE "2" is a phone top-up.
 */
public class ShopBean {

    private String PRODUCT_ID;
    private String PRODUCT_NAME;
    private String PRODUCT_PIC;
    private String PRODUCT_MONEY;
    private String PRODUCT_MAX_INTEGRAL;
    /**
     * Compare with "2".equals(...), since a missing type is null.
     */
    private String PRODUCT_TYPE;

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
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

    public String getPRODUCT_MAX_INTEGRAL() {
        return PRODUCT_MAX_INTEGRAL;
    }

    public String getPRODUCT_TYPE() {
        return PRODUCT_TYPE;
    }
}
