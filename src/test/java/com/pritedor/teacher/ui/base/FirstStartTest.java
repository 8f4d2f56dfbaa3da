/*
 * Checks the first launch: the welcome screen clears the IS_FIRST flag and leads to the guide,
 * whose start button shows on its last page and leads to login.
 */
package com.pritedor.teacher.ui.base;

import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    @Test
    public void firstStartShowsTheGuideThenTheLoginScreen() {
        AppDriver.server();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The read defaults to true, so false proves the flag was written.
        assertFalse(SpUtils.getInstance().getBoolean(SpUtils.IS_FIRST, true));

        GuideActivity guide = next(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // The last page index is the page count minus one, and only there is the start button
        // expected to show.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(android.view.View.VISIBLE, guide.findViewById(R.id.tv_start).getVisibility());
        click(guide, R.id.tv_start);

        next(LoginActivity.class);
    }
}
