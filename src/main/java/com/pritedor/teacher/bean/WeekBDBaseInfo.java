package com.pritedor.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The head of a star board (Change/classRankingOrder): how many children hold the first, second
 * and third place and the rest (ONE, TWO, THREE, OTHER), the period shown (START_SHOW, END_SHOW),
 * whether the month board is out (MONTH_STATUS "2": not yet) and the class's habits.
 * Serializable: MonthBDActivity hands it to MonthTJActivity.
 */
public class WeekBDBaseInfo implements Serializable {

    private String ONE;
    private String TWO;
    private String THREE;
    private String OTHER;
    private String START_SHOW;
    private String END_SHOW;
    private String MONTH_STATUS;
    private List<HabitInfo> HABIT_LIST;

    public String getONE() {
        return ONE;
    }

    public String getTWO() {
        return TWO;
    }

    public String getTHREE() {
        return THREE;
    }

    public String getOTHER() {
        return OTHER;
    }

    public String getSTART_SHOW() {
        return START_SHOW;
    }

    public String getEND_SHOW() {
        return END_SHOW;
    }

    public String getMONTH_STATUS() {
        return MONTH_STATUS;
    }

    public List<HabitInfo> getHABIT_LIST() {
        return HABIT_LIST;
    }

    /**
     * A habit the class trains.
     */
    public static class HabitInfo implements Serializable {
        private String HABIT_ID;
        private String HABIT_NAME;
        private String HABIT_ICON;

        public String getHABIT_ID() {
            return HABIT_ID;
        }

        public String getHABIT_NAME() {
            return HABIT_NAME;
        }

        public String getHABIT_ICON() {
            return HABIT_ICON;
        }
    }
}
