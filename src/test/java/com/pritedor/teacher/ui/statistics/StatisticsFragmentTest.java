/*
 * Logs in as the manager and finds each tab by the text of its child in the tab row. It checks
 * that 统计 comes after 动态 and before 管理, then clicks it. The main pager must land on that same
 * index, and the statistics page must show its title, no back arrow and all four entry rows. Its
 * service-phone link must start a dial intent whose data is tel: followed by the service_phone
 * string.
 */
package com.pritedor.teacher.ui.statistics;

import static com.pritedor.teacher.AppDriver.MANAGER_PHONE;
import static com.pritedor.teacher.AppDriver.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatisticsFragmentTest {

    @Test
    public void theStatisticsTabSitsAfterDynamicsAndShowsItsEntries() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), MANAGER_PHONE, PASSWORD);
        LinearLayout tabs = main.findViewById(R.id.ll_tabs);
        int dynamics = tabIndex(tabs, "动态");
        int statistics = tabIndex(tabs, "统计");
        // Only order is checked, not adjacency, so other tabs may sit between these three.
        assertTrue(dynamics < statistics && statistics < tabIndex(tabs, "管理"));

        tabs.getChildAt(statistics).performClick();
        // Runs the work the click posted, so the pager's current item is read after the switch.
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's child index must equal the pager's page index; the click is judged by where
        // the pager went, not by how the tab looks.
        assertEquals(statistics, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        View page = page(main);
        assertEquals("统计", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.iv_back).getVisibility());
        for (int id : new int[]{R.id.ll_statistics_kaoqin, R.id.ll_statistics_jiaoshi, R.id.ll_statistics_yuebang, R.id.ll_statistics_wanchenglv}) {
            // isShown also needs every ancestor to be visible, so a row inside a hidden container
            // fails even if the row itself is VISIBLE.
            assertTrue(page.findViewById(id).isShown());
        }

        page.findViewById(R.id.tv_call_service_phone).performClick();
        // The dial screen is not opened; its start is read back from the application's record of
        // started activities.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.service_phone), dial.getDataString());
    }

    /**
     * Returns the index of the first child whose text equals title. Each child is cast to
     * TextView, so a child that is not text fails with ClassCastException. A title that is not
     * found fails the test and names that title.
     */
    private static int tabIndex(LinearLayout tabs, String title) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /**
     * The statistics fragment's root view, where the title, back arrow and entry rows are looked
     * up.
     */
    private static View page(MainActivity main) {
        return AppDriver.fragment(main, StatisticsFragment.class).getView();
    }
}
