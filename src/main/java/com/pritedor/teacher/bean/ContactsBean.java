package com.pritedor.teacher.bean;

import java.io.Serializable;

/**
 * One parent who wrote to the teacher (Mail/mailList): the parent's family account (PID), its
 * class circle (CID), the latest letter and whether a letter is unread (IS_READ "1").
 */
public class ContactsBean implements Serializable {

    private String PID;
    private String CID;
    private String USER_NICKNAME;
    private String USER_HEADPHOTO;
    private String CONTENT;
    private String TIME;
    private String IS_READ;

    public String getPID() {
        return PID;
    }

    public String getCID() {
        return CID;
    }

    public String getUSER_NICKNAME() {
        return USER_NICKNAME;
    }

    public String getUSER_HEADPHOTO() {
        return USER_HEADPHOTO;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public String getTIME() {
        return TIME;
    }

    public String getIS_READ() {
        return IS_READ;
    }

    public void setIS_READ(String IS_READ) {
        this.IS_READ = IS_READ;
    }
}
