/*
 * Public string fields for one list entry: user id, nickname, avatar, counts and flags, all as
 * strings.
 */
package com.pritedor.teacher.bean;

public class GYDPListBean {

    public String COME;
    public String USER_HEADPHOTO;
    public String USER_ID;
    public String EVALUATION_NUM;
    public String USER_NICKNAME;
    public String EVALUATION_PERSON;
    public String IS_RED;
}
