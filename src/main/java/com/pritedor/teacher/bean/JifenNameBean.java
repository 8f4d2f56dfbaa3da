/*
 * Exposes its fields through getters only, with one nested type for the page header and one for
 * each coin record.
 */
package com.pritedor.teacher.bean;

import java.util.List;

/**
 * The habit-coin page (User integralGrade): whose coins and the balance in INFO, and one page of
 * records.
 */
public class JifenNameBean {

    private INFOBean INFO;
    /**
     * getINTEGRAL returns this list as is, so it is null when never set.
     */
    private List<INTEGRALBean> INTEGRAL;

    public INFOBean getINFO() {
        return INFO;
    }

    public List<INTEGRALBean> getINTEGRAL() {
        return INTEGRAL;
    }

    /**
     * The page header: the owner's name and photo and the current coin balance.
     */
    public static class INFOBean {
        private String USER_INTEGRAL_NUM;
        private String USER_NICKNAME;
        private String USER_HEADPHOTO;

        /**
         * A string, so a caller must parse it before any arithmetic.
         */
        public String getUSER_INTEGRAL_NUM() {
            return USER_INTEGRAL_NUM;
        }

        public String getUSER_NICKNAME() {
            return USER_NICKNAME;
        }

        public String getUSER_HEADPHOTO() {
            return USER_HEADPHOTO;
        }
    }

    /** One record: INTEGRAL_NUM is signed, e.g. "+5" or "-20". */
    public static class INTEGRALBean {
        private String INTEGRAL_CONTENT;
        private String INTEGRAL_TIME;
        private String INTEGRAL_NUM;

        public String getINTEGRAL_CONTENT() {
            return INTEGRAL_CONTENT;
        }

        public String getINTEGRAL_TIME() {
            return INTEGRAL_TIME;
        }

        /**
         * Integer.parseInt accepts the leading sign, turning "+5" into 5 and "-20" into -20.
         */
        public String getINTEGRAL_NUM() {
            return INTEGRAL_NUM;
        }
    }
}
