package com.pritedor.teacher.bean;

import java.util.List;

/**
 * A billboard post's detail (Circle/developDesc) as DongtaiBDDetaillActivity reads it: the
 * billboard lines, the likers, one page of comments and whether the user has liked ("1") and
 * commented on ("1") it. HABIT_TYPE is the billboard's kind ("2" weekly, "3" monthly).
 */
public class DongtaiDetail {

    private String HABIT_DEVELOP_ID;
    private String HABIT_TYPE;
    private String USER_NICKNAME;
    private String USER_ADDRESS;
    private String HABIT_DEVELOP_TIME;
    private String HABIT_DEVELOP_LIKE;
    private String HABIT_DEVELOP_COMMENT;
    private String ISLIKE;
    private String ISCOMMENT;
    private List<ClassIndexBean.DEVELOPLISTBean.LISTBean> LIST;
    private List<ClassDongtaiDetailBean.LIKENAMEBean> LIKE_NAME;
    private List<Comment> COMMENT_LIST;

    public String getHABIT_DEVELOP_ID() {
        return HABIT_DEVELOP_ID;
    }

    public String getHABIT_TYPE() {
        return HABIT_TYPE;
    }

    public String getUSER_NICKNAME() {
        return USER_NICKNAME;
    }

    public String getUSER_ADDRESS() {
        return USER_ADDRESS;
    }

    public String getHABIT_DEVELOP_TIME() {
        return HABIT_DEVELOP_TIME;
    }

    public String getHABIT_DEVELOP_LIKE() {
        return HABIT_DEVELOP_LIKE;
    }

    public String getHABIT_DEVELOP_COMMENT() {
        return HABIT_DEVELOP_COMMENT;
    }

    public String getISLIKE() {
        return ISLIKE;
    }

    public String getISCOMMENT() {
        return ISCOMMENT;
    }

    public List<ClassIndexBean.DEVELOPLISTBean.LISTBean> getLIST() {
        return LIST;
    }

    public List<ClassDongtaiDetailBean.LIKENAMEBean> getLIKE_NAME() {
        return LIKE_NAME;
    }

    public List<Comment> getCOMMENT_LIST() {
        return COMMENT_LIST;
    }
}
