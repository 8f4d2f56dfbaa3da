package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ClassIndexBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * The lines of a billboard post (HTYPE "2" weekly, "3" monthly) inside a feed row or the post
 * detail: rank, pupil and score. The feed shows the first three; a tap on a line goes to the
 * listener (the row's own click) when one is given.
 */
public class ClassBangdanAdapter extends MyAdapter<ClassIndexBean.DEVELOPLISTBean.LISTBean> {

    private Context context;
    private View.OnClickListener onClickListener;
    private int showCount = 3;

    public ClassBangdanAdapter(Context context, List<ClassIndexBean.DEVELOPLISTBean.LISTBean> data, String htype, String hid, View.OnClickListener onClickListener) {
        super(R.layout.item_class_bangdan, data);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * At most this many lines are shown.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    @Override
    public int getItemCount() {
        return Math.min(super.getItemCount(), showCount);
    }

    @Override
    protected void convert(MyViewHolder holder, ClassIndexBean.DEVELOPLISTBean.LISTBean item) {
        holder.getTV(R.id.tv_bangdan_rank).setText(String.valueOf(getData().indexOf(item) + 1));
        GlideUtils.loadingImgCircle(context, item.getUSER_HEADPHOTO(), holder.getIV(R.id.iv_bangdan_head), R.drawable.icon_defalt_head);
        holder.getTV(R.id.tv_bangdan_name).setText(item.getUSER_NICKNAME());
        holder.getTV(R.id.tv_bangdan_num).setText(item.getNUM());
        holder.itemView.setOnClickListener(onClickListener);
    }
}
