package com.pritedor.teacher.bean;

import java.io.Serializable;

/**
 * The teacher's own page (Teacher/user): profile, habit coins and the counts of reviews,
 * dynamics, photos and activities. Passed on to the wallet screen as the extra DATA.
 */
public class UserInfo implements Serializable {
    private String USER_NICKNAME;
    private String USER_HEADPHOTO;
    /**
     * Habit coins the teacher earned.
     */
    private String USE_INTEGRAL;
    /**
     * How much of their home habits the class's children completed, e.g. "80%".
     */
    private String COMPLETION_RATE;
    /**
     * Habit coins the class's children earned.
     */
    private String INTEGRAL_NUM;
    private String EVALUATION_NUM;
    private String DEVELOP_NUM;
    private String PHOTOS_NUM;
    private String ACTION_NUM;

    public String getUSER_NICKNAME() {
        return USER_NICKNAME;
    }

    public String getUSER_HEADPHOTO() {
        return USER_HEADPHOTO;
    }

    public String getUSE_INTEGRAL() {
        return USE_INTEGRAL;
    }

    public String getCOMPLETION_RATE() {
        return COMPLETION_RATE;
    }

    public String getINTEGRAL_NUM() {
        return INTEGRAL_NUM;
    }

    public String getEVALUATION_NUM() {
        return EVALUATION_NUM;
    }

    public String getDEVELOP_NUM() {
        return DEVELOP_NUM;
    }

    public String getPHOTOS_NUM() {
        return PHOTOS_NUM;
    }

    public String getACTION_NUM() {
        return ACTION_NUM;
    }
}
