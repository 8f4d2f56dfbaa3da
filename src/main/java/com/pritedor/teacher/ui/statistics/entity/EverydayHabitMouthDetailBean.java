/*
 * Holds one user's id, nickname, photo and NUM, COIN and RANK values, all kept as strings.
 */
package com.pritedor.teacher.ui.statistics.entity;

public class EverydayHabitMouthDetailBean {

    public String UID;
    public String USER_NICKNAME;
    public String USER_HEADPHOTO;
    public String NUM;
    public String COIN;
    public String RANK;
}
