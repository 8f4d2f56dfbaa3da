/*
 * Shows habits as text buttons and lets the user pick at most one, held in checks and read back
 * through getchecks. Binding draws the checked habit with the selected background and white text
 * and every other habit with the unselected background and gray text. A tap on the checked habit
 * clears checks and restyles only that button. A tap on another habit makes it the choice and
 * redraws the whole list, so the earlier choice is drawn unselected again.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.jrdpBean;

import java.util.ArrayList;

public class HabitChooseAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Stored as passed, not copied; getItemCount and every bind read this list directly.
     */
    private ArrayList<jrdpBean.xiguan> data;
    /**
     * The single selected habit or null; it may arrive preselected and is matched with equals, not
     * by position.
     */
    private jrdpBean.xiguan checks;
    /**
     * Background drawables; only index 6 is read, in the tap handler.
     */
    private int[] colors;
    /**
     * Six text colors indexed by position % 6, so position 8 uses index 2; all six entries hold
     * the same gray.
     */
    private int[] color1;

    public HabitChooseAdapter(Context context, ArrayList<jrdpBean.xiguan> data, jrdpBean.xiguan checks) {
        this.context = context;
        this.data = data;
        this.checks = checks;
        colors = new int[]{R.drawable.jrdp_xzxg_adapter_item_bg0,
                R.drawable.jrdp_xzxg_adapter_item_bg1,
                R.drawable.jrdp_xzxg_adapter_item_bg2,
                R.drawable.jrdp_xzxg_adapter_item_bg3,
                R.drawable.jrdp_xzxg_adapter_item_bg4,
                R.drawable.jrdp_xzxg_adapter_item_bg5,
                R.drawable.jrdp_xzxg_adapter_item_bg6,
                R.drawable.jrdp_xzxg_adapter_item_bg7,
                R.drawable.jrdp_xzxg_adapter_item_bg8,
                R.drawable.jrdp_xzxg_adapter_item_bg9,
                R.drawable.jrdp_xzxg_adapter_item_bg10,
                R.drawable.jrdp_xzxg_adapter_item_bg11};
        color1 = new int[]{Color.parseColor("#949494"),
                Color.parseColor("#949494"),
                Color.parseColor("#949494"),
                Color.parseColor("#949494"),
                Color.parseColor("#949494"),
                Color.parseColor("#949494"),};

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new myViewHolder(LayoutInflater.from(context).inflate(R.layout.item_habit_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final myViewHolder viewHolder = (myViewHolder) holder;
        viewHolder.but.setText(data.get(position).HABIT_NAME);
        if (checks != null && checks.equals(data.get(position))) {
            viewHolder.but.setBackgroundResource(R.drawable.jrdp_xzxg_adapter_item_bg);
            viewHolder.but.setTextColor(Color.WHITE);
        } else {
            viewHolder.but.setBackgroundResource(R.drawable.jrdp_xzxg_adapter_item_bg66);
            viewHolder.but.setTextColor(color1[position % 6]);
        }
        viewHolder.but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checks != null && checks.equals(data.get(position))) {
                    // Deselecting restyles only this button and skips the redraw, since no other
                    // row changes.
                    checks = null;
                    viewHolder.but.setBackgroundResource(R.drawable.jrdp_xzxg_adapter_item_bg66);
                    viewHolder.but.setTextColor(color1[position % 6]);
                } else {
                    checks = data.get(position);
                    // This background lasts only until the redraw below, which binds the row as
                    // checked with the selected background and white text.
                    viewHolder.but.setBackgroundResource(colors[6]);
                    viewHolder.but.setTextColor(Color.parseColor("#949494"));
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Returns the current selection, or null when nothing is chosen.
     */
    public jrdpBean.xiguan getchecks() {
        return checks;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView but;

        public myViewHolder(View itemView) {
            super(itemView);
            but = itemView.findViewById(R.id.but);
        }
    }
}
