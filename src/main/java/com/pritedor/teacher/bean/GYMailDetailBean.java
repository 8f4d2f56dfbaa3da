/*
 * Public string fields for one detail entry: nickname, avatar, time, content, COME and FLAG.
 */
package com.pritedor.teacher.bean;

public class GYMailDetailBean {

    public String COME;
    public String TIME;
    public String USER_HEADPHOTO;
    public String USER_NICKNAME;
    public String CONTENT;
    public String FLAG;
}
