/*
 * Binds one gift record inside a monthly group: date, time, receiver nickname, coin amount, a line
 * naming the giver, and a round avatar loaded with GlideUtils.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.annotation.Nullable;

import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MyAdapter;
import com.pritedor.teacher.adapter.MyViewHolder;
import com.pritedor.teacher.ui.statistics.entity.HabitcoinRecordListBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

public class HabitCoinSendRecordSecondAdapter extends MyAdapter<HabitcoinRecordListBean.LISTBean> {
    public HabitCoinSendRecordSecondAdapter(@Nullable List<HabitcoinRecordListBean.LISTBean> data) {
        super(R.layout.item_habit_coin_record_second, data);
    }

    @Override
    protected void convert(MyViewHolder helper, HabitcoinRecordListBean.LISTBean item) {
        helper.setText(R.id.tv_date, item.DAY)
                .setText(R.id.tv_time, item.TIME)
                .setText(R.id.tv_name, item.USER_NICKNAME)
                .setText(R.id.tv_num, "+" + item.COIN + "币")
                .setText(R.id.tv_desc, item.GIVE_NICKNAME + "：赠送以兹鼓励");
        GlideUtils.loadingImgCircle(mContext, item.USER_HEADPHOTO, helper.getIV(R.id.iv_head), R.drawable.ic_teacher_default);
    }
}
