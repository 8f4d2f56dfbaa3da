/*
 * Reaches an article from the splash screen instead of the 发现 list, with no login, and checks that
 * its comments load more pages and refresh. WelcomeActivity is built twice. After the first start
 * the test waits until SPLASH_PICTURE_URL is stored, and the second start is the one whose picture
 * is clicked to open the article. The seed's 12 comments load as pages of 10 and 2.
 */
package com.pritedor.teacher.ui.faxian;

import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.pullDown;
import static com.pritedor.teacher.AppDriver.scrollPastTheEnd;
import static com.pritedor.teacher.AppDriver.scrollToEnd;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.base.WelcomeActivity;
import com.pritedor.teacher.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HabitKnowledgeActivityTest {
    /** Refresh header, header container and load-more footer around the comment rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void theSplashArticlePagesItsCommentsWithRefreshLoadMoreAndTheEnd() {
        AppDriver.server();
        // Stores IS_FIRST as false before any WelcomeActivity is built.
        SpUtils.getInstance().save(SpUtils.IS_FIRST, false);
        // the first start stores the splash picture, the next one shows it and opens its article
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The second start is only built once a non-empty picture URL is stored.
        waitUntil("the splash picture", () -> !SpUtils.getInstance().getString(SpUtils.SPLASH_PICTURE_URL, "").isEmpty());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.iv_splash);
        HabitKnowledgeActivity article = next(HabitKnowledgeActivity.class);
        RecyclerView list = article.findViewById(R.id.rv_habit_knowledage);
        waitUntil("page 1", () -> comments(list) == 10);

        scrollToEnd(list);
        // With 12 comments, page two adds just 2.
        waitUntil("page 2", () -> comments(list) == 12);
        // Checks that scrolling past the end adds no third page.
        scrollPastTheEnd(list);

        // Scrolls to the top and idles so that pullDown starts from the list's head.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(list);
        // Refreshing drops page two and reloads the first 10.
        waitUntil("page 1 again", () -> comments(list) == 10);
    }

    private static int comments(RecyclerView list) {
        return list.getAdapter().getItemCount() - FIXED_ROWS;
    }
}
