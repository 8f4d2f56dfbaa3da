package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class MainAdapter2 extends BaseAdapter {

    private Context context;
    private List<TeacherIndex.Habit> data;
    private int zongshu;

    public MainAdapter2(Context context, List<TeacherIndex.Habit> data) {
        this.context = context;
        this.data = data;
    }

    public void setZongshu(int zongshu) {
        this.zongshu = zongshu;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_habit, parent, false);
        }
        TeacherIndex.Habit habit = data.get(position);
        GlideUtils.loadingImgCircle(context, habit.getHABIT_PHOTO(), (ImageView) convertView.findViewById(R.id.iv_main_habit_pic), R.drawable.img_defalte_images);
        ((TextView) convertView.findViewById(R.id.tv_main_habit_name)).setText(habit.getHABIT_NAME());
        ((TextView) convertView.findViewById(R.id.tv_main_habit_num)).setText(StrUtil.nullToInt(habit.getNUM()) + "/" + zongshu + "人");
        ProgressBar bar = (ProgressBar) convertView.findViewById(R.id.pb_main_habit);
        bar.setMax(Math.max(zongshu, 1));
        bar.setProgress(StrUtil.nullToInt(habit.getNUM()));
        return convertView;
    }
}
