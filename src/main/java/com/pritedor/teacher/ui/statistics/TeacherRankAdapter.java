/*
 * Binds the rows of a ranking list, starting at rank 4. Each row shows a photo, name and coin
 * total, plus one of two coin panels, chosen by whether GIVE is zero. Taps on the panels go to the
 * OnCoinClickListener passed in. A tap on the row opens TeacherDetailActivity with that row's
 * entry.
 */
package com.pritedor.teacher.ui.statistics;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MyAdapter;
import com.pritedor.teacher.adapter.MyViewHolder;
import com.pritedor.teacher.ui.statistics.entity.TeacherRankResultBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

public class TeacherRankAdapter extends MyAdapter<TeacherRankResultBean.LISTBean> {
    /**
     * May be null. Every panel click handler checks it before calling.
     */
    OnCoinClickListener onCoinClickListener;

    public TeacherRankAdapter(@Nullable List<TeacherRankResultBean.LISTBean> data, OnCoinClickListener onCoinClickListener) {
        super(R.layout.item_teacher_rank, data);
        this.onCoinClickListener = onCoinClickListener;
    }

    @Override
    protected void convert(MyViewHolder helper, TeacherRankResultBean.LISTBean item) {
        // Loads USER_HEADPHOTO into iv_head, passing ic_teacher_default as the fallback image.
        GlideUtils.loadimg(mContext, item.USER_HEADPHOTO, helper.getIV(R.id.iv_head), R.drawable.ic_teacher_default);
        // the top three are shown separately, so the list starts at rank 4
        helper.setText(R.id.tv_rank, (getData().indexOf(item) + 4) + "")
                .setText(R.id.tv_name, item.USER_NICKNAME)
                .setText(R.id.tv_coins, item.COIN);

        // An empty or null GIVE counts as 0. Any other text must be a decimal integer, or
        // Integer.valueOf throws NumberFormatException and the row fails to bind. For GIVE "15",
        // the nonzero panel is shown with "15".
        int coin = TextUtils.isEmpty(item.GIVE) ? 0 : Integer.valueOf(item.GIVE);

        RelativeLayout rlCoinsWu = helper.getView(R.id.rl_coins_wu);
        RelativeLayout rlCoinsHas = helper.getView(R.id.rl_coins_has);

        // Both panels get their visibility set in each branch because row views are reused and
        // would otherwise keep an earlier item's state.
        if (coin == 0) {
            rlCoinsWu.setVisibility(View.VISIBLE);
            rlCoinsHas.setVisibility(View.GONE);
            rlCoinsWu.setOnClickListener(v -> {
                if (onCoinClickListener != null)
                    onCoinClickListener.onClickWu(item);
            });
        } else {
            rlCoinsWu.setVisibility(View.GONE);
            rlCoinsHas.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_award_coins, item.GIVE);
            rlCoinsHas.setOnClickListener(v -> {
                if (onCoinClickListener != null)
                    onCoinClickListener.onClickYou(item);
            });
        }
        // The entry travels as the DATA extra, which needs LISTBean to be Serializable.
        helper.itemView.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, TeacherDetailActivity.class).putExtra("DATA", item));
        });
    }

    /**
     * onClickWu fires from the zero-GIVE panel, and onClickYou fires from the panel that shows a
     * nonzero GIVE.
     */
    public interface OnCoinClickListener {
        void onClickWu(TeacherRankResultBean.LISTBean item);

        void onClickYou(TeacherRankResultBean.LISTBean item);
    }
}
