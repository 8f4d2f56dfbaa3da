/*
 * Checks that one article's comments load ten a page until they run out. It also checks that
 * posting a comment, or liking one, while page two is loaded brings the list back to page one.
 * Before the article opens, fifteen copies of comment 1 are added to the store, giving 12 + 15 =
 * 27 comments, which load as 10, 20, then 27 rows. comments() derives the count from the adapter's
 * item count less the three fixed rows. first() scrolls to the top and returns the first comment
 * row.
 */
package com.pritedor.teacher.ui.faxian;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.scrollPastTheEnd;
import static com.pritedor.teacher.AppDriver.scrollToEnd;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HabitKnowledgeActivityPagedCommentsTest {
    /** Refresh header, header container and load-more footer around the comment rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void theCommentsPageToTheEndAndACommentOrACommentLikeAfterPageTwoReloadsFromPageOne() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        // fifteen older comments besides the seed's twelve, so the comments run to a third page
        Store store = AppDriver.server().store();
        // Each copy gets id 101 to 115 and its own time, so no two added comments share an id or a
        // timestamp.
        for (int i = 1; i <= 15; i++) {
            // deepCopy keeps the seed comment 1 itself unchanged when the id and time are
            // overwritten.
            JsonObject comment = store.find("findComments", "FIND_COMMENT_ID", "1").deepCopy();
            comment.addProperty("FIND_COMMENT_ID", String.valueOf(100 + i));
            comment.addProperty("FIND_COMMENT_TIME", String.format("2019-09-%02d 10:00:00", i));
            store.list("findComments").add(comment);
        }
        HabitKnowledgeActivityActionsTest.openRow(main, "如何培养孩子的阅读习惯");
        HabitKnowledgeActivity article = next(HabitKnowledgeActivity.class);
        RecyclerView list = article.findViewById(R.id.rv_habit_knowledage);
        waitUntil("page 1", () -> comments(list) == 10);
        scrollToEnd(list);
        waitUntil("page 2", () -> comments(list) == 20);
        scrollToEnd(list);
        waitUntil("page 3", () -> comments(list) == 27);
        // scrollPastTheEnd must add no fourth page, so the count stays at 27.
        scrollPastTheEnd(list);
        assertEquals(27, comments(list));

        // Scrolls back to the top before commenting; the returned row is not used here.
        first(list);
        click(article, R.id.tv_pl_know);
        type(article, R.id.et_habit_knowledage_comment_content, "读书打卡第一天");
        click(article, R.id.tv_habit_knowledage_comment_send);
        // Sending from page three reloads page one: 10 rows, with the new comment as the first
        // row.
        waitUntil("page 1 with the new comment on top", () -> comments(list) == 10
                && "读书打卡第一天".equals(((TextView) first(list).findViewById(R.id.tv_dt_content)).getText().toString()));

        scrollToEnd(list);
        waitUntil("page 2 again", () -> comments(list) == 20);
        // The first row is the teacher's new comment; liking it while 20 rows are loaded drops the
        // list back to 10.
        first(list).findViewById(R.id.tv_dianzan).performClick();
        waitUntil("page 1 after the like", () -> comments(list) == 10);
        // The last of user 2's comments in store order is taken as the one just posted and liked.
        List<JsonObject> mine = store.where("findComments", "USER_ID", "2");
        assertEquals("1", mine.get(mine.size() - 1).get("FIND_COMMENT_LIKE").getAsString());
    }

    private static int comments(RecyclerView list) {
        return list.getAdapter().getItemCount() - FIXED_ROWS;
    }

    /** The first comment's row, scrolled into view. */
    private static View first(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Adapter position 2 is the first comment, after the two fixed rows that come before the
        // comments.
        return list.findViewHolderForAdapterPosition(2).itemView;
    }
}
