/*
 * Logs in as the manager account, opens settings from the "我" tab, and checks the two settings
 * actions in order. A version check must show the update dialog with the store's version text, and
 * its update button must enqueue a download of the store's URL. Logging out must then reach the
 * login screen with all saved credentials cleared.
 */
package com.pritedor.teacher.ui;

import static com.pritedor.teacher.AppDriver.MANAGER_PHONE;
import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.tab;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.base.LoginActivity;
import com.pritedor.teacher.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Test
    public void checkForANewVersionThenLogOut() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), MANAGER_PHONE, PASSWORD);
        tab(main, "我").performClick();
        click(main, R.id.tv_settings);
        SettingActivity setting = next(SettingActivity.class);

        click(setting, R.id.tv_check_version);
        // findFragmentByTag matches the tag exactly, so this string must equal the one the dialog
        // is shown under.
        waitUntil("the update dialog", () -> setting.getSupportFragmentManager().findFragmentByTag("updateDiaolg") != null);
        DialogFragment dialog = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("updateDiaolg");
        // The expected dialog text is read from the store's version object rather than written
        // here.
        String content = AppDriver.server().store().object("version").get("VCONTENT").getAsString();
        assertEquals(content, ((TextView) dialog.getDialog().findViewById(R.id.tv_content)).getText().toString());
        dialog.getDialog().findViewById(R.id.btn_update).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) setting.getSystemService(Context.DOWNLOAD_SERVICE));
        // The stored URL holds a "{BASE}" token that is replaced by the stub server's base
        // address, for example "{BASE}/a.apk" becomes the base URL followed by "/a.apk".
        String url = AppDriver.server().store().object("version").get("VURL").getAsString().replace("{BASE}", AppDriver.server().baseUrl());
        // The download shadow looks the request up by the id held in AppConstant.DOWNLOAD_ID, so
        // the URL of that specific request is compared.
        assertEquals(url, shadowOf(downloads.getRequest(AppConstant.DOWNLOAD_ID)).getUri().toString());

        click(setting, R.id.tv_logout);
        LoginActivity login = next(LoginActivity.class);
        // Logout must pass "logout" as the login type and clear the stored phone, the stored
        // password and the static user id.
        assertEquals("logout", login.getIntent().getStringExtra("loginType"));
        assertEquals("", SpUtils.getInstance().getString(SpUtils.USER_PHONE, ""));
        assertEquals("", SpUtils.getInstance().getString(SpUtils.USER_PASSWORD, ""));
        assertEquals("", AppConstant.USER_ID);
    }
}
