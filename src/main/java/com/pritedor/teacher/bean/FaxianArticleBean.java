package com.pritedor.teacher.bean;

/**
 * One 发现 article in a list (discover home, a type's list, search, collections). FIND_TYPE_FORMAT
 * tells which screen opens it: "2" a video (微课), "3" a special topic, anything else the article
 * screen, whose title and FIND_TYPE_ID follow the format.
 */
public class FaxianArticleBean {

    private String FIND_ID;
    private String FIND_TYPE_ID;
    private String FIND_TYPE_FORMAT;
    private String FIND_TITLE;
    private String FIND_PHOTO;
    private String FIND_KEYWORD;
    private String FIND_SOURCE;
    private String FIND_TIME;
    private String FIND_LOOK;
    private String FIND_LIKE;
    private String FIND_COMMENT;
    private String FIND_VIDEO_MONEY;

    public String getFIND_ID() {
        return FIND_ID;
    }

    public String getFIND_TYPE_ID() {
        return FIND_TYPE_ID;
    }

    public String getFIND_TYPE_FORMAT() {
        return FIND_TYPE_FORMAT;
    }

    public String getFIND_TITLE() {
        return FIND_TITLE;
    }

    public String getFIND_PHOTO() {
        return FIND_PHOTO;
    }

    /**
     * The habit the article is about, shown unless the list hides it.
     */
    public String getFIND_KEYWORD() {
        return FIND_KEYWORD;
    }

    public String getFIND_SOURCE() {
        return FIND_SOURCE;
    }

    public String getFIND_TIME() {
        return FIND_TIME;
    }

    public String getFIND_LOOK() {
        return FIND_LOOK;
    }

    public String getFIND_LIKE() {
        return FIND_LIKE;
    }

    public String getFIND_COMMENT() {
        return FIND_COMMENT;
    }

    /**
     * Price of a paid video in yuan; "0" is free.
     */
    public String getFIND_VIDEO_MONEY() {
        return FIND_VIDEO_MONEY;
    }
}
