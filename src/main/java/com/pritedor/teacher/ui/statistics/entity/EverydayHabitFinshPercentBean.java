/*
 * Holds one class's habit-completion figures as strings, along with a NO_LIST of strings.
 */
package com.pritedor.teacher.ui.statistics.entity;

import java.util.List;

public class EverydayHabitFinshPercentBean {

    public String CLASS_NAME;
    public String CLASS_TEACHER;
    public String RATE;
    public String NUM;
    public String SIGN;
    public String TEACHER_LIST;
    /**
     * Defaults to false, since nothing here sets it.
     */
    public boolean isOpen;
    public List<String> NO_LIST;
}
