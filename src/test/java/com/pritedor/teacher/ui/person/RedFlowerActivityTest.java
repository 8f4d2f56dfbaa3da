/*
 * Checks the red flower list for a logged-in teacher. A dot on the personal tab appears for new
 * flowers, and the flower row opens RedFlowerActivity. There the first page of ten shows the
 * newest flower at the top and marks every flower of teacher 2 as seen in the Store. Scrolling to
 * the end then loads a short page, which shows the end-of-list view.
 */
package com.pritedor.teacher.ui.person;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.fragment;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.tab;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.PersonFragment;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedFlowerActivityTest {
    /** Refresh header, header container and load-more footer around the rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void theNewFlowersDotOpensTheFlowersTenAPageNewestFirstUntilTheEnd() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        tab(main, "个人").performClick();
        View page = fragment(main, PersonFragment.class).getView();
        waitUntil("the new flowers dot", () -> page.findViewById(R.id.view_notice).getVisibility() == View.VISIBLE);

        page.findViewById(R.id.tv_my_flower).performClick();
        RedFlowerActivity flowers = next(RedFlowerActivity.class);
        IRecyclerView rows = flowers.findViewById(R.id.rv_score);
        View end = rows.getLoadMoreFooterView().findViewById(R.id.load_more_the_end_view);
        waitUntil("page 1", () -> rows.getAdapter().getItemCount() == FIXED_ROWS + 10);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 is the first data row, after the refresh header and header container. The
        // idle before it lets the rows lay out so the holder is not null.
        View newest = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("小红家长", text(newest, R.id.tv_name));
        assertEquals("谢谢老师的表扬信", text(newest, R.id.tv_content));
        assertEquals("2026-11-22 18:00:00", text(newest, R.id.tv_time));
        assertEquals(View.GONE, flowers.findViewById(R.id.blankView).getVisibility());
        // a full page leaves the list open for more
        assertEquals(View.GONE, end.getVisibility());
        // Every flower of teacher 2 must have SEEN "1" once the list has opened.
        for (var flower : AppDriver.server().store().where("flowers", "TEACHER_ID", "2")) {
            assertEquals("1", Store.str(flower, "SEEN"));
        }

        // Scrolling to the footer and idling two seconds brings page 2. A total of 3 + 12 = 15
        // means only two rows came, fewer than ten, and that short page is what makes the end view
        // visible.
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("page 2", () -> rows.getAdapter().getItemCount() == FIXED_ROWS + 12);
        // the short last page ends the list
        assertEquals(View.VISIBLE, end.getVisibility());
    }

    /**
     * Casts without checking, so a wrong id fails with an exception.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
