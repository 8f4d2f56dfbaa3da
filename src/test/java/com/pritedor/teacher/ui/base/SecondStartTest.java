/*
 * Checks the second start of the app: with the first-run flag off and credentials already saved,
 * the welcome screen logs in without the login screen. It also loads the splash picture URL into
 * preferences, counts down and then opens MainActivity. The preferences must be written before
 * WelcomeActivity is built, since its setup is what reads them.
 */
package com.pritedor.teacher.ui.base;

import static com.pritedor.teacher.AppDriver.MANAGER_PHONE;
import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.util.SpUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondStartTest {
    @Test
    public void savedCredentialsLogInSilentlyAndTheCountdownLeadsToTheMainScreen() {
        AppDriver.server();
        SpUtils sp = SpUtils.getInstance();
        // IS_FIRST set to false together with a saved phone and password is what makes this the
        // second-start case rather than a first run.
        sp.save(SpUtils.IS_FIRST, false);
        sp.save(SpUtils.USER_PHONE, MANAGER_PHONE);
        sp.save(SpUtils.USER_PASSWORD, PASSWORD);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // USER_ID being filled is the sign that the silent login has answered.
        waitUntil("the silent login", () -> !TextUtils.isEmpty(AppConstant.USER_ID));
        waitUntil("the splash picture", () -> sp.getString(SpUtils.SPLASH_PICTURE_URL, "").contains("STARTPAGE_PHOTO"));

        // Advancing the main looper by 2 seconds lets the countdown tick, and the label must then
        // read 跳过(n). The pattern accepts any n from 1 to 5 because the exact remainder depends on
        // when the countdown started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String countdown = ((TextView) welcome.findViewById(R.id.tv_splash)).getText().toString();
        assertTrue(countdown, countdown.matches("跳过\\([1-5]\\)"));
        // A further 5 seconds, 7 in all, runs past any count still showing (at most 5), so the
        // countdown must have ended and launched MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        next(MainActivity.class);
    }
}
