package com.pritedor.teacher.bean;

/**
 * A child's leave note, as the leave lists show it (Api.kaoqinQueryLeaveList,
 * Api.kaoqinQueryNameList). LEAVE_STATUS is "1" while the note waits for approval and "2" once a
 * teacher has approved it; START_TYPE and END_TYPE are "1" for the morning and "2" for the
 * afternoon.
 */
public class KaoqinLeaveBean {

    private String LEAVE_ID;
    private String USER_ID;
    private String USER_NICKNAME;
    private String PARENT_PHONE;
    private String LEAVE_REASON;
    private String LEAVE_REMARK;
    private String LEAVE_START_TIME;
    private String START_TYPE;
    private String LEAVE_END_TIME;
    private String END_TYPE;
    private String LEAVE_DAY;
    private String LEAVE_STATUS;
    private String LEAVE_TIME;

    public String getLEAVE_ID() {
        return LEAVE_ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getUSER_NICKNAME() {
        return USER_NICKNAME;
    }

    public String getPARENT_PHONE() {
        return PARENT_PHONE;
    }

    public String getLEAVE_REASON() {
        return LEAVE_REASON;
    }

    public String getLEAVE_REMARK() {
        return LEAVE_REMARK;
    }

    public String getLEAVE_START_TIME() {
        return LEAVE_START_TIME;
    }

    public String getSTART_TYPE() {
        return START_TYPE;
    }

    public String getLEAVE_END_TIME() {
        return LEAVE_END_TIME;
    }

    public String getEND_TYPE() {
        return END_TYPE;
    }

    public String getLEAVE_DAY() {
        return LEAVE_DAY;
    }

    public String getLEAVE_STATUS() {
        return LEAVE_STATUS;
    }

    public String getLEAVE_TIME() {
        return LEAVE_TIME;
    }
}
