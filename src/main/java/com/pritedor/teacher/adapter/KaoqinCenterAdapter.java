/*
 * Shows two lists back to back in one grid: positions below the miss count come from missList, the
 * rest from leaveList shifted down by that count. Data comes in through setData, which redraws the
 * whole grid.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.KaoqinCenterBean;

import java.util.List;

/**
 * The attendance centre's grid: the children who did not punch that day, first those with no leave
 * ("未打卡"), then those on leave ("请假").
 */
public class KaoqinCenterAdapter extends RecyclerView.Adapter<KaoqinCenterAdapter.Holder> {

    private final Context context;
    /**
     * Null until setData is called; a null list counts as empty everywhere.
     */
    private List<KaoqinCenterBean.MISSLISTBean> missList;
    private List<KaoqinCenterBean.LEAVELISTBean> leaveList;

    public KaoqinCenterAdapter(Context context) {
        this.context = context;
    }

    /** Either list may be null. */
    public void setData(List<KaoqinCenterBean.MISSLISTBean> missList, List<KaoqinCenterBean.LEAVELISTBean> leaveList) {
        // The lists are kept by reference, so later changes to them show only after another
        // notify.
        this.missList = missList;
        this.leaveList = leaveList;
        notifyDataSetChanged();
    }

    private int missCount() {
        return missList == null ? 0 : missList.size();
    }

    @Override
    public int getItemCount() {
        // Example: 3 missing and 2 on leave give 5 cells.
        return missCount() + (leaveList == null ? 0 : leaveList.size());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_kaoqin_center, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // With 3 missing, positions 0 to 2 are missing children and position 3 maps to leaveList
        // index 0.
        if (position < missCount()) {
            holder.name.setText(missList.get(position).getUSER_NICKNAME());
            holder.state.setText("未打卡");
            holder.state.setTextColor(context.getResources().getColor(R.color.kaoqin_miss));
        } else {
            // Reached only for positions from the miss count up to the total, which are counted
            // only when leaveList is non-null.
            holder.name.setText(leaveList.get(position - missCount()).getUSER_NICKNAME());
            holder.state.setText("请假");
            // Text and color are set in both branches, so a recycled cell switches fully between
            // the two states.
            holder.state.setTextColor(context.getResources().getColor(R.color.kaoqin_leave));
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView state;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_kaoqin_center_name);
            state = itemView.findViewById(R.id.tv_item_kaoqin_center_state);
        }
    }
}
