/*
 * Holds a ranking response: a TANINFO summary of strings and a list of ranked entries.
 */
package com.pritedor.teacher.ui.statistics.entity;

import java.io.Serializable;
import java.util.List;

public class TeacherRankResultBean {

    public TANINFOBean TANINFO;
    public List<LISTBean> LIST;

    /**
     * The summary values are strings, so numbers such as TOTAL or RATE must be parsed where they
     * are used.
     */
    public static class TANINFOBean {

        public String TIME;
        public String TOTAL;
        public String SURPLUS;
        public String NUM;
        public String RATE;
    }

    /**
     * Serializable so an entry can be put into an Intent extra. GIVE is parsed as an integer by
     * the adapter, with empty or null meaning 0.
     */
    public static class LISTBean implements Serializable{

        public String UID;
        public String USER_NICKNAME;
        public String USER_HEADPHOTO;
        public String COIN;
        public String RANK;
        public String GIVE;
    }
}
