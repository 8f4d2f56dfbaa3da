/*
 * Opens the week habit board from its message, then the month board, then the counting rules. On
 * both boards first place must appear inside the header container and every other place as a list
 * row. rows and lines turn each of them into one "rank name coins" string for comparison.
 */
package com.pritedor.teacher.ui.banji;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.openMessage;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassHabitBangdanActivityTest {

    @Test
    public void theWeekBoardThenTheMonthBoardThenTheRules() {
        // 李老师, whose class is 一年级一班 (小明 and 小红)
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        // the week's board, from its message (type 12)
        openMessage(main, "一年级一班周排行已更新");
        ClassHabitBangdanActivity week = next(ClassHabitBangdanActivity.class);
        waitUntil("the week's board", () -> !text(week, R.id.tv_class_bangdan_date).isEmpty());
        assertEquals("习惯周榜", text(week, R.id.tv_title));
        // The date text is the fixture's fixed week, not derived from today.
        assertEquals("2019.10.14-2019.10.20", text(week, R.id.tv_class_bangdan_date));
        IRecyclerView weekList = week.findViewById(R.id.recyclerView);
        assertEquals("周习惯币", text(weekList.getHeaderContainer(), R.id.tv_class_bangdan_jifen_type));
        // First place is drawn in the header container, so it must not appear again in the rows
        // below.
        assertEquals(Arrays.asList("1 小明 98"), lines(weekList.getHeaderContainer()));
        waitUntil("the rest of the board", () -> rows(weekList).equals(Arrays.asList("2 小红 95")));

        // The month board is a second instance of the same activity class.
        click(week, R.id.tv_right);
        ClassHabitBangdanActivity month = next(ClassHabitBangdanActivity.class);
        waitUntil("the month's board", () -> !text(month, R.id.tv_class_bangdan_date).isEmpty());
        assertEquals("习惯月榜", text(month, R.id.tv_title));
        assertEquals("2019.10", text(month, R.id.tv_class_bangdan_date));
        IRecyclerView monthList = month.findViewById(R.id.recyclerView);
        assertEquals("月习惯币", text(monthList.getHeaderContainer(), R.id.tv_class_bangdan_jifen_type));
        assertEquals(Arrays.asList("1 小红 320"), lines(monthList.getHeaderContainer()));
        waitUntil("the rest of the board", () -> rows(monthList).equals(Arrays.asList("2 小明 305")));

        click(month, R.id.tv_class_bangdan_count_rule);
        ClassHabitBangdanRuleActivity rules = next(ClassHabitBangdanRuleActivity.class);
        assertEquals("统计规则", text(rules, R.id.tv_title));
    }

    /** "rank name coins" of the rows laid out below the header. */
    private static List<String> rows(IRecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so rows scrolled out of view would be missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            // The header is skipped here because its line is checked separately.
            if (list.getChildAt(i) != list.getHeaderContainer()) {
                rows.addAll(lines(list.getChildAt(i)));
            }
        }
        return rows;
    }

    private static List<String> lines(View view) {
        List<String> lines = new ArrayList<>();
        TextView name = view.findViewById(R.id.tv_class_bangdan_nickname);
        // Children without a nickname view, such as the refresh header or the footer, yield no
        // line.
        if (name != null) {
            // For example rank "2", a name and coins "95" join into "2 name 95".
            lines.add(text(view, R.id.tv_class_bangdan_order) + " " + name.getText() + " " + text(view, R.id.tv_class_bangdan_jifen));
        }
        return lines;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window so activity lookups use the same View-based text method.
        return text(activity.getWindow().getDecorView(), id);
    }
}
