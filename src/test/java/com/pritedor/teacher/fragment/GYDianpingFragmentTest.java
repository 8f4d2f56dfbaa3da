/*
 * Walks the 共育 tab's 点评 page as a manager. The teacher list shows five teachers with their class,
 * review count and times. A teacher opens a review list that pages from ten to twelve, and the
 * newest review opens a detail screen listing two parent comments, newest first, one carrying a
 * teacher reply. Rows are counted by removing three fixed rows, row finds a laid-out row by its
 * name text, and text reads a TextView.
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
import com.pritedor.teacher.ui.GYDPListActivity;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.ui.dp.GYDPDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GYDianpingFragmentTest {
    /** Refresh header, header container and footer around the rows of both list kinds. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void teachersThenOneTeachersPagedReviewsThenAReviewWithItsCommentsAndReplies() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), MANAGER_PHONE, PASSWORD);
        RecyclerView teachers = gongyuTab(main).findViewById(R.id.recyclerView);
        waitUntil("the school's teachers", () -> rows(teachers) == 5);
        // row searches only children that are currently laid out, so the teacher must be on screen
        // among the five rows.
        View li = row(teachers, "李老师");
        assertEquals("来自：一年级一班", text(li, R.id.tv_come));
        assertEquals("12篇", text(li, R.id.tv_p_time));
        assertEquals("18人次", text(li, R.id.tv_r_times));
        li.performClick();

        GYDPListActivity list = next(GYDPListActivity.class);
        assertEquals("李老师的点评", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView reviews = list.findViewById(R.id.irv_remark);
        // The second condition ensures position 2, the first review after the two fixed rows, is
        // bound before it is read.
        waitUntil("the first page of reviews", () -> rows(reviews) == 10
                && reviews.findViewHolderForAdapterPosition(2) != null);
        View newest = reviews.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("小明和小红今天读完了《小王子》的第一章，还给大家讲了故事。", text(newest, R.id.tv_content));
        assertEquals("3条回复", text(newest, R.id.tv_num));
        reviews.smoothScrollToPosition(reviews.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("the second page", () -> rows(reviews) == 12);

        // Back to the top after paging, then wait for the newest review to be bound again, since
        // scrolling took it off screen.
        reviews.scrollToPosition(0);
        waitUntil("the newest review on screen", () -> reviews.findViewHolderForAdapterPosition(2) != null);
        reviews.findViewHolderForAdapterPosition(2).itemView.performClick();
        GYDPDetailActivity detail = next(GYDPDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.irv_remark);
        waitUntil("the parents' comments", () -> rows(comments) == 2);
        // Position 1 is the header container, which shows the comment count here.
        View header = comments.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2", text(header, R.id.tv_msg));
        // newest first: 小红's comment, then 小明's with the teacher's reply; a manager may not reply
        comments.scrollToPosition(3);
        waitUntil("the comments on screen", () -> comments.findViewHolderForAdapterPosition(3) != null);
        View xiaohong = comments.findViewHolderForAdapterPosition(2).itemView;
        View xiaoming = comments.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("小红", text(xiaohong, R.id.tv_name));
        assertEquals("小明", text(xiaoming, R.id.tv_name));
        assertEquals("谢谢老师，小明最近在家也坚持读书。", text(xiaoming, R.id.tv_content));
        RecyclerView replies = xiaoming.findViewById(R.id.recy);
        // The nested reply list holds one row, a TextView whose text joins the replier, the
        // commenter and the reply.
        assertEquals(1, replies.getAdapter().getItemCount());
        assertEquals("李老师 回复 小明：小明表现很棒，继续加油！", ((TextView) replies.getChildAt(0)).getText().toString());
        // The reply action on the comment is gone for this user.
        assertEquals(View.GONE, xiaoming.findViewById(R.id.tv_parent_remark_hf).getVisibility());
    }

    /** The 共育 tab, chosen as a user taps it; its 点评 page shows first. */
    private static View gongyuTab(MainActivity main) {
        return AppDriver.page(main, "共育", GYDianpingFragment.class);
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - FIXED_ROWS;
    }

    private static View row(RecyclerView list, String name) {
        // Rows without a tv_name view are skipped, so header and footer rows never match.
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
