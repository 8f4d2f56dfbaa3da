/*
 * Walks a teacher from the Personal tab through their time card to their own leave form. It builds
 * that form from the intent the time card started for a result. An end before the start is tried
 * first and must be refused with a toast, leaving the end unset. A valid three-day range and a
 * reason are then saved. The stored teacherLeaves row is checked, and here its dates keep the
 * dotted yyyy.MM.dd form.
 */
package com.pritedor.teacher.ui.kaoqin;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.tab;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.picker.PickerColumn;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KaoqinMyLeaveApplyActivityTest {

    @Test
    public void aTeacherAsksLeaveFromTheTimeCardForThreeDays() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        tab(main, "个人").performClick();
        click(main, R.id.tv_my_attendance);
        KaoqinMyTimeCardActivity card = next(KaoqinMyTimeCardActivity.class);
        // its "请假" opens the leave form
        click(card, R.id.tv_right);
        // Robolectric records the started activity instead of launching it, so the form is built
        // from that same intent to get its extras.
        Intent request = shadowOf(card).getNextStartedActivityForResult().intent;
        KaoqinMyLeaveApplyActivity leave = Robolectric.buildActivity(KaoqinMyLeaveApplyActivity.class, request).setup().get();

        // the server offers today and the 13 days after it; an end before the start is refused
        waitUntil("the days to choose from", () -> {
            // Clicked until a picker with columns shows, since the fourteen days load from the
            // server.
            click(leave, R.id.tv_kaoqin_leave_apply_start_time);
            return ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.picker_columns) != null;
        });
        // Day row 3 is today plus three, because row 0 is today; the second column's row 0 is
        // morning.
        pick(3, 0);
        click(leave, R.id.tv_kaoqin_leave_apply_end_time);
        // Day 1 afternoon lies before day 3 morning, so the end is refused.
        pick(1, 1);
        assertEquals("时间选择错误", ShadowToast.getTextOfLatestToast());
        assertEquals("请选择", text(leave, R.id.tv_kaoqin_leave_apply_end_time));
        // from the morning in 3 days to the afternoon in 5 days
        click(leave, R.id.tv_kaoqin_leave_apply_end_time);
        // Today+3 morning to today+5 afternoon covers days 3, 4 and 5 whole, giving "3".
        pick(5, 1);
        assertEquals("3", text(leave, R.id.tv_kaoqin_leave_apply_count));
        type(leave, R.id.et_kaoqin_leave_apply_reason, "参加市里的培训");

        click(leave, R.id.btn_kaoqin_receiver_save);
        waitUntil("the leave to be sent", leave::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(leave).getResultCode());
        // The row is looked up by the logged-in teacher's id "2".
        JsonObject sent = AppDriver.server().store().find("teacherLeaves", "USER_ID", "2");
        // Matches the dotted picker form that this screen sends.
        DateTimeFormatter picked = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        assertEquals(LocalDate.now().plusDays(3).format(picked), Store.str(sent, "LEAVE_START_TIME"));
        assertEquals("1", Store.str(sent, "START_TYPE"));
        assertEquals(LocalDate.now().plusDays(5).format(picked), Store.str(sent, "LEAVE_END_TIME"));
        assertEquals("2", Store.str(sent, "END_TYPE"));
        assertEquals("3.0", Store.str(sent, "LEAVE_DAY"));
        assertEquals("参加市里的培训", Store.str(sent, "LEAVE_REASON"));
    }

    /** Turns the open picker's columns to these rows and submits it. */
    private static void pick(int... rows) {
        // Takes the latest dialog, so it must follow the click that opened the picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup columns = picker.findViewById(R.id.picker_columns);
        // Sets one column per argument from the left; columns past the arguments are left
        // unchanged.
        for (int i = 0; i < rows.length; i++) {
            ((PickerColumn) columns.getChildAt(i)).setSelectedIndex(rows[i]);
        }
        picker.findViewById(R.id.picker_submit).performClick();
        // Runs the submit's posted work before the caller reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
