/*
 * Public string fields for one list entry: user id, nickname, avatar, PID, two counts and flags.
 */
package com.pritedor.teacher.bean;

public class GYMailListBean {

    public String COME;
    public String USER_HEADPHOTO;
    public String USER_ID;
    public String USER_NICKNAME;
    public String IS_RED;
    public String PID;

    public String LETTER_NUM;
    public String RETURN_NUM;

}
