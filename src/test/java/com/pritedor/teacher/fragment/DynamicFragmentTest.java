/*
 * Checks the dynamics tab as a manager. It opens on the whole school and pages from ten posts to
 * fourteen, and it keeps its rows when the user leaves for another tab and returns. It then
 * switches to one class through a chooser dialog and toggles between that class's posts and its
 * habit posts. Row counts come from posts, which removes the three fixed rows. settle waits out
 * the requests the tab sends while it opens.
 */
package com.pritedor.teacher.fragment;

import static com.pritedor.teacher.AppDriver.MANAGER_PHONE;
import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {
    /** Refresh header, header container and load-more footer around the post rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void browsesTheSchoolPagesThenOneClassAndItsHabitDynamics() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), MANAGER_PHONE, PASSWORD);
        RecyclerView list = main.findViewById(R.id.irv_fragment_class);
        TextView range = main.findViewById(R.id.tv_left);
        // the switches sit in the list's header, which scrolls away with the rows
        View habitSwitch = main.findViewById(R.id.rb_habit);
        View classSwitch = main.findViewById(R.id.rb_class);
        assertEquals("全园动态", range.getText().toString());
        // the newest post (运动会) was liked by this user: the like record marks its count as done
        waitUntil("page 1 of the school with the like record", () -> posts(list) == 10
                && list.findViewHolderForAdapterPosition(2) != null
                && !list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_dianzan).isEnabled());
        settle();
        assertEquals(10, posts(list));
        assertEquals("#运动会#", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tv_item_title));

        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("page 2 of the school", () -> posts(list) == 14);
        // another tab and back: the tab, loaded once already, does not load (and append page 2) again
        AppDriver.tab(main, "统计").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tab(main, "动态").performClick();
        // Settling three times gives any late reply several chances to land, so a count still at
        // 14 shows page 2 was not appended a second time.
        for (int i = 0; i < 3; i++) {
            settle();
        }
        assertEquals(14, posts(list));

        range.performClick();
        waitUntil("the class chooser", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView classes = chooser.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // Four entries: the whole-school choice first, then three classes.
        assertEquals(4, classes.getAdapter().getItemCount());
        assertEquals("全园动态", text(classes.getChildAt(0), R.id.tv_content));
        // The entry's text view is clicked rather than the row itself. The range title then shows
        // the class name.
        classes.getChildAt(1).findViewById(R.id.tv_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("一年级一班", range.getText().toString());
        waitUntil("the class's dynamics", () -> posts(list) == 8);

        habitSwitch.performClick();
        // The habit switch narrows the class to one post, and the class switch brings back all
        // eight.
        waitUntil("the class's habit dynamics", () -> posts(list) == 1);
        classSwitch.performClick();
        waitUntil("the class's dynamics again", () -> posts(list) == 8);
    }

    /** Lets the requests the tab sends while it opens come back before the test goes on. */
    private static void settle() {
        try {
            // Real time has to pass because replies arrive off the main thread. The idle
            // afterwards runs the callbacks they posted to the main looper.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int posts(RecyclerView list) {
        return list.getAdapter().getItemCount() - FIXED_ROWS;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
