/*
 * Checks the coin reward flow from the teacher rank list. The manager closes the opening notice,
 * gives 20 coins to the first row under the podium and closes the success dialog. The send records
 * then group rewards by month, with the current month first. Every dialog is reached through
 * ShadowDialog.getLatestDialog, so each step waits until the latest dialog is a new one or carries
 * the expected view before touching it.
 */
package com.pritedor.teacher.ui.statistics;

import static com.pritedor.teacher.AppDriver.MANAGER_PHONE;
import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HabitCoinSendRecordActivityTest {

    @Test
    public void aRewardFromTheRankListHeadsThisMonthsRecordsAboveTheEarlierMonths() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), MANAGER_PHONE, PASSWORD);
        // the 统计 tab, then its row
        EverydayHabitFinishActivityTest.statisticsPage(main).findViewById(R.id.ll_statistics_jiaoshi).performClick();
        TeacherRankActivity rank = next(TeacherRankActivity.class);
        // The notice is recognised by its tv_percent view, and clicking its root closes it.
        waitUntil("the notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_percent) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_root).performClick();

        // rank 4, the first row under the podium
        RecyclerView teachers = rank.findViewById(R.id.recyclerView);
        // Position 2 is the first data row after the two header items.
        View fourth = teachers.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("钱老师", text(fourth.findViewById(R.id.tv_name)));
        fourth.findViewById(R.id.rl_coins_wu).performClick();
        // Idling lets the click open the send dialog before it is taken as the latest.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog send = ShadowDialog.getLatestDialog();
        ((TextView) send.findViewById(R.id.et_input)).setText("20");
        send.findViewById(R.id.tv_confirm).performClick();
        // Comparing with send makes sure the dialog found is a new one and not the input dialog
        // left behind. tv_num identifies the success dialog.
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() != send
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_num) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_root).performClick();

        click(rank, R.id.tv_right);
        HabitCoinSendRecordActivity records = next(HabitCoinSendRecordActivity.class);
        RecyclerView months = records.findViewById(R.id.recyclerView);
        // Three month groups follow the three fixed items.
        waitUntil("the months", () -> months.getAdapter().getItemCount() - 3 == 3);
        shadowOf(Looper.getMainLooper()).idle();

        View thisMonth = months.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("本月奖励总额", text(thisMonth.findViewById(R.id.tv_month)));
        assertEquals("500", text(thisMonth.findViewById(R.id.tv_all)));
        // 500 and 480 differ by the 20 coins just given.
        assertEquals("480", text(thisMonth.findViewById(R.id.tv_last)));
        RecyclerView given = thisMonth.findViewById(R.id.recyclerView);
        // The current month holds only the reward given here.
        assertEquals(1, given.getAdapter().getItemCount());
        assertEquals("钱老师", text(given.getChildAt(0).findViewById(R.id.tv_name)));
        assertEquals("+20币", text(given.getChildAt(0).findViewById(R.id.tv_num)));
        assertEquals("王校长：赠送以兹鼓励", text(given.getChildAt(0).findViewById(R.id.tv_desc)));

        // October 2019, newest first
        View october = months.findViewHolderForAdapterPosition(3).itemView;
        // getChildAt reads the inner list's laid-out children, so indexes 0 and 1 follow the
        // display order.
        assertEquals("420", text(october.findViewById(R.id.tv_last)));
        RecyclerView octoberGiven = october.findViewById(R.id.recyclerView);
        assertEquals("张老师", text(octoberGiven.getChildAt(0).findViewById(R.id.tv_name)));
        assertEquals("10-15", text(octoberGiven.getChildAt(0).findViewById(R.id.tv_date)));
        assertEquals("李老师", text(octoberGiven.getChildAt(1).findViewById(R.id.tv_name)));
    }

    private static String text(View view) {
        // Casts the given view itself, unlike the id-based helpers in the other tests.
        return ((TextView) view).getText().toString();
    }
}
