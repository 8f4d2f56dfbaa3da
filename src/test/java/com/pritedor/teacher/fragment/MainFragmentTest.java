/*
 * Logs in as teacher 13800000002 and checks the home page's pager of days. The pager opens on
 * position 6 for yesterday, and that page's figures match both the rate dialog and the JSON cached
 * in SpUtils under "MainVPFragemtn" plus the date. Tapping `line6` then moves to position 5 and
 * its own figures. The package-visible `text` helper is shared with the other fragment tests.
 */
package com.pritedor.teacher.fragment;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.fragment;
import static com.pritedor.teacher.AppDriver.tab;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;
import com.pritedor.teacher.util.SpUtils;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Test
    public void theHomeOpensOnYesterdayWithItsRateThenShowsAnotherDay() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        tab(main, "首页").performClick();
        MainFragment home = fragment(main, MainFragment.class);
        ViewPager days = home.getView().findViewById(R.id.mainVP);

        // yesterday is the default day: its page is fetched, cached and greeted with the rate dialog
        waitUntil("the rate dialog", () -> main.getSupportFragmentManager().findFragmentByTag("MainVPRateDialogFragment") != null);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Position 6 is yesterday and position 5 is the day before, as the second half of the test
        // confirms.
        assertEquals(6, days.getCurrentItem());
        // The header shows month and day, each zero-padded to two digits and joined by a hyphen.
        assertEquals(String.format("%02d-%02d", yesterday.getMonthValue(), yesterday.getDayOfMonth()), text(home.getView(), R.id.tv_week71));
        // The pager's adapter is asked for the fragment at position 6 so that page's own views can
        // be read.
        View page = ((Fragment) days.getAdapter().instantiateItem(days, 6)).getView();
        assertEquals("3条", text(page, R.id.num1));
        assertEquals("+12习惯币", text(page, R.id.jifen1));
        // The habit list's adapter has one more item than there are habits, so subtracting one
        // leaves the three habits.
        assertEquals(3, ((ListView) page.findViewById(R.id.xiguanlist)).getAdapter().getCount() - 1);
        View rate = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MainVPRateDialogFragment")).getView();
        // The dialog's points must equal those on the page it appears over.
        assertEquals(text(page, R.id.jifen), text(rate, R.id.tv_main_rate_jf));
        assertEquals(yesterday.toString(), text(rate, R.id.tv_main_rate_date));
        // The cached JSON for yesterday must carry the 12 points that the page shows as +12习惯币.
        assertTrue(SpUtils.getInstance().getString("MainVPFragemtn" + yesterday, "").contains("\"USE_INTEGRAL\":\"12\""));
        // The dialog is dismissed before the next tab is tapped.
        rate.findViewById(R.id.tv_main_rate_sure).performClick();

        // the day before: its own page and figures
        home.getView().findViewById(R.id.line6).performClick();
        View before = ((Fragment) days.getAdapter().instantiateItem(days, 5)).getView();
        // `before` is fetched before the wait, so polling re-reads that same page until the pager
        // has moved and its count is filled.
        waitUntil("the day before", () -> days.getCurrentItem() == 5 && "1条".equals(text(before, R.id.num1)));
        assertEquals("+6习惯币", text(before, R.id.jifen1));
    }

    /**
     * Throws if the id is missing under root or is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
