/*
 * makeCenterView turns each Time into one row of the date column and pairs it with a fixed two-row
 * half-day column. onSubmit reads the two columns that makeCenterView stores, so it only works
 * once the view has been built. The selected date index maps straight back into times because the
 * rows are made one per Time and in the same order.
 */
package com.pritedor.teacher.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.kaoqin.KaoqinLeaveMakeUpActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks a half day: a date column from the server's time list (each shown as "TIME WEEK") and a
 * column with "上午" and "下午". On submit the OnMoreItemPickListener gets the picked TIME, the half
 * day and the WEEK.
 */
public class DateWeekNoonPicker extends ColumnPicker {

    /**
     * The same list fills the column and is read on submit, so a selected index always maps back
     * to the text that was shown.
     */
    private static final List<String> NOONS = Arrays.asList("上午", "下午");

    private final List<KaoqinLeaveMakeUpActivity.Time> times;
    private OnMoreItemPickListener<String> onMoreItemPickListener;
    private PickerColumn dateColumn;
    private PickerColumn noonColumn;

    public DateWeekNoonPicker(Activity activity, List<KaoqinLeaveMakeUpActivity.Time> times) {
        super(activity);
        this.times = times;
    }

    public void setOnMoreItemPickListener(OnMoreItemPickListener<String> listener) {
        onMoreItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        List<String> dates = new ArrayList<>();
        for (KaoqinLeaveMakeUpActivity.Time time : times) {
            // TextUtils.isEmpty treats null and "" alike, so a Time without a WEEK shows its TIME
            // alone, with no trailing space.
            dates.add(TextUtils.isEmpty(time.getWEEK()) ? time.getTIME() : time.getTIME() + " " + time.getWEEK());
        }
        dateColumn = makeColumn(dates, 0);
        noonColumn = makeColumn(NOONS, 0);

        LinearLayout layout = new LinearLayout(activity);
        layout.setId(R.id.picker_columns);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weights 2 and 1 splits the row so the date column gets two thirds of it and
        // the half-day column one third.
        layout.addView(dateColumn, new LinearLayout.LayoutParams(0, dateColumn.getColumnHeight(), 2f));
        layout.addView(noonColumn, new LinearLayout.LayoutParams(0, noonColumn.getColumnHeight(), 1f));
        return layout;
    }

    @Override
    protected void onSubmit() {
        // With no times the date column still reports index 0, which times.get would reject, so
        // the pick is dropped and the listener is not called.
        if (onMoreItemPickListener == null || times.isEmpty()) return;
        KaoqinLeaveMakeUpActivity.Time time = times.get(dateColumn.getSelectedIndex());
        // WEEK is passed as it is, so it may be empty or null when the row showed only TIME.
        onMoreItemPickListener.onItemPicked(time.getTIME(), NOONS.get(noonColumn.getSelectedIndex()), time.getWEEK());
    }
}
