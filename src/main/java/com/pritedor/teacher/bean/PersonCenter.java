/*
 * Holds a person's page as parsed from a server reply, with nested row types for circles, habits
 * and dynamics and ClassRewardBean rows for rewards. There is no constructor, so fields can be set
 * only by reflection-based parsing. The only setters, for USER_LIKE_NUM and ISLIKE, let a caller
 * change the like state and count in place without refetching. Of the nested types only
 * HABITLISTBean is Serializable, so only a habit can be passed whole as a Serializable.
 */
package com.pritedor.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A person's page (NewUser userIndex): the head, counts and follow/like state, and the lists of
 * rewards, circles, habits and recent dynamics. Counts are strings, as the server sends them.
 */
public class PersonCenter {

    private String USER_HEADPHOTO;
    private String USER_NICKNAME;
    private String USER_LIKE_NUM;//被点赞数
    private String USER_DEVELOP_NUM;//培养次数
    private String USER_FOLLOW_NUM;//关注
    private String USER_FANS_NUM;//粉丝
    private String USER_GRADE;//等级
    private String USER_TITLE;//称号
    private String OTHER_DEVELOP_NUM;//动态数
    private String AWARDNUM;
    private String HABITNUM;
    private String CIRCLENUM;
    private String ISLIKE;//1 已点赞
    private String ISFOLLOW;//1 已关注
    /**
     * Nothing here keeps a list's size equal to AWARDNUM, CIRCLENUM or HABITNUM; they arrive as
     * separate values.
     */
    private List<ClassRewardBean> AWARDLIST;
    private List<CIRCLELISTBean> CIRCLELIST;
    private List<HABITLISTBean> HABITLIST;
    private List<DEVELOPLISTBean> DEVELOPLIST;

    public String getUSER_HEADPHOTO() {
        return USER_HEADPHOTO;
    }

    public String getUSER_NICKNAME() {
        return USER_NICKNAME;
    }

    public String getUSER_LIKE_NUM() {
        return USER_LIKE_NUM;
    }

    /**
     * The count is text, so after a like a caller parses it, adjusts it and formats it back, e.g.
     * "12" becomes "13".
     */
    public void setUSER_LIKE_NUM(String USER_LIKE_NUM) {
        this.USER_LIKE_NUM = USER_LIKE_NUM;
    }

    public String getUSER_DEVELOP_NUM() {
        return USER_DEVELOP_NUM;
    }

    public String getUSER_FOLLOW_NUM() {
        return USER_FOLLOW_NUM;
    }

    public String getUSER_FANS_NUM() {
        return USER_FANS_NUM;
    }

    public String getUSER_GRADE() {
        return USER_GRADE;
    }

    public String getUSER_TITLE() {
        return USER_TITLE;
    }

    public String getOTHER_DEVELOP_NUM() {
        return OTHER_DEVELOP_NUM;
    }

    public String getAWARDNUM() {
        return AWARDNUM;
    }

    public String getHABITNUM() {
        return HABITNUM;
    }

    public String getCIRCLENUM() {
        return CIRCLENUM;
    }

    public String getISLIKE() {
        return ISLIKE;
    }

    /**
     * Test with "1".equals(...), since the value is null when the reply omits it.
     */
    public void setISLIKE(String ISLIKE) {
        this.ISLIKE = ISLIKE;
    }

    public String getISFOLLOW() {
        return ISFOLLOW;
    }

    /**
     * Returns the held list, not a copy, so edits by a caller change this object. It is null when
     * the reply lacks the key.
     */
    public List<ClassRewardBean> getAWARDLIST() {
        return AWARDLIST;
    }

    public List<CIRCLELISTBean> getCIRCLELIST() {
        return CIRCLELIST;
    }

    public List<HABITLISTBean> getHABITLIST() {
        return HABITLIST;
    }

    public List<DEVELOPLISTBean> getDEVELOPLIST() {
        return DEVELOPLIST;
    }

    /** A circle (class) the person belongs to. */
    public static class CIRCLELISTBean {
        private String CIRCLE_ID;
        private String CIRCLE_NAME;
        private String CIRCLE_PHOTO;

        public String getCIRCLE_ID() {
            return CIRCLE_ID;
        }

        public String getCIRCLE_NAME() {
            return CIRCLE_NAME;
        }

        public String getCIRCLE_PHOTO() {
            return CIRCLE_PHOTO;
        }
    }

    /** A habit the person keeps; passed to HabitShowDialogFragment as a Serializable. */
    public static class HABITLISTBean implements Serializable {
        /**
         * A Serializable class needs serializable fields. All four are Strings, and a
         * non-serializable field added here would stop the habit from being passed whole.
         */
        private String HABIT_ID;
        private String HABIT_NAME;
        private String HABIT_PHOTO;
        /**
         * Parse before comparing, because as strings "10" sorts before "9".
         */
        private String HABIT_DAYS;//坚持天数

        public String getHABIT_ID() {
            return HABIT_ID;
        }

        public String getHABIT_NAME() {
            return HABIT_NAME;
        }

        public String getHABIT_PHOTO() {
            return HABIT_PHOTO;
        }

        public String getHABIT_DAYS() {
            return HABIT_DAYS;
        }
    }

    /** One of the person's recent dynamics, listed under the page's head. */
    public static class DEVELOPLISTBean {
        private String HID;
        private String HABIT_DEVELOP_SHARE;
        private String HABIT_RECORD_TIME;

        public String getHID() {
            return HID;
        }

        public String getHABIT_DEVELOP_SHARE() {
            return HABIT_DEVELOP_SHARE;
        }

        public String getHABIT_RECORD_TIME() {
            return HABIT_RECORD_TIME;
        }
    }
}
