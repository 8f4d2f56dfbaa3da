package com.pritedor.teacher.bean;

import java.util.List;

/**
 * A post of the older class feed (adapter.ClassAdapter). HABIT_TYPE picks the row: "1" a post,
 * "2" a billboard, "3" a video. CIRCLE_ROLE is the writer's role in the circle: "1" a student,
 * "2" a teacher. FILETYPE: "1" pictures, "2" a video (its .mp4 and its cover both in
 * HABIT_DEVELOP_URL). ISLIKE and ISCOMMENT are "1" once the user liked or commented. Counts are
 * strings.
 */
public class ClassDynamicBean {
    private String HABIT_DEVELOP_ID;
    private String HABIT_TYPE;
    private String USER_ID;
    private String USER_NICKNAME;
    private String USER_HEADPHOTO;
    private String USER_ADDRESS;
    private String USER_GRADE;
    private String CIRCLE_ROLE;
    private String HABIT_DEVELOP_TITLE;
    private String HABIT_DEVELOP_SHARE;
    private String HABIT_DEVELOP_MOOD;
    private String HABIT_DEVELOP_TIME;
    private String HABIT_DEVELOP_LIKE;
    private String HABIT_DEVELOP_COMMENT;
    private String HABIT_DEVELOP_VIDEOTYPE;
    private String FILETYPE;
    private List<String> HABIT_DEVELOP_URL;
    private String ISLIKE;
    private String ISCOMMENT;
    private List<ClassIndexBean.DEVELOPLISTBean.LISTBean> LIST;

    public String getHABIT_DEVELOP_ID() {
        return HABIT_DEVELOP_ID;
    }

    public String getHABIT_TYPE() {
        return HABIT_TYPE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getUSER_NICKNAME() {
        return USER_NICKNAME;
    }

    public String getUSER_HEADPHOTO() {
        return USER_HEADPHOTO;
    }

    public String getUSER_ADDRESS() {
        return USER_ADDRESS;
    }

    public String getUSER_GRADE() {
        return USER_GRADE;
    }

    public String getCIRCLE_ROLE() {
        return CIRCLE_ROLE;
    }

    public String getHABIT_DEVELOP_TITLE() {
        return HABIT_DEVELOP_TITLE;
    }

    public String getHABIT_DEVELOP_SHARE() {
        return HABIT_DEVELOP_SHARE;
    }

    public String getHABIT_DEVELOP_MOOD() {
        return HABIT_DEVELOP_MOOD;
    }

    public String getHABIT_DEVELOP_TIME() {
        return HABIT_DEVELOP_TIME;
    }

    public String getHABIT_DEVELOP_LIKE() {
        return HABIT_DEVELOP_LIKE;
    }

    public void setHABIT_DEVELOP_LIKE(String HABIT_DEVELOP_LIKE) {
        this.HABIT_DEVELOP_LIKE = HABIT_DEVELOP_LIKE;
    }

    public String getHABIT_DEVELOP_COMMENT() {
        return HABIT_DEVELOP_COMMENT;
    }

    public String getHABIT_DEVELOP_VIDEOTYPE() {
        return HABIT_DEVELOP_VIDEOTYPE;
    }

    public String getFILETYPE() {
        return FILETYPE;
    }

    public List<String> getHABIT_DEVELOP_URL() {
        return HABIT_DEVELOP_URL;
    }

    public String getISLIKE() {
        return ISLIKE;
    }

    public void setISLIKE(String ISLIKE) {
        this.ISLIKE = ISLIKE;
    }

    public String getISCOMMENT() {
        return ISCOMMENT;
    }

    public List<ClassIndexBean.DEVELOPLISTBean.LISTBean> getLIST() {
        return LIST;
    }
}
