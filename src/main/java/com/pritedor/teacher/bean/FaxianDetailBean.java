package com.pritedor.teacher.bean;

import java.util.List;

/**
 * Detail of one article (Find&a=findDesc) with one page of its comments. Counts and flags are
 * strings: ILIKE and ICOLLECTION are "1" when the user has liked or collected the article.
 */
public class FaxianDetailBean {

    private String FIND_TITLE;
    private String FIND_TIME;
    private String FIND_KEYWORD;
    private String FIND_SOURCE;
    private String FIND_LOOK;
    private String FIND_CONTENT;
    private String FIND_COLLECTION;
    private String FIND_LIKE;
    private String FIND_COMMENT;
    private String ILIKE;
    private String ICOLLECTION;
    private String FIND_ID;
    private String FIND_VIDEO_URL;
    private String FIND_VIDEO_MONEY;
    private String ISBUY;
    private List<COMMENTLISTBean> COMMENTLIST;

    public String getFIND_TITLE() {
        return FIND_TITLE;
    }

    public String getFIND_TIME() {
        return FIND_TIME;
    }

    public String getFIND_KEYWORD() {
        return FIND_KEYWORD;
    }

    public String getFIND_SOURCE() {
        return FIND_SOURCE;
    }

    public String getFIND_LOOK() {
        return FIND_LOOK;
    }

    /**
     * HTML of the article body.
     */
    public String getFIND_CONTENT() {
        return FIND_CONTENT;
    }

    public String getFIND_COLLECTION() {
        return FIND_COLLECTION;
    }

    public void setFIND_COLLECTION(String FIND_COLLECTION) {
        this.FIND_COLLECTION = FIND_COLLECTION;
    }

    public String getFIND_LIKE() {
        return FIND_LIKE;
    }

    public void setFIND_LIKE(String FIND_LIKE) {
        this.FIND_LIKE = FIND_LIKE;
    }

    public String getFIND_COMMENT() {
        return FIND_COMMENT;
    }

    public String getILIKE() {
        return ILIKE;
    }

    public void setILIKE(String ILIKE) {
        this.ILIKE = ILIKE;
    }

    public String getICOLLECTION() {
        return ICOLLECTION;
    }

    public void setICOLLECTION(String ICOLLECTION) {
        this.ICOLLECTION = ICOLLECTION;
    }

    public String getFIND_ID() {
        return FIND_ID;
    }

    public String getFIND_VIDEO_URL() {
        return FIND_VIDEO_URL;
    }

    /**
     * Price of a paid video; empty for a free one.
     */
    public String getFIND_VIDEO_MONEY() {
        return FIND_VIDEO_MONEY;
    }

    /**
     * "1" when the user has paid for the video.
     */
    public String getISBUY() {
        return ISBUY;
    }

    public void setISBUY(String ISBUY) {
        this.ISBUY = ISBUY;
    }

    public List<COMMENTLISTBean> getCOMMENTLIST() {
        return COMMENTLIST;
    }

    /**
     * One comment. USER_TYPE "1" is a student or parent (USER_GRADE is the level shown), "2" a
     * teacher. ISLIKE is "1" when the user has liked the comment; FIND_COMMENT_LIKE is its like
     * count as a string of digits. FIND_COMMENT_VALUE is URL-encoded text.
     */
    public static class COMMENTLISTBean {
        private String FIND_COMMENT_ID;
        private String FIND_COMMENT_VALUE;
        private String FIND_COMMENT_TIME;
        private String FIND_COMMENT_LIKE;
        private String ISLIKE;
        private String USER_NICKNAME;
        private String USER_HEADPHOTO;
        private String USER_TYPE;
        private String USER_GRADE;
        private String USER_ADDRESS;

        public String getFIND_COMMENT_ID() {
            return FIND_COMMENT_ID;
        }

        public String getFIND_COMMENT_VALUE() {
            return FIND_COMMENT_VALUE;
        }

        public String getFIND_COMMENT_TIME() {
            return FIND_COMMENT_TIME;
        }

        public String getFIND_COMMENT_LIKE() {
            return FIND_COMMENT_LIKE;
        }

        public void setFIND_COMMENT_LIKE(String FIND_COMMENT_LIKE) {
            this.FIND_COMMENT_LIKE = FIND_COMMENT_LIKE;
        }

        public String getISLIKE() {
            return ISLIKE;
        }

        public void setISLIKE(String ISLIKE) {
            this.ISLIKE = ISLIKE;
        }

        public String getUSER_NICKNAME() {
            return USER_NICKNAME;
        }

        public String getUSER_HEADPHOTO() {
            return USER_HEADPHOTO;
        }

        public String getUSER_TYPE() {
            return USER_TYPE;
        }

        public String getUSER_GRADE() {
            return USER_GRADE;
        }

        public String getUSER_ADDRESS() {
            return USER_ADDRESS;
        }
    }
}
