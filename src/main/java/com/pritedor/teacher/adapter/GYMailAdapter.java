/*
 * Binds each parent's mail summary (avatar, nickname, origin, letter and reply counts) into
 * item_gongyu_mail. On tap it opens GYMailListActivity for that user, then sets the item's IS_RED
 * to "1" and redraws the list.
 */
package com.pritedor.teacher.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.GYMailListBean;
import com.pritedor.teacher.ui.GYMailListActivity;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * 校宇-通信列表-家长
 */
public class GYMailAdapter extends MyAdapter<GYMailListBean> {
    public GYMailAdapter(@Nullable List<GYMailListBean> data) {
        super(R.layout.item_gongyu_mail, data);
    }

    @Override
    protected void convert(MyViewHolder holder, GYMailListBean item) {
        GlideUtils.loadingImgCircle(HabitApplication.getContext(), item.USER_HEADPHOTO, holder.getIV(R.id.iv_head), R.drawable.ic_teacher_default);
        holder.getTV(R.id.tv_name).setText(item.USER_NICKNAME);
        // COME is concatenated directly, so a null value shows as the text "null" after the
        // prefix.
        holder.getTV(R.id.tv_come).setText("来自：" + item.COME);

        holder.getTV(R.id.tv_p_time).setText(item.LETTER_NUM + "条");
        holder.getTV(R.id.tv_r_times).setText(item.RETURN_NUM + "条");

        boolean isRed = "1".equals(item.IS_RED);
        // The new-message dot is hidden on every bind, whatever IS_RED holds.
        DisPlayUtils.setViewVisible(holder.getView(R.id.view_has_new), View.GONE);

        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(HabitApplication.getContext(), GYMailListActivity.class);
            // Passes the item's user id as DATA_EXTRA1 and its nickname as DATA_EXTRA2.
            intent.putExtra("DATA_EXTRA1", item.USER_ID);
            intent.putExtra("DATA_EXTRA2", item.USER_NICKNAME);
            mContext.startActivity(intent);
            item.IS_RED = "1";
            notifyDataSetChanged();
        });
    }
}
