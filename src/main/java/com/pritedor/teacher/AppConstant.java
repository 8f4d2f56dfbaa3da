/*
 * Shared constants and global state: keys for intent extras, request and result codes, string
 * status codes, and mutable static fields for the current user that any class can read or
 * overwrite. The final values are fixed at compile time. The non-final fields start as empty
 * strings, zero or null and keep those values until some code assigns them.
 */
package com.pritedor.teacher;

import com.pritedor.teacher.bean.UserInfoBean;

public class AppConstant {
    public static final String INTENT_HABIT_TIPS = "habit_tips";
    public static final String INTENT_CURRENT_HABIT = "current_habit";
    public static final String INTENT_SHOP_PROCUCTID = "shpo_productid";
    public static final String INTENT_HABIT_ID = "habit_id";
    public static final String INTENT_DONGTAI_ID = "dongtaiid";
    public static final String INTENT_FAXIAN_ID = "faxian_id";
    public static final String INTENT_MESSSAGE_ID = "message_id";
    public static final String INTENT_CIRCLE_ID = "circleid";
    public static final String INTENT_FAMILYREWARDINFO = "family_reward_info";
    public static final String INTENT_QIANDAO_OK = "qiandao_chenggong";
    public static final String INTENT_REFRESH = "refresh";

    public static final String INTENT_DONGTAI_HABIT_TAG = "habit_tag";

    public static final String INTENT_DONGTAI_USER_ID = "dongtaiuserid";


    public static final String DB_NAME = "qingke.db";

    public static final String DATA = "DATA";

    public static final String DATA_EXTRA1 = "DATA_EXTRA1";
    public static final String DATA_EXTRA2 = "DATA_EXTRA2";
    public static final String DATA_EXTRA3 = "DATA_EXTRA3";

    /**
     * Non-final and starts at 0, so readers see 0 until something stores a real id here.
     */
    public static long DOWNLOAD_ID = 0;
    // bugly appid
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /** 相册请求requestcode */
    public final static int REQUEST_CODE_ALBUM = 10000;
    /** 裁剪给系统的请求code */
    public final static int REQUEST_CODE_CROP = 10001;

    /**
     * Album, crop and camera use 10000, 10001 and 10002, so an activity result handler can tell
     * the three requests apart by code alone.
     */
    public final static int REQUEST_CODE_CAMERA = 10002;
    public static final String IMAGE_NAME_TAKE_PIC = "takePhoto.jpg";

    /**
     * Plain mutable statics shared by the whole process, with no synchronisation, so every writer
     * and reader sees the same single copy.
     */
    public static String USER_ID = "";
    public static String USER_NICKNAME = "";
    public static String USER_TYPE = "";
    public static String FAMILY_ID = "";
    public static String SCHOOL_ID = "";
    public static String USER_HEADPHOTO = "";
    public static String CLASSID= "";
    public static String CIECLEID = "";


    /**
     * Null until assigned; callers must check before reading its fields.
     */
    public static UserInfoBean userinfo;


    public static final String ACTIVITY_STATUS_BM = "1";//报名
    public static final String ACTIVITY_STATUS_JXZ = "2"; //进行中
    /**
     * Status codes are strings, so callers must compare them with equals, not ==.
     */
    public static final String ACTIVITY_STATUS_YJS = "3";
    public static final String ACTIVITY_STATUS_WKS = "4";

    /**
     * 100 and 101 differ, so the caller can tell the two login outcomes apart in its result
     * callback.
     */
    public static final int RESULT_CODE_LOGIN = 100;

    public static final int RESULT_CODE_LOGIN_FINISH = 101;

    /**
     * 得到习惯棒槌的总天数
     */
    public static final int RIPE_SHOULD_DAY = 90;

}
