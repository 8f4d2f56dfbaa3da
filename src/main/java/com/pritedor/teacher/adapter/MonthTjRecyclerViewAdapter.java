/*
 * Binds each WeekBDBaseInfo.HabitInfo to an item_month_tj_habit cell. The icon is loaded with
 * GlideUtils.loadNetImageSmall, with a default picture, and taps are passed to the
 * onItemClickListener given to the constructor. The adapter keeps no selection of its own; what to
 * show for the tapped habit is left to the listener.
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
import com.pritedor.teacher.bean.WeekBDBaseInfo;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * The class's habits as a strip (MonthTJActivity): icon and name; a tap hands the habit to the
 * listener.
 */
public class MonthTjRecyclerViewAdapter extends RecyclerView.Adapter<MonthTjRecyclerViewAdapter.HabitHolder> {

    /**
     * The whole cell triggers clickImage, not only the image.
     */
    public interface onItemClickListener {
        void clickImage(WeekBDBaseInfo.HabitInfo habitinfo);
    }

    private final Context context;
    private final List<WeekBDBaseInfo.HabitInfo> data;
    private final onItemClickListener listener;

    /**
     * Taps call the listener without a null check, so one must be given here.
     */
    public MonthTjRecyclerViewAdapter(Context context, List<WeekBDBaseInfo.HabitInfo> data, onItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    static class HabitHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        HabitHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_habit_icon);
            name = itemView.findViewById(R.id.tv_habit_name);
        }
    }

    @Override
    public HabitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HabitHolder(LayoutInflater.from(context).inflate(R.layout.item_month_tj_habit, parent, false));
    }

    @Override
    public void onBindViewHolder(HabitHolder holder, int position) {
        // The habit is captured as final so each cell's listener reports the habit the cell
        // currently shows, even after recycling.
        final WeekBDBaseInfo.HabitInfo habit = data.get(position);
        GlideUtils.loadNetImageSmall(context, habit.getHABIT_ICON(), R.drawable.img_defalte_images, holder.icon);
        holder.name.setText(habit.getHABIT_NAME());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickImage(habit);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
