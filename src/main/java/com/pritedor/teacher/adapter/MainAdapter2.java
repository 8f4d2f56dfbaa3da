/*
 * Fills each habit row of a ListView or GridView through ListBaseAdapter's bind. A row shows a
 * picture, a name, a "done/total人" count and a progress bar. The total comes from setZongshu and
 * is shared by every row, so it must be set before the list is drawn, or be followed by
 * notifyDataSetChanged.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.TeacherIndex;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.StrUtil;

import java.util.List;

/**
 * The habits of the teacher's home day page: how many of the class's children (zongshu) finished
 * each one, as a count and a bar.
 */
public class MainAdapter2 extends ListBaseAdapter<TeacherIndex.Habit> {

    /**
     * Stays zero until setZongshu is called.
     */
    private int zongshu;

    public MainAdapter2(Context context, List<TeacherIndex.Habit> data) {
        super(context, data, R.layout.item_main_habit);
    }

    public void setZongshu(int zongshu) {
        this.zongshu = zongshu;
    }

    @Override
    protected void bind(View convertView, int position) {
        TeacherIndex.Habit habit = data.get(position);
        GlideUtils.loadingImgCircle(context, habit.getHABIT_PHOTO(), (ImageView) convertView.findViewById(R.id.iv_main_habit_pic), R.drawable.img_defalte_images);
        ((TextView) convertView.findViewById(R.id.tv_main_habit_name)).setText(habit.getHABIT_NAME());
        ((TextView) convertView.findViewById(R.id.tv_main_habit_num)).setText(StrUtil.nullToInt(habit.getNUM()) + "/" + zongshu + "人");
        ProgressBar bar = convertView.findViewById(R.id.pb_main_habit);
        // The maximum is kept at no less than 1 so a class total of 0 still gives a working bar.
        // For example, with zongshu 0 and NUM 3 the row reads 3/0人, and the progress is clamped to
        // the maximum, so the bar shows full.
        bar.setMax(Math.max(zongshu, 1));
        bar.setProgress(StrUtil.nullToInt(habit.getNUM()));
    }
}
