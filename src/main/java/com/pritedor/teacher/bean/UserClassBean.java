package com.pritedor.teacher.bean;

/**
 * A class of the school (User classList), offered when the grade/class is changed.
 */
public class UserClassBean {
    private String CLASS_ID;
    private String CLASS_NAME;

    public String getCLASS_ID() {
        return CLASS_ID;
    }

    public String getCLASS_NAME() {
        return CLASS_NAME;
    }
}
