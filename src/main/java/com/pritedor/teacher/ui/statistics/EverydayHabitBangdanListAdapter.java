/*
 * Binds one ranking entry per row of the monthly detail list: rank, round avatar, nickname, count
 * and coin total. MyAdapter calls convert for each bound row, and mContext is inherited from it.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.annotation.Nullable;

import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MyAdapter;
import com.pritedor.teacher.adapter.MyViewHolder;
import com.pritedor.teacher.ui.statistics.entity.EverydayHabitMouthDetailBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

public class EverydayHabitBangdanListAdapter extends MyAdapter<EverydayHabitMouthDetailBean> {
    public EverydayHabitBangdanListAdapter(@Nullable List<EverydayHabitMouthDetailBean> data) {
        super(R.layout.item_class_everyday_bangdan, data);
    }

    @Override
    protected void convert(MyViewHolder holder, EverydayHabitMouthDetailBean bean) {
        holder.getTV(R.id.tv_class_bangdan_order).setText(bean.RANK);
        // The avatar is loaded round through GlideUtils, with ic_student_default passed as the
        // default image.
        GlideUtils.loadingImgCircle(mContext, bean.USER_HEADPHOTO, holder.getIV(R.id.iv_class_bangdan_head), R.drawable.ic_student_default);
        holder.getTV(R.id.tv_class_bangdan_nickname).setText(bean.USER_NICKNAME);
        holder.getTV(R.id.tv_class_bangdan_times).setText(bean.NUM);
        // The coin total gets the 币 suffix, so COIN 30 shows as 30币.
        holder.getTV(R.id.tv_class_bangdan_jifen).setText(bean.COIN + "币");
    }

}
