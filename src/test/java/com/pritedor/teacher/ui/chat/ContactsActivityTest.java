/*
 * Follows a teacher from the management tab into the parents' contact list, then into one
 * conversation, and checks the server's stub store at each step. Opening the conversation marks
 * the unread letter read and clears the row's unread dot. A typed answer is sent and stored with
 * the parent's and teacher's ids. Clearing the conversation marks every letter of that parent as
 * deleted for the teacher, and after a pause and resume the contact list shows only the other
 * parent. The list screen is driven through its own ActivityController so that it can later be
 * paused and resumed.
 */
package com.pritedor.teacher.ui.chat;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.ManagerFragment;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {
    /** Refresh header, header container and footer around the parents' rows. */
    private static final int FIXED_ROWS = 3;
    /**
     * The answer's text doubles as the key for finding the stored letter on the server.
     */
    private static final String ANSWER = "太好了，明天见！";

    @Test
    public void parentsLatestFirstThenAConversationReadAnsweredAndCleared() {
        // 李老师, to whom 小明's family wrote three times (one unread) and 小红's once
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        // The contacts entry sits on the 管理 tab's page, reached through managerPage.
        managerPage(main).findViewById(R.id.tv_manager_contacts).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContactsActivity.class.getName(), opened.getComponent().getClassName());
        // The activity is built from the captured intent so that it receives whatever extras the
        // management page put in it.
        ActivityController<ContactsActivity> controller = Robolectric.buildActivity(ContactsActivity.class, opened).setup();
        ContactsActivity contacts = controller.get();
        RecyclerView parents = contacts.findViewById(R.id.recyclerView);
        // Item count minus FIXED_ROWS gives the number of parent rows, here 2. The holder check at
        // position 3 also waits until the last row is laid out, because row() reads laid-out
        // holders only.
        waitUntil("the parents who wrote", () -> parents.getAdapter().getItemCount() - FIXED_ROWS == 2
                && parents.findViewHolderForAdapterPosition(3) != null);
        // With the refresh header and header container at 0 and 1, the parents occupy positions 2
        // and 3. 小红's family comes first at 2 and 小明's family second at 3.
        assertEquals("小红的家长", text(row(parents, 2), R.id.tv_name));
        View xiaoming = row(parents, 3);
        assertEquals("小明的家长", text(xiaoming, R.id.tv_name));
        assertEquals("小明已经好了，谢谢老师。", text(xiaoming, R.id.tv_content));
        assertEquals(View.VISIBLE, xiaoming.findViewById(R.id.view_unread).getVisibility());

        // Tapping 小明's row opens the conversation; the title shows the pupil's name without 的家长.
        xiaoming.performClick();
        ContactsDetailActivity chat = next(ContactsDetailActivity.class);
        assertEquals("小明", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView letters = chat.findViewById(R.id.recyclerView);
        // The three letters are 小明's family's; a parent's letter fills the left bubble and the
        // teacher's the right, with the left part hidden.
        waitUntil("the letters", () -> letters.getAdapter().getItemCount() == 3);
        assertEquals("李老师您好，小明这周感冒了，请多关照。", text(letters.getChildAt(0), R.id.tv_left_content));
        assertEquals("好的，我会留意他的情况。", text(letters.getChildAt(1), R.id.tv_right_content));
        assertEquals(View.GONE, letters.getChildAt(1).findViewById(R.id.ll_left).getVisibility());
        // Opening the conversation alone must set IS_READ on letter 3, the one that was unread.
        assertEquals("1", Store.str(AppDriver.server().store().find("letters", "LETTER_ID", "3"), "IS_READ"));
        // Once the main looper is idle the list row behind the open conversation has dropped its
        // unread dot.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(parents, 3).findViewById(R.id.view_unread).getVisibility());

        type(chat, R.id.et_input, ANSWER);
        click(chat, R.id.btn_send);
        // The answer lands after the three earlier letters (positions 0 to 2), so the count
        // becomes 4 and position 3 must show its text in the right bubble.
        waitUntil("the answer at the bottom", () -> letters.getAdapter().getItemCount() == 4
                && letters.findViewHolderForAdapterPosition(3) != null
                && ANSWER.equals(text(letters.findViewHolderForAdapterPosition(3).itemView, R.id.tv_right_content)));
        JsonObject sent = AppDriver.server().store().find("letters", "CONTENT", ANSWER);
        // The stored answer carries USER_ID "4", the same id under which the whole conversation is
        // found at the clear step, and TEACHER_ID "2".
        assertEquals("4", Store.str(sent, "USER_ID"));
        assertEquals("2", Store.str(sent, "TEACHER_ID"));
        assertEquals("2", Store.str(sent, "FLAG"));

        // 清空, confirmed: the conversation is gone from the teacher's list
        click(chat, R.id.tv_right);
        // The dialog's right button confirms the clearing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_app_dialog_right).performClick();
        waitUntil("the conversation to close", chat::isFinishing);
        List<JsonObject> cleared = AppDriver.server().store().where("letters", "USER_ID", "4");
        // 4 letters is the three earlier ones plus the answer. Each is kept in the store with
        // TEACHER_DELETED set to "1" rather than removed.
        assertEquals(4, cleared.size());
        for (JsonObject letter : cleared) {
            assertEquals("1", Store.str(letter, "TEACHER_DELETED"));
        }
        // Pausing and resuming the list screen is what makes it load again, so the cleared
        // conversation disappears.
        controller.pause().resume();
        waitUntil("one parent left", () -> parents.getAdapter().getItemCount() - FIXED_ROWS == 1
                && parents.findViewHolderForAdapterPosition(2) != null);
        assertEquals("小红的家长", text(row(parents, 2), R.id.tv_name));
        assertTrue(!contacts.isFinishing());
    }

    private static View managerPage(MainActivity main) {
        return AppDriver.page(main, "管理", ManagerFragment.class);
    }

    /**
     * Reads the holder of a laid-out row, so callers first wait until that position has a holder.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
