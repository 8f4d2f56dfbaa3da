package com.pritedor.teacher.bean;

public class WeekBDTJInfoBean {

    /**
     * One day of a child's month in one habit (Change/studentMonthRanking): the date
     * (DEVELOP_TIME, yyyy-MM-dd), its weekday (DEVELOP_WEEK, "1" Monday to "7" Sunday) and whether
     * the day earned a star (DEVELOP_STATUS "1").
     */
    public static class Habit {
        private String DEVELOP_TIME;
        private String DEVELOP_WEEK;
        private String DEVELOP_STATUS;

        public String getDEVELOP_TIME() {
            return DEVELOP_TIME;
        }

        public String getDEVELOP_WEEK() {
            return DEVELOP_WEEK;
        }

        public String getDEVELOP_STATUS() {
            return DEVELOP_STATUS;
        }
    }
}
