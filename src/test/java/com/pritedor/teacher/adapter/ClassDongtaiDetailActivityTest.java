/*
 * Drives the class feed and the post detail screen end to end under Robolectric against the stub
 * server. A logged-in teacher opens the newest post, pages its comments, adds a comment and a
 * reply, deletes the post, then forbids another post from the feed. Each step is checked both on
 * screen and in the server's Store. The helpers row, text and rows map item indexes to adapter
 * positions past the fixed rows. Every step waits with waitUntil because replies arrive off the
 * main thread and are only applied once the main looper runs.
 */
package com.pritedor.teacher.adapter;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassDongtaiDetailActivityTest {
    /** Refresh header, header container and load-more footer around the rows of a list. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void ownPostPagesItsCommentsTakesACommentAndAReplyAndIsDeletedAnotherIsForbidden() throws InterruptedException {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        RecyclerView feed = main.findViewById(R.id.irv_fragment_class);
        waitUntil("the newest post", () -> "#运动会#".equals(text(row(feed, 0), R.id.tv_item_title)));
        // Gives the requests the tab sends while it opens time to answer. The idle then runs their
        // callbacks, so the feed does not change under the click below.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        row(feed, 0).performClick();
        ClassDongtaiDetailActivity detail = next(ClassDongtaiDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.recyclerView_pinglun);
        // Ten rows is a full first page. The 删除 text on the right marks the user's own post, and
        // the deletion step taps it later.
        waitUntil("page 1 of the comments", () -> rows(comments) == 10);
        assertEquals("删除", ((TextView) detail.findViewById(R.id.tv_right)).getText().toString());
        // the post sits in the list's header, which scrolls away with the comments
        TextView commentCount = detail.findViewById(R.id.tv_liuyan);
        assertEquals("13", commentCount.getText().toString());
        // Scrolling to the footer triggers load-more. idleFor lets the smooth scroll run its
        // frames so the footer actually binds.
        comments.smoothScrollToPosition(comments.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("page 2 of the comments", () -> rows(comments) == 12);

        // a comment: the list starts again from page 1 with it on top, the feed row counts it
        commentCount.performClick();
        // Tapping the count opens the input bar. Sending resets the list to page 1 with the new
        // comment first, which is why the wait expects ten rows again rather than thirteen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_habit_knowledge_comment).getVisibility());
        type(detail, R.id.et_habit_knowledage_comment_content, "照片真漂亮");
        click(detail, R.id.tv_habit_knowledage_comment_send);
        waitUntil("page 1 again", () -> rows(comments) == 10);
        assertEquals("照片真漂亮", text(row(comments, 0), R.id.tv_comment_content));
        assertEquals("14", commentCount.getText().toString());
        // The feed row behind the detail screen is checked too, so the new count must reach the
        // list as well as the header.
        assertEquals("14", text(row(feed, 0), R.id.tv_liuyan));

        // a reply to the comment below it, shown under that comment
        assertEquals("赞赞赞", text(row(comments, 1), R.id.tv_comment_content));
        // Tapping a comment row switches the input bar to reply mode, shown by the 写回复 text.
        row(comments, 1).performClick();
        assertEquals("写回复", ((TextView) detail.findViewById(R.id.plorms)).getText().toString());
        type(detail, R.id.et_habit_knowledage_comment_content, "谢谢！");
        click(detail, R.id.tv_habit_knowledage_comment_send);
        // row can return null while the list re-binds after the reply, so the predicate guards it
        // before reading the reply container.
        waitUntil("the reply", () -> row(comments, 1) != null
                && ((android.view.ViewGroup) row(comments, 1).findViewById(R.id.ll_comment_reply)).getChildCount() == 1);
        TextView reply = (TextView) ((android.view.ViewGroup) row(comments, 1).findViewById(R.id.ll_comment_reply)).getChildAt(0);
        assertEquals("李老师 回复 张老师: 谢谢！", reply.getText().toString());
        Store store = AppDriver.server().store();
        // On the server, the stored reply's parent field must equal 12, tying it to the comment
        // that was tapped.
        assertEquals("12", Store.str(store.find("developComments", "HABIT_DEVELOP_COMMENT_CONTENT", "谢谢！"), "HABIT_DEVELOP_COMMENT_PARENT"));

        // delete the own post: it leaves the server and the feed
        click(detail, R.id.tv_right);
        // The confirmation dialog is found by its fragment tag. Clicking its confirm view sends
        // the delete, and the screen finishes once that is done.
        DialogFragment confirm = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment");
        confirm.getView().findViewById(R.id.tv_dialog_circle_out_tips_out).performClick();
        waitUntil("the deletion", detail::isFinishing);
        assertNull(store.find("posts", "HABIT_DEVELOP_ID", "13"));
        shadowOf(Looper.getMainLooper()).idle();
        // The feed drops from ten to nine rows, and its new first row hides the topic title block.
        assertEquals(9, rows(feed));
        assertEquals(View.GONE, row(feed, 0).findViewById(R.id.ll_class_item_dynamic_title).getVisibility());

        // forbid the head's notice (someone else's post): it no longer shows
        assertEquals("#国庆放假通知#", text(row(feed, 1), R.id.tv_item_title));
        row(feed, 1).performClick();
        ClassDongtaiDetailActivity other = next(ClassDongtaiDetailActivity.class);
        // For a post that is not the user's own, the right action reads 禁止 once the detail has
        // loaded, so the test waits for that text before tapping.
        waitUntil("the forbid action", () -> "禁止".equals(((TextView) other.findViewById(R.id.tv_right)).getText().toString()));
        click(other, R.id.tv_right);
        DialogFragment forbid = (DialogFragment) other.getSupportFragmentManager().findFragmentByTag("classQuitDialogFragment");
        forbid.getView().findViewById(R.id.tv_dialog_layout_custom_one).performClick();
        waitUntil("the forbidding", other::isFinishing);
        // Forbidding sets DISABLED on the stored post instead of removing it. The feed still drops
        // to eight rows, and the next post moves up to row 1.
        assertEquals("1", Store.str(store.find("posts", "HABIT_DEVELOP_ID", "12"), "DISABLED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, rows(feed));
        assertEquals("今天读完了一本故事书。", text(row(feed, 1), R.id.tv_content));
    }

    /** The row of the index-th item, scrolled on screen; null while there is none. */
    private static View row(RecyclerView list, int index) {
        // The adapter position is index + 2 because the refresh header and header container come
        // first. The scroll is skipped when that position reaches the load-more footer. Example:
        // with 13 items, index 9 maps to 11, and 11 < 12, so it scrolls.
        if (index + 2 < list.getAdapter().getItemCount() - 1) {
            list.scrollToPosition(index + 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index + 2);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        // A null row gives null text, so waitUntil predicates can poll before the row exists.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView list) {
        // Example: a list showing 10 comments reports 13 items.
        return list.getAdapter().getItemCount() - FIXED_ROWS;
    }
}
