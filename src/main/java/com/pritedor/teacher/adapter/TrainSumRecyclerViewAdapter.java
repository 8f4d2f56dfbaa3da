package com.pritedor.teacher.adapter;

import android.content.Context;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.TrainSumBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * The training summary: one row per child with the habits finished over the range, on how many
 * days, and the points they earned.
 */
public class TrainSumRecyclerViewAdapter extends MyAdapter<TrainSumBean> {

    private Context context;

    public TrainSumRecyclerViewAdapter(Context context, List<TrainSumBean> data) {
        super(R.layout.item_train_sum, data);
        this.context = context;
    }

    @Override
    protected void convert(MyViewHolder helper, TrainSumBean item) {
        GlideUtils.loadingImgCircle(context, item.getUSER_HEADPHOTO(), helper.getIV(R.id.iv_train_sum_head), R.drawable.haizitouxiang_moren);
        helper.getTV(R.id.tv_train_sum_name).setText(item.getUSER_NICKNAME());
        helper.getTV(R.id.tv_train_sum_finish).setText("打卡" + item.getDAY_NUM() + "天，完成习惯" + item.getFINISH_NUM() + "次");
        helper.getTV(R.id.tv_train_sum_jf).setText("+" + item.getINTEGRAL_NUM() + "习惯币");
    }
}
