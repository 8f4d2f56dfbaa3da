package com.pritedor.teacher.bean;

/**
 * A reward (award card) a person holds, shown in the rewards grid of a person's page.
 */
public class ClassRewardBean {
    private String AWARD_ID;
    private String AWARD_TITLE;
    private String AWARD_URL;

    public String getAWARD_ID() {
        return AWARD_ID;
    }

    public String getAWARD_TITLE() {
        return AWARD_TITLE;
    }

    public String getAWARD_URL() {
        return AWARD_URL;
    }
}
