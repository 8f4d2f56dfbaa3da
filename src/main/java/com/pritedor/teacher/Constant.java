/*
 * String keys for account states, broadcast actions, special list items and conference extras. It
 * also holds the user-type codes "1", "2" and "3", which are compared as strings.
 */
package com.pritedor.teacher;

public class Constant {

    //这是账号在别处登录
    public static final String ACCOUNT_CONFLICT = "conflict";
    //账号已经被移除
    public static final String ACCOUNT_REMOVED = "account_removed";
    /**
     * These two kick reasons join the conflict and removed keys as distinct account-state strings.
     */
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";
    //这个用户被禁止登陆
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";

    //通知更新联系人列表
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

    //新的朋友邀请消息item
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";

    //发起会议
    public static final String EXTRA_CONFERENCE_ID = "confId";
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";

    /**
     * Same text as AppConstant.DATA, so an extra written under either constant can be read with
     * the other.
     */
    public static final String DATA = "DATA";
    public static final String DATA2 = "DATA2";


    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";



    /**
     * Stored as strings, so checks against a user type need equals.
     */
    public static final String USER_TYPE_STUDENT = "1";//普通家庭

    public static final String USER_TYPE_TEACHER = "2";//老师

    public static final String USER_TYPE_MANAGER = "3";//管理员


}
