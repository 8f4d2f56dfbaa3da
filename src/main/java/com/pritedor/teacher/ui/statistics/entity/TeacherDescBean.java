/*
 * Holds a set of summary values as strings, including RATE and COMMENT.
 */
package com.pritedor.teacher.ui.statistics.entity;

public class TeacherDescBean {

    public String FLOWER;
    public String PHOTO;
    public String LETTER;
    public String RECORD;
    public String RATE;
    public String COMMENT;
}
