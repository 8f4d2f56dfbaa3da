/*
 * Binds each ChildrenInfoBean into the same item_choose_class layout that the class chooser uses.
 * It shows the child's USER_NICKNAME and registers the text view for click handling.
 */
package com.pritedor.teacher.adapter;

import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.statistics.entity.ChildrenInfoBean;

import java.util.List;

public class ChooseStudentAdapter extends MyAdapter<ChildrenInfoBean> {

    public ChooseStudentAdapter(List<ChildrenInfoBean> rechargeList) {
        super(R.layout.item_choose_class, rechargeList);

    }

    @Override
    protected void convert(MyViewHolder helper, ChildrenInfoBean item) {
        helper.getTV(R.id.tv_content).setText(item.USER_NICKNAME);
        helper.addOnClickListener(R.id.tv_content);
    }
}
