package com.pritedor.teacher.bean;

/**
 * One letter of a conversation (Mail/mailDesc), oldest first. TYPE "1": the teacher wrote it,
 * "2": the parent.
 */
public class ContactsDetailBean {

    private String TYPE;
    private String CONTENT;
    private String TIME;

    public String getTYPE() {
        return TYPE;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public String getTIME() {
        return TIME;
    }
}
