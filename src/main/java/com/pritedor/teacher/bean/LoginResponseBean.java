/*
 * Wraps a login reply as a user profile (USER) and an address (ADDRESS), each with a getter and
 * setter.
 */
package com.pritedor.teacher.bean;

import android.support.annotation.Nullable;

public class LoginResponseBean {
    /**
     * Marked nullable, so callers of getADDRESS must handle a null address.
     */
    @Nullable
    private PCAIdBean ADDRESS;

    public UserInfoBean getUSER() {
        return USER;
    }

    public void setUSER(UserInfoBean USER) {
        this.USER = USER;
    }

    private UserInfoBean USER;

    public PCAIdBean getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(PCAIdBean ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    /**
     * Inner, non-static class, so creating one needs an enclosing LoginResponseBean instance; all
     * its fields are public strings.
     */
    public class JiangLi {
        public String AWARD_TYPE;
        public String USER_AWARD_TIME;
        public String AWARD_TITLE;
        public String AWARD_USER_NAME;
        public String AWARD_URL;
        public String TIME_RANGE;
        public String HABIT_NAME;
        public String STAR_NUM;
        public String USER_AWARD_ID;
    }
}
