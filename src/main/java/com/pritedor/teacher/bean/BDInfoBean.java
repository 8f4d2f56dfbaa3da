package com.pritedor.teacher.bean;

import java.io.Serializable;

/**
 * One child of a star board (Change/habitRankingList): rank in the class by stars for the week
 * (TYPE "1") or the month (TYPE "2"). Serializable: MonthBDActivity hands a row to MonthTJActivity.
 */
public class BDInfoBean implements Serializable {

    private String USER_ID;
    private String USER_NICKNAME;
    private String USER_HEADPHOTO;
    private String ORDERNUM;
    private String STAR_NUM;

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getUSER_NICKNAME() {
        return USER_NICKNAME;
    }

    public String getUSER_HEADPHOTO() {
        return USER_HEADPHOTO;
    }

    public String getORDERNUM() {
        return ORDERNUM;
    }

    public String getSTAR_NUM() {
        return STAR_NUM;
    }
}
