package com.pritedor.teacher.bean;

/**
 * One row of the message list (User/messageList). MESSAGE_TYPE picks the icon, label and route;
 * CONTENT_TYPE and MESSAGE_CONTENT say what the route opens. USER_MESSAGE_STATUS is "1" unread,
 * "2" read.
 */
public class News {
    private String USER_MESSAGE_ID;
    private String MESSAGE_TYPE;
    private String CONTENT_TYPE;
    private String MESSAGE_DESC;
    private String MESSAGE_CONTENT;
    private String MESSAGE_TIME;
    private String USER_MESSAGE_STATUS;

    public String getUSER_MESSAGE_ID() {
        return USER_MESSAGE_ID;
    }

    public String getMESSAGE_TYPE() {
        return MESSAGE_TYPE;
    }

    public String getCONTENT_TYPE() {
        return CONTENT_TYPE;
    }

    public String getMESSAGE_DESC() {
        return MESSAGE_DESC;
    }

    public String getMESSAGE_CONTENT() {
        return MESSAGE_CONTENT;
    }

    public String getMESSAGE_TIME() {
        return MESSAGE_TIME;
    }

    public String getUSER_MESSAGE_STATUS() {
        return USER_MESSAGE_STATUS;
    }

    public void setUSER_MESSAGE_STATUS(String USER_MESSAGE_STATUS) {
        this.USER_MESSAGE_STATUS = USER_MESSAGE_STATUS;
    }

    @Override
    public String toString() {
        return "News{USER_MESSAGE_ID=" + USER_MESSAGE_ID + ", MESSAGE_TYPE=" + MESSAGE_TYPE
                + ", CONTENT_TYPE=" + CONTENT_TYPE + ", MESSAGE_CONTENT=" + MESSAGE_CONTENT + "}";
    }
}
