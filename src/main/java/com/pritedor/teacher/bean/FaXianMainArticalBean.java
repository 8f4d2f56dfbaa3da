package com.pritedor.teacher.bean;

import java.util.List;

/**
 * First page of the discover home (Find&a=findList): the article page and the types for the
 * header grid.
 */
public class FaXianMainArticalBean {

    private List<FaxianArticleBean> FINDLIST;
    private List<TYPELISTBean> TYPELIST;

    public List<FaxianArticleBean> getFINDLIST() {
        return FINDLIST;
    }

    public List<TYPELISTBean> getTYPELIST() {
        return TYPELIST;
    }

    /**
     * An article type; FIND_TYPE_FORMAT is the format its articles open with.
     */
    public static class TYPELISTBean {
        private String FIND_TYPE_ID;
        private String FIND_TYPE_NAME;
        private String FIND_TYPE_PHOTO;
        private String FIND_TYPE_FORMAT;

        public String getFIND_TYPE_ID() {
            return FIND_TYPE_ID;
        }

        public String getFIND_TYPE_NAME() {
            return FIND_TYPE_NAME;
        }

        public String getFIND_TYPE_PHOTO() {
            return FIND_TYPE_PHOTO;
        }

        public String getFIND_TYPE_FORMAT() {
            return FIND_TYPE_FORMAT;
        }
    }
}
