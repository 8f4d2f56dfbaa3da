/*
 * Checks yesterday's attendance summary for a manager. KaoqinStatisticsActivity shows yesterday's
 * date as month and day, totals of five students with four arrived and one absent, and one row per
 * class. The first class reads as all present. The second shows one of two arrived and a collapsed
 * absent list, which reveals the absent child when tapped.
 */
package com.pritedor.teacher.ui.statistics;

import static com.pritedor.teacher.AppDriver.MANAGER_PHONE;
import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KaoqinStatisticsActivityTest {

    @Test
    public void yesterdaysTotalsAndClassRowsOpenToTheAbsentNames() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), MANAGER_PHONE, PASSWORD);
        // the 统计 tab, then its row
        EverydayHabitFinishActivityTest.statisticsPage(main).findViewById(R.id.ll_statistics_kaoqin).performClick();
        KaoqinStatisticsActivity stats = next(KaoqinStatisticsActivity.class);
        // MM-dd pads both parts to two digits, so the expected text is built with the same
        // pattern.
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("MM-dd")), text(stats, R.id.tv_kaoqin_date));

        RecyclerView classes = stats.findViewById(R.id.recyclerView);
        // refresh header, header container and footer around a row per class
        waitUntil("a row per class", () -> classes.getAdapter().getItemCount() - 3 == 3);
        // Four arrived plus one absent make the five in total.
        assertEquals("5", text(stats, R.id.tv_kaoqin_all_num));
        assertEquals("4", text(stats, R.id.tv_kaoqin_actual_arrive_num));
        assertEquals("1", text(stats, R.id.tv_kaoqin_un_arrive_num));
        View first = classes.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("一年级一班", text(first, R.id.tv_kaoqin_class_name));
        assertEquals("全班到齐", text(first, R.id.tv_kaoqin_un_attend_name));

        View second = classes.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("一年级二班", text(second, R.id.tv_kaoqin_class_name));
        assertEquals("2", text(second, R.id.tv_kaoqin_all_student));
        assertEquals("1", text(second, R.id.tv_kaoqin_all_attend));
        assertEquals("未到", text(second, R.id.tv_kaoqin_un_attend_name));
        assertEquals("1", text(second, R.id.tv_kaoqin_un_attend));
        // The absent list starts hidden.
        assertEquals(View.GONE, second.findViewById(R.id.ll_kaoqin_un_attend).getVisibility());

        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The holder at position 3 is looked up again after the click and idle, rather than
        // reusing second.
        View opened = classes.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.VISIBLE, opened.findViewById(R.id.ll_kaoqin_un_attend).getVisibility());
        RecyclerView names = opened.findViewById(R.id.recyclerView);
        // One absent child gives one name row.
        assertEquals(1, names.getAdapter().getItemCount());
        assertEquals("小刚", text(names.getChildAt(0), R.id.tv_kaoqin_student_name));
    }

    /**
     * Both overloads cast without checking, so a missing or non-text id fails with an exception.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
