/*
 * Receives a password reset's reply data or its failure message.
 */
package com.pritedor.teacher.mvp.v;

import com.pritedor.teacher.mvp.m.ForgetPwdBean;

public interface ForgetPwdView {
    void onForgetPwd(ForgetPwdBean forgetPwd);

    void onFail(String msg);
}
