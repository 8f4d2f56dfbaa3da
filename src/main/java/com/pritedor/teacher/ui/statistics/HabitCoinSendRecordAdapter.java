/*
 * Binds one month of habit-coin records: the total, the remaining amount, a month label, and a
 * nested list of that month's single gifts drawn by HabitCoinSendRecordSecondAdapter.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MyAdapter;
import com.pritedor.teacher.adapter.MyViewHolder;
import com.pritedor.teacher.ui.statistics.entity.HabitcoinRecordListBean;

import java.util.Calendar;
import java.util.List;

public class HabitCoinSendRecordAdapter extends MyAdapter<HabitcoinRecordListBean> {
    public HabitCoinSendRecordAdapter(@Nullable List<HabitcoinRecordListBean> data) {
        super(R.layout.item_habit_coin_record, data);
    }

    @Override
    protected void convert(MyViewHolder helper, HabitcoinRecordListBean item) {
        Calendar cal=Calendar.getInstance();//使用日历类
        int month=cal.get(Calendar.MONTH)+1;//得到月，因为从0开始的，所以要加1

        // Exact string comparison of the current month number with TIME. In March, month is 3, so
        // a TIME of "3" shows "本月奖励总额", while a TIME of "2" shows "2月奖励总额".
        boolean isThisMonth = String.valueOf(month).equals(item.TIME);

        helper.setText(R.id.tv_all, item.TOTAL)
                .setText(R.id.tv_last, item.SURPLUS)
                .setText(R.id.tv_month, isThisMonth ? "本月奖励总额" : item.TIME + "月奖励总额");
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setFocusable(false);
        // The inner list does not scroll or take focus on its own, so it moves with the outer
        // list. A fresh inner adapter is built on every bind because rows are reused for other
        // months.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new HabitCoinSendRecordSecondAdapter(item.LIST));
    }
}
