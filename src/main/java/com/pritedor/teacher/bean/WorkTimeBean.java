package com.pritedor.teacher.bean;

import java.util.List;

/**
 * A teacher's time card for one month (Api.kaoqinMyTimeCardRecord): the bound card (USER_CARD_ID
 * and WORK_CARD are empty when none is bound; TIME is when it was bound), the month's day counts
 * and its punches, day by day.
 */
public class WorkTimeBean {

    private String USER_CARD_ID;
    private String WORK_CARD;
    private String TIME;
    private String WORK_NUM;
    private String MISS_NUM;
    private String LEAVE_NUM;
    private List<WORKLISTBean> WORK_LIST;

    public String getUSER_CARD_ID() {
        return USER_CARD_ID;
    }

    public String getWORK_CARD() {
        return WORK_CARD;
    }

    public String getTIME() {
        return TIME;
    }

    public String getWORK_NUM() {
        return WORK_NUM;
    }

    public String getMISS_NUM() {
        return MISS_NUM;
    }

    public String getLEAVE_NUM() {
        return LEAVE_NUM;
    }

    public List<WORKLISTBean> getWORK_LIST() {
        return WORK_LIST;
    }

    /**
     * One day: DAY is the date ("2019-10-21"), TIME its weekday ("周一"), LIST the day's punches.
     */
    public static class WORKLISTBean {

        private String DAY;
        private String TIME;
        private List<LISTBean> LIST;

        public String getDAY() {
            return DAY;
        }

        public String getTIME() {
            return TIME;
        }

        public List<LISTBean> getLIST() {
            return LIST;
        }

        /**
         * One punch (WORK_TIME, "07:58:12"). The screen copies the day's DAY and TIME onto the
         * day's first punch only, so a row with a DAY starts a new day.
         */
        public static class LISTBean {

            private String DAY;
            private String TIME;
            private String WORK_TIME;

            public String getDAY() {
                return DAY;
            }

            public void setDAY(String DAY) {
                this.DAY = DAY;
            }

            public String getTIME() {
                return TIME;
            }

            public void setTIME(String TIME) {
                this.TIME = TIME;
            }

            public String getWORK_TIME() {
                return WORK_TIME;
            }
        }
    }
}
