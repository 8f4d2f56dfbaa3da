/*
 * Runs the messages screen end to end under Robolectric for a logged-in teacher. The steps are:
 * load two pages of the list, open a suggestion, a type 14 message and a class-join application,
 * then clear every message. After each step both the views and the stub server's Store are
 * checked. The steps share one list and one Store, so their order matters: the suggestion must be
 * read before its marker is checked again, and the application is settled before everything is
 * cleared. rowOf and text are the lookups every step uses.
 */
package com.pritedor.teacher.ui.person;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.CircleSuggestActivity;
import com.pritedor.teacher.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyNewsActivityTest {
    /** Refresh header, header container and load-more footer around a list's rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void messagesPageOpenByTypeMarkReadSettleAnApplicationAndClearAll() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        Store store = AppDriver.server().store();
        MyNewsActivity news = AppDriver.openMessages(main);
        RecyclerView list = news.findViewById(R.id.rv_my_msg);
        // The first load brings ten rows, so the adapter holds 3 + 10 = 13 items. Scrolling to the
        // end loads three more, for 16.
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == FIXED_ROWS + 10);
        scrollToEnd(list);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == FIXED_ROWS + 13);

        // a suggestion opens its page and is read, on the screen and on the server
        View suggestion = rowOf(list, "王校长对一年级一班提了建议");
        // The unread marker is visible before the tap. After the tap it is checked on a row
        // fetched again with rowOf rather than on this reference.
        assertEquals(View.VISIBLE, suggestion.findViewById(R.id.iv_img1).getVisibility());
        assertEquals("圈子建议", text(suggestion, R.id.tv_type));
        suggestion.performClick();
        CircleSuggestActivity page = next(CircleSuggestActivity.class);
        waitUntil("the suggestion", () -> "建议每周五下午组织一次亲子阅读，请家长一起参加。".equals(text(page.getWindow().getDecorView(), R.id.tv_content)));
        assertEquals("王校长", text(page.getWindow().getDecorView(), R.id.tv_name));
        // Status "2" on message 2 in the Store is the read state this test waits for.
        waitUntil("read on the server", () -> "2".equals(Store.str(store.find("messages", "USER_MESSAGE_ID", "2"), "USER_MESSAGE_STATUS")));
        assertEquals(View.GONE, rowOf(list, "王校长对一年级一班提了建议").findViewById(R.id.iv_img1).getVisibility());

        // a type 14 message opens the main screen
        rowOf(list, "班级数据已更新").performClick();
        // The start is read from the shadow application's started intents, and only the target
        // class name is compared.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        // a class-join application is accepted: the applicant joins the class as a teacher
        rowOf(list, "赵老师申请加入一年级一班").performClick();
        CircleNewsActivity apply = next(CircleNewsActivity.class);
        // The undecided section turning visible is the sign that the application has loaded, so
        // its text and agree button are used only after it.
        waitUntil("the application", () -> apply.findViewById(R.id.ll_circle_news_no).getVisibility() == View.VISIBLE);
        assertEquals("赵老师申请加入一年级一班，请审核。", text(apply.getWindow().getDecorView(), R.id.tv_content));
        click(apply, R.id.tv_agree);
        waitUntil("the answer", apply::isFinishing);
        // Accepting sets apply 1 to status "2" and adds one member row for circle 1, user 21, role
        // "3". Expecting a size of exactly 1 also rejects a duplicate insert.
        assertEquals("2", Store.str(store.find("userApplies", "USER_APPLY_ID", "1"), "USER_APPLY_STATUS"));
        assertEquals(1, store.where("circleMembers", m -> "1".equals(Store.str(m, "CIRCLE_ID"))
                && "21".equals(Store.str(m, "USER_ID")) && "3".equals(Store.str(m, "CIRCLE_ROLE"))).size());

        click(news, R.id.tv_right);
        // The confirm dialog is found by its fragment tag. Its out button triggers the clearing of
        // user 2's messages.
        DialogFragment confirm = (DialogFragment) news.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment");
        confirm.getView().findViewById(R.id.tv_dialog_circle_out_tips_out).performClick();
        waitUntil("no messages left", () -> store.where("messages", "USER_ID", "2").isEmpty()
                && list.getAdapter().getItemCount() == FIXED_ROWS);
        // the other users' messages stay
        assertFalse(store.where("messages", "USER_ID", "1").isEmpty());
    }

    private static void scrollToEnd(RecyclerView list) {
        // Targets the last adapter item, the load-more footer. Idling the looper for two seconds
        // lets the smooth scroll's posted frames run.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }


    /** The row whose line is that text, scrolled into view. */
    private static View rowOf(RecyclerView list, String desc) {
        // Each position is scrolled to and the looper idled first, because
        // findViewHolderForAdapterPosition gives null for a row that is not laid out. The fixed
        // rows have no TextView tv_content and fail the instanceof test.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View line = holder == null ? null : holder.itemView.findViewById(R.id.tv_content);
            if (line instanceof TextView && desc.equals(((TextView) line).getText().toString())) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + desc);
    }

    /**
     * Casts without checking, so a missing id or a non-TextView fails with an exception rather
     * than an assertion message.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
