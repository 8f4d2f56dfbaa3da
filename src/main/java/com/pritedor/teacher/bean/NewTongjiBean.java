package com.pritedor.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The habit summary of yesterday (NewTeacher/teacherIndex): the date, the teacher's points
 * (USE_INTEGRAL) and the family habits' points (INTEGRAL_NUM), the completion rate such as "67%",
 * the red packet waiting for the teacher (RED_MONEY, "" when none) and one row per child. It is
 * handed to the points and red packet dialogs as a Serializable.
 */
public class NewTongjiBean implements Serializable {
    private String YESTODAY;
    private String USE_INTEGRAL;
    private String INTEGRAL_NUM;
    private String COMPLETION_RATE;
    private String RED_MONEY;
    private List<HABITLISTBean> HABITLIST;

    public String getYESTODAY() {
        return YESTODAY;
    }

    public String getUSE_INTEGRAL() {
        return USE_INTEGRAL;
    }

    public String getINTEGRAL_NUM() {
        return INTEGRAL_NUM;
    }

    public String getCOMPLETION_RATE() {
        return COMPLETION_RATE;
    }

    public String getRED_MONEY() {
        return RED_MONEY;
    }

    public List<HABITLISTBean> getHABITLIST() {
        return HABITLIST;
    }

    /** One child: how many of its habits (HABIT_NUM) it finished that day (FINISH_NUM). */
    public static class HABITLISTBean implements Serializable {
        private String USER_ID;
        private String USER_NICKNAME;
        private String USER_HEADPHOTO;
        private String HABIT_NUM;
        private String FINISH_NUM;

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getUSER_NICKNAME() {
            return USER_NICKNAME;
        }

        public String getUSER_HEADPHOTO() {
            return USER_HEADPHOTO;
        }

        public String getHABIT_NUM() {
            return HABIT_NUM;
        }

        public String getFINISH_NUM() {
            return FINISH_NUM;
        }
    }
}
