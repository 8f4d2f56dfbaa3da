/*
 * Opens the first type of the 发现 grid and checks that its article list loads in pages. Ten arrive
 * first and two more after scrolling to the end, for twelve, with the newest at the top. Tapping
 * the last article must open HabitKnowledgeActivity with that article's id and the type's format
 * as string extras.
 */
package com.pritedor.teacher.ui.faxian;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.FaxianAdapter2;
import com.pritedor.teacher.fragment.FaxianFragment;
import com.pritedor.teacher.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HabitKnowListActivityTest {

    @Test
    public void aTypeOfTheDiscoverGridListsItsArticlesPaged() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        GridView types = discover(main).getView().findViewById(R.id.irv_type);
        // The grid's 5 types must be loaded; the looper then runs a further second before the
        // first type is tapped.
        waitUntil("the types", () -> types.getAdapter().getCount() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        types.getChildAt(0).performClick();

        // 习惯知识: twelve articles, ten a page, newest first
        HabitKnowListActivity list = next(HabitKnowListActivity.class);
        assertEquals("习惯知识", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.irv_faxian);
        FaxianAdapter2 articles = (FaxianAdapter2) rows.getAdapter();
        // The first page holds 10 articles, and 第一周：定时起床 is at the top.
        waitUntil("page 1", () -> articles.getData().size() == 10);
        assertEquals("第一周：定时起床", articles.getData().get(0).getFIND_TITLE());
        // Scrolling to the last row and advancing 2 seconds triggers the next page, which brings
        // the total to 12.
        rows.smoothScrollToPosition(articles.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("page 2", () -> articles.getData().size() == 12);
        assertEquals("好习惯小贴士（一）", articles.getData().get(11).getFIND_TITLE());

        // a row opens the article with the type's format
        rows.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HabitKnowledgeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("24", opened.getStringExtra("faxian_id"));
        assertEquals("1", opened.getStringExtra("format"));
    }

    /** The 发现 tab, shown. */
    static FaxianFragment discover(MainActivity main) {
        AppDriver.tab(main, "发现").performClick();
        return AppDriver.fragment(main, FaxianFragment.class);
    }
}
