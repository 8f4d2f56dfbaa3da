/*
 * Walks the star boards reached from the 管理 tab: last week's board, switched to second place, then
 * last month's board, then one child's month of habits. Expected week and month ranges are derived
 * from LocalDate.now(), so the test holds on any run day, provided the device clock agrees. Rows
 * and calendar cells are built through adapter getView rather than read from laid-out children,
 * and stars counts the visible star in each calendar cell.
 */
package com.pritedor.teacher.ui.bangdan;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.ManagerFragment;
import com.pritedor.teacher.ui.MainActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeekBDActivityTest {

    @Test
    public void theWeekBoardByPlaceThenTheMonthBoardThenAChildsMonth() {
        // 李老师, whose class is 一年级一班 (小明 and 小红)
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        managerPage(main).findViewById(R.id.tv_manager_star_board).performClick();
        WeekBDActivity week = next(WeekBDActivity.class);
        ListView weekList = week.findViewById(R.id.irv_faxian);
        waitUntil("last week's board", () -> weekList.getAdapter().getCount() == 1
                && !text(week.findViewById(R.id.tv_time)).isEmpty());
        // previousOrSame(MONDAY) gives this week's Monday (today when run on a Monday), and
        // minusWeeks(1) steps back to last week's Monday; adding six days gives its Sunday.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1);
        assertEquals(show(monday) + "至" + show(monday.plusDays(6)), text(week.findViewById(R.id.tv_time)));
        assertEquals("1", text(week.findViewById(R.id.num1)));
        assertEquals("1", text(week.findViewById(R.id.num2)));
        assertEquals("0", text(week.findViewById(R.id.num3)));
        // reading on school days and early to bed every day: 5 + 7
        View first = weekList.getAdapter().getView(0, null, weekList);
        assertEquals("小明", text(first.findViewById(R.id.tv_star_name)));
        assertEquals("12颗", text(first.findViewById(R.id.tv_star_num)));

        click(week, R.id.line2);
        // Waits for the reloaded list's single row to change to the second-place child, so a stale
        // first-place row cannot match.
        waitUntil("the second place", () -> weekList.getAdapter().getCount() == 1
                && "小红".equals(text(weekList.getAdapter().getView(0, null, weekList).findViewById(R.id.tv_star_name))));
        assertEquals("5颗", text(weekList.getAdapter().getView(0, null, weekList).findViewById(R.id.tv_star_num)));

        click(week, R.id.tv_right);
        MonthBDActivity month = next(MonthBDActivity.class);
        ListView monthList = month.findViewById(R.id.irv_faxian);
        waitUntil("last month's board", () -> monthList.getAdapter().getCount() == 1
                && !text(month.findViewById(R.id.tv_time)).isEmpty());
        // The first day of last month; lastDayOfMonth then covers 28 to 31 days and leap years.
        LocalDate firstDay = LocalDate.now().withDayOfMonth(1).minusMonths(1);
        LocalDate lastDay = firstDay.with(TemporalAdjusters.lastDayOfMonth());
        assertEquals(show(firstDay) + "至" + show(lastDay), text(month.findViewById(R.id.tv_time)));
        View top = monthList.getAdapter().getView(0, null, monthList);
        assertEquals("小明", text(top.findViewById(R.id.tv_star_name)));

        // Position 0 and id 0 stand for the top row, which must open that child's month page.
        monthList.performItemClick(top, 0, 0);
        MonthTJActivity child = next(MonthTJActivity.class);
        assertEquals("小明", text(child.findViewById(R.id.tv_title)));
        RecyclerView habits = child.findViewById(R.id.rcy_class_tj_month);
        assertEquals(3, habits.getAdapter().getItemCount());
        GridView calendar = child.findViewById(R.id.irv_faxian);
        // getValue runs from Monday 1 to Sunday 7, so a month starting on a Wednesday gives 2
        // blank leading cells and, for 31 days, a grid of 2 + 31 = 33 cells.
        int offset = firstDay.getDayOfWeek().getValue() - 1;
        waitUntil("the first habit's days", () -> calendar.getAdapter().getCount() == offset + lastDay.getDayOfMonth());
        assertEquals("每日阅读", text(child.findViewById(R.id.tv_name)));
        int schoolDays = 0;
        // Counts Monday to Friday (values 1 to 5) over the whole month, the days the first habit
        // is done in the fixture.
        for (LocalDate d = firstDay; !d.isAfter(lastDay); d = d.plusDays(1)) {
            schoolDays += d.getDayOfWeek().getValue() <= 5 ? 1 : 0;
        }
        assertEquals(schoolDays, stars(calendar));
        // The first cell after the blank ones must be day 1.
        assertEquals("1", text(calendar.getAdapter().getView(offset, null, calendar).findViewById(R.id.tv_day)));

        // Idling lays out the habit list so the holder at position 1 exists; without it
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        habits.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("早睡早起's days", () -> "早睡早起".equals(text(child.findViewById(R.id.tv_name)))
                && stars(calendar) == lastDay.getDayOfMonth());
    }

    private static int stars(GridView calendar) {
        int stars = 0;
        for (int i = 0; i < calendar.getAdapter().getCount(); i++) {
            View cell = calendar.getAdapter().getView(i, null, calendar);
            // Blank leading cells count only if their star view is visible.
            stars += cell.findViewById(R.id.iv_star).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return stars;
    }

    /** The 管理 tab, chosen as a user taps it. */
    private static View managerPage(MainActivity main) {
        return AppDriver.page(main, "管理", ManagerFragment.class);
    }

    private static String show(LocalDate day) {
        // Month and day without zero padding, each followed by its unit character.
        return day.getMonthValue() + "月" + day.getDayOfMonth() + "日";
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
