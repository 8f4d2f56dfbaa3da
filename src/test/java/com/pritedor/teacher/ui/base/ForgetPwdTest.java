/*
 * Resets the manager account's password through the forgot-password screen, reading the SMS code
 * that the store keeps per phone. It then logs in with the new password and checks the user type
 * that login sets.
 */
package com.pritedor.teacher.ui.base;

import static com.pritedor.teacher.AppDriver.MANAGER_PHONE;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {
    @Test
    public void theSmsCodeSetsANewPasswordThatLogsIn() {
        LoginActivity login = AppDriver.startAtLogin();
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = next(ForgetPwdActivity.class);

        type(forget, R.id.et_phone, MANAGER_PHONE);
        click(forget, R.id.tv_getyanzhengma);
        // The codes object is keyed by phone number, and the wait holds until the code request has
        // reached the store.
        JsonObject codes = AppDriver.server().store().object("codes");
        waitUntil("the SMS code", () -> codes.has(MANAGER_PHONE));
        type(forget, R.id.et_yanzhenggma, codes.get(MANAGER_PHONE).getAsString());
        type(forget, R.id.et_setpwd, "654321");
        // Both password fields get the same value, since the confirm field must match.
        type(forget, R.id.et_queren_pwd, "654321");
        click(forget, R.id.tv_zhuce);
        // The screen finishes only once the reset succeeds.
        waitUntil("the new password", forget::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        AppDriver.login(login, MANAGER_PHONE, "654321");
        // AppConstant.USER_TYPE is read after login, and this account is expected to be type "3".
        assertEquals("3", AppConstant.USER_TYPE);
    }
}
