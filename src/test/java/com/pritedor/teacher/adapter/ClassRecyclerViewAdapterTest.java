/*
 * Checks liking a post straight from the class feed. The count rises and the like button disables,
 * a points dialog tagged jf appears, and the stub server records the like, the post's new count
 * and the user's points. The test logs in, waits for the newest post at adapter position 2 (after
 * the refresh header and header container), lets the tab's opening requests settle, then taps.
 */
package com.pritedor.teacher.adapter;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassRecyclerViewAdapterTest {

    @Test
    public void likingAPostFromTheFeedCountsItAndShowsThePointsEarned() throws InterruptedException {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        RecyclerView list = main.findViewById(R.id.irv_fragment_class);
        waitUntil("the newest post", () -> list.findViewHolderForAdapterPosition(2) != null
                && "#运动会#".equals(((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_item_title)).getText().toString()));
        // the tab asks for the like record and the list again while it opens; let those come back
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        TextView like = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_dianzan);
        // An enabled button before the tap shows the like record did not already mark this post as
        // liked by the user.
        assertEquals("1", like.getText().toString());
        assertTrue(like.isEnabled());

        like.performClick();
        // Only the main looper is drained here, so the new count and disabled state come from the
        // tap's own handling. The dialog needs waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", like.getText().toString());
        assertFalse(like.isEnabled());
        waitUntil("the points pop-up", () -> main.getSupportFragmentManager().findFragmentByTag("jf") != null);
        DialogFragment points = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("jf");
        assertTrue(points.getDialog().isShowing());

        Store store = AppDriver.server().store();
        JsonObject post = store.find("posts", "HABIT_DEVELOP_ID", "13");
        assertEquals("2", Store.str(post, "HABIT_DEVELOP_LIKE"));
        // Exactly one like record for this post and user, so a duplicate record would fail the
        // size check.
        assertEquals(1, store.where("developLikes", l -> "13".equals(Store.str(l, "HABIT_DEVELOP_ID"))
                && "2".equals(Store.str(l, "USER_ID"))).size());
        // The user's points after the like are stored as the string 101.
        assertEquals("101", Store.str(store.find("users", "USER_ID", "2"), "USER_INTEGRAL_NUM"));
    }
}
