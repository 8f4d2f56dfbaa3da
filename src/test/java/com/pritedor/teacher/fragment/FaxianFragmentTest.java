/*
 * Checks the 发现 tab. Page 1 loads twenty articles, five type entries and two banners, and
 * scrolling to the end adds a twenty-first article. Tapping that row starts the article screen
 * with its id and format as extras. Counts and titles are read straight from the adapter's data
 * list. The banner pager is reached as the first child of the banners view, and fragment finds the
 * tab's fragment among the activity's fragments.
 */
package com.pritedor.teacher.fragment;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.tab;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.allure.lbanners.LMBanners;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.FaxianRecyclerViewAdapter;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.ui.faxian.HabitKnowledgeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FaxianFragmentTest {

    @Test
    public void theDiscoverTabShowsBannersTypesAndPagesItsArticles() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        tab(main, "发现").performClick();
        FaxianFragment discover = fragment(main);
        RecyclerView list = discover.getView().findViewById(R.id.rcy_faxian);
        FaxianRecyclerViewAdapter articles = (FaxianRecyclerViewAdapter) list.getAdapter();
        GridView types = discover.getView().findViewById(R.id.irv_type);
        // The banner widget's first child is cast to ViewPager. Its adapter can still be null
        // until banners arrive, which the wait below checks.
        ViewPager banners = (ViewPager) ((LMBanners) discover.getView().findViewById(R.id.banners)).getChildAt(0);

        // page 1: twenty articles, newest first, the five types and the two banners
        waitUntil("page 1", () -> articles.getData().size() == 20 && types.getAdapter().getCount() == 5
                && banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        // The list, types and banners can be filled in any order, so all of them sit in one wait.
        // The first data item is the newest article.
        assertEquals("21天好习惯养成专题", articles.getData().get(0).getFIND_TITLE());
        // The type grid's adapter is asked for a fresh view of entry 0 to read its label, so no
        // on-screen child is needed.
        assertEquals("习惯知识", ((TextView) types.getAdapter().getView(0, null, types).findViewById(R.id.tv_faxian_type)).getText().toString());

        // scrolling to the end brings page 2 (the 21st article)
        list.smoothScrollToPosition(articles.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("page 2", () -> articles.getData().size() == 21);
        assertEquals("成长热点：假期安排（一）", articles.getData().get(20).getFIND_TITLE());

        // the 21st article (成长热点) opens the article screen with its format
        list.scrollToPosition(articles.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The last adapter position is clicked after scrolling there. The started intent is read
        // from the application shadow.
        list.findViewHolderForAdapterPosition(articles.getItemCount() - 1).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HabitKnowledgeActivity.class.getName(), opened.getComponent().getClassName());
        // Both extras are sent as strings, so getStringExtra is used and an int extra would read
        // as null.
        assertEquals("33", opened.getStringExtra("faxian_id"));
        assertEquals("4", opened.getStringExtra("format"));
    }

    private static FaxianFragment fragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FaxianFragment) {
                return (FaxianFragment) fragment;
            }
        }
        // A missing fragment fails the test here rather than returning null.
        throw new AssertionError("no FaxianFragment");
    }
}
