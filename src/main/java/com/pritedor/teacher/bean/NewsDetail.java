package com.pritedor.teacher.bean;

/**
 * One message in full (User/messageDetail by USER_MESSAGE_ID, User/pushMessage by MESSAGE_ID):
 * its text and time, who sent it, and for a class-join application the application's id and
 * status ("1" waiting, "2" accepted, "3" rejected, "4" expired).
 */
public class NewsDetail {
    private String MESSAGE_DESC;
    private String MESSAGE_CONTENT;
    private String MESSAGE_TIME;
    private String USER_NICKNAME;
    private String USER_HEADPHOTO;
    private String USER_APPLY_ID;
    private String USER_APPLY_STATUS;

    public String getMESSAGE_DESC() {
        return MESSAGE_DESC;
    }

    public String getMESSAGE_CONTENT() {
        return MESSAGE_CONTENT;
    }

    public String getMESSAGE_TIME() {
        return MESSAGE_TIME;
    }

    public String getUSER_NICKNAME() {
        return USER_NICKNAME;
    }

    public String getUSER_HEADPHOTO() {
        return USER_HEADPHOTO;
    }

    public String getUSER_APPLY_ID() {
        return USER_APPLY_ID;
    }

    public String getUSER_APPLY_STATUS() {
        return USER_APPLY_STATUS;
    }
}
