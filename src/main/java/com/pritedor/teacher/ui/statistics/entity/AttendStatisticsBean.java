/*
 * Holds attendance totals as strings, plus one entry per class with its own counts, a SIGN value
 * and a NO_LIST of strings.
 */
package com.pritedor.teacher.ui.statistics.entity;

import java.util.List;

/*
 * 考勤统计
 */
public class AttendStatisticsBean {

    public String TOTAL;
    public String NOARRIVES;
    public String ACTUAL;
    public List<LISTBean> LIST;

    public static class LISTBean {

        public String CLASS_ID;
        public String CLASS_NAME;
        public String CLASS_ACTUAL;
        public String CLASS_NOARRIVES;
        public String CLASS_TOTAL;
        public String SIGN;
        /**
         * A plain boolean that defaults to false, since nothing here sets it.
         */
        public boolean isOpen;
        public List<String> NO_LIST;

    }
}
