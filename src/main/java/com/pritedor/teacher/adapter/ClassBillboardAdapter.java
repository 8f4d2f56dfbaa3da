/*
 * Each ranking line is bound into item_class_bangdan with its rank, round avatar, nickname and
 * score. Every item in the data gets a row, and rows have no click handling.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ClassIndexBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * Every line of a billboard post (HABIT_TYPE "2" weekly, "3" monthly): rank, pupil and score.
 */
public class ClassBillboardAdapter extends MyAdapter<ClassIndexBean.DEVELOPLISTBean.LISTBean> {

    private Context context;

    public ClassBillboardAdapter(Context context, List<ClassIndexBean.DEVELOPLISTBean.LISTBean> data, String habitType, String id) {
        super(R.layout.item_class_bangdan, data);
        this.context = context;
    }

    @Override
    protected void convert(MyViewHolder holder, ClassIndexBean.DEVELOPLISTBean.LISTBean item) {
        // The rank is the item's indexOf position plus one, so the third item shows 3. indexOf
        // compares with equals, so two equal items would both show the first one's rank.
        holder.getTV(R.id.tv_bangdan_rank).setText(String.valueOf(getData().indexOf(item) + 1));
        GlideUtils.loadingImgCircle(context, item.getUSER_HEADPHOTO(), holder.getIV(R.id.iv_bangdan_head), R.drawable.icon_defalt_head);
        holder.getTV(R.id.tv_bangdan_name).setText(item.getUSER_NICKNAME());
        holder.getTV(R.id.tv_bangdan_num).setText(item.getNUM());
    }
}
