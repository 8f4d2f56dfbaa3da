/*
 * Checks the daily habit completion screen for a manager. Opened from the statistics tab, it lists
 * yesterday's three classes. After switching to last week it shows each class's rate and its
 * unfinished count, and tapping a class row expands the names of the children who did not finish.
 * The other statistics tests reach the tab through statisticsPage.
 */
package com.pritedor.teacher.ui.statistics;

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
import com.pritedor.teacher.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EverydayHabitFinishActivityTest {
    /** Refresh header, header container and load-more footer around the class rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void lastWeekShowsEachClassRateAndOpensTheNamesNotFinished() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), MANAGER_PHONE, PASSWORD);
        statisticsPage(main).findViewById(R.id.ll_statistics_wanchenglv).performClick();
        EverydayHabitFinishActivity finish = next(EverydayHabitFinishActivity.class);
        RecyclerView list = finish.findViewById(R.id.recyclerView);
        // Subtracting FIXED_ROWS leaves the class rows, three here.
        waitUntil("yesterday's classes", () -> list.getAdapter().getItemCount() - FIXED_ROWS == 3);

        // 小明 does it every day, 小红 on school days only: 12 of 14
        finish.findViewById(R.id.rb_everyday_last_week).performClick();
        // 12 / 14 is 85.7, shown as 86%. The wait also needs position 2 laid out before row reads
        // it.
        waitUntil("last week's rates", () -> list.findViewHolderForAdapterPosition(2) != null
                && "86%".equals(text(row(list, 0), R.id.tv_is_finish_percent)));
        assertEquals("一年级一班", text(row(list, 0), R.id.tv_class));
        assertEquals("班主任：李老师", text(row(list, 0), R.id.tv_teacher_major));
        assertEquals("1人未完成", text(row(list, 0), R.id.tv_is_finish));
        assertEquals("全部完成", text(row(list, 1), R.id.tv_is_finish));
        assertEquals("100%", text(row(list, 1), R.id.tv_is_finish_percent));
        assertEquals("43%", text(row(list, 2), R.id.tv_is_finish_percent));
        // The unfinished names stay collapsed until the row is tapped.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_un_finsh).getVisibility());

        row(list, 0).performClick();
        // The idle lets the click's update run before the row is fetched again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_un_finsh).getVisibility());
        RecyclerView names = row(list, 0).findViewById(R.id.recyclerView);
        // Only one child missed a day, so the inner list holds one name.
        assertEquals(1, names.getAdapter().getItemCount());
        assertEquals("小红", text(names.getChildAt(0), R.id.tv_kaoqin_student_name));
    }

    /** The 统计 tab, chosen as a user taps it. */
    static View statisticsPage(MainActivity main) {
        return AppDriver.page(main, "统计", StatisticsFragment.class);
    }

    private static View row(RecyclerView list, int index) {
        // Adds 2 to skip the refresh header and header container, so index 0 is the first class.
        // It throws NullPointerException if that position is not laid out.
        return list.findViewHolderForAdapterPosition(index + 2).itemView;
    }

    private static String text(View row, int id) {
        // Casts without checking the view type.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
