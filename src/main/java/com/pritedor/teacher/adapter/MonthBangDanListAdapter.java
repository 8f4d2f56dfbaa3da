package com.pritedor.teacher.adapter;

import android.content.Context;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BDInfoBean;

import java.util.List;

/**
 * The children of one place of the month board (MonthBDActivity): as the week board's rows, with
 * the month's medals. A tap on a row (the list's item click) opens the child's month.
 */
public class MonthBangDanListAdapter extends WeekBangDanListAdapter {

    public MonthBangDanListAdapter(Context context, List<BDInfoBean> data) {
        super(context, data);
    }

    @Override
    protected int medal(int type) {
        return type == 1 ? R.drawable.month_list_first1 : type == 2 ? R.drawable.month_list_second1 : R.drawable.month_list_third1;
    }
}
