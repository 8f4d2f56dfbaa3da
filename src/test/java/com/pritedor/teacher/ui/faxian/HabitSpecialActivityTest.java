/*
 * Opens the first banner on the 发现 tab and checks the special-topic screen it leads to. It checks
 * the topic's title and description and its two article rows. It also checks that tapping an
 * article starts HabitKnowledgeActivity with that article's id and format extras. After each wait,
 * idleFor advances the main looper's clock by a second so that posted and delayed main-thread work
 * runs before child views are read.
 */
package com.pritedor.teacher.ui.faxian;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allure.lbanners.LMBanners;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HabitSpecialActivityTest {
    /** Refresh header, header container and load-more footer around the article rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void theFirstBannerOpensItsSpecialTopicWithTheTopicsArticles() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        View discover = HabitKnowListActivityTest.discover(main).getView();
        // The LMBanners view's first child is read as its ViewPager.
        ViewPager banners = (ViewPager) ((LMBanners) discover.findViewById(R.id.banners)).getChildAt(0);
        // Waits until the pager has an adapter holding exactly 2 banners.
        waitUntil("the banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        banners.getChildAt(0).performClick();

        // the topic's head and its two articles
        HabitSpecialActivity topic = next(HabitSpecialActivity.class);
        RecyclerView list = topic.findViewById(R.id.irv_special);
        // Waits for both the header title and 2 article rows, which is the item count less the 3
        // fixed rows.
        waitUntil("the topic", () -> "21天好习惯养成专题".equals(text(topic, R.id.tv_special_title))
                && list.getAdapter().getItemCount() - FIXED_ROWS == 2);
        // trim drops whitespace around the content text before it is compared.
        assertEquals("用二十一天，陪孩子养成一个好习惯。", text(topic, R.id.tv_special_content).trim());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Position 2 is the first article after the two leading fixed rows, and position 3 is the
        // second.
        assertEquals("第一周：定时起床", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_faxian_title)).getText().toString());

        // an article of the topic opens as its own format says
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The started Intent is read from the application's shadow, so the extras are checked
        // without building the new activity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HabitKnowledgeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("22", opened.getStringExtra("faxian_id"));
        assertEquals("1", opened.getStringExtra("format"));
    }

    private static String text(HabitSpecialActivity topic, int id) {
        return ((TextView) topic.findViewById(id)).getText().toString();
    }
}
