/*
 * Binds each dynamic's record time and shared text into two text views of its row.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.PersonCenter;

import java.util.List;

/**
 * The recent dynamics under a person's page head: time and text of each.
 */
public class GrowupAdapter extends MyAdapter<PersonCenter.DEVELOPLISTBean> {

    public GrowupAdapter(Context context, List<PersonCenter.DEVELOPLISTBean> data) {
        super(R.layout.item_growup, data);
    }

    @Override
    protected void convert(MyViewHolder helper, PersonCenter.DEVELOPLISTBean item) {
        helper.getTV(R.id.tv_growup_time).setText(item.getHABIT_RECORD_TIME());
        // The shown text is HABIT_DEVELOP_SHARE, not a title field.
        helper.getTV(R.id.tv_growup_content).setText(item.getHABIT_DEVELOP_SHARE());
    }
}
