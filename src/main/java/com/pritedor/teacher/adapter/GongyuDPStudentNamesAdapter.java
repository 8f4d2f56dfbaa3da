/*
 * Binds each name string straight into tv_name of its row.
 */
package com.pritedor.teacher.adapter;

import android.support.annotation.Nullable;

import com.pritedor.teacher.R;

import java.util.List;

/**
 * The names of the students a review is about.
 */
public class GongyuDPStudentNamesAdapter extends MyAdapter<String> {

    public GongyuDPStudentNamesAdapter(@Nullable List<String> data) {
        super(R.layout.item_gongyu_dp_student_name, data);
    }

    @Override
    protected void convert(MyViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
