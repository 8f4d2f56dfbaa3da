/*
 * Groups the two nested row types that the detail screens read; the outer class has no fields of
 * its own. COMMENTLISTBean refers to itself through REPLYLIST, so a reply has exactly the shape of
 * a comment. Both nested types are Serializable, which lets ClassIndexBean.DEVELOPLISTBean hold
 * lists of them and stay Serializable itself.
 */
package com.pritedor.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The parts of a post's detail (Circle/developDesc) that the detail screens share: its comments
 * and its likers.
 */
public class ClassDongtaiDetailBean {

    /**
     * A top-level comment with the author's replies to it (REPLYLIST, oldest first).
     */
    public static class COMMENTLISTBean implements Serializable {
        private String HABIT_DEVELOP_COMMENT_ID;
        private String USER_ID;
        private String USER_NICKNAME;
        private String USER_HEADPHOTO;
        private String HABIT_DEVELOP_COMMENT_CONTENT;
        private String HABIT_DEVELOP_COMMENT_TIME;
        /**
         * Replies reuse COMMENTLISTBean, so a reply could carry its own REPLYLIST; the type itself
         * sets no depth limit.
         */
        private List<COMMENTLISTBean> REPLYLIST;

        public String getHABIT_DEVELOP_COMMENT_ID() {
            return HABIT_DEVELOP_COMMENT_ID;
        }

        public String getUSER_NICKNAME() {
            return USER_NICKNAME;
        }

        public String getUSER_HEADPHOTO() {
            return USER_HEADPHOTO;
        }

        public String getHABIT_DEVELOP_COMMENT_CONTENT() {
            return HABIT_DEVELOP_COMMENT_CONTENT;
        }

        public String getHABIT_DEVELOP_COMMENT_TIME() {
            return HABIT_DEVELOP_COMMENT_TIME;
        }

        public List<COMMENTLISTBean> getREPLYLIST() {
            return REPLYLIST;
        }
    }

    /**
     * Someone who liked the post.
     */
    public static class LIKENAMEBean implements Serializable {
        private String USER_HEADPHOTO;
        private String USER_TYPE;
        private String USER_ID;

        /**
         * The only constructor in this file, so a liker can be built in code as well as parsed. It
         * sets all three fields, but only USER_HEADPHOTO can be read back.
         */
        public LIKENAMEBean(String USER_HEADPHOTO, String USER_TYPE, String USER_ID) {
            this.USER_HEADPHOTO = USER_HEADPHOTO;
            this.USER_TYPE = USER_TYPE;
            this.USER_ID = USER_ID;
        }

        public String getUSER_HEADPHOTO() {
            return USER_HEADPHOTO;
        }
    }
}
