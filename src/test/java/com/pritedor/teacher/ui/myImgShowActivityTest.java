/*
 * Logs in as the manager and waits until the class feed's newest post shows its three pictures. It
 * taps the second picture and checks that the full-screen viewer opens on it, with a "2/3" index.
 * It then swipes forward once and back twice, checking that the pager's position and the index
 * text follow each page. swipe fakes a finger drag with a run of touch events, because the pager
 * turns pages on drags.
 */
package com.pritedor.teacher.ui;

import static com.pritedor.teacher.AppDriver.MANAGER_PHONE;
import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class myImgShowActivityTest {

    @Test
    public void aPostsPicturesOpenFullScreenAtTheOneTappedAndPageBothWays() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), MANAGER_PHONE, PASSWORD);
        RecyclerView feed = main.findViewById(R.id.irv_fragment_class);
        // the newest post (运动会) has three pictures
        waitUntil("the post's pictures", () -> feed.findViewHolderForAdapterPosition(2) != null
                && pictures(feed).getAdapter() != null && pictures(feed).getChildCount() == 3);
        pictures(feed).getChildAt(1).performClick();
        myImgShowActivity show = AppDriver.next(myImgShowActivity.class);
        ViewPager pager = show.findViewById(R.id.vp_img_show);
        TextView index = show.findViewById(R.id.tv_img_show_index);
        assertEquals(3, pager.getAdapter().getCount());
        // The index text is one-based: item 1 shows "2/3".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", index.getText().toString());

        swipe(pager, -1);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", index.getText().toString());
        // Two swipes back from item 2 reach item 0.
        swipe(pager, 1);
        swipe(pager, 1);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/3", index.getText().toString());
    }

    private static RecyclerView pictures(RecyclerView feed) {
        return feed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rv_item_class_pic);
    }

    /** A quick finger swipe across most of the pager: direction -1 leftwards (next), 1 rightwards. */
    private static void swipe(View pager, int direction) {
        // All events share one down time, with the moves 10 ms apart and the release at 60 ms.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // A leftward swipe starts at 90% of the width and moves 80%; at width 1000 it goes from
        // 900 to 100 in 160-pixel steps.
        float from = pager.getWidth() * (direction < 0 ? 0.9f : 0.1f);
        float by = pager.getWidth() * 0.8f * direction;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + by * i / 5, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, from + by, y, 0));
        // Lets the page-settling scroll finish before the caller reads the current item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
