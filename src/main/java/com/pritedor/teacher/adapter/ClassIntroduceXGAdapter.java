package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.CirclreIntroduce;
import com.pritedor.teacher.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The class's habits (习惯) on its introduction: icon and name. The screen hands in the list with
 * setData and then calls notifyDataSetChanged.
 */
public class ClassIntroduceXGAdapter extends BaseAdapter {

    private Context context;
    private List<CirclreIntroduce.Habit> data = new ArrayList<>();

    public ClassIntroduceXGAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CirclreIntroduce.Habit> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CirclreIntroduce.Habit getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_introduce_xg, parent, false);
        }
        CirclreIntroduce.Habit habit = getItem(position);
        GlideUtils.loadingImgCircle(context, habit.getHABIT_PHOTO(), (ImageView) convertView.findViewById(R.id.iv_class_habit_pic), R.drawable.img_defalte_images);
        ((TextView) convertView.findViewById(R.id.tv_class_habit_name)).setText(habit.getHABIT_NAME());
        return convertView;
    }
}
