/*
 * Seeds ten more children into class 1 so the class record needs two pages. It then logs in, moves
 * the attendance centre to yesterday and opens the record list. It checks the first page's punched
 * and unpunched rows, then scrolls to the footer to load the second page and its end marker.
 * Make-up is then tapped on the last child, and the test checks that the make-up punch screen is
 * started with that child alone. row() maps data positions past the list's two leading fixed rows.
 */
package com.pritedor.teacher.ui.kaoqin;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.KaoqinCenterBean;
import com.pritedor.teacher.picker.PickerColumn;
import com.pritedor.teacher.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KaoqinRecordActivityTest {
    /** Refresh header, header container and load-more footer around a list's rows. */
    private static final int FIXED_ROWS = 3;

    @Test
    public void yesterdaysRecordPagesTheClassAndAMissingChildGetsAMakeUpPunch() {
        // ten more children in 一年级一班, so that its record runs to a second page
        for (int i = 1; i <= 10; i++) {
            // Children get ids 101 to 110 and nicknames 学生1 to 学生10; they are added to the store
            // before login so every later request sees them.
            JsonObject child = new JsonObject();
            child.addProperty("USER_ID", String.valueOf(100 + i));
            child.addProperty("USER_NICKNAME", "学生" + i);
            child.addProperty("USER_TYPE", "1");
            child.addProperty("CLASS_ID", "1");
            AppDriver.server().store().list("users").add(child);
        }
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        KaoqinCenterActivity centre = KaoqinCenterActivityTest.openCentre(main);
        // Lets today's load finish before the date changes, so the next wait reflects yesterday's
        // reply.
        waitUntil("today's attendance", () -> !((TextView) centre.findViewById(R.id.tv_kaoqin_center_attend)).getText().toString().isEmpty());
        click(centre, R.id.tv_kaoqin_center_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((PickerColumn) ((ViewGroup) picker.findViewById(R.id.picker_columns)).getChildAt(0)).setSelectedIndex(1);
        picker.findViewById(R.id.picker_submit).performClick();
        waitUntil("yesterday's attendance", () -> "2".equals(((TextView) centre.findViewById(R.id.tv_kaoqin_center_attend)).getText().toString()));

        click(centre, R.id.btn_kaoqin_view_records);
        KaoqinRecordActivity record = next(KaoqinRecordActivity.class);
        // Yesterday is taken as now minus 24 hours and formatted with dots, as the title shows it.
        String yesterday = new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L));
        assertEquals(yesterday + "考勤记录", ((TextView) record.findViewById(R.id.tv_kaoqin_time)).getText().toString());
        IRecyclerView rows = record.findViewById(R.id.rv_kaoqin_record);
        // The first page holds ten rows: 10 plus 3 fixed rows gives 13 items.
        waitUntil("page 1", () -> rows.getAdapter().getItemCount() == FIXED_ROWS + 10);
        // A punched child shows its time before 已打卡, and no make-up button appears for it.
        assertEquals("07:52 已打卡", text(row(rows, 0), R.id.tv_item_kaoqin_record_state));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.tv_item_kaoqin_record_make_up).getVisibility());
        assertEquals("小红", text(row(rows, 1), R.id.tv_item_kaoqin_record_name));
        assertEquals("07:58 已打卡", text(row(rows, 1), R.id.tv_item_kaoqin_record_state));
        assertEquals("未打卡", text(row(rows, 2), R.id.tv_item_kaoqin_record_state));

        // Scrolling to the last item, the footer, triggers load-more; the two-second idle lets the
        // smooth scroll and its callbacks run.
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The second page brings the data rows to twelve.
        waitUntil("page 2", () -> rows.getAdapter().getItemCount() == FIXED_ROWS + 12);
        // The end view shows that no further page will load.
        assertEquals(View.VISIBLE, rows.getLoadMoreFooterView().findViewById(R.id.load_more_the_end_view).getVisibility());
        // Data row 11 is the last one, 学生10, whose id is 110.
        View last = row(rows, 11);
        assertEquals("学生10", text(last, R.id.tv_item_kaoqin_record_name));

        // 补 on a missing child, then 补考勤打卡: the make-up punch opens for that child alone
        last.findViewById(R.id.tv_item_kaoqin_record_make_up).performClick();
        // Lets the bottom sheet fragment attach before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) record.getSupportFragmentManager().findFragmentByTag("KaoqinMakeUpDialogFragment");
        sheet.getDialog().findViewById(R.id.tv_kaoqin_make_up_miss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the intent instead of starting the make-up screen.
        Intent makeUp = shadowOf(record).getNextStartedActivity();
        assertEquals(KaoqinAttendMakeUpActivity.class.getName(), makeUp.getComponent().getClassName());
        ArrayList<KaoqinCenterBean.MISSLISTBean> children = makeUp.getParcelableArrayListExtra(KaoqinAttendMakeUpActivity.MISS_LIST);
        // Only the tapped child is passed, not the whole missing list.
        assertEquals(1, children.size());
        assertEquals("110", children.get(0).getUSER_ID());
        assertEquals("学生10", children.get(0).getUSER_NICKNAME());
    }

    /** The list's row of that data position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Adding 2 skips the refresh header and the header container; scrolling first lays the row
        // out, since findViewHolderForAdapterPosition finds only laid-out rows.
        list.scrollToPosition(position + 2);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position + 2).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
