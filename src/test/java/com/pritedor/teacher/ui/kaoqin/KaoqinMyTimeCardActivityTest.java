/*
 * Checks the teacher's monthly time card. It covers this month's punch rows, the refusal to step
 * past the current month, and last month's rows and worked-day count. It then binds a work card
 * typed into the capture screen and unbinds it again. Expected counts come from the store's seeded
 * workRecords through punches(), so they follow whatever the seed holds. The screen swaps between
 * its bind and bound sections as server replies arrive, which is why each change is awaited.
 */
package com.pritedor.teacher.ui.kaoqin;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.tab;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KaoqinMyTimeCardActivityTest {
    /** Refresh header, header container and load-more footer around a list's rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void aTeacherStepsThroughMonthsOfPunchesThenBindsAndUnbindsACard() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        tab(main, "个人").performClick();
        click(main, R.id.tv_my_attendance);
        KaoqinMyTimeCardActivity card = next(KaoqinMyTimeCardActivity.class);
        RecyclerView rows = card.findViewById(R.id.rv_kaoqin_my_time_card);
        YearMonth now = YearMonth.now();
        // One row per punch plus the fixed rows; for example, four punches this month give seven
        // items.
        waitUntil("this month's punches", () -> rows.getAdapter().getItemCount() == FIXED_ROWS + punches(now).size());
        assertEquals(label(now), text(card, R.id.tv_kaoqin_month));
        // No card is bound yet, so the bind section shows, and the day counts stay hidden for the
        // current month.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_kaoqin_bind_card).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_kaoqin_days).getVisibility());

        click(card, R.id.iv_kaoqin_month_right);
        // Stepping right from the current month is refused with a toast and leaves the label as it
        // was.
        assertEquals("考勤只能显示至当月", ShadowToast.getTextOfLatestToast());
        assertEquals(label(now), text(card, R.id.tv_kaoqin_month));

        YearMonth last = now.minusMonths(1);
        click(card, R.id.iv_kaoqin_month_left);
        assertEquals(label(last), text(card, R.id.tv_kaoqin_month));
        // The day counts only show once last month's data has loaded.
        waitUntil("last month's counts", () -> card.findViewById(R.id.ll_kaoqin_days).getVisibility() == View.VISIBLE);
        assertEquals(FIXED_ROWS + punches(last).size(), rows.getAdapter().getItemCount());
        // Worked days count distinct dates, so, for example, three punches on two dates give "2天".
        assertEquals(punches(last).stream().distinct().count() + "天", text(card, R.id.tv_kaoqin_my_work_num));

        // bind a card typed into the capture screen
        click(card, R.id.btn_kaoqin_bind_card);
        Intent captureRequest = shadowOf(card).getNextStartedActivityForResult().intent;
        // The capture screen is built from the recorded request, so it carries the card screen's
        // extras.
        KaoqinCaptureActivity capture = Robolectric.buildActivity(KaoqinCaptureActivity.class, captureRequest).setup().get();
        type(capture, R.id.et_capture_search, "88886666123");
        click(capture, R.id.tv_right);
        // The confirm dialog is found by its fragment tag exactly as spelled.
        DialogFragment confirm = (DialogFragment) capture.getSupportFragmentManager().findFragmentByTag("appDi2alog");
        assertEquals("88886666123", ((TextView) confirm.getDialog().findViewById(R.id.tv_dialog_layout_custom_content)).getText().toString());
        // The second button confirms, and the capture screen then sets RESULT_OK.
        confirm.getDialog().findViewById(R.id.tv_dialog_layout_custom_two).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The result is handed back by hand, because Robolectric does not deliver it between
        // activities built separately.
        shadowOf(card).receiveResult(captureRequest, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        waitUntil("the bound card", () -> card.findViewById(R.id.ll_kaoqin_item_bind).getVisibility() == View.VISIBLE);
        // The screen groups digits in fours, so the eleven digits show as "8888 6666 123", while
        // the store keeps them unspaced.
        assertEquals("8888 6666 123", text(card, R.id.tv_kaoqin_item_cardnum));
        assertEquals("88886666123", Store.str(AppDriver.server().store().find("workCards", "USER_ID", "2"), "WORK_CARD"));

        click(card, R.id.btn_kaoqin_item_lost);
        Dialog unbind = ShadowDialog.getLatestDialog();
        assertEquals("8888 6666 123", ((TextView) unbind.findViewById(R.id.tv_kaoqin_item_unbind_card_num)).getText().toString());
        unbind.findViewById(R.id.btn_kaoqin_item_unbind_confirm).performClick();
        waitUntil("the card unbound", () -> card.findViewById(R.id.ll_kaoqin_bind_card).getVisibility() == View.VISIBLE);
        // After unbinding, the store holds no work card row for the teacher.
        assertNull(AppDriver.server().store().find("workCards", "USER_ID", "2"));
    }

    /** The seeded punches' days (one entry a punch) of the teacher in that month. */
    private static List<LocalDate> punches(YearMonth month) {
        List<LocalDate> days = new ArrayList<>();
        for (JsonObject punch : AppDriver.server().store().where("workRecords", "USER_ID", "2")) {
            // Seeds give an offset in days rather than a date, so which month a punch lands in
            // depends on today; DAYS_AGO 0 is always the current month.
            LocalDate day = LocalDate.now().minusDays(Long.parseLong(Store.str(punch, "DAYS_AGO")));
            // Only punches falling in the asked month are kept, one entry per punch.
            if (YearMonth.from(day).equals(month)) {
                days.add(day);
            }
        }
        return days;
    }

    private static String label(YearMonth month) {
        // %02d pads the month, so March gives "03月", followed by two spaces before 考勤记录.
        return String.format("%d年%02d月  考勤记录", month.getYear(), month.getMonthValue());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
