/*
 * Holds one child's UID, photo, nickname and parent phone, all as strings.
 */
package com.pritedor.teacher.ui.statistics.entity;

public class ChildrenInfoBean {
    public String UID;

    public String USER_HEADPHOTO;

    public String USER_NICKNAME;

    public String PARENT_PHONE;
}
