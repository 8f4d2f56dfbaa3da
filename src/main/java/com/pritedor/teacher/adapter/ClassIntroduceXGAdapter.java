package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.CirclreIntroduce;
import com.pritedor.teacher.util.GlideUtils;

import java.util.ArrayList;

/**
 * The class's habits (习惯) on its introduction: icon and name. The screen hands in the list with
 * setData and then calls notifyDataSetChanged.
 */
public class ClassIntroduceXGAdapter extends ListBaseAdapter<CirclreIntroduce.Habit> {

    public ClassIntroduceXGAdapter(Context context) {
        super(context, new ArrayList<CirclreIntroduce.Habit>(), R.layout.item_class_introduce_xg);
    }

    @Override
    protected void bind(View convertView, int position) {
        CirclreIntroduce.Habit habit = getItem(position);
        GlideUtils.loadingImgCircle(context, habit.getHABIT_PHOTO(), (ImageView) convertView.findViewById(R.id.iv_class_habit_pic), R.drawable.img_defalte_images);
        ((TextView) convertView.findViewById(R.id.tv_class_habit_name)).setText(habit.getHABIT_NAME());
    }
}
