package com.pritedor.teacher.bean;

/**
 * One red flower a parent gave the teacher: who, why and when.
 */
public class RedFlowerInfo {
    private String USER_NICKNAME;
    private String USER_HEADPHOTO;
    private String FLOWER_CONTENT;
    private String FLOWER_TIME;

    public String getUSER_NICKNAME() {
        return USER_NICKNAME;
    }

    public String getUSER_HEADPHOTO() {
        return USER_HEADPHOTO;
    }

    public String getFLOWER_CONTENT() {
        return FLOWER_CONTENT;
    }

    public String getFLOWER_TIME() {
        return FLOWER_TIME;
    }
}
