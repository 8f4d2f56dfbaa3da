package com.pritedor.teacher.mvp.m;

import com.pritedor.teacher.bean.UserInfoBean;

/**
 * The reply to a password reset: the user whose password was changed.
 */
public class ForgetPwdBean {

    private UserInfoBean USER;

    public UserInfoBean getUSER() {
        return USER;
    }
}
