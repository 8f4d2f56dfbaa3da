/*
 * Keeps the checked state as a set of positions apart from the beans and draws a name highlighted
 * when its position is in the set. Each tap toggles one position, redraws that cell and rebuilds
 * the checked beans for the listener.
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The children a make-up punch can be given to, as a grid of names. All start checked, which is
 * what KaoqinAttendMakeUpActivity assumes until the first change; a tap checks or unchecks one and
 * hands the listener the checked ones, in list order.
 */
public class KaoqinAttendMakeUpAdapter extends RecyclerView.Adapter<KaoqinAttendMakeUpAdapter.Holder> {

    public interface OnCheckedDataChangeListener {
        void onChange(ArrayList<KaoqinCenterBean.MISSLISTBean> checkedData);
    }

    private final Context context;
    private final List<KaoqinCenterBean.MISSLISTBean> data;
    private final OnCheckedDataChangeListener listener;
    /**
     * Positions, not beans, are stored, so the list must keep its order and size while the adapter
     * lives; the set is filled once, in the constructor.
     */
    private final Set<Integer> checked = new HashSet<>();

    public KaoqinAttendMakeUpAdapter(Context context, List<KaoqinCenterBean.MISSLISTBean> data, OnCheckedDataChangeListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        // Every index from 0 to size-1 is added, so all children start checked; the listener is
        // not called for this first state.
        for (int i = 0; i < data.size(); i++) {
            checked.add(i);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_kaoqin_attend_make_up, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.name.setText(data.get(position).getUSER_NICKNAME());
        // Selected state and both colors are set on every bind, so a recycled cell never keeps
        // another child's look.
        boolean on = checked.contains(position);
        holder.name.setSelected(on);
        holder.name.setBackgroundColor(context.getResources().getColor(on ? R.color.colorPrimary : R.color.white));
        holder.name.setTextColor(context.getResources().getColor(on ? R.color.white : R.color._333333));
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time instead of the bound one, which can be out of
                // date after the list changes.
                int at = holder.getAdapterPosition();
                // remove returns false when the position was not checked, and then it is added, so
                // one call toggles. Example: {0,1,2}, tap 1 gives {0,2}; tap 1 again gives
                // {0,1,2}.
                if (!checked.remove(at)) {
                    checked.add(at);
                }
                notifyItemChanged(at);
                ArrayList<KaoqinCenterBean.MISSLISTBean> checkedData = new ArrayList<>();
                // The data is walked in order instead of the HashSet, which has no order, so the
                // beans reach the listener in list order.
                for (int i = 0; i < data.size(); i++) {
                    if (checked.contains(i)) {
                        checkedData.add(data.get(i));
                    }
                }
                // A new list is handed over on each tap and the listener is never checked for
                // null; an empty list means nothing is checked.
                listener.onChange(checkedData);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_kaoqin_attend_make_up_name);
        }
    }
}
