/*
 * Binds one KaoqinRecordBean to each row of a RecyclerView. onCreateViewHolder inflates
 * item_kaoqin_record into a Holder that caches its four views, and onBindViewHolder fills them
 * from the bean at that position. The list and the listener are kept as given, so changes the
 * caller makes to the list show only after a notify call. The state text and its colour are chosen
 * by comparing WORK_STATUS with the bean's status constants.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.KaoqinRecordBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * A day's attendance, a row per child: head, name and state ("07:52 已打卡", "请假" or "未打卡").
 * A missing child's row has a "补" button that hands the row to the OnMissClickListener.
 */
public class KaoqinRecordAdapter extends RecyclerView.Adapter<KaoqinRecordAdapter.Holder> {

    public interface OnMissClickListener {
        void onClick(KaoqinRecordBean recordBean);
    }

    private final Context context;
    private final List<KaoqinRecordBean> data;
    private final OnMissClickListener listener;

    public KaoqinRecordAdapter(Context context, List<KaoqinRecordBean> data, OnMissClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_kaoqin_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final KaoqinRecordBean bean = data.get(position);
        GlideUtils.loadingImgCircle(context, bean.getUSER_HEADPHOTO(), holder.head, R.drawable.icon_defalt_head);
        holder.name.setText(bean.getUSER_NICKNAME());
        // Any status that is neither STATUS_ATTEND nor STATUS_LEAVE, null included, falls through
        // to the 未打卡 branch. The make-up button below, though, is shown only for an exact
        // STATUS_MISS match.
        if (KaoqinRecordBean.STATUS_ATTEND.equals(bean.getWORK_STATUS())) {
            holder.state.setText(bean.getWORK_TIME() + " 已打卡");
            holder.state.setTextColor(context.getResources().getColor(R.color._333333));
        } else if (KaoqinRecordBean.STATUS_LEAVE.equals(bean.getWORK_STATUS())) {
            holder.state.setText("请假");
            holder.state.setTextColor(context.getResources().getColor(R.color.kaoqin_leave));
        } else {
            holder.state.setText("未打卡");
            holder.state.setTextColor(context.getResources().getColor(R.color.kaoqin_miss));
        }
        boolean miss = KaoqinRecordBean.STATUS_MISS.equals(bean.getWORK_STATUS());
        // Visibility is set both ways on every bind because holders are recycled. A row that once
        // showed the button must hide it when it is reused for a child who attended.
        holder.makeUp.setVisibility(miss ? View.VISIBLE : View.GONE);
        // A new listener is attached on each bind so the click captures this row's bean, not the
        // bean the recycled holder showed before. The listener is called without a null check, so
        // one must be passed to the constructor.
        holder.makeUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(bean);
            }
        });
    }

    /**
     * Each child view is looked up once per inflated row, so binding does not repeat findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;
        final TextView state;
        final TextView makeUp;

        Holder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_item_kaoqin_record_head);
            name = itemView.findViewById(R.id.tv_item_kaoqin_record_name);
            state = itemView.findViewById(R.id.tv_item_kaoqin_record_state);
            makeUp = itemView.findViewById(R.id.tv_item_kaoqin_record_make_up);
        }
    }
}
