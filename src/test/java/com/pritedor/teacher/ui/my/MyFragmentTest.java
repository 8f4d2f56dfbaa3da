/*
 * Checks the "我" tab's page: the teacher's name, job and school, the four dynamics rows, and the
 * unread-message badge. The badge hides at once when the messages entry is tapped. Each posted
 * EventNewsNumCHangeBean makes the page refresh the badge, so it returns while messages stay
 * unread and goes once every stored message is marked read.
 */
package com.pritedor.teacher.ui.my;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.fragment;
import static com.pritedor.teacher.AppDriver.tab;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.event.EventNewsNumCHangeBean;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.ui.person.MyNewsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /** Refresh header, header container and load-more footer around the rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void myPageShowsMeAndMyDynamicsAndTheUnreadBadgeAndRefreshesOnItsEvent() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        tab(main, "我").performClick();
        View page = fragment(main, MyFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Waits for both the profile and the rows, counting rows as the item count less the fixed
        // rows.
        waitUntil("my profile and my four dynamics", () -> "李老师".equals(text(page, R.id.tv_teacher_name))
                && list.getAdapter().getItemCount() - FIXED_ROWS == 4);
        assertEquals("班主任", text(page, R.id.tv_job));
        assertEquals("阳光实验小学", text(page, R.id.tv_address));
        // unread messages wait (seed): the badge shows; opening the messages hides it at once
        waitUntil("the unread badge", () -> page.findViewById(R.id.view_has_new).getVisibility() == View.VISIBLE);
        // The badge is checked after a single idle, so hiding it cannot depend on a server reply.
        page.findViewById(R.id.rl_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.view_has_new).getVisibility());
        // The started activity is read from the application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyNewsActivity.class.getName(), opened.getComponent().getClassName());

        // the messages screen posts this event when the count changes: still unread, the badge is back
        EventBus.getDefault().post(new EventNewsNumCHangeBean(1));
        waitUntil("the badge again", () -> page.findViewById(R.id.view_has_new).getVisibility() == View.VISIBLE);
        // all read now: the next refresh drops it
        for (JsonObject message : AppDriver.server().store().where("messages", "USER_ID", "2")) {
            message.addProperty("USER_MESSAGE_STATUS", "2");
        }
        EventBus.getDefault().post(new EventNewsNumCHangeBean(0));
        waitUntil("no badge", () -> page.findViewById(R.id.view_has_new).getVisibility() == View.GONE);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
