/*
 * Stand-in for com.jzxiang.pickerview.TimePickerDialog (the TimePickerDialog library), which no
 * package registry serves: a bottom dialog with a year, a month and a day wheel (the platform's
 * NumberPicker) between a lower and an upper bound; confirming hands the picked moment in
 * milliseconds to the OnDateSetListener. Written from the app's calls only.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Made by a Builder and shown with show(fragmentManager, tag); it can be shown again and then
 * opens on the last moment picked. The wheels open on the current moment, clamped into
 * [min, max]; the month and day wheels only offer what lies inside the bounds for the year and
 * month picked. The moment handed back keeps the current moment's time of day and is clamped into
 * the bounds too.
 */
public class TimePickerDialog extends DialogFragment {

    private Builder settings = new Builder();
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelString = "取消";
        private String sureString = "确定";
        private String titleString = "";
        private boolean cyclic = true;
        private long minMillseconds = 0;
        private long maxMillseconds = System.currentTimeMillis() + 50 * 365 * 24 * 3600 * 1000L;
        private long currentMillseconds = System.currentTimeMillis();
        private int themeColor = 0xFF2E9BF0;
        private int textNormalColor = 0xFF999999;
        private int textSelectorColor = 0xFF333333;
        private int textSize = 12;

        public Builder setCallBack(OnDateSetListener listener) {
            callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            cancelString = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            sureString = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            titleString = text;
            return this;
        }

        /**
         * Whether a wheel scrolls on from its last value back to its first.
         */
        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            minMillseconds = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            maxMillseconds = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            currentMillseconds = millis;
            return this;
        }

        /**
         * Background of the top bar that holds cancel, title and sure.
         */
        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        /**
         * YEAR_MONTH_DAY, the one type there is and the one the dialog shows.
         */
        public Builder setType(Type type) {
            return this;
        }

        /**
         * Colour of the unit labels (年, 月, 日) beside the wheels.
         */
        public Builder setWheelItemTextNormalColor(int color) {
            textNormalColor = color;
            return this;
        }

        /**
         * Colour of the wheels' numbers (on Android 10 and later, where NumberPicker takes one).
         */
        public Builder setWheelItemTextSelectorColor(int color) {
            textSelectorColor = color;
            return this;
        }

        /**
         * In sp; the wheels' numbers (Android 10 and later) and the unit labels.
         */
        public Builder setWheelItemTextSize(int size) {
            textSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.settings = this;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        top.setBackgroundColor(settings.themeColor);
        TextView cancel = barText(context, settings.cancelString);
        TextView title = barText(context, settings.titleString);
        TextView sure = barText(context, settings.sureString);
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        top.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        year = wheel(context, wheels, "年");
        month = wheel(context, wheels, "月");
        day = wheel(context, wheels, "日");
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar current = calendar(clamp(settings.currentMillseconds));
        year.setMinValue(calendar(settings.minMillseconds).get(Calendar.YEAR));
        year.setMaxValue(calendar(settings.maxMillseconds).get(Calendar.YEAR));
        year.setWrapSelectorWheel(settings.cyclic);
        year.setValue(current.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(current.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        day.setMaxValue(31);
        day.setValue(current.get(Calendar.DAY_OF_MONTH));
        updateRanges();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long millis = pickedMillis();
                settings.currentMillseconds = millis;
                dismiss();
                if (settings.callBack != null) settings.callBack.onDateSet(TimePickerDialog.this, millis);
            }
        });

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView barText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(context, 16), 0, dp(context, 16), 0);
        return tv;
    }

    private NumberPicker wheel(Context context, LinearLayout parent, String unit) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(settings.textSelectorColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, settings.textSize, context.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView label = new TextView(context);
        label.setText(unit);
        label.setTextColor(settings.textNormalColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.textSize);
        label.setPadding(0, 0, dp(context, 12), 0);
        parent.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    /**
     * Narrows the month wheel to the bounds' months in their years, and the day wheel to the days
     * of the picked month (and the bounds' days in their months).
     */
    private void updateRanges() {
        Calendar min = calendar(settings.minMillseconds);
        Calendar max = calendar(settings.maxMillseconds);
        int y = year.getValue();
        boolean minYear = y == min.get(Calendar.YEAR), maxYear = y == max.get(Calendar.YEAR);
        setRange(month, minYear ? min.get(Calendar.MONTH) + 1 : 1, maxYear ? max.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(y, m - 1, 1);
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(day, minYear && m == min.get(Calendar.MONTH) + 1 ? min.get(Calendar.DAY_OF_MONTH) : 1,
                maxYear && m == max.get(Calendar.MONTH) + 1 ? max.get(Calendar.DAY_OF_MONTH) : days);
    }

    private void setRange(NumberPicker picker, int from, int to) {
        int value = picker.getValue();
        picker.setMaxValue(Math.max(to, picker.getMaxValue()));
        picker.setMinValue(from);
        picker.setMaxValue(to);
        picker.setValue(Math.max(from, Math.min(to, value)));
        picker.setWrapSelectorWheel(settings.cyclic);
    }

    private long pickedMillis() {
        Calendar c = calendar(clamp(settings.currentMillseconds));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year.getValue());
        c.set(Calendar.MONTH, month.getValue() - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(c.getTimeInMillis());
    }

    private long clamp(long millis) {
        return Math.max(settings.minMillseconds, Math.min(settings.maxMillseconds, millis));
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
