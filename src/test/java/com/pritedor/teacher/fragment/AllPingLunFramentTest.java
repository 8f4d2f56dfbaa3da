/*
 * Checks the all-comments screen of a 发现 article. From the article screen, the comment list pages
 * from ten to twelve rows. Posting a comment reloads page 1 with it on top, raises the article's
 * stored comment count and clears the input. openRow finds an article by title in the 发现 tab's
 * adapter data and taps its row. comments turns the adapter count into comment rows by removing
 * the three fixed rows.
 */
package com.pritedor.teacher.fragment;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.FaxianRecyclerViewAdapter;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.ui.faxian.AllPingLunActivity;
import com.pritedor.teacher.ui.faxian.HabitKnowledgeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllPingLunFramentTest {
    /** Refresh header, header container and load-more footer around the comment rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void allCommentsPageAndANewCommentComesFirst() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        openRow(main, "如何培养孩子的阅读习惯");
        HabitKnowledgeActivity article = next(HabitKnowledgeActivity.class);
        // The article screen is ready once its comment count shows 12, the same number of rows the
        // list reaches after paging.
        waitUntil("the article", () -> "12".equals(((TextView) article.findViewById(R.id.tv_pl_know)).getText().toString()));
        click(article, R.id.tv_all_pinglun);
        AllPingLunActivity all = next(AllPingLunActivity.class);
        RecyclerView list = all.findViewById(R.id.rv_topic_comment);
        waitUntil("page 1", () -> comments(list) == 10);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("page 2", () -> comments(list) == 12);

        type(all, R.id.et_all_pinglun_content, "坚持亲子共读");
        click(all, R.id.tv_all_pinglun_send);
        // Sending reloads a single page of ten instead of appending, which is why the count falls
        // back from 12.
        waitUntil("page 1 again", () -> comments(list) == 10);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewById returns the first matching view, which after scrolling to the top is the
        // newest comment's text.
        assertEquals("坚持亲子共读", ((TextView) list.findViewById(R.id.tv_dt_content)).getText().toString());
        assertEquals("13", AppDriver.server().store().find("articles", "FIND_ID", "1").get("FIND_COMMENT").getAsString());
        assertEquals("", ((TextView) all.findViewById(R.id.et_all_pinglun_content)).getText().toString());
    }

    /** Clicks the 发现 tab's article row with that title. */
    private static void openRow(MainActivity main, String title) {
        AppDriver.tab(main, "发现").performClick();
        RecyclerView list = AppDriver.fragment(main, FaxianFragment.class).getView().findViewById(R.id.rcy_faxian);
        FaxianRecyclerViewAdapter rows = (FaxianRecyclerViewAdapter) list.getAdapter();
        waitUntil("the 发现 articles", () -> !rows.getData().isEmpty());
        // A data index equals the adapter position minus the header count. The loop starts at the
        // first data row and walks until the title matches, so an unknown title ends in an
        // IndexOutOfBoundsException.
        int position = rows.getHeaderLayoutCount();
        while (!title.equals(rows.getData().get(position - rows.getHeaderLayoutCount()).getFIND_TITLE())) {
            position++;
        }
        // Scrolling first gets the row bound, since findViewHolderForAdapterPosition gives null
        // for rows that are not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int comments(RecyclerView list) {
        return list.getAdapter().getItemCount() - FIXED_ROWS;
    }
}
