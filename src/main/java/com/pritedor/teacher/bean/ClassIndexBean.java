package com.pritedor.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the 动态 feed (Manage/dynamicList): the ids of the class the page is about (the
 * user's own class when the whole school is shown) and the page's posts, newest first.
 */
public class ClassIndexBean {

    private String CIRCLE_ID;
    private String CLASS_ID;
    private List<DEVELOPLISTBean> DEVELOPLIST;

    public String getCIRCLE_ID() {
        return CIRCLE_ID;
    }

    public String getCLASS_ID() {
        return CLASS_ID;
    }

    public List<DEVELOPLISTBean> getDEVELOPLIST() {
        return DEVELOPLIST;
    }

    /**
     * One post of the feed, and also the post detail (Circle/developDesc) with its likers and one
     * page of its comments. HTYPE: "1" a dynamic, "2"/"3" a billboard (weekly/monthly), "4" a
     * video dynamic, "5" a share. HABIT_DEVELOP_FILETYPE: "1" pictures, "2" a video (its cover and
     * its .mp4 both in HABIT_DEVELOP_URL). HABIT_DEVELOP_SHARE is the post's text. Counts are
     * strings.
     */
    public static class DEVELOPLISTBean implements Serializable {
        private String HID;
        private String HTYPE;
        private String USER_ID;
        private String USER_NICKNAME;
        private String USER_HEADPHOTO;
        private String USER_ADDRESS;
        private String USER_TYPE;
        private String USER_GRADE;
        private String HABIT_DEVELOP_TITLE;
        private String DEVELOP_ACTIVITY_TITLE;
        private String HABIT_DEVELOP_MOOD;
        private String HABIT_DEVELOP_SHARE;
        private String HABIT_DEVELOP_FILETYPE;
        private String HABIT_DEVELOP_VIDEOTYPE;
        private List<String> HABIT_DEVELOP_URL;
        private String HABIT_RECORD_TIME;
        private String HABIT_DEVELOP_LIKE;
        private String HABIT_DEVELOP_COMMENT;
        private List<LISTBean> LIST;
        /**
         * Detail only: "1" when the post is the user's own.
         */
        private String ISMINE;
        private List<ClassDongtaiDetailBean.LIKENAMEBean> LIKE_NAME;
        private List<ClassDongtaiDetailBean.COMMENTLISTBean> COMMENT_LIST;

        public String getHID() {
            return HID;
        }

        public String getHTYPE() {
            return HTYPE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getUSER_NICKNAME() {
            return USER_NICKNAME;
        }

        public String getUSER_HEADPHOTO() {
            return USER_HEADPHOTO;
        }

        public String getUSER_ADDRESS() {
            return USER_ADDRESS;
        }

        public String getUSER_TYPE() {
            return USER_TYPE;
        }

        public String getUSER_GRADE() {
            return USER_GRADE;
        }

        public String getHABIT_DEVELOP_TITLE() {
            return HABIT_DEVELOP_TITLE;
        }

        public String getDEVELOP_ACTIVITY_TITLE() {
            return DEVELOP_ACTIVITY_TITLE;
        }

        public String getHABIT_DEVELOP_MOOD() {
            return HABIT_DEVELOP_MOOD;
        }

        public String getHABIT_DEVELOP_SHARE() {
            return HABIT_DEVELOP_SHARE;
        }

        public String getHABIT_DEVELOP_FILETYPE() {
            return HABIT_DEVELOP_FILETYPE;
        }

        public String getHABIT_DEVELOP_VIDEOTYPE() {
            return HABIT_DEVELOP_VIDEOTYPE;
        }

        public List<String> getHABIT_DEVELOP_URL() {
            return HABIT_DEVELOP_URL;
        }

        public String getHABIT_RECORD_TIME() {
            return HABIT_RECORD_TIME;
        }

        public String getHABIT_DEVELOP_LIKE() {
            return HABIT_DEVELOP_LIKE;
        }

        public void setHABIT_DEVELOP_LIKE(String HABIT_DEVELOP_LIKE) {
            this.HABIT_DEVELOP_LIKE = HABIT_DEVELOP_LIKE;
        }

        public String getHABIT_DEVELOP_COMMENT() {
            return HABIT_DEVELOP_COMMENT;
        }

        public void setHABIT_DEVELOP_COMMENT(String HABIT_DEVELOP_COMMENT) {
            this.HABIT_DEVELOP_COMMENT = HABIT_DEVELOP_COMMENT;
        }

        public List<LISTBean> getLIST() {
            return LIST;
        }

        public String getISMINE() {
            return ISMINE;
        }

        public List<ClassDongtaiDetailBean.LIKENAMEBean> getLIKE_NAME() {
            return LIKE_NAME;
        }

        public List<ClassDongtaiDetailBean.COMMENTLISTBean> getCOMMENT_LIST() {
            return COMMENT_LIST;
        }

        /**
         * One line of a billboard post: a pupil and the score that placed them.
         */
        public static class LISTBean implements Serializable {
            private String USER_ID;
            private String USER_NICKNAME;
            private String USER_HEADPHOTO;
            private String NUM;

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

    /**
     * A habit of the class.
     */
    public static class HABITSLISTBean {
    }
}
