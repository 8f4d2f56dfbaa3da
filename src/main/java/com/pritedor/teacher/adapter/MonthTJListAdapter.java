package com.pritedor.teacher.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.WeekBDTJInfoBean;

import java.util.List;

/**
 * A child's month in one habit as a calendar (MonthTJActivity's seven-column grid): one cell a
 * day with its date and a star when the day earned one. The month's first day is put under its
 * weekday, given by setTime, with empty cells before it.
 */
public class MonthTJListAdapter extends ListBaseAdapter<WeekBDTJInfoBean.Habit> {

    /**
     * Empty cells before the first day.
     */
    private int offset;

    public MonthTJListAdapter(Context context, List<WeekBDTJInfoBean.Habit> data) {
        super(context, data, R.layout.item_month_tj_day);
    }

    /**
     * The first day's weekday ("1" Monday to "7" Sunday); anything else starts in the first column.
     */
    public void setTime(String week) {
        try {
            int day = Integer.parseInt(week);
            offset = day >= 1 && day <= 7 ? day - 1 : 0;
        } catch (NumberFormatException e) {
            offset = 0;
        }
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : offset + data.size();
    }

    @Override
    public WeekBDTJInfoBean.Habit getItem(int position) {
        return position < offset ? null : data.get(position - offset);
    }

    @Override
    protected void bind(View convertView, int position) {
        TextView day = convertView.findViewById(R.id.tv_day);
        ImageView star = convertView.findViewById(R.id.iv_star);
        WeekBDTJInfoBean.Habit habit = getItem(position);
        if (habit == null) {
            day.setText("");
            star.setVisibility(View.INVISIBLE);
            return;
        }
        String time = habit.getDEVELOP_TIME();
        // yyyy-MM-dd: the day of the month without a leading zero
        day.setText(String.valueOf(Integer.parseInt(time.substring(time.lastIndexOf('-') + 1))));
        boolean got = "1".equals(habit.getDEVELOP_STATUS());
        day.setTextColor(ContextCompat.getColor(context, got ? R.color.appColor : R.color.text_gray));
        star.setVisibility(got ? View.VISIBLE : View.INVISIBLE);
    }
}
