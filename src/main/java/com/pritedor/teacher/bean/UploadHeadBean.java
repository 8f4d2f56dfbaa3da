package com.pritedor.teacher.bean;

/**
 * Reply of setInfo for a new head photo: the address now stored.
 */
public class UploadHeadBean {
    private String USER_HEADPHOTO;

    public String getUSER_HEADPHOTO() {
        return USER_HEADPHOTO;
    }
}
