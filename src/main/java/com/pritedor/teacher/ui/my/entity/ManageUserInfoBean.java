/*
 * Holds one user's profile, school, grade, class and circle details as public String fields, plus
 * a list of ClassIndexBean.DEVELOPLISTBean entries; it has no methods, so callers read and write
 * the fields directly.
 */
package com.pritedor.teacher.ui.my.entity;

import com.pritedor.teacher.bean.ClassIndexBean;

import java.util.List;

public class ManageUserInfoBean {

    public String USER_TOTAL_INTEGRAL;
    public String USER_ID;
    public String USER_SCHOOL_ID;//用户所在学校ID
    public String USER_GRADE_ID;//用户所在学校年级ID
    public String USER_NICKNAME;//用户昵称
    public String USER_HEADPHOTO;//用户头像
    public String USER_ROLE;//用户角色
    public String USER_GENDER;//用户性别
    public String USER_BIRTHDAY;//用户生日
    public String USER_AREA;//用户所在地
    public String USER_BACKGROUND;//个人背景图
    public String IS_READ;//是否读取
    public String CLASS_ID;//所属班级id
    public String CLASS_NAME;//班级名称
    public String SCHOOL_NAME;//学校名称
    public String CIRCLE_NAME;//总圈名称
    public String CIRCLE_ID;//总圈ID
    public String CIRCLE_BACKGROUND;//总圈背景
    /**
     * The element type is the nested class of ClassIndexBean, so any change to that nested class
     * changes what this list carries.
     */
    public List<ClassIndexBean.DEVELOPLISTBean> LIST;

}
