/*
 * Logs in as teacher 13800000002 and works through the statistics fragment, which is looked up
 * right after login without tapping a tab. The list shows yesterday's date header and the class's
 * children. Tapping the 家园共育习惯培养 tab shows a points dialog in the fragment's child manager, and
 * confirming it leads to a red-packet dialog in the activity's manager. Opening the packet credits
 * the teacher's balance in the store. Then it opens the child's day screen and the training
 * summary for last month.
 */
package com.pritedor.teacher.fragment;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.fragment;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.tab;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static com.pritedor.teacher.fragment.MainFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.ui.NewStatisticsXqActivity;
import com.pritedor.teacher.ui.TrainingSummaryActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticsFragmentTest {

    @Test
    public void theSummaryGivesPointsAndARedPacketThenAChildsDayAndLastMonth() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        StaticsFragment summary = fragment(main, StaticsFragment.class);
        RecyclerView list = summary.getView().findViewById(R.id.rcy_new_tongji);
        // the date header and the class's two children
        waitUntil("the summary", () -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        String yesterday = LocalDate.now().minusDays(1).toString();
        assertEquals(yesterday, text(summary.getView(), R.id.tv_new_tongji_headview));
        View child = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("小明", text(child, R.id.tv_new_tongji_name));

        tab(main, "家园共育习惯培养").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The points dialog belongs to the fragment's child fragment manager, not the activity's.
        View points = ((DialogFragment) summary.getChildFragmentManager().findFragmentByTag("showTongjiDialog")).getView();
        assertEquals(yesterday, text(points, R.id.tv_dialog_new_tj_date));
        assertEquals("+12习惯币", text(points, R.id.tv_dialog_new_tj_teacher_jf));
        points.findViewById(R.id.tv_dialog_new_tj_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the points dialog shows the red packet through the activity's own fragment
        // manager.
        View packet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("showRedPacketDialog")).getView();
        packet.findViewById(R.id.view_red_packet_bg).performClick();
        // The amount appears only after the tap on the packet's background has been answered.
        waitUntil("the money", () -> "5.00元".equals(text(packet, R.id.view_red_packet_money)));
        JsonObject teacher = AppDriver.server().store().find("users", "USER_ID", "2");
        // The store keeps the balance as a string with two decimals, and it shows the credited
        // 5.00.
        assertEquals("125.00", teacher.get("USER_MONEY").getAsString());
        packet.findViewById(R.id.view_red_packet_close).performClick();

        // 小明's day (its posts: DongtaiBDDetaillActivityTest)
        child.findViewById(R.id.tv_new_tongji_xq).performClick();
        NewStatisticsXqActivity day = next(NewStatisticsXqActivity.class);
        // The title is yesterday's date followed by a space and 习惯详情.
        assertEquals(yesterday + " 习惯详情", text(day.getWindow().getDecorView(), R.id.tv_title));

        // the training summary covers last month, the child with most habits first
        summary.getView().findViewById(R.id.tv_right).performClick();
        TrainingSummaryActivity sum = next(TrainingSummaryActivity.class);
        RecyclerView rows = sum.findViewById(R.id.rcy_training_summary);
        // Two rows, with the first row's holder laid out so its name can be read.
        waitUntil("last month", () -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(0) != null);
        // The range starts on the first day of a month.
        assertTrue(text(sum.getWindow().getDecorView(), R.id.tv_training_summary_time_start).endsWith("-01"));
        assertEquals("小明", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_train_sum_name));
        // The `img_new_tongji_noon` image stays hidden while the list has rows.
        assertEquals(View.GONE, sum.findViewById(R.id.img_new_tongji_noon).getVisibility());
    }
}
