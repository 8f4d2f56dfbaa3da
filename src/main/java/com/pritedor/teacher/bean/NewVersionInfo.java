package com.pritedor.teacher.bean;

/**
 * The newest app version: VCODE is a version name like "1.2.3", VCONTENT the update notes and VURL
 * the download address.
 */
public class NewVersionInfo {

    private String VCODE;
    private String VCONTENT;
    private String VURL;

    public String getVCODE() {
        return VCODE;
    }

    public String getVCONTENT() {
        return VCONTENT;
    }

    public String getVURL() {
        return VURL;
    }
}
