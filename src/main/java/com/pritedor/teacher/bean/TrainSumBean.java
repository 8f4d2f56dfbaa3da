package com.pritedor.teacher.bean;

/**
 * One child's line of the training summary (NewTeacher/teacherStatistics) over a date range: the
 * habits it finished (FINISH_NUM), on how many days (DAY_NUM), and the points they earned.
 */
public class TrainSumBean {
    private String USER_NICKNAME;
    private String USER_HEADPHOTO;
    private String FINISH_NUM;
    private String DAY_NUM;
    private String INTEGRAL_NUM;

    public String getUSER_NICKNAME() {
        return USER_NICKNAME;
    }

    public String getUSER_HEADPHOTO() {
        return USER_HEADPHOTO;
    }

    public String getFINISH_NUM() {
        return FINISH_NUM;
    }

    public String getDAY_NUM() {
        return DAY_NUM;
    }

    public String getINTEGRAL_NUM() {
        return INTEGRAL_NUM;
    }
}
