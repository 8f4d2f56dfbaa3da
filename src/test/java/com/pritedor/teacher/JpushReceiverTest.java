/*
 * Checks the path of an opened push for a class-join application. Opening it as the logged-in
 * teacher must start MainActivity in a new task with CircleNewsActivity over it, show the
 * application, and mark the message read on the stub server. Rejecting it must then update the
 * application and add no membership.
 */
package com.pritedor.teacher;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.ui.person.CircleNewsActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {
    @Test
    public void anOpenedPushOpensTheApplicationOverTheMainScreenToReject() {
        AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        Store store = AppDriver.server().store();

        // the user opens a pushed class-join application (message 1)
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(),
                "{\"messageType\":\"4\",\"contentType\":\"4\",\"messageId\":1,\"messageContent\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // one start of two screens: the main screen in a new task, the application over it
        Map<String, Intent> started = new HashMap<>();
        // The two starts may come in either order, so they are keyed by class name.
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            started.put(intent.getComponent().getClassName(), intent);
        }
        Intent main = started.get(MainActivity.class.getName());
        // Masking tests only the new-task flag, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent target = started.get(CircleNewsActivity.class.getName());
        assertEquals("Jpush", target.getStringExtra("DATA"));
        CircleNewsActivity apply = Robolectric.buildActivity(CircleNewsActivity.class, target).setup().get();
        waitUntil("the application", () -> apply.findViewById(R.id.ll_circle_news_no).getVisibility() == View.VISIBLE);
        assertEquals("赵老师申请加入一年级一班，请审核。", ((TextView) apply.findViewById(R.id.tv_content)).getText().toString());
        // Showing the message also marks it read on the server; the check polls because the update
        // can land after the screen shows.
        waitUntil("read on the server", () -> "2".equals(Store.str(store.find("messages", "USER_MESSAGE_ID", "1"), "USER_MESSAGE_STATUS")));

        click(apply, R.id.tv_jujue);
        // The screen finishing is the sign that the server answered the rejection.
        waitUntil("the answer", apply::isFinishing);
        assertEquals("3", Store.str(store.find("userApplies", "USER_APPLY_ID", "1"), "USER_APPLY_STATUS"));
        // The rejection must leave user 21 without any membership row.
        assertEquals(0, store.where("circleMembers", "USER_ID", "21").size());
    }
}
