/*
 * Logs in as teacher 13800000002 and opens the 个人 page. It checks yesterday's figures, the
 * red-flower notice and an unread-message badge whose number is counted straight from the stub
 * server's store. It then marks every message read, posts the count-change event and waits for the
 * badge to hide. Finally it taps each entry and checks which activity it starts. `assertOpens`
 * takes the application's next started activity on each call, so each tap must start exactly one
 * screen for the following checks to line up.
 */
package com.pritedor.teacher.fragment;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.UserInfo;
import com.pritedor.teacher.bean.event.EventNewsNumCHangeBean;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.CompleteMyInfoActivity;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.ui.SettingActivity;
import com.pritedor.teacher.ui.banji.ClassIntroduceActivity;
import com.pritedor.teacher.ui.kaoqin.KaoqinMyTimeCardActivity;
import com.pritedor.teacher.ui.person.MyDynamicActivity;
import com.pritedor.teacher.ui.person.MyNewsActivity;
import com.pritedor.teacher.ui.person.RedFlowerActivity;
import com.pritedor.teacher.ui.wallet.MyWalletActivity2;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    @Test
    public void theTeachersPageShowsYesterdaysWorkAndTheCountsAndOpensEachEntry() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        AppDriver.tab(main, "个人").performClick();
        View page = AppDriver.fragment(main, PersonFragment.class).getView();
        // yesterday's work, as the home shows it; three red flowers not seen yet
        waitUntil("the teacher's page", () -> "李老师".equals(MainFragmentTest.text(page, R.id.tv_nick_name))
                && page.findViewById(R.id.view_notice).getVisibility() == View.VISIBLE);
        assertEquals("+12习惯币", MainFragmentTest.text(page, R.id.tv_fragment_person_tj_teacher_jf));
        assertEquals("3条", MainFragmentTest.text(page, R.id.num1));
        assertEquals("2条", MainFragmentTest.text(page, R.id.num2));
        assertEquals("6条", MainFragmentTest.text(page, R.id.num3));
        assertEquals("15条", MainFragmentTest.text(page, R.id.num4));
        // The percentage is computed, so only its form is checked: the text, a number, then a
        // percent sign.
        assertTrue(MainFragmentTest.text(page, R.id.tv_fragment_person_tj_child_lv).matches("孩子们家庭习惯完成\\d+%"));
        // Status "1" marks an unread message for user 2. The badge must show exactly this count.
        long unread = AppDriver.server().store().where("messages", "USER_ID", "2").stream()
                .filter(m -> "1".equals(Store.str(m, "USER_MESSAGE_STATUS"))).count();
        // The test needs a nonzero count below ten for the check that follows.
        assertTrue(unread > 0 && unread < 10);
        waitUntil("the unread count", () -> String.valueOf(unread).equals(MainFragmentTest.text(page, R.id.tv_my_unread_count))
                && page.findViewById(R.id.tv_my_unread_count).getVisibility() == View.VISIBLE);

        // all read now; the messages screen posts this event when the count changes
        for (JsonObject message : AppDriver.server().store().where("messages", "USER_ID", "2")) {
            // Writing the status into the store's objects changes what the server returns on the
            // next request.
            message.addProperty("USER_MESSAGE_STATUS", "2");
        }
        // The count in the event is 0, and the page is expected to hide the badge with INVISIBLE
        // rather than GONE.
        EventBus.getDefault().post(new EventNewsNumCHangeBean(0));
        waitUntil("no unread count", () -> page.findViewById(R.id.tv_my_unread_count).getVisibility() == View.INVISIBLE);

        assertOpens(page, R.id.iv_change_head, CompleteMyInfoActivity.class);
        assertOpens(page, R.id.iv_setting, SettingActivity.class);
        assertOpens(page, R.id.rl_my_news, MyNewsActivity.class);
        assertOpens(page, R.id.tv_my_attendance, KaoqinMyTimeCardActivity.class);
        assertOpens(page, R.id.tv_my_class, ClassIntroduceActivity.class);
        assertOpens(page, R.id.tv_my_dynamic, MyDynamicActivity.class);
        assertOpens(page, R.id.tv_my_flower, RedFlowerActivity.class);
        // Opening the red-flower screen clears the notice dot that was visible before.
        assertEquals(View.GONE, page.findViewById(R.id.view_notice).getVisibility());
        Intent wallet = assertOpens(page, R.id.tv_my_wallet, MyWalletActivity2.class);
        // The wallet receives the current user as a serialized UserInfo under "DATA".
        assertEquals("李老师", ((UserInfo) wallet.getSerializableExtra("DATA")).getUSER_NICKNAME());
    }

    /**
     * Clicks, runs the posted main-looper work, then takes the next activity the application
     * started and compares class names. It returns that intent so callers can check its extras.
     */
    private static Intent assertOpens(View page, int id, Class<?> screen) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
