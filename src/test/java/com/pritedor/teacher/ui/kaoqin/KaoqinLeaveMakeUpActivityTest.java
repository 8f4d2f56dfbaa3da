/*
 * Drives the make-up leave screen against the stub server. A teacher logs in, and the screen is
 * built with two missed children in its intent. The test then picks a child, a start and an end
 * half-day and a reason, and saves. It checks the day count shown for two ranges. It also checks
 * that the store gains exactly one leave row for the chosen child, with the picked ISO dates,
 * half-day types, day count, reason, remark and teacher id. pick always drives the most recently
 * shown dialog, so it must follow the click that opened that dialog.
 */
package com.pritedor.teacher.ui.kaoqin;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.KaoqinCenterBean;
import com.pritedor.teacher.picker.PickerColumn;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.MainActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KaoqinLeaveMakeUpActivityTest {

    @Test
    public void aTeacherEntersAMissedChildsLeaveFromAMorningToTheNextAfternoon() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        // opened as the attendance centre's make-up dialog opens it ("补请假"): the day's missed children under "DATA"
        ArrayList<KaoqinCenterBean.MISSLISTBean> missed = new ArrayList<>();
        // Order matters: row 0 of the child picker is "4"/小明 and row 1 is "5"/小红, so pick(1) below
        // chooses 小红.
        missed.add(missed("4", "小明"));
        missed.add(missed("5", "小红"));
        Intent intent = new Intent(main, KaoqinLeaveMakeUpActivity.class);
        intent.putParcelableArrayListExtra("DATA", missed);
        KaoqinLeaveMakeUpActivity leave = Robolectric.buildActivity(KaoqinLeaveMakeUpActivity.class, intent).setup().get();
        // Snapshot of child 5's leaves before saving, so the later size check counts exactly one
        // new row whatever the seed holds.
        List<JsonObject> before = AppDriver.server().store().where("leaves", "USER_ID", "5");

        click(leave, R.id.tv_kaoqin_leave_apply_child_name);
        pick(1);
        assertEquals("小红", text(leave, R.id.tv_kaoqin_leave_apply_child_name));
        // the server offers the last 7 days, oldest first; from the first morning to the second afternoon
        waitUntil("the days to choose from", () -> {
            // The click is repeated until a picker with columns shows, because the day list
            // arrives from the server and earlier clicks may find it not yet loaded.
            click(leave, R.id.tv_kaoqin_leave_apply_start_time);
            Dialog picker = ShadowDialog.getLatestDialog();
            return picker.isShowing() && picker.findViewById(R.id.picker_columns) != null;
        });
        // from the first afternoon to the second morning is one day (half + half)
        pick(0, 1);
        click(leave, R.id.tv_kaoqin_leave_apply_end_time);
        pick(1, 0);
        assertEquals("1", text(leave, R.id.tv_kaoqin_leave_apply_count));
        // Morning of the first day to afternoon of the second covers both days fully, so the count
        // becomes "2".
        click(leave, R.id.tv_kaoqin_leave_apply_start_time);
        pick(0, 0);
        click(leave, R.id.tv_kaoqin_leave_apply_end_time);
        pick(1, 1);
        // Seven days oldest first end today, so row 0 is today minus six days; the display swaps
        // the ISO dashes for dots.
        LocalDate first = LocalDate.now().minusDays(6);
        assertEquals(first.toString().replace('-', '.') + " 上午", text(leave, R.id.tv_kaoqin_leave_apply_start_time));
        assertEquals("2", text(leave, R.id.tv_kaoqin_leave_apply_count));
        click(leave, R.id.rb_kaoqin_leave_apply_resaon_ill);
        type(leave, R.id.et_kaoqin_leave_apply_reason, "发烧");

        click(leave, R.id.btn_kaoqin_receiver_save);
        waitUntil("the leave to be sent", leave::isFinishing);
        // Saving finishes the screen with RESULT_OK once the server has accepted the leave.
        assertEquals(Activity.RESULT_OK, shadowOf(leave).getResultCode());
        List<JsonObject> after = AppDriver.server().store().where("leaves", "USER_ID", "5");
        assertEquals(before.size() + 1, after.size());
        // The newest row is taken as the last one the store returns for the child.
        JsonObject sent = after.get(after.size() - 1);
        // The server row keeps ISO dashes, unlike the dotted text on screen; a morning start is
        // stored as type "1" and an afternoon end as "2".
        assertEquals(first.toString(), Store.str(sent, "LEAVE_START_TIME"));
        assertEquals("1", Store.str(sent, "START_TYPE"));
        assertEquals(first.plusDays(1).toString(), Store.str(sent, "LEAVE_END_TIME"));
        assertEquals("2", Store.str(sent, "END_TYPE"));
        assertEquals("2.0", Store.str(sent, "LEAVE_DAY"));
        // The 生病 radio sets the reason, while the typed text is stored as the remark.
        assertEquals("生病", Store.str(sent, "LEAVE_REASON"));
        assertEquals("发烧", Store.str(sent, "LEAVE_REMARK"));
        assertEquals("2", Store.str(sent, "TEACHER_ID"));
    }

    private static KaoqinCenterBean.MISSLISTBean missed(String userId, String nickname) {
        // Builds the bean through its own CREATOR. The strings are written in the order the
        // creator reads them, and setDataPosition(0) rewinds the parcel so that reading starts at
        // userId.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(userId);
        parcel.writeString(nickname);
        parcel.setDataPosition(0);
        KaoqinCenterBean.MISSLISTBean bean = KaoqinCenterBean.MISSLISTBean.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the bean has been read out of it.
        parcel.recycle();
        return bean;
    }

    /** Turns the open picker's columns to these rows and submits it. */
    private static void pick(int... rows) {
        // Uses the latest dialog, so this must be called right after the click that opened the
        // picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup columns = picker.findViewById(R.id.picker_columns);
        // Each argument sets one column from the left; columns past the arguments keep their
        // current row.
        for (int i = 0; i < rows.length; i++) {
            ((PickerColumn) columns.getChildAt(i)).setSelectedIndex(rows[i]);
        }
        picker.findViewById(R.id.picker_submit).performClick();
        // Runs the work posted by submit, so that the screen's text views are updated before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
