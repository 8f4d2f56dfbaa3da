/*
 * Binds each ClassInfoBean to one item_choose_class row, which shows the class name and registers
 * that text view for click handling, so a tapped class can be identified.
 */
package com.pritedor.teacher.adapter;

import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.statistics.entity.ClassInfoBean;

import java.util.List;

public class ChooseClassAdapter extends MyAdapter<ClassInfoBean> {

    public ChooseClassAdapter(List<ClassInfoBean> rechargeList) {
        super(R.layout.item_choose_class, rechargeList);

    }

    @Override
    protected void convert(MyViewHolder helper, ClassInfoBean item) {
        // CLASS_NAME is read straight from the bean's field.
        helper.getTV(R.id.tv_content).setText(item.CLASS_NAME);
        helper.addOnClickListener(R.id.tv_content);
    }
}
