/*
 * Binds one class per row of the monthly board, showing its name and its count with a 人 suffix.
 * Tapping a row opens EverydayHabitMonthDetailActivity for that row.
 */
package com.pritedor.teacher.ui.statistics;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MyAdapter;
import com.pritedor.teacher.adapter.MyViewHolder;
import com.pritedor.teacher.ui.statistics.entity.EverydayHabitMouthBean;

import java.util.List;

public class EverydayHabitMonthAdapter extends MyAdapter<EverydayHabitMouthBean.LISTBean> {
    private String showMonth;

    public EverydayHabitMonthAdapter(@Nullable List<EverydayHabitMouthBean.LISTBean> data) {
        super(R.layout.item_kaoqin_everyday_haibit_month, data);
    }

    @Override
    protected void convert(MyViewHolder holder, EverydayHabitMouthBean.LISTBean bean) {
        // For example, NUM 12 shows as 12人.
        holder.setText(R.id.tv_class_name, bean.CLASS_NAME)
                .setText(R.id.tv_class_reward_num, bean.NUM + "人")
                .itemView.setOnClickListener(v -> {
            // The intent carries LIST_ID as DATA and the month as DATA_EXTRA1, the two extras the
            // detail screen reads in initView. showMonth is read when the click happens, so a
            // month set after binding still reaches the intent.
            Intent intent = new Intent(mContext, EverydayHabitMonthDetailActivity.class);
            intent.putExtra("DATA", bean.LIST_ID);
            intent.putExtra("DATA_EXTRA1", showMonth);
            mContext.startActivity(intent);
        });
    }

    public void setMonth(String showMonth) {
        this.showMonth = showMonth;
    }

}
