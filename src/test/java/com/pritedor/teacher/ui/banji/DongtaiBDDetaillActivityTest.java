/*
 * Opens a child's day from the 家园共育习惯培养 tab and checks that each of its two entries opens the
 * right detail screen. The ordinary post opens in ClassDongtaiDetailActivity, and the billboard
 * post opens in DongtaiBDDetaillActivity. On the billboard the test likes, comments, replies to
 * its own comment and files a report, checking the counters and rows on screen and the feedback
 * record in the store. Both posts' times are first moved to yesterday in the store, so that they
 * fall on the same day.
 */
package com.pritedor.teacher.ui.banji;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.fragment;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.tab;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ClassDongtaiDetailActivity;
import com.pritedor.teacher.fragment.StaticsFragment;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.ui.NewStatisticsXqActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DongtaiBDDetaillActivityTest {
    /** The billboard post of the seed (一年级一班's weekly billboard, posted by 李老师). */
    private static final String BILLBOARD = "7";

    @Test
    public void aChildsDayOpensItsPostAndABillboardThatIsLikedCommentedRepliedToAndReported() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        // yesterday's billboard lists 小明, who also posted 我的画 that day
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Both posts are retimed before the tab is opened, so the statistics load with the new
        // times.
        AppDriver.server().store().find("posts", "HABIT_DEVELOP_ID", BILLBOARD).addProperty("HABIT_DEVELOP_TIME", yesterday + " 18:00:00");
        AppDriver.server().store().find("posts", "HABIT_DEVELOP_ID", "9").addProperty("HABIT_DEVELOP_TIME", yesterday + " 09:00:00");
        tab(main, "家园共育习惯培养").performClick();
        RecyclerView children = fragment(main, StaticsFragment.class).getView().findViewById(R.id.rcy_new_tongji);
        // Position 1 is the child's row, and it is null until laid out.
        waitUntil("the children", () -> children.findViewHolderForAdapterPosition(1) != null);
        children.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_new_tongji_xq).performClick();
        RecyclerView day = next(NewStatisticsXqActivity.class).findViewById(R.id.rcy_new_tongji_xq);
        // The day holds two entries: the billboard at position 0 and the post at position 1, which
        // is how they are tapped next.
        waitUntil("小明's day", () -> day.getAdapter().getItemCount() == 2 && day.findViewHolderForAdapterPosition(1) != null);

        day.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        ClassDongtaiDetailActivity post = next(ClassDongtaiDetailActivity.class);
        waitUntil("the post", () -> AppDriver.withText(post.getWindow().getDecorView(), "我的画") != null);

        day.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        DongtaiBDDetaillActivity detail = next(DongtaiBDDetaillActivity.class);
        // tv_right is the report entry that the end of this test uses.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_right).getVisibility());
        waitUntil("the billboard", () -> "李老师".equals(text(detail, R.id.tv_item_class_billboard_name)));
        RecyclerView lines = detail.findViewById(R.id.rv_item_class_billboard);
        // Idling lays out the billboard's own list before its first line is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("小明", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_bangdan_name)).getText().toString());
        assertEquals("0", text(detail, R.id.tv_dianzan));

        // A like raises the counter from 0 to 1, shows a points pop-up tagged "jf" and reveals the
        // like line.
        click(detail, R.id.tv_dianzan);
        waitUntil("the like", () -> "1".equals(text(detail, R.id.tv_dianzan)));
        waitUntil("the points pop-up", () -> detail.getSupportFragmentManager().findFragmentByTag("jf") != null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dz_line).getVisibility());

        RecyclerView comments = detail.findViewById(R.id.rv_dongtai_detail);
        click(detail, R.id.tv_liuyan);
        type(detail, R.id.et_habit_knowledage_comment_content, "小明真棒");
        click(detail, R.id.tv_habit_knowledage_comment_send);
        // Four items and a comment count of "1" confirm that the new comment was added.
        waitUntil("the comment", () -> comments.getAdapter().getItemCount() == 4 && "1".equals(text(detail, R.id.tv_liuyan)));

        // Scrolling brings position 2, where the new comment sits, into the laid-out rows.
        comments.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        View comment = comments.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("小明真棒", ((TextView) comment.findViewById(R.id.tv_comment_content)).getText().toString());
        // Tapping a comment switches the input to reply mode, and the hint changes to 写回复.
        comment.performClick();
        assertEquals("写回复", text(detail, R.id.plorms));
        type(detail, R.id.et_habit_knowledage_comment_content, "继续加油");
        click(detail, R.id.tv_habit_knowledage_comment_send);
        // The view holder is fetched again on each poll, since rebinding may replace it. The reply
        // shows as one child in the comment's reply container.
        waitUntil("the reply", () -> comments.findViewHolderForAdapterPosition(2) != null
                && ((ViewGroup) comments.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_comment_reply)).getChildCount() == 1);

        click(detail, R.id.tv_right);
        CircleFaceBackActivity report = next(CircleFaceBackActivity.class);
        type(report, R.id.et_face_back_content, "内容有误");
        click(report, R.id.tv_face_back_submit);
        // The report screen finishes on a successful submit. Its record is then found by the
        // post's id.
        waitUntil("the report", report::isFinishing);
        JsonObject sent = AppDriver.server().store().find("feedbacks", "HABIT_DEVELOP_ID", BILLBOARD);
        assertEquals("内容有误", Store.str(sent, "CONTENT"));
        assertEquals("2", Store.str(sent, "USER_ID"));
    }

    private static String text(DongtaiBDDetaillActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
