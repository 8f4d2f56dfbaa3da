/*
 * Holds an attendance query result: a NUM string and a list of entries with time, status, day and
 * week strings. The outer and nested classes are both Serializable.
 */
package com.pritedor.teacher.ui.statistics.entity;

import java.io.Serializable;
import java.util.List;

/*
 * 考勤查询
 */
public class AttendInquiryBean implements Serializable {

    public String NUM;
    public List<LISTBean> LIST;

    public static class LISTBean implements Serializable {
        public String TIME;
        public String STATUS;
        public String DAY;
        public String WEEK;
    }
}
