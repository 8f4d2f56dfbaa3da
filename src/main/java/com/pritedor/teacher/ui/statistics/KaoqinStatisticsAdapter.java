/*
 * Binds one class's attendance row: the class name, its totals, and a label chosen by SIGN. When
 * NO_LIST has names, a nested four-column grid shows them inside a panel that is visible only
 * while the bean's isOpen is true. Tapping a row flips isOpen and redraws the whole list. Because
 * the open state lives on the data item, it survives view recycling.
 */
package com.pritedor.teacher.ui.statistics;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MyAdapter;
import com.pritedor.teacher.adapter.MyViewHolder;
import com.pritedor.teacher.ui.statistics.entity.AttendStatisticsBean;
import com.pritedor.teacher.util.DisPlayUtils;

import java.util.List;

public class KaoqinStatisticsAdapter extends MyAdapter<AttendStatisticsBean.LISTBean> {

    /**
     * Used for the label colors and for the nested grid's layout manager.
     */
    private Context context;

    public KaoqinStatisticsAdapter(Context context, @Nullable List<AttendStatisticsBean.LISTBean> data) {
        super(R.layout.item_kaoqin_statistics, data);
        this.context = context;
    }

    @Override
    protected void convert(MyViewHolder helper, AttendStatisticsBean.LISTBean item) {
        helper.setText(R.id.tv_kaoqin_class_name, "" + item.CLASS_NAME)
                .setText(R.id.tv_kaoqin_all_student, "" + item.CLASS_TOTAL)
                .setText(R.id.tv_kaoqin_all_attend, "" + item.CLASS_ACTUAL)
                .setText(R.id.tv_kaoqin_un_attend, "" + item.CLASS_NOARRIVES);
        TextView textViewAll = helper.getTV(R.id.tv_kaoqin_un_attend_name);
        TextView textViewUnAll = helper.getTV(R.id.tv_kaoqin_un_attend);

        // SIGN "1" and "3" hide the absent count and "2" shows it. Any other value changes neither
        // view, so they keep whatever the holder showed before.
        if ("1".equals(item.SIGN)) {
            textViewAll.setText("全班到齐");
            textViewAll.setTextColor(ContextCompat.getColor(context, R.color.appColor));
            textViewUnAll.setVisibility(View.GONE);

        } else if ("2".equals(item.SIGN)) {
            textViewAll.setText("未到");
            textViewAll.setTextColor(ContextCompat.getColor(context, R.color.tv_999));
            textViewUnAll.setVisibility(View.VISIBLE);
        } else if ("3".equals(item.SIGN)) {
            textViewAll.setText("全班未到");
            textViewAll.setTextColor(ContextCompat.getColor(context, R.color.redec371f));
            textViewUnAll.setVisibility(View.GONE);

        }

        View viewList = helper.getView(R.id.ll_kaoqin_un_attend);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        List<String> noList = item.NO_LIST;
        // Without names the panel is hidden whatever isOpen says.
        if (noList != null && !noList.isEmpty()) {

            if (item.isOpen) {
                DisPlayUtils.setViewVisible(viewList);
            } else {
                DisPlayUtils.setViewGone(viewList);
            }

            // Each bind builds a new adapter and a new four-column grid over that class's names.
            KaoqinStatisticsUnAttendAdapter adapter = new KaoqinStatisticsUnAttendAdapter(noList);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.setAdapter(adapter);

            // Nested scrolling is turned off so that the inner grid does not scroll on its own
            // inside the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
        } else {
            DisPlayUtils.setViewGone(viewList);
        }

        // The listener is replaced on every bind, so it always toggles the item currently shown in
        // this holder.
        helper.itemView.setOnClickListener((View v) -> {
            item.isOpen = !item.isOpen;
            notifyDataSetChanged();
        });

    }
}
