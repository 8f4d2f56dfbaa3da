package com.pritedor.teacher.bean;

import java.io.Serializable;

/**
 * A school as a school picker hands it back (extra "schoolBean").
 */
public class SchoolsBean implements Serializable {

    private String SCHOOL_ID;
    private String SCHOOL_NAME;

    public String getSCHOOL_ID() {
        return SCHOOL_ID;
    }

    public String getSCHOOL_NAME() {
        return SCHOOL_NAME;
    }
}
