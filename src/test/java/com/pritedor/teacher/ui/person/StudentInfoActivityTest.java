/*
 * Checks a student's page opened from the dynamic feed. The avatar in a feed row opens
 * StudentInfoActivity, and then dynamics and habit counts, follow and unfollow, a like, the coin
 * records and the dynamics list are compared with the Store. Next a copied post is added to the
 * Store and the page is reopened, so the count can be seen to rise. Last, another avatar opens a
 * teacher's page, which is followed. The feed list found at the start is reused throughout, and
 * rowOf searches it again each time a page must be reopened.
 */
package com.pritedor.teacher.ui.person;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.DynamicFragment;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudentInfoActivityTest {
    /** Refresh header, header container and load-more footer around a list's rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void aStudentsAvatarOpensTheirPageToFollowLikeSeeCoinsAndDynamicsAndATeachersOpensTheirs() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        RecyclerView feed = dynamicFragment(main).getView().findViewById(R.id.irv_fragment_class);
        // More than FIXED_ROWS items means at least one post has arrived.
        waitUntil("the feed's first page", () -> feed.getAdapter().getItemCount() > FIXED_ROWS);

        rowOf(feed, "小红").findViewById(R.id.iv_head).performClick();
        StudentInfoActivity page = next(StudentInfoActivity.class);
        RecyclerView growup = page.findViewById(R.id.rv_my_or_other_page);
        waitUntil("小红's page", () -> "小红".equals(text(page, R.id.tv_nick_name)));
        // her two dynamics are listed under the head, and counted beside it
        waitUntil("her recent dynamics", () -> growup.getAdapter().getItemCount() == FIXED_ROWS + 2);
        assertEquals("2次", text(page, R.id.tv_head_other_dongtai));
        assertEquals("2次", text(page, R.id.tv_peiyang_num));
        assertEquals("(1个)", text(page, R.id.tv_fragment_my_habit_num));

        // The button toggles. The first tap adds one follows entry for user 5 and shows one fan;
        // the second restores the follow label and zero fans.
        page.findViewById(R.id.tv_head_attion).performClick();
        waitUntil("following her", () -> "取消关注".equals(text(page, R.id.tv_head_attion)));
        assertEquals("1人", text(page, R.id.tv_fans_num));
        assertEquals(1, AppDriver.server().store().where("follows", "USER_FOLLOW_PERSON", "5").size());
        page.findViewById(R.id.tv_head_attion).performClick();
        waitUntil("no longer following her", () -> "关注".equals(text(page, R.id.tv_head_attion)));
        assertEquals("0人", text(page, R.id.tv_fans_num));

        page.findViewById(R.id.ll_fragment_my_parise).performClick();
        waitUntil("her like", () -> "1".equals(text(page, R.id.tv_dianzan_num)));
        // The like raises both the shown count and user 5's USER_LIKE_NUM in the Store from zero
        // to "1".
        assertEquals("1", Store.str(AppDriver.server().store().find("users", "USER_ID", "5"), "USER_LIKE_NUM"));

        page.findViewById(R.id.ll_my_jifen).performClick();
        JifenNameActivity coins = next(JifenNameActivity.class);
        RecyclerView records = coins.findViewById(R.id.rv_score);
        // her coins, not the teacher's (3 records)
        waitUntil("her coin records", () -> records.getAdapter().getItemCount() == FIXED_ROWS + 2);
        assertEquals("小红", text(coins, R.id.tv_name));
        assertEquals("100", text(coins, R.id.tv_name1));

        // The student page is clicked again after the coins screen has started, to open her
        // dynamics list.
        page.findViewById(R.id.tv_head_other_dongtai).performClick();
        MyDynamicActivity dynamics = next(MyDynamicActivity.class);
        RecyclerView rows = dynamics.findViewById(R.id.rv_my_dynamic);
        assertEquals("小红的动态", text(dynamics, R.id.tv_title));
        waitUntil("her dynamics", () -> rows.getAdapter().getItemCount() == FIXED_ROWS + 2);
        assertEquals("今天读完了一本故事书。", text(rowOf(rows, "小红"), R.id.tv_content));

        // a post of hers from the parents' app counts on her page when it opens again
        JsonObject post = AppDriver.server().store().find("posts", "USER_ID", "5").deepCopy();
        post.addProperty("HABIT_DEVELOP_ID", "99");
        AppDriver.server().store().list("posts").add(post);
        // rowOf scrolls the original feed list and returns the first row whose nickname matches.
        rowOf(feed, "小红").findViewById(R.id.iv_head).performClick();
        StudentInfoActivity again = next(StudentInfoActivity.class);
        waitUntil("her new count", () -> "3次".equals(text(again, R.id.tv_peiyang_num)));

        // a teacher's avatar opens the teacher's page
        rowOf(feed, "张老师").findViewById(R.id.iv_head).performClick();
        TeacherInfoActivity teacher = next(TeacherInfoActivity.class);
        // The teacher's page has its own name, follow and fans ids, checked the same way as the
        // student's.
        waitUntil("张老师's page", () -> "张老师".equals(text(teacher, R.id.tv_teacher_name)));
        teacher.findViewById(R.id.tv_teacher_attion).performClick();
        waitUntil("following him", () -> "取消关注".equals(text(teacher, R.id.tv_teacher_attion)));
        assertEquals("1人", text(teacher, R.id.tv_teacher_fans_num));
    }

    private static DynamicFragment dynamicFragment(MainActivity main) {
        // Returns the first DynamicFragment attached to MainActivity's support fragment manager,
        // and fails the test if there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DynamicFragment) {
                return (DynamicFragment) fragment;
            }
        }
        throw new AssertionError("no 动态 tab");
    }

    /** The first row of the list whose writer is that nickname, scrolled into view. */
    private static View rowOf(RecyclerView list, String nickname) {
        // Scrolls to and idles at each position before looking up its holder, since an unlaid row
        // gives null. Rows without a TextView tv_nick_name are skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View name = holder == null ? null : holder.itemView.findViewById(R.id.tv_nick_name);
            if (name instanceof TextView && nickname.equals(((TextView) name).getText().toString())) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row of " + nickname);
    }

    /**
     * Both overloads cast without checking, so a missing or non-text id fails with an exception.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
