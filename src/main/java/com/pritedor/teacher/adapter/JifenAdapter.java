/*
 * Binds each coin record's content, time and count into three text views of its row.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.JifenNameBean;

import java.util.List;

/**
 * The habit-coin records: what earned or spent the coins, when, and how many.
 */
public class JifenAdapter extends MyAdapter<JifenNameBean.INTEGRALBean> {

    public JifenAdapter(Context context, List<JifenNameBean.INTEGRALBean> data) {
        super(R.layout.item_jifen, data);
    }

    @Override
    protected void convert(MyViewHolder helper, JifenNameBean.INTEGRALBean item) {
        helper.getTV(R.id.tv_jifen_content).setText(item.getINTEGRAL_CONTENT());
        helper.getTV(R.id.tv_jifen_time).setText(item.getINTEGRAL_TIME());
        // The count is shown as the record gives it; no sign or unit is added here.
        helper.getTV(R.id.tv_jifen_num).setText(item.getINTEGRAL_NUM());
    }
}
