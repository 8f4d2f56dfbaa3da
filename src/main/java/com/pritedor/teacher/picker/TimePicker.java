package com.pritedor.teacher.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.pritedor.teacher.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a time of day between a start and an end (both included) in an hour column and a minute
 * column; the minute column only offers the minutes of the picked hour that lie in the range. It
 * opens on the current time, or the nearest end of the range. On submit the OnTimePickListener
 * gets the hour and the minute as two-digit strings ("08", "30").
 */
public class TimePicker extends ColumnPicker {

    /**
     * The 24-hour clock (hours 00 to 23), the mode the app asks for and the one this picker shows.
     */
    public static final int HOUR_24 = 3;

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private String hourLabel = "时";
    private String minuteLabel = "分";
    private OnTimePickListener onTimePickListener;
    private PickerColumn hourColumn;
    private PickerColumn minuteColumn;
    private final List<Integer> hours = new ArrayList<>();
    private final List<Integer> minutes = new ArrayList<>();

    /**
     * @param mode HOUR_24
     */
    public TimePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    /**
     * Text after each hour and each minute in the columns ("时" and "分" unless set); "" shows the
     * bare numbers.
     */
    public void setLabel(String hourLabel, String minuteLabel) {
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        onTimePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        Calendar now = Calendar.getInstance();
        int time = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        time = Math.max(startHour * 60 + startMinute, Math.min(endHour * 60 + endMinute, time));

        List<String> hourTexts = new ArrayList<>();
        for (int h = startHour; h <= endHour; h++) {
            hours.add(h);
            hourTexts.add(twoDigits(h) + hourLabel);
        }
        hourColumn = makeColumn(hourTexts, time / 60 - startHour);
        minuteColumn = makeColumn(minuteTexts(time / 60), 0);
        minuteColumn.setSelectedIndex(minutes.indexOf(time % 60));
        hourColumn.setOnSelectListener(new PickerColumn.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                // Keep the minute when the new hour has it, else take the nearest one it has.
                int minute = minutes.get(minuteColumn.getSelectedIndex());
                List<String> texts = minuteTexts(hours.get(index));
                int first = minutes.get(0), last = minutes.get(minutes.size() - 1);
                minuteColumn.setItems(texts, Math.max(first, Math.min(last, minute)) - first);
            }
        });

        LinearLayout layout = new LinearLayout(activity);
        layout.setId(R.id.picker_columns);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(hourColumn, new LinearLayout.LayoutParams(0, hourColumn.getColumnHeight(), 1f));
        layout.addView(minuteColumn, new LinearLayout.LayoutParams(0, minuteColumn.getColumnHeight(), 1f));
        return layout;
    }

    /**
     * Fills minutes with those of the hour inside the range and returns their texts.
     */
    private List<String> minuteTexts(int hour) {
        minutes.clear();
        List<String> texts = new ArrayList<>();
        int from = hour == startHour ? startMinute : 0;
        int to = hour == endHour ? endMinute : 59;
        for (int m = from; m <= to; m++) {
            minutes.add(m);
            texts.add(twoDigits(m) + minuteLabel);
        }
        return texts;
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void onSubmit() {
        if (onTimePickListener == null) return;
        onTimePickListener.onTimePicked(twoDigits(hours.get(hourColumn.getSelectedIndex())),
                twoDigits(minutes.get(minuteColumn.getSelectedIndex())));
    }
}
