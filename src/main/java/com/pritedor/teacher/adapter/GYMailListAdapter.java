/*
 * Binds mail summaries into item_gongyu_mail_list in the same way as GYMailAdapter. On tap it
 * opens GYMailDetailActivity for the item's user, also passing the teacher id and name given at
 * construction. After starting the activity, the tap sets IS_RED to "1" and redraws the list.
 */
package com.pritedor.teacher.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.GYMailListBean;
import com.pritedor.teacher.ui.GYMailDetailActivity;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * 校宇-通信列表-家长-详情-列表
 */
public class GYMailListAdapter extends MyAdapter<GYMailListBean> {
    /**
     * The teacher id and name are fixed for the whole adapter and sent with every item's tap,
     * unlike the per-item user id.
     */
    private String teacherId;
    private String teacherName;
    public GYMailListAdapter(@Nullable List<GYMailListBean> data, String teacherId, String teacherName) {
        super(R.layout.item_gongyu_mail_list, data);
        this.teacherId = teacherId;
        this.teacherName = teacherName;
    }

    @Override
    protected void convert(MyViewHolder holder, GYMailListBean item) {
        GlideUtils.loadingImgCircle(HabitApplication.getContext(), item.USER_HEADPHOTO, holder.getIV(R.id.iv_head), R.drawable.ic_teacher_default);
        holder.getTV(R.id.tv_name).setText(item.USER_NICKNAME);
        holder.getTV(R.id.tv_come).setText("来自：" + item.COME);


        holder.getTV(R.id.tv_p_time).setText(item.LETTER_NUM + "条");
        holder.getTV(R.id.tv_r_times).setText(item.RETURN_NUM + "条");

        boolean isRed = "1".equals(item.IS_RED);
        // The new-message dot is hidden on every bind; IS_RED does not change it here.
        DisPlayUtils.setViewVisible(holder.getView(R.id.view_has_new), View.GONE);

        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(HabitApplication.getContext(), GYMailDetailActivity.class);
            // Extras: DATA_EXTRA1 is the item's user id, DATA_EXTRA2 the teacher name, DATA_EXTRA3
            // the teacher id.
            intent.putExtra("DATA_EXTRA1", item.USER_ID);
            intent.putExtra("DATA_EXTRA2", teacherName);
            intent.putExtra("DATA_EXTRA3", teacherId);
            mContext.startActivity(intent);
            item.IS_RED = "1";
            notifyDataSetChanged();
        });
    }
}
