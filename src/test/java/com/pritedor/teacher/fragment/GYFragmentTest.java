/*
 * Checks how opened push notifications pick the main screen's starting tab. The first push starts
 * main screens, and the one carrying type 3 is built and must show the 共育 tab with its mailbox
 * page added. A second push leads to another main screen whose 共育 tab, once tapped, adds the
 * review page and no mailbox page. Notifications are opened with JSON bodies through
 * openNotification, and started intents are read from the application shadow.
 */
package com.pritedor.teacher.fragment;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class GYFragmentTest {
    @Test
    public void aMailboxPushOpensTheCoEducationTabOnItsMailboxAndALaterMainScreenOnItsReviews() {
        AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(),
                "{\"messageType\":\"11\",\"contentType\":\"1\",\"messageId\":1,\"messageContent\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // the main screen in a new task, then the one on the 共育 tab (type 3)
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips started intents until one has type 3. If none does, the poll returns null and the
        // loop fails with a NullPointerException.
        while (intent.getIntExtra("type", 0) != 3) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The main screen is built from that intent, so it sees the same extras it was started
        // with.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem();
        // The label at the pager's current index must be 共育, with the children of ll_tabs taken in
        // pager order.
        assertEquals("共育", ((TextView) ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(shown)).getText().toString());
        assertTrue(AppDriver.fragment(main, GYMailFragment.class).isAdded());

        // a later main screen (from a type 14 push) opens 共育 on 点评
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(),
                "{\"messageType\":\"14\",\"contentType\":\"1\",\"messageId\":2,\"messageContent\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity later = AppDriver.next(MainActivity.class);
        AppDriver.tab(later, "共育").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppDriver.fragment(later, GYDianpingFragment.class).isAdded());
        // noneMatch confirms the later screen never added the mailbox page at all.
        assertTrue(later.getSupportFragmentManager().getFragments().stream().noneMatch(GYMailFragment.class::isInstance));
    }
}
