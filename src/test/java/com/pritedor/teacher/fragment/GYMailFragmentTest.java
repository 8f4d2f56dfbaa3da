/*
 * Drives the app as a manager through the 共育 mailbox, going from teachers to the parents who wrote
 * to one teacher and then to one parent's letters. It finishes by reading the stub server's store
 * to check which letters are now marked read. The helpers `rows`, `row` and `text` read each
 * RecyclerView: `rows` leaves out the fixed rows so it counts only data, and `row` finds a
 * laid-out row by its `tv_name`. Each list is read only after `waitUntil` sees its expected count,
 * because the rows appear only once the replies have been bound.
 */
package com.pritedor.teacher.fragment;

import static com.pritedor.teacher.AppDriver.MANAGER_PHONE;
import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.GYMailDetailActivity;
import com.pritedor.teacher.ui.GYMailListActivity;
import com.pritedor.teacher.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GYMailFragmentTest {
    /** Refresh header, header container and footer around the rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void mailboxByTeacherThenTheParentsWhoWroteThenTheirLettersWhichCountAsRead() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), MANAGER_PHONE, PASSWORD);
        RecyclerView teachers = mailbox(main).findViewById(R.id.recyclerView);
        // Five teachers means the adapter holds eight items: five data rows plus the three fixed
        // rows.
        waitUntil("the school's teachers", () -> rows(teachers) == 5);
        View li = row(teachers, "李老师");
        // On 李老师's row, `tv_p_time` and `tv_r_times` hold two separate counts, here 3 and 1, each
        // shown with the 条 suffix.
        assertEquals("3条", text(li, R.id.tv_p_time));
        assertEquals("1条", text(li, R.id.tv_r_times));
        li.performClick();

        GYMailListActivity parents = next(GYMailListActivity.class);
        assertEquals("李老师的信箱", ((TextView) parents.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView parentList = parents.findViewById(R.id.recyclerView);
        // Two parents make five adapter items. Requiring more than three children ensures data
        // rows are laid out, because `row` searches only the children that are laid out.
        waitUntil("the parents who wrote", () -> rows(parentList) == 2 && parentList.getChildCount() > 3);
        assertEquals("1条", text(row(parentList, "小红"), R.id.tv_p_time));
        View xiaoming = row(parentList, "小明");
        assertEquals("来自：一年级一班", text(xiaoming, R.id.tv_come));
        assertEquals("2条", text(xiaoming, R.id.tv_p_time));
        assertEquals("1条", text(xiaoming, R.id.tv_r_times));
        xiaoming.performClick();

        GYMailDetailActivity letters = next(GYMailDetailActivity.class);
        RecyclerView letterList = letters.findViewById(R.id.recyclerView);
        // Three letters make six adapter items. A view holder at position 4 shows the rows up to
        // there are laid out, so positions 2 and 3 can be read below.
        waitUntil("the letters", () -> rows(letterList) == 3 && letterList.findViewHolderForAdapterPosition(4) != null);
        // Position 2 is the first data row after the leading fixed rows, and it holds the newest
        // letter.
        View newest = letterList.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("小明已经好了，谢谢老师。", text(newest, R.id.tv_content));
        assertEquals("2026-12-10 08:00:00", text(newest, R.id.tv_date));
        // The row after it is the teacher's answer, so it shows the teacher's name instead of the
        // parent's.
        View answer = letterList.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("李老师", text(answer, R.id.tv_name));
        assertEquals("好的，我会留意他的情况。", text(answer, R.id.tv_content));
        // 小明's letters are read now; 小红's is not
        Store store = AppDriver.server().store();
        // `Store.str` reads `IS_READ` as a string, so read and unread are compared as "1" and "0".
        assertEquals("1", Store.str(store.find("letters", "LETTER_ID", "3"), "IS_READ"));
        assertEquals("0", Store.str(store.find("letters", "LETTER_ID", "4"), "IS_READ"));
    }

    /** The 共育 tab, chosen as a user taps it, switched to its 信箱 page. */
    private static View mailbox(MainActivity main) {
        // Idling the main looper runs the work posted by the click, so the mailbox fragment is
        // attached before it is looked up.
        AppDriver.page(main, "共育", GYFragment.class).findViewById(R.id.rb_mailbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return AppDriver.fragment(main, GYMailFragment.class).getView();
    }

    private static int rows(RecyclerView list) {
        // For example, an item count of 8 gives 5 rows, and an empty list with only the fixed rows
        // gives 0.
        return list.getAdapter().getItemCount() - FIXED_ROWS;
    }

    /**
     * Only laid-out children are searched, so a row scrolled out of view is not found. A missing
     * name fails the test with the name in the message.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_name);
            if (tv != null && name.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Throws if the row has no view with that id or the view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
