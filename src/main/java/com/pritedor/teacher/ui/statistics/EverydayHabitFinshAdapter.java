/*
 * Binds one class's completion row: class name, head teacher, teacher list, completion text and
 * rate. It also sets a rating icon chosen by SIGN and a collapsible grid of entries from NO_LIST.
 * Tapping a row flips that bean's isOpen flag and rebinds the whole list, so the open or closed
 * state is stored on the data beans, not on the views. The activity sets TYPE through setType.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MyAdapter;
import com.pritedor.teacher.adapter.MyViewHolder;
import com.pritedor.teacher.ui.statistics.entity.EverydayHabitFinshPercentBean;
import com.pritedor.teacher.util.DisPlayUtils;

import java.util.List;

public class EverydayHabitFinshAdapter extends MyAdapter<EverydayHabitFinshPercentBean> {
    private String TYPE = "1";

    public EverydayHabitFinshAdapter(@Nullable List<EverydayHabitFinshPercentBean> data) {
        super(R.layout.item_kaoqin_everyday_finish_statistics, data);
    }

    @Override
    protected void convert(MyViewHolder holder, EverydayHabitFinshPercentBean bean) {
        // Appending "" turns any field type into a String. A null reference would show as the text
        // null.
        holder.setText(R.id.tv_class, bean.CLASS_NAME + "");
        holder.setText(R.id.tv_teacher_major, "班主任：" + bean.CLASS_TEACHER);
        holder.setText(R.id.tv_teacher, "老师：" + bean.TEACHER_LIST);
        holder.setText(R.id.tv_is_finish, bean.NUM + "");
        holder.setText(R.id.tv_is_finish_percent, bean.RATE + "%");
        // Only the exact text 全部完成 gets appColor. Any other NUM value, including null, gets
        // redec371f.
        holder.getTV(R.id.tv_is_finish).setTextColor(ContextCompat.getColor(mContext, "全部完成".equals(bean.NUM) ? R.color.appColor : R.color.redec371f));
        ImageView iv = holder.getIV(R.id.iv_icon);
        // SIGN "1" to "4" each pick a rating icon; any other value clears the icon.
        if ("1".equals(bean.SIGN)) {
            iv.setImageResource(R.drawable.tongji_wcl_youxiu);
        } else if ("2".equals(bean.SIGN)) {
            iv.setImageResource(R.drawable.tongji_wcl_jiechu);
        } else if ("3".equals(bean.SIGN)) {
            iv.setImageResource(R.drawable.tongji_wcl_lianghao);
        } else if ("4".equals(bean.SIGN)) {
            iv.setImageResource(R.drawable.tongji_wcl_jiaocha);
        } else {
            iv.setImageDrawable(null);
        }

        // The grid stays gone when NO_LIST is null or empty, whatever isOpen says. Otherwise
        // isOpen alone decides whether it is visible.
        View contant = holder.getView(R.id.ll_un_finsh);
        List<String> noList = bean.NO_LIST;
        if (noList == null || noList.isEmpty()) {
            DisPlayUtils.setViewGone(contant);
        } else {
            if (bean.isOpen) {
                DisPlayUtils.setViewVisible(contant);
            } else {
                DisPlayUtils.setViewGone(contant);
            }
            // A new inner adapter and a 4-column GridLayoutManager are created on every bind. For
            // example, 9 entries fill 3 rows of 4, 4 and 1. Nested scrolling is turned off so the
            // inner grid does not scroll on its own inside the outer list.
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            KaoqinStatisticsUnAttendAdapter unAttendAdapter = new KaoqinStatisticsUnAttendAdapter(noList);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerView.setAdapter(unAttendAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
        }

        // The click mutates the bean captured by this bind. notifyDataSetChanged then rebinds
        // every row, so the grid visibility above is worked out again.
        holder.itemView.setOnClickListener(v -> {
            bean.isOpen = !bean.isOpen;
            notifyDataSetChanged();
        });
    }

    /**
     * Called from the activity's loadData with the current period code.
     */
    public void setType(String type) {
        this.TYPE = type;
    }
}
