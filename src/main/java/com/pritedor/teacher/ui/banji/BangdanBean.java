package com.pritedor.teacher.ui.banji;

import java.util.List;

/**
 * A class's habit billboard (Class/classList, FLAG "1" the week, "2" the month): the period it
 * covers (DATATIME) and its pupils, best first.
 */
public class BangdanBean {

    private String DATATIME;
    private List<Item> LIST;

    public String getDATATIME() {
        return DATATIME;
    }

    public List<Item> getLIST() {
        return LIST;
    }

    /**
     * A pupil on the billboard: rank, name, avatar and the habit coins of the period (NUM).
     */
    public static class Item {
        private String RANK;
        private String USER_NICKNAME;
        private String USER_HEADPHOTO;
        private String NUM;

        public String getRANK() {
            return RANK;
        }

        public String getUSER_NICKNAME() {
            return USER_NICKNAME;
        }

        public String getUSER_HEADPHOTO() {
            return USER_HEADPHOTO;
        }

        public String getNUM() {
            return NUM;
        }
    }
}
