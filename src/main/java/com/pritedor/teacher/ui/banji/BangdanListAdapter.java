package com.pritedor.teacher.ui.banji;

import android.content.Context;

import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MyAdapter;
import com.pritedor.teacher.adapter.MyViewHolder;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * The class habit billboard below its first place: rank, avatar, name and the week's or month's
 * habit coins. The header draws the first place through update.
 */
public class BangdanListAdapter extends MyAdapter<BangdanBean.Item> {

    private final boolean isWeek;
    private final Context context;

    public BangdanListAdapter(List<BangdanBean.Item> data, boolean isWeek, Context context) {
        super(R.layout.item_class_habit_bangdan, data);
        this.isWeek = isWeek;
        this.context = context;
    }

    @Override
    protected void convert(MyViewHolder holder, BangdanBean.Item item) {
        update(holder, item, isWeek);
    }

    /**
     * Fills a row, or the header, which has the same views (the header names the coins, week
     * or month, itself).
     */
    public void update(MyViewHolder holder, BangdanBean.Item item, boolean week) {
        holder.getTV(R.id.tv_class_bangdan_order).setText(item.getRANK());
        GlideUtils.loadingImgCircle(context, item.getUSER_HEADPHOTO(), holder.getIV(R.id.iv_class_bangdan_head), R.drawable.ic_student_default);
        holder.getTV(R.id.tv_class_bangdan_nickname).setText(item.getUSER_NICKNAME());
        holder.getTV(R.id.tv_class_bangdan_jifen).setText(item.getNUM());
    }
}
