/*
 * Checks the teacher's collection list, opened from the 发现 tab's left button. It lists two
 * collections in order, and outside edit mode a row opens its article. In edit mode, tapping both
 * rows selects them, and deleting clears them from the screen and from the store. rows() keeps
 * only children that hold a tv_shoucang_title, and titles() reads those rows in child order.
 */
package com.pritedor.teacher.ui.faxian;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Test
    public void theTeachersCollectionsAreListedAndSeveralDeletedAtOnce() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        HabitKnowListActivityTest.discover(main).getView().findViewById(R.id.tv_left).performClick();
        MyCollectActivity collect = next(MyCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.xrv_shoucang);
        waitUntil("the collections", () -> titles(list).size() == 2);
        assertEquals("亲子植树活动报名", titles(list).get(0));
        assertEquals("如何培养孩子的阅读习惯", titles(list).get(1));

        // outside edit mode a row opens its article
        rows(list).get(1).performClick();
        HabitKnowledgeActivity article = next(HabitKnowledgeActivity.class);
        TextView title = article.findViewById(R.id.tv_title_know);
        waitUntil("the article", () -> "如何培养孩子的阅读习惯".equals(title.getText().toString()));

        // The test goes on driving the collection screen; iv_right turns on edit mode, where a row
        // click selects the row instead of opening it.
        click(collect, R.id.iv_right);
        for (View row : rows(list)) {
            row.performClick();
        }
        // Selecting both rows shows 已选2.
        assertEquals("已选2", ((TextView) collect.findViewById(R.id.tv_select)).getText().toString());
        click(collect, R.id.tv_ok_delect);
        waitUntil("the deletion", () -> rows(list).isEmpty());
        // Deleting removes every findCollections entry for user 2 from the store.
        assertTrue(AppDriver.server().store().where("findCollections", "USER_ID", "2").isEmpty());
        assertEquals(View.GONE, collect.findViewById(R.id.ll_bottom).getVisibility());
        // After the deletion the bottom bar is GONE and line_root holds a single child.
        assertEquals(1, ((LinearLayout) collect.findViewById(R.id.line_root)).getChildCount());
    }

    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children that are attached are seen, so rows() covers just the rows laid out on
            // screen.
            if (list.getChildAt(i).findViewById(R.id.tv_shoucang_title) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(((TextView) row.findViewById(R.id.tv_shoucang_title)).getText().toString());
        }
        return titles;
    }
}
