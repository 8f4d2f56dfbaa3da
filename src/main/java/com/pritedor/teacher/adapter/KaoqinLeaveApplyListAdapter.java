/*
 * Binds one leave note per row, building the period text from start and end dates with their
 * half-day types. The same adapter serves two screens: inside KaoqinLeaveDetailListActivity rows
 * are not clickable, elsewhere a row opens that screen for the child.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.KaoqinLeaveBean;
import com.pritedor.teacher.ui.kaoqin.KaoqinLeaveDetailListActivity;

import java.util.List;

/**
 * Leave notes: the child, the half days asked for, the reason and whether a teacher has approved
 * it. A pending note's "审批" view is tagged with its KaoqinLeaveBean and handed to the screen's
 * listener; a row of the applications list opens that child's leave notes.
 */
public class KaoqinLeaveApplyListAdapter extends MyAdapter<KaoqinLeaveBean> {

    private final Context context;
    private final View.OnClickListener onApproveClickListener;

    public KaoqinLeaveApplyListAdapter(Context context, List<KaoqinLeaveBean> data, View.OnClickListener onApproveClickListener) {
        super(R.layout.item_kaoqin_leave_apply, data);
        this.context = context;
        this.onApproveClickListener = onApproveClickListener;
    }

    @Override
    protected void convert(MyViewHolder helper, final KaoqinLeaveBean item) {
        helper.getTV(R.id.tv_kaoqin_leave_name).setText(item.getUSER_NICKNAME());
        // Example: start S with type "1" and end E with type "2" read "S 上午 至 E 下午".
        helper.getTV(R.id.tv_kaoqin_leave_time).setText(item.getLEAVE_START_TIME() + " " + noon(item.getSTART_TYPE())
                + " 至 " + item.getLEAVE_END_TIME() + " " + noon(item.getEND_TYPE()));
        helper.getTV(R.id.tv_kaoqin_leave_days).setText("共" + item.getLEAVE_DAY() + "天");
        // The remark is added in full-width brackets only when it is non-null and non-empty.
        helper.getTV(R.id.tv_kaoqin_leave_reason).setText("原因：" + item.getLEAVE_REASON()
                + (item.getLEAVE_REMARK() == null || item.getLEAVE_REMARK().isEmpty() ? "" : "（" + item.getLEAVE_REMARK() + "）"));
        helper.getTV(R.id.tv_kaoqin_leave_submit_time).setText(item.getLEAVE_TIME());

        TextView approve = helper.getTV(R.id.tv_kaoqin_leave_approve);
        // The bean is tagged on both the approve view and the row, so the one shared listener can
        // tell from the clicked view which note it is.
        approve.setTag(item);
        helper.itemView.setTag(item);
        // Only LEAVE_STATUS "1" is offered for approval; any other value, null included, shows as
        // already approved.
        if ("1".equals(item.getLEAVE_STATUS())) {
            approve.setText("审批");
            approve.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            approve.setOnClickListener(onApproveClickListener);
        } else {
            approve.setText("已审批");
            approve.setTextColor(context.getResources().getColor(R.color._999999));
            // The listener is cleared explicitly, so a recycled row of an approved note cannot
            // reach the approve handler.
            approve.setOnClickListener(null);
        }

        // The check is on the context's class, so rows stay inert there only when the adapter is
        // built with that activity itself as context.
        if (context instanceof KaoqinLeaveDetailListActivity) {
            helper.itemView.setOnClickListener(null);
        } else {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, KaoqinLeaveDetailListActivity.class);
                    // The child's nickname goes as "DATA" and this note's leave id as "DATA2".
                    intent.putExtra("DATA", item.getUSER_NICKNAME());
                    intent.putExtra("DATA2", item.getLEAVE_ID());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Half-day type "1" reads as morning (上午); every other value, null included, reads as
     * afternoon (下午).
     */
    private static String noon(String type) {
        return "1".equals(type) ? "上午" : "下午";
    }
}
