/*
 * Searches the 发现 articles by keyword. A hot word loads ten results a page until they run out. A
 * word typed and sent with the search button replaces the list from page one, and a word with no
 * match empties it. Ten copies of article 24 are added first, so 习惯 matches 22 articles, which
 * load as 10, 20, then 22 rows. rows() counts results as the adapter's items less the three fixed
 * rows. After 作息's single short page of 6, searching 习惯 again loads 10 and then 20, so a new
 * search starts over at page one.
 */
package com.pritedor.teacher.ui.faxian;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.scrollPastTheEnd;
import static com.pritedor.teacher.AppDriver.scrollToEnd;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import java.time.Duration;

import me.gujun.android.taggroup.TagGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyWordSearchActivityTest {
    /** Refresh header, header container and load-more footer around the result rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void aHotWordSearchesPagedToTheEndAndTheButtonStartsANewSearchAtPageOne() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        // ten more tips besides the seed's, so 习惯 finds twenty-two articles, three pages
        Store store = AppDriver.server().store();
        for (int i = 1; i <= 10; i++) {
            // Each deepCopy gets id 101 to 110 and keeps the rest of article 24, so every copy
            // matches the same words.
            JsonObject tip = store.find("articles", "FIND_ID", "24").deepCopy();
            tip.addProperty("FIND_ID", String.valueOf(100 + i));
            store.list("articles").add(tip);
        }
        View discover = HabitKnowListActivityTest.discover(main).getView();
        // The 发现 tab's iv_right button opens the search screen.
        discover.findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the hot words; 习惯's articles, ten a page
        KeyWordSearchActivity search = next(KeyWordSearchActivity.class);
        TagGroup tags = search.findViewById(R.id.tag_group);
        // Four hot words are expected, and the first one is 习惯.
        waitUntil("the hot words", () -> tags.getChildCount() == 4);
        assertEquals("习惯", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        RecyclerView results = search.findViewById(R.id.rv_search_key);
        waitUntil("page 1", () -> rows(results) == 10);
        // The hot-word panel hides once results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.ll_remen_search).getVisibility());
        scrollToEnd(results);
        waitUntil("page 2", () -> rows(results) == 20);
        scrollToEnd(results);
        waitUntil("page 3", () -> rows(results) == 22);
        // No fourth page is loaded after the 22nd result.
        scrollPastTheEnd(results);
        assertEquals(22, rows(results));

        // a new word through the search button: its six articles replace the list
        type(search, R.id.tv_search_content, "作息");
        click(search, R.id.ll_tosearch);
        waitUntil("the new search", () -> rows(results) == 6);
        results.scrollToPosition(0);
        // Idles a second so the rows are bound before position 2, the first result, is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("第一周：定时起床", ((TextView) results.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.tv_faxian_title)).getText().toString());

        // 习惯 again after that short search pages on
        type(search, R.id.tv_search_content, "习惯");
        click(search, R.id.ll_tosearch);
        waitUntil("习惯's page 1", () -> rows(results) == 10);
        scrollToEnd(results);
        waitUntil("习惯's page 2", () -> rows(results) == 20);

        // a word with no articles: the blank view, and the last results are gone
        type(search, R.id.tv_search_content, "没有这个词");
        click(search, R.id.ll_tosearch);
        // Zero rows means the adapter holds only the three fixed rows, so 习惯's results are gone.
        waitUntil("no results", () -> rows(results) == 0);
    }

    private static int rows(RecyclerView results) {
        return results.getAdapter().getItemCount() - FIXED_ROWS;
    }
}
