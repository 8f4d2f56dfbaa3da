package com.pritedor.teacher.mvp.m;

/**
 * A text the server keeps by type (User fileContent), such as the habit-coin rules.
 */
public class AgreementBean {
    private String CONTENT;

    public String getCONTENT() {
        return CONTENT;
    }
}
