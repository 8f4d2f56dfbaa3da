/*
 * Follows a teacher from the 共育 tab to their own reviews list, into one review's comments, and has
 * them reply to 小红's comment. A blank reply is refused with a toast and nothing is stored. A real
 * one hides the comment bar, adds exactly one evaluationComments record and appears nested under
 * 小红's comment. The reviews list behind the detail screen must then raise that review's reply
 * count from 3 to 4. Rows are found by waiting until their holders are laid out, scrolling first
 * when needed.
 */
package com.pritedor.teacher.ui.dp;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.GYDianpingFragment;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.GYDPListActivity;
import com.pritedor.teacher.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GYDPDetailActivityTest {
    private static final String REPLY = "谢谢配合，小红这周进步很大。";

    @Test
    public void theAuthorRepliesToAParentsCommentAndTheListsRefresh() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        RecyclerView teachers = gongyuTab(main).findViewById(R.id.recyclerView);
        // The 共育 page lists the school's 8 teachers; the count must be reached before row() can
        // find 李老师 among the laid-out children.
        waitUntil("the school's teachers", () -> teachers.getAdapter().getItemCount() == 8);
        row(teachers, "李老师").performClick();
        GYDPListActivity list = next(GYDPListActivity.class);
        RecyclerView reviews = list.findViewById(R.id.irv_remark);
        // The review opened here sits at position 2, and the test waits for its holder before
        // reading it.
        waitUntil("the teacher's reviews", () -> reviews.findViewHolderForAdapterPosition(2) != null);
        assertEquals("3条回复", text(reviews.findViewHolderForAdapterPosition(2).itemView, R.id.tv_num));
        reviews.findViewHolderForAdapterPosition(2).itemView.performClick();

        GYDPDetailActivity detail = next(GYDPDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.irv_remark);
        // The detail list holds 5 items; position 1 is the header with the review's habit and
        // position 2 is 小红's comment.
        waitUntil("the parents' comments", () -> comments.getAdapter().getItemCount() == 5);
        // the list's header (position 1) names the review's habit
        waitUntil("the review's header", () -> comments.findViewHolderForAdapterPosition(1) != null);
        assertEquals("每日阅读", text(comments.findViewHolderForAdapterPosition(1).itemView, R.id.tv_title));
        // Scrolling brings position 2 into layout so that findViewHolderForAdapterPosition returns
        // its holder.
        comments.scrollToPosition(2);
        waitUntil("小红's comment on screen", () -> comments.findViewHolderForAdapterPosition(2) != null);
        View xiaohong = comments.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("小红", text(xiaohong, R.id.tv_name));
        // the review is this teacher's own, so each comment offers 回复
        xiaohong.findViewById(R.id.tv_parent_remark_hf).performClick();
        // Tapping 回复 shows the comment bar that the send button below belongs to.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_habit_knowledge_comment).getVisibility());

        Store store = AppDriver.server().store();
        // The comment count is taken first so the blank attempt can be shown to add nothing and
        // the real reply to add exactly one.
        int stored = store.list("evaluationComments").size();
        // Three spaces count as no content: the send is refused with 请输入评论内容.
        type(detail, R.id.et_habit_knowledage_comment_content, "   ");
        click(detail, R.id.tv_habit_knowledage_comment_send);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, store.list("evaluationComments").size());

        type(detail, R.id.et_habit_knowledage_comment_content, REPLY);
        click(detail, R.id.tv_habit_knowledage_comment_send);
        // Both conditions are needed: the bar is hidden and the store has grown by one.
        waitUntil("the reply", () -> detail.findViewById(R.id.rl_habit_knowledge_comment).getVisibility() == View.GONE
                && store.list("evaluationComments").size() == stored + 1);
        // The reply is found by its text and stored with USER_ID "2", 李老师's id.
        JsonObject reply = store.find("evaluationComments", "EVALUATION_COMMENT_CONTENT", REPLY);
        assertEquals("2", Store.str(reply, "USER_ID"));
        assertEquals("2", Store.str(reply, "PID"));
        // The nested list inside 小红's row holds the replies, and it must have exactly one child,
        // the new one.
        waitUntil("the reply under 小红's comment", () -> comments.findViewHolderForAdapterPosition(2) != null
                && ((RecyclerView) comments.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recy)).getChildCount() == 1);
        RecyclerView replies = comments.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recy);
        // A reply line reads as the replier's name, 回复, the parent's name and then the text after
        // a colon.
        assertEquals("李老师 回复 小红：" + REPLY, ((TextView) replies.getChildAt(0)).getText().toString());
        // the teacher's list below heard of the change and reloaded the count
        waitUntil("the list's new count", () -> reviews.findViewHolderForAdapterPosition(2) != null
                && "4条回复".equals(text(reviews.findViewHolderForAdapterPosition(2).itemView, R.id.tv_num)));
    }

    /** The 共育 tab, chosen as a user taps it; its 点评 page shows first. */
    private static View gongyuTab(MainActivity main) {
        return AppDriver.page(main, "共育", GYDianpingFragment.class);
    }

    /**
     * Scans only the laid-out children for a tv_name equal to name. It fails the test with an
     * AssertionError when none match, so callers wait until the list is filled.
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

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
