package com.pritedor.teacher.bean;

/**
 * The start page picture. WelcomeActivity keeps it as JSON in the preferences, so the field names
 * are also the stored keys. When STARTPAGE_TYPE is "3", STARTPAGE_URL holds a find article id and
 * FIND_TYPE_FORMAT that article's type.
 */
public class SplashBean {

    private String STARTPAGE_PHOTO;
    private String STARTPAGE_TYPE;
    private String FIND_TYPE_FORMAT;
    private String STARTPAGE_URL;

    public String getSTARTPAGE_PHOTO() {
        return STARTPAGE_PHOTO;
    }

    public String getSTARTPAGE_TYPE() {
        return STARTPAGE_TYPE;
    }

    public String getFIND_TYPE_FORMAT() {
        return FIND_TYPE_FORMAT;
    }

    public String getSTARTPAGE_URL() {
        return STARTPAGE_URL;
    }
}
