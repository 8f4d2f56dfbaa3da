/*
 * Opens the teacher ranking from the statistics page. On the first load, a notice dialog shows the
 * month's rewardable total and what remains of it, and the podium shows the top three. Rewarding
 * the second-placed teacher 30 coins goes through the send dialog and adds a habitCoinRewards row
 * for TEACHER_ID 21 in the server's store. The reloaded podium then puts him first with 170 coins
 * and shows the reward on his coin. Tapping his podium slot opens his detail page, and its
 * red-flower figure is checked.
 */
package com.pritedor.teacher.ui.statistics;

import static com.pritedor.teacher.AppDriver.MANAGER_PHONE;
import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeacherRankActivityTest {

    @Test
    public void rewardingTheSecondTeacherPutsHimFirstWithHisRewardThenHisDetail() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), MANAGER_PHONE, PASSWORD);
        // the 统计 tab, then its row
        EverydayHabitFinishActivityTest.statisticsPage(main).findViewById(R.id.ll_statistics_jiaoshi).performClick();
        TeacherRankActivity rank = next(TeacherRankActivity.class);

        // the first load opens this month's notice
        waitUntil("the notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_percent) != null);
        // The wait looks for tv_percent rather than for any dialog, so an earlier dialog is not
        // taken for the notice.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("500币", text(notice.findViewById(R.id.tv_all)));
        assertEquals("当前可奖励老师习惯币剩余500币", text(notice.findViewById(R.id.tv_last)));
        notice.findViewById(R.id.ll_root).performClick();
        assertEquals("李老师", text(rank.findViewById(R.id.tv_rank1_name)));
        assertEquals("赵老师", text(rank.findViewById(R.id.tv_rank2_name)));
        assertEquals("张老师", text(rank.findViewById(R.id.tv_rank3_name)));
        // With the three fixed rows taken away, a remainder of 2 means five ranked teachers in
        // all: three on the podium and two in the list.
        RecyclerView list = rank.findViewById(R.id.recyclerView);
        // refresh header, header container and footer around the rows from rank 4 on
        assertEquals(2, list.getAdapter().getItemCount() - 3);

        // 赵老师 has had nothing this month: his coin opens the send dialog
        rank.findViewById(R.id.ll_rank_coin2).performClick();
        // The coin click shows its dialog through the main looper; idling makes getLatestDialog
        // return the send dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog send = ShadowDialog.getLatestDialog();
        assertEquals("赵老师", text(send.findViewById(R.id.tv_name)));
        ((TextView) send.findViewById(R.id.et_input)).setText("30");
        // The success dialog arrives after the server answers, so the wait below needs a dialog
        // other than send that has a tv_num view.
        send.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() != send
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_num) != null);
        assertEquals("30币", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_num)));
        // Reward rows for teacher 21 are read in store order; only the last one is checked, so
        // rewards he got earlier do not disturb the test.
        List<JsonObject> rewards = AppDriver.server().store().where("habitCoinRewards", "TEACHER_ID", "21");
        assertEquals("30", Store.str(rewards.get(rewards.size() - 1), "NUM"));

        // 140 + 30 coins: he leads now, his reward on his coin
        waitUntil("the reloaded podium", () -> "赵老师".equals(text(rank.findViewById(R.id.tv_rank1_name))));
        assertEquals("170", text(rank.findViewById(R.id.tv_rank1_coins)));
        // This view holds the reward given this month, the 30 just sent, next to his new total.
        assertEquals("30", text(rank.findViewById(R.id.iv_rank1_coins_text)));
        assertEquals(View.VISIBLE, rank.findViewById(R.id.iv_rank1_coins_text).getVisibility());

        rank.findViewById(R.id.ll_rank1).performClick();
        TeacherDetailActivity detail = next(TeacherDetailActivity.class);
        assertEquals("赵老师", text(detail.findViewById(R.id.tv_title)));
        RecyclerView figures = detail.findViewById(R.id.recyclerView);
        // 6 figure rows plus the 3 fixed rows; the wait ends once the detail's load has filled the
        // list.
        waitUntil("the teacher's figures", () -> figures.getAdapter().getItemCount() - 3 == 6);
        // Lays out the new rows so a view holder exists at position 3.
        shadowOf(Looper.getMainLooper()).idle();
        View flowers = figures.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("家长好评红花", text(flowers.findViewById(R.id.tv_title)));
        // counted from the store's red flowers: he has none
        assertEquals("0", text(flowers.findViewById(R.id.tv_value)));
    }

    /**
     * Casts to TextView, so a view id for another kind of view fails with ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
