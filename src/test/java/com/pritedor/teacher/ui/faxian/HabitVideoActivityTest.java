/*
 * Walks a paid video through a like, a failed Alipay payment and a wallet payment with a password.
 * It then checks that the paid state asks for no second payment. Each stage is checked on screen
 * and in the store's payOrders entries for article 4. tapCorner sends real touch events through
 * the window. played searches the player for a VideoView and reads the URI Robolectric recorded on
 * it. head reads views from the IRecyclerView header container even when the list is scrolled.
 * continueOnMobileData, played and text are package-visible and are reused by
 * HabitVideoActivityFreeTest.
 */
package com.pritedor.teacher.ui.faxian;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HabitVideoActivityTest {

    @Test
    public void aPaidVideoIsLikedAlipayLeavesItLockedAndTheWalletPlaysItAtOnce() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        HabitKnowledgeActivityActionsTest.openRow(main, "家长课堂：好习惯从整理书包开始");
        HabitVideoActivity video = next(HabitVideoActivity.class);
        waitUntil("the video", () -> "家长课堂：好习惯从整理书包开始".equals(text(video, R.id.tv_title_content)));
        // Before payment, the lock notice is shown and the price reads 9.90元.
        assertEquals(View.VISIBLE, video.findViewById(R.id.tv_vedio_notice).getVisibility());
        assertEquals("9.90元", ((TextView) video.findViewById(R.id.textprice)).getText().toString());

        // head() reaches the header views directly, because they may be off screen; the like takes
        // the count to 3.
        head(video, R.id.tv_dz_know).performClick();
        waitUntil("the like", () -> "3".equals(text(video, R.id.tv_dz_know)));

        // tv_fufei opens a DialogFragment tagged "takpart"; idling commits it before the lookup.
        head(video, R.id.tv_fufei).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment pay = (DialogFragment) video.getSupportFragmentManager().findFragmentByTag("takpart");
        assertEquals("9.90", ((TextView) pay.getDialog().findViewById(R.id.money2)).getText().toString());
        // Confirms with the default payment choice, which in this run ends in the 支付失败 toast.
        pay.getDialog().findViewById(R.id.btn_dialog_takpart_confirm).performClick();
        waitUntil("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // The failed payment still leaves one order with STATUS "1", and the video stays locked.
        List<JsonObject> orders = orders(AppDriver.server().store());
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).get("STATUS").getAsString());
        assertEquals(View.VISIBLE, video.findViewById(R.id.tv_vedio_notice).getVisibility());
        assertEquals("付费观看", text(video, R.id.tv_fufei));

        // a tap anywhere on the locked player asks to pay; paid from the wallet, it plays at once
        tapCorner(video.findViewById(R.id.nice_video_player));
        assertNull(played(video));
        pay = (DialogFragment) video.getSupportFragmentManager().findFragmentByTag("takpart");
        // Picks the wallet option in the reopened takpart dialog.
        pay.getDialog().findViewById(R.id.iv_dialog_takpart_pay_qb).performClick();
        // butterknife takes one click a main-loop turn
        shadowOf(Looper.getMainLooper()).idle();
        pay.getDialog().findViewById(R.id.btn_dialog_takpart_confirm).performClick();
        // Confirming with the wallet opens a second dialog, tagged "Pay", for the password.
        waitUntil("the pay password", () -> video.getSupportFragmentManager().findFragmentByTag("Pay") != null);
        DialogFragment password = (DialogFragment) video.getSupportFragmentManager().findFragmentByTag("Pay");
        ((EditText) password.getDialog().findViewById(R.id.pay_pwd_view)).setText("123456");
        // The mobile-data prompt may appear only after payment, so it is checked on every poll.
        waitUntil("the bought video", () -> {
            continueOnMobileData(video);
            return played(video) != null;
        });
        assertTrue(played(video).endsWith("/static/video_4.mp4"));
        assertEquals(View.GONE, video.findViewById(R.id.tv_vedio_notice).getVisibility());
        // The wallet order is the second entry for article 4, with STATUS "2", while the failed
        // one keeps "1".
        assertEquals("2", orders(AppDriver.server().store()).get(1).get("STATUS").getAsString());

        // 已付费 asks for no second payment
        assertEquals("已付费", text(video, R.id.tv_fufei));
        head(video, R.id.tv_fufei).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once 已付费 shows, tapping it opens no takpart dialog, and the order count stays at 2.
        assertNull(video.getSupportFragmentManager().findFragmentByTag("takpart"));
        assertEquals(2, orders(AppDriver.server().store()).size());
    }

    /** A finger's tap near the top left corner of a view, through the window as the screen gets it. */
    private static void tapCorner(View view) {
        // getLocationInWindow gives window coordinates; the +10 offsets put the tap just inside
        // the view's top-left corner.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t, and ACTION_UP is stamped 50 ms later, as a single short
        // tap.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the prompt that the screen shows before it plays over mobile data, if it shows one. */
    static void continueOnMobileData(HabitVideoActivity activity) {
        // Idles first so that a prompt posted on the main loop is present before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("noWifi");
        // All three checks are needed because the fragment can exist with its dialog missing or
        // already dismissed.
        if (prompt != null && prompt.getDialog() != null && prompt.getDialog().isShowing()) {
            prompt.getDialog().findViewById(R.id.tv_dialog_common_confirm_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The address the screen's player opened, or null. */
    static String played(HabitVideoActivity activity) {
        // getVideoURIString returns null when no URI was set, which is what makes played() return
        // null for a locked video.
        VideoView view = find(activity.findViewById(R.id.nice_video_player));
        return shadowOf(view).getVideoURIString();
    }

    private static VideoView find(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        // The instanceof test in the loop condition skips views that are not groups, so a leaf
        // that is not a VideoView falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<JsonObject> orders(Store store) {
        // Article 4 is the paid video; its orders come back in store order, so index 0 is the
        // failed one.
        return store.where("payOrders", "FIND_ID", "4");
    }

    /** A view of the list's header (which is off screen whenever the list is scrolled down). */
    private static View head(HabitVideoActivity activity, int id) {
        return ((IRecyclerView) activity.findViewById(R.id.rv_habit_video)).getHeaderContainer().findViewById(id);
    }

    static String text(HabitVideoActivity activity, int id) {
        return ((TextView) head(activity, id)).getText().toString();
    }
}
