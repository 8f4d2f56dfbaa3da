package com.pritedor.teacher.bean;

/**
 * One child's attendance on the day asked for (Api.kaoqinRecord): present with the time of the
 * first punch, on leave, or missing.
 */
public class KaoqinRecordBean {

    public static final String STATUS_MISS = "0";
    public static final String STATUS_ATTEND = "1";
    public static final String STATUS_LEAVE = "2";

    private String USER_ID;
    private String USER_NICKNAME;
    private String USER_HEADPHOTO;
    /** "HH:mm" of the first punch; "" when there is none. */
    private String WORK_TIME;
    /** STATUS_MISS, STATUS_ATTEND or STATUS_LEAVE. */
    private String WORK_STATUS;

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getUSER_NICKNAME() {
        return USER_NICKNAME;
    }

    public String getUSER_HEADPHOTO() {
        return USER_HEADPHOTO;
    }

    public String getWORK_TIME() {
        return WORK_TIME;
    }

    public String getWORK_STATUS() {
        return WORK_STATUS;
    }
}
