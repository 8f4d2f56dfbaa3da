package com.pritedor.teacher.bean;

import java.util.List;

/**
 * One page of a class circle's members (Circle/circleMember): ISMANAGER is "1" when the asking
 * user manages the circle (and so may remove members), USERLIST the page's members.
 */
public class ClassMenberResponseBean {

    private String ISMANAGER;
    private List<ClassMenberBean> USERLIST;

    public String getISMANAGER() {
        return ISMANAGER;
    }

    public List<ClassMenberBean> getUSERLIST() {
        return USERLIST;
    }
}
