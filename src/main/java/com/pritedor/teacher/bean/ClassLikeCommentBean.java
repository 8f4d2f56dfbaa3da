package com.pritedor.teacher.bean;

import java.util.List;

/**
 * The ids of the posts (HID) the user has liked and has commented on (Class/likeCommentRecord),
 * so list rows can show them as done.
 */
public class ClassLikeCommentBean {

    private List<String> LIKELIST;
    private List<String> COMMENTLIST;

    public List<String> getLIKELIST() {
        return LIKELIST;
    }

    public void setLIKELIST(List<String> LIKELIST) {
        this.LIKELIST = LIKELIST;
    }

    public List<String> getCOMMENTLIST() {
        return COMMENTLIST;
    }

    public void setCOMMENTLIST(List<String> COMMENTLIST) {
        this.COMMENTLIST = COMMENTLIST;
    }
}
