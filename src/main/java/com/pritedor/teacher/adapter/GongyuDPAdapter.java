package com.pritedor.teacher.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.GYDPListBean;
import com.pritedor.teacher.ui.GYDPListActivity;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.StrUtil;

import java.util.List;

/**
 * 校宇-点评列表
 */
public class GongyuDPAdapter extends MyAdapter<GYDPListBean> {

    public GongyuDPAdapter(@Nullable List<GYDPListBean> data) {
        super(R.layout.item_gongyu_dp, data);
    }

    @Override
    protected void convert(MyViewHolder holder, GYDPListBean item) {
        GlideUtils.loadingImgCircle(HabitApplication.getContext(), item.USER_HEADPHOTO, holder.getIV(R.id.iv_head), R.drawable.ic_teacher_default);
        holder.getTV(R.id.tv_name).setText(item.USER_NICKNAME);
        holder.getTV(R.id.tv_come).setText("来自："+ StrUtil.nullToStr(item.COME));

        // The first count is posts ("篇") and the second is person-times ("人次"), not letters as in
        // the mail adapters.
        holder.getTV(R.id.tv_p_time).setText(item.EVALUATION_NUM + "篇");
        holder.getTV(R.id.tv_r_times).setText(item.EVALUATION_PERSON + "人次");

        boolean isRed = "1".equals(item.IS_RED);
        DisPlayUtils.setViewVisible(holder.getView(R.id.view_has_new), View.GONE);

        // This opens the review list for this user. Afterwards IS_RED is set to "1" locally and
        // the whole list is redrawn.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(HabitApplication.getContext(), GYDPListActivity.class);
            intent.putExtra("DATA_EXTRA1", item.USER_ID);
            intent.putExtra("DATA_EXTRA2", item.USER_NICKNAME);
            mContext.startActivity(intent);
            item.IS_RED = "1";
            notifyDataSetChanged();
        });
    }
}
