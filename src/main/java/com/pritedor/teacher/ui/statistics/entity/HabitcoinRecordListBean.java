/*
 * Holds a coin record with TIME, TOTAL and SURPLUS strings and a list of individual records, each
 * naming the receiver and giver with its COIN amount.
 */
package com.pritedor.teacher.ui.statistics.entity;

import java.util.List;

public class HabitcoinRecordListBean {

    /**
     * Builds a readable dump of the fields for logging. LIST is appended through List.toString,
     * which calls each entry's own toString, so the whole record prints in one line. A null field
     * prints as null.
     */
    @Override
    public String toString() {
        return "HabitcoinRecordListBean{" +
                "TIME='" + TIME + '\'' +
                ", TOTAL='" + TOTAL + '\'' +
                ", SURPLUS='" + SURPLUS + '\'' +
                ", LIST=" + LIST +
                '}';
    }

    public String TIME;
    public String TOTAL;
    public String SURPLUS;
    public List<LISTBean> LIST;

    public static class LISTBean {
        /**
         * Quotes each string field, so an empty value shows as '' and a null one as 'null'.
         */
        @Override
        public String toString() {
            return "LISTBean{" +
                    "DAY='" + DAY + '\'' +
                    ", TIME='" + TIME + '\'' +
                    ", USER_NICKNAME='" + USER_NICKNAME + '\'' +
                    ", USER_HEADPHOTO='" + USER_HEADPHOTO + '\'' +
                    ", GIVE_NICKNAME='" + GIVE_NICKNAME + '\'' +
                    ", COIN='" + COIN + '\'' +
                    '}';
        }

        public String DAY;
        public String TIME;
        public String USER_NICKNAME;
        public String USER_HEADPHOTO;
        public String GIVE_NICKNAME;
        public String COIN;
    }
}
