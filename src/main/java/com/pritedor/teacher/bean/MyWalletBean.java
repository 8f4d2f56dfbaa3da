package com.pritedor.teacher.bean;

import java.io.Serializable;

/**
 * One row of User/moneyList: a trade of the wallet, each row also carrying the balance
 * (USER_MONEY) and whether a pay password is set (PAY_PASSWORD "1"). With no trades the first page
 * holds one row without TRADE_ID that carries only those two. The header and footer flags mark the
 * rows the wallet screen adds itself. TRADE_TYPE "1" is money in, "2" money out.
 */
public class MyWalletBean implements Serializable {

    private String USER_MONEY;
    private String PAY_PASSWORD;
    private String TRADE_ID;
    private String TRADE_TITLE;
    private String TRADE_TYPE;
    private String TRADE_MONEY;
    private String TRADE_TIME;
    private String TRADE_REMARKS;
    private boolean isHeader;
    private boolean isFooter;

    public String getUSER_MONEY() {
        return USER_MONEY;
    }

    public String getPAY_PASSWORD() {
        return PAY_PASSWORD;
    }

    public String getTRADE_ID() {
        return TRADE_ID;
    }

    public String getTRADE_TITLE() {
        return TRADE_TITLE;
    }

    public String getTRADE_TYPE() {
        return TRADE_TYPE;
    }

    public String getTRADE_MONEY() {
        return TRADE_MONEY;
    }

    public String getTRADE_TIME() {
        return TRADE_TIME;
    }

    public String getTRADE_REMARKS() {
        return TRADE_REMARKS;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isFooter() {
        return isFooter;
    }

    public void setFooter(boolean footer) {
        isFooter = footer;
    }
}
