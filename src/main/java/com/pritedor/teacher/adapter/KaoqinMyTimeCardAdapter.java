package com.pritedor.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.WorkTimeBean;

import java.util.List;

/**
 * A teacher's punches of one month. The first punch of a day carries the day's date and weekday
 * and shows them as a heading above it.
 */
public class KaoqinMyTimeCardAdapter extends MyAdapter<WorkTimeBean.WORKLISTBean.LISTBean> {

    public KaoqinMyTimeCardAdapter(Context context, List<WorkTimeBean.WORKLISTBean.LISTBean> data) {
        super(R.layout.item_kaoqin_my_time_card, data);
    }

    @Override
    protected void convert(MyViewHolder helper, WorkTimeBean.WORKLISTBean.LISTBean item) {
        boolean firstOfDay = !TextUtils.isEmpty(item.getDAY());
        helper.setGone(R.id.tv_kaoqin_card_day, firstOfDay);
        helper.getTV(R.id.tv_kaoqin_card_day).setText(firstOfDay ? item.getDAY() + "  " + item.getTIME() : "");
        helper.getTV(R.id.tv_kaoqin_card_work_time).setText("打卡时间  " + item.getWORK_TIME());
    }
}
