/*
 * Checks the previous month's board for a manager. From the statistics tab,
 * EverydayHabitMonthActivity shows last month's year and month and lists three classes. Tapping a
 * class opens its detail, where children are ranked by the days they kept the habit. The expected
 * day counts come from the calendar of that month, so the assertions hold whatever month the test
 * runs in.
 */
package com.pritedor.teacher.ui.statistics;

import static com.pritedor.teacher.AppDriver.MANAGER_PHONE;
import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EverydayHabitMonthActivityTest {
    /** Refresh header, header container and load-more footer around the rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void lastMonthsBoardListsTheClassesThenOneClassByDays() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), MANAGER_PHONE, PASSWORD);
        EverydayHabitFinishActivityTest.statisticsPage(main).findViewById(R.id.ll_statistics_yuebang).performClick();
        EverydayHabitMonthActivity month = next(EverydayHabitMonthActivity.class);
        RecyclerView classes = month.findViewById(R.id.recyclerView);
        waitUntil("the classes", () -> classes.getAdapter().getItemCount() - FIXED_ROWS == 3
                && classes.findViewHolderForAdapterPosition(2) != null);
        // The first day of the previous month. The label joins its year, 年, the month number
        // without a leading zero, and 月.
        LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths(1);
        String label = first.getYear() + "年" + first.getMonthValue() + "月";
        assertEquals("(" + label + ")", ((TextView) month.findViewById(R.id.tv_month)).getText().toString());
        View firstClass = classes.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("一年级一班", text(firstClass, R.id.tv_class_name));
        // The reward count is a number of people followed by 人.
        assertEquals("2人", text(firstClass, R.id.tv_class_reward_num));

        firstClass.performClick();
        EverydayHabitMonthDetailActivity detail = next(EverydayHabitMonthDetailActivity.class);
        assertEquals(label, ((TextView) detail.findViewById(R.id.tv_class_bangdan_date)).getText().toString());
        RecyclerView children = detail.findViewById(R.id.recyclerView);
        // Two children plus FIXED_ROWS make 5 items. Position 3, the second child, must be laid
        // out before it is read.
        waitUntil("the class's children", () -> children.getAdapter().getItemCount() - FIXED_ROWS == 2
                && children.findViewHolderForAdapterPosition(3) != null);
        // 小明 did it every day of the month, 小红 on its school days
        int days = first.lengthOfMonth();
        int schoolDays = 0;
        // Walks each day of the month and counts Monday to Friday: getValue runs from 1 for Monday
        // to 7 for Sunday, so values up to 5 are weekdays. A 30-day month starting on a Monday
        // gives 20 + 2 = 22.
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            schoolDays += d.getDayOfWeek().getValue() <= DayOfWeek.FRIDAY.getValue() ? 1 : 0;
        }
        View top = children.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("1", text(top, R.id.tv_class_bangdan_order));
        assertEquals("小明", text(top, R.id.tv_class_bangdan_nickname));
        // The top child's times equal the month's length, and the coins text is that same number
        // followed by 币.
        assertEquals(String.valueOf(days), text(top, R.id.tv_class_bangdan_times));
        assertEquals(days + "币", text(top, R.id.tv_class_bangdan_jifen));
        View second = children.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("2", text(second, R.id.tv_class_bangdan_order));
        assertEquals("小红", text(second, R.id.tv_class_bangdan_nickname));
        // The second child's times equal the weekday count computed above.
        assertEquals(String.valueOf(schoolDays), text(second, R.id.tv_class_bangdan_times));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
