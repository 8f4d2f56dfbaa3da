/*
 * Binds one row of an attendance query result: the day, time and weekday text, plus a status
 * label. Rows whose WEEK is one of the two weekend strings get a colored rounded background and
 * white text, and all other rows get a white background with the original text colors put back.
 * Because list views are recycled, the original color of each of the three date TextViews is saved
 * in a view tag the first time it is bound, and weekday rows restore it from there. STATUS "1" and
 * "2" show one of two labels, and any other value hides the label.
 */
package com.pritedor.teacher.ui.statistics;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MyAdapter;
import com.pritedor.teacher.adapter.MyViewHolder;
import com.pritedor.teacher.ui.statistics.entity.AttendInquiryBean;

import java.util.List;

public class KaoqinQueryResultAdapter extends MyAdapter<AttendInquiryBean.LISTBean> {
    public KaoqinQueryResultAdapter(@Nullable List<AttendInquiryBean.LISTBean> data) {
        super(R.layout.item_kaoqin_query_result, data);
    }

    @Override
    protected void convert(MyViewHolder helper, AttendInquiryBean.LISTBean item) {
        // Concatenating with "" turns a null field into the text "null" rather than passing null
        // to setText.
        helper.setText(R.id.tv_date,""+item.DAY)
                .setText(R.id.tv_date_noon,""+item.TIME)
                .setText(R.id.tv_week,""+item.WEEK);
        TextView tvStatus = helper.getTV(R.id.tv_status);
        // The colors are saved before either branch recolors anything, so the first bind captures
        // the layout's colors. Later binds never overwrite that first value.
        saveDefaultColor(helper.getTV(R.id.tv_date));
        saveDefaultColor(helper.getTV(R.id.tv_date_noon));
        saveDefaultColor(helper.getTV(R.id.tv_week));
        //休
        if ("星期六".equals(item.WEEK) ||"星期日".equals(item.WEEK)){
            helper.itemView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_app_color_radius5));
            // On weekend rows the status text is always white, whatever the status.
            tvStatus.setTextColor(Color.parseColor("#ffffff"));
            tvStatus.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_date, Color.parseColor("#ffffff"))
                    .setTextColor(R.id.tv_date_noon, Color.parseColor("#ffffff"))
                    .setTextColor(R.id.tv_week, Color.parseColor("#ffffff"));
            if ("1".equals(item.STATUS)) {//1未打卡  2请假
                tvStatus.setText("未打卡");
            } else if ("2".equals(item.STATUS)) {
                tvStatus.setText("请假");
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.GONE);
            }
        } else {//工作日
            helper.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_white_radius5_bg));
            // A recycled holder may still carry white text from a weekend row, so the saved colors
            // must be put back here.
            restoreDefaultColor(helper.getTV(R.id.tv_date));
            restoreDefaultColor(helper.getTV(R.id.tv_date_noon));
            restoreDefaultColor(helper.getTV(R.id.tv_week));
            if ("1".equals(item.STATUS)) {
                tvStatus.setText("未打卡");
                tvStatus.setTextColor(Color.parseColor("#3fd6c9"));
                tvStatus.setVisibility(View.VISIBLE);
            } else if ("2".equals(item.STATUS)) {
                tvStatus.setText("请假");
                tvStatus.setTextColor(Color.parseColor("#f2b717"));
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the view's ColorStateList only when the tag is empty. R.id.tv_date is just the tag
     * key here, and each TextView keeps its own tag under it.
     */
    private static void saveDefaultColor(TextView tv) {
        if (tv.getTag(R.id.tv_date) == null) {
            tv.setTag(R.id.tv_date, tv.getTextColors());
        }
    }

    /**
     * Reads the tag written by saveDefaultColor, so that must run on the same view first; convert
     * always calls it before this.
     */
    private static void restoreDefaultColor(TextView tv) {
        tv.setTextColor((ColorStateList) tv.getTag(R.id.tv_date));
    }
}
