/*
 * Fills item_my_reward rows from ClassRewardBean with the award's picture and title, through
 * MyAdapter's convert. Taps are reported as a position, not as the bean.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ClassRewardBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * The rewards on a person's page; a tap hands the reward's position to the listener.
 */
public class MyRewardAdapter extends MyAdapter<ClassRewardBean> {

    private Context context;
    private OnclickListener listener;

    public MyRewardAdapter(Context context, List<ClassRewardBean> data, OnclickListener listener) {
        super(R.layout.item_my_reward, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(final MyViewHolder helper, ClassRewardBean item) {
        GlideUtils.loadingImgDefalteTypeError(context, item.getAWARD_URL(), helper.getIV(R.id.iv_my_reward_pic), R.drawable.img_defalte_images);
        helper.getTV(R.id.tv_my_reward_name).setText(item.getAWARD_TITLE());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, so it stays correct after rows
                // above are added or removed. It can be RecyclerView.NO_POSITION (-1) while the
                // row is being removed.
                listener.onClick(helper.getAdapterPosition());
            }
        });
    }

    /**
     * Although the parameter is named id, it carries the row's adapter position.
     */
    public interface OnclickListener {
        void onClick(int id);
    }
}
