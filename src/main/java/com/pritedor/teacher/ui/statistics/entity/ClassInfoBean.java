/*
 * Holds a class id and name together with an isSchool flag.
 */
package com.pritedor.teacher.ui.statistics.entity;

public class ClassInfoBean {
    public String CLASS_ID;
    public String CLASS_NAME;
    public boolean isSchool;

    /**
     * The only constructor, so each of the three fields must be supplied.
     */
    public ClassInfoBean(String CLASS_ID, String CLASS_NAME, boolean isSchool) {
        this.CLASS_ID = CLASS_ID;
        this.CLASS_NAME = CLASS_NAME;
        this.isSchool = isSchool;
    }
}
