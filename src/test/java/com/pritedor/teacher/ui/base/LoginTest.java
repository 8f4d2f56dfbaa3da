/*
 * Walks the login screen through each way it can refuse, then through a successful login, in one
 * test. An empty phone and then an empty password are each answered by a toast. A wrong password
 * must leave the screen open and start nothing. The right credentials, entered through
 * AppDriver.login, must leave the phone and password saved in SpUtils and set
 * AppConstant.USER_TYPE to "3" for this account.
 */
package com.pritedor.teacher.ui.base;

import static com.pritedor.teacher.AppDriver.MANAGER_PHONE;
import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void emptyFieldsAndAWrongPasswordStayOnLoginThenTheRightOneOpensTheMainScreen() {
        LoginActivity login = AppDriver.startAtLogin();

        // The phone is cleared before the first click so that the phone check is the one that
        // fires; the password field is not touched until the phone is valid.
        type(login, R.id.et_phone, "");
        click(login, R.id.tv_login);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, MANAGER_PHONE);
        type(login, R.id.et_password, "");
        click(login, R.id.tv_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_password, "wrong");
        click(login, R.id.tv_login);
        // The refusal arrives after the click returns, so the test waits for the toast instead of
        // asserting it at once.
        waitUntil("the server's refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // getNextStartedActivity removes and returns the oldest recorded launch, so null proves
        // nothing was started after the refusal.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AppDriver.login(login, MANAGER_PHONE, PASSWORD);
        // After a good login the credentials must be kept, because they are what a later start
        // reads to log in silently.
        assertEquals(MANAGER_PHONE, SpUtils.getInstance().getString(SpUtils.USER_PHONE, ""));
        assertEquals(PASSWORD, SpUtils.getInstance().getString(SpUtils.USER_PASSWORD, ""));
        assertEquals("3", AppConstant.USER_TYPE);
    }
}
