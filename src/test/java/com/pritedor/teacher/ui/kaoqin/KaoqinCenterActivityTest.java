/*
 * Checks the attendance centre for today and for yesterday. Today's view also counts a leave note
 * for today that the test adds before logging in. The day picker switches dates, and the counts,
 * the list of absent children and the ring chart's colour all follow the chosen day. ringTop()
 * draws the chart into a bitmap and samples one pixel. openCentre() is shared with the make-up
 * test.
 */
package com.pritedor.teacher.ui.kaoqin;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.custom.view.KaoqinChartView;
import com.pritedor.teacher.picker.PickerColumn;
import com.pritedor.teacher.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics mode makes Robolectric draw real pixels, which the ring-colour checks read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KaoqinCenterActivityTest {
    /**
     * DAY is a long, so daysAgo * DAY is worked out in long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void todayShowsTheMissingAndTheChildOnLeaveYesterdayTheWholeClassCame() {
        // a parent's note for today, already approved (the seeded notes are for fixed past dates)
        JsonObject note = new JsonObject();
        note.addProperty("LEAVE_ID", "99");
        note.addProperty("USER_ID", "5");
        note.addProperty("CLASS_ID", "1");
        note.addProperty("LEAVE_START_TIME", day(0, "yyyy-MM-dd"));
        note.addProperty("LEAVE_END_TIME", day(0, "yyyy-MM-dd"));
        note.addProperty("LEAVE_STATUS", "2");
        AppDriver.server().store().list("leaves").add(note);

        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        KaoqinCenterActivity centre = openCentre(main);
        // Polling waits for the attend count to be filled, which shows today's data has arrived.
        waitUntil("today's attendance", () -> !text(centre, R.id.tv_kaoqin_center_attend).isEmpty());

        assertEquals(day(0, "yyyy.MM.dd EEEE"), text(centre, R.id.tv_kaoqin_center_time));
        assertEquals("0", text(centre, R.id.tv_kaoqin_center_attend));
        assertEquals("2", text(centre, R.id.tv_kaoqin_center_miss));
        // No child came today, so 0 of 2 gives 0%.
        assertEquals("0%", text(centre, R.id.tv_kaoqin_center_percent));
        // 小明's note of the seed waits for approval
        assertEquals("1", text(centre, R.id.tv_kaoqin_leave_unread_num));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_kaoqin_leave_unread_num).getVisibility());
        RecyclerView grid = centre.findViewById(R.id.rv_kaoqin_leave_abs);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("小明未打卡", cell(grid, 0));
        assertEquals("小红请假", cell(grid, 1));
        assertEquals(View.GONE, centre.findViewById(R.id.iv_kaoqin_no_miss).getVisibility());
        // With nobody present, the top of the ring shows the miss share's colour.
        assertEquals(0xFFE8453C, ringTop(centre));

        // the picker offers today and the 6 days before; yesterday the whole class punched
        click(centre, R.id.tv_kaoqin_center_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The days are the first column of the picker.
        PickerColumn days = (PickerColumn) ((ViewGroup) picker.findViewById(R.id.picker_columns)).getChildAt(0);
        assertEquals(7, days.getCount());
        // Index 0 is today and index 6 is six days ago, so selecting index 1 below means
        // yesterday.
        assertEquals(day(6, "yyyy.MM.dd EEEE"), days.getItemAtPosition(6));
        days.setSelectedIndex(1);
        picker.findViewById(R.id.picker_submit).performClick();
        waitUntil("yesterday's attendance", () -> "2".equals(text(centre, R.id.tv_kaoqin_center_attend)));

        assertEquals(day(1, "yyyy.MM.dd EEEE"), text(centre, R.id.tv_kaoqin_center_time));
        assertEquals("0", text(centre, R.id.tv_kaoqin_center_miss));
        // Both children came yesterday, so 2 of 2 gives 100%, the absent list is empty and the
        // no-miss image is shown.
        assertEquals("100%", text(centre, R.id.tv_kaoqin_center_percent));
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_kaoqin_no_miss).getVisibility());
        assertEquals(0xFF3FC98B, ringTop(centre));
    }

    /** The day that many days before today, in that pattern. */
    private static String day(int daysAgo, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(System.currentTimeMillis() - daysAgo * DAY));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns a child's name joined directly to its state, so a cell reads as the name followed by
     * its status.
     */
    private static String cell(RecyclerView grid, int position) {
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) cell.findViewById(R.id.tv_item_kaoqin_center_name)).getText().toString()
                + ((TextView) cell.findViewById(R.id.tv_item_kaoqin_center_state)).getText().toString();
    }

    /** The colour of the chart's ring at its top, where the attend share starts (the miss share when none came). */
    private static int ringTop(Activity centre) {
        KaoqinChartView chart = centre.findViewById(R.id.cv_kaoqin);
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap.getPixel(chart.getWidth() / 2, chart.getHeight() / 16);
    }

    /** The 管理 tab, then its 班级考勤 row. */
    static KaoqinCenterActivity openCentre(MainActivity main) {
        AppDriver.tab(main, "管理").performClick();
        click(main, R.id.tv_manager_kaoqin_center);
        return next(KaoqinCenterActivity.class);
    }
}
