/*
 * Holds a TIME string and a list of per-class entries, each with a list id, class id, name and NUM
 * string.
 */
package com.pritedor.teacher.ui.statistics.entity;

import java.util.List;

public class EverydayHabitMouthBean {

    public String TIME;
    public List<LISTBean> LIST;

    public static class LISTBean {

        public String LIST_ID;
        public String CLASS_ID;
        public String CLASS_NAME;
        public String NUM;
    }
}
