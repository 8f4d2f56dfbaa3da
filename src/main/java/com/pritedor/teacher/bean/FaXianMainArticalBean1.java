package com.pritedor.teacher.bean;

import java.util.List;

/**
 * A later page of the discover home (Find&a=findList): only the articles are read.
 */
public class FaXianMainArticalBean1 {

    private List<FaxianArticleBean> FINDLIST;

    public List<FaxianArticleBean> getFINDLIST() {
        return FINDLIST;
    }
}
