package com.pritedor.teacher.bean;

import java.util.List;

/**
 * The teacher's home for one day (Teacher/teacherIndex): the week strip (DATALIST), the day's
 * counts of the teacher's work, the points (USE_INTEGRAL for using the app, INTEGRAL_NUM for the
 * children's family habits), the class's habit completion rate such as "67%" and one line per
 * habit. Counts are strings.
 */
public class TeacherIndex {
    private List<Index> DATALIST;
    private String EVALUATION_NUM;
    private String DEVELOP_NUM;
    private String PHOTOS_NUM;
    private String ACTION_NUM;
    private String COMPLETION_RATE;
    private String USE_INTEGRAL;
    private String INTEGRAL_NUM;
    private String STUDENT_NUM;
    private List<Habit> HABITLIST;

    public List<Index> getDATALIST() {
        return DATALIST;
    }

    public String getEVALUATION_NUM() {
        return EVALUATION_NUM;
    }

    public String getDEVELOP_NUM() {
        return DEVELOP_NUM;
    }

    public String getPHOTOS_NUM() {
        return PHOTOS_NUM;
    }

    public String getACTION_NUM() {
        return ACTION_NUM;
    }

    public String getCOMPLETION_RATE() {
        return COMPLETION_RATE;
    }

    public String getUSE_INTEGRAL() {
        return USE_INTEGRAL;
    }

    public String getINTEGRAL_NUM() {
        return INTEGRAL_NUM;
    }

    public String getSTUDENT_NUM() {
        return STUDENT_NUM;
    }

    public List<Habit> getHABITLIST() {
        return HABITLIST;
    }

    /**
     * One day of the strip: DATE (yyyy-MM-dd, what is asked as CHOICEDATE), WEEK (0 Sunday to 6
     * Saturday), DAY (as shown, MM-dd), DEFAULT "1" for the day selected at first and ONCLICK "1"
     * for a day that can be opened.
     */
    public static class Index {
        private String DATE;
        private String WEEK;
        private String DAY;
        private String DEFAULT;
        private String ONCLICK;

        public String getDATE() {
            return DATE;
        }

        public String getWEEK() {
            return WEEK;
        }

        public String getDAY() {
            return DAY;
        }

        public String getDEFAULT() {
            return DEFAULT;
        }

        public String getONCLICK() {
            return ONCLICK;
        }
    }

    /** One habit of the class: how many children (NUM) finished it that day. */
    public static class Habit {
        private String HABIT_NAME;
        private String HABIT_PHOTO;
        private String NUM;

        public String getHABIT_NAME() {
            return HABIT_NAME;
        }

        public String getHABIT_PHOTO() {
            return HABIT_PHOTO;
        }

        public String getNUM() {
            return NUM;
        }
    }
}
