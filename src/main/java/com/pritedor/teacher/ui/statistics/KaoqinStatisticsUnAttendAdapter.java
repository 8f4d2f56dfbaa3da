/*
 * Shows each name from a class's NO_LIST as one cell in the grid inside KaoqinStatisticsAdapter's
 * expandable panel.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.annotation.Nullable;

import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MyAdapter;
import com.pritedor.teacher.adapter.MyViewHolder;

import java.util.List;

public class KaoqinStatisticsUnAttendAdapter extends MyAdapter<String> {
    /**
     * KaoqinStatisticsAdapter passes this list only when it is non-null and non-empty.
     */
    public KaoqinStatisticsUnAttendAdapter(@Nullable List<String> data) {
        super(R.layout.item_kaoqin_statistics_un_attdend, data);
    }

    @Override
    protected void convert(MyViewHolder helper, String item) {
        helper.setText(R.id.tv_kaoqin_student_name,item);
    }
}
