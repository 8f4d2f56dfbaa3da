package com.pritedor.teacher.bean;

/**
 * A banner of the discover home (Find&a=adList): its picture and the article it opens.
 */
public class BannerBean {

    private String AD_PHOTO;
    private String FIND_ID;
    private String FIND_TYPE_FORMAT;

    public String getAD_PHOTO() {
        return AD_PHOTO;
    }

    public String getFIND_ID() {
        return FIND_ID;
    }

    public String getFIND_TYPE_FORMAT() {
        return FIND_TYPE_FORMAT;
    }
}
