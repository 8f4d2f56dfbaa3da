/*
 * Lists range labels as plain strings and highlights one of them through the pressed state. The
 * index is first set in the constructor and can later be moved with setChoosePostion, which
 * redraws every row.
 */
package com.pritedor.teacher.adapter;

import android.widget.TextView;

import com.pritedor.teacher.R;

import java.util.List;

public class ChooseDynamicRangeAdapter extends MyAdapter<String> {

    /**
     * Index into the data list of the highlighted label; a value outside the list highlights no
     * row.
     */
    private int currentRangeIndex;

    public ChooseDynamicRangeAdapter(List<String> rechargeList ,int index) {
        super(R.layout.item_choose_dynamic_range, rechargeList);
        currentRangeIndex = index;
    }

    @Override
    protected void convert(MyViewHolder helper, String item) {
        TextView tvContent = helper.getTV(R.id.tv_content);
        tvContent.setText(item);
        // The row's position comes from indexOf, which returns the first equal string. If labels
        // repeat, each copy gets the first copy's index, so all copies light up together, or none
        // do when the chosen index points at a later copy.
        if(getData().indexOf(item) == currentRangeIndex){
            // Pressed is set to true or false on every bind, so a recycled view never keeps an old
            // highlight.
            tvContent.setPressed(true);
        }else{
            tvContent.setPressed(false);
        }
        helper.addOnClickListener(R.id.tv_content);
    }

    public void setChoosePostion(int position){
         this.currentRangeIndex = position;
         // Rebinds all rows so the old highlight clears and the new one is drawn.
         notifyDataSetChanged();
    }
}
