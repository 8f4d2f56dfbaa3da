/*
 * Binds the favourites list and owns the edit-mode selection. The selection lives in checked,
 * which holds the beans themselves rather than positions, so it survives scrolling and recycling.
 * Each bind resets the box from checked, and each edit-mode tap toggles the bean there and
 * refreshes the box. getSelect walks data rather than checked, so beans that have left data drop
 * out of the result.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.FaxianArticleBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites list (MyCollectActivity): picture, title and time of each collected article; a
 * tap opens it. In edit mode each row has a check box instead; the listener hears how many rows
 * are checked and getSelect gives them in list order. The member lists share CheckBoxClickListener.
 */
public class ShouCangAdapter extends RecyclerView.Adapter<ShouCangAdapter.ViewHolder> {

    private Context ctx;
    private List<FaxianArticleBean> data;
    /**
     * Fixed at construction; this class has no setter, so switching between browsing and editing
     * takes a new adapter.
     */
    private boolean isEdit;
    /**
     * Membership uses contains and remove, so it relies on FaxianArticleBean.equals; with identity
     * equals, only the very objects held in data match.
     */
    private List<FaxianArticleBean> checked = new ArrayList<>();
    private CheckBoxClickListener checkBoxClickListener;

    /**
     * The Boolean is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public ShouCangAdapter(Context ctx, List<FaxianArticleBean> data, Boolean isEdit) {
        this.ctx = ctx;
        this.data = data;
        this.isEdit = isEdit;
    }

    public void setCheckBoxClickListener(CheckBoxClickListener checkBoxClickListener) {
        this.checkBoxClickListener = checkBoxClickListener;
    }

    /**
     * The result follows data's order, not the order of taps: with data [A, B, C], ticking C and
     * then A gives checked [C, A] but returns [A, C]. This costs one contains scan per row.
     */
    public List<FaxianArticleBean> getSelect() {
        List<FaxianArticleBean> select = new ArrayList<>();
        for (FaxianArticleBean bean : data) {
            if (checked.contains(bean)) {
                select.add(bean);
            }
        }
        return select;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_shoucang, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final FaxianArticleBean bean = data.get(position);
        holder.tvTitle.setText(bean.getFIND_TITLE());
        holder.tvTime.setText(bean.getFIND_TIME());
        GlideUtils.loadingImgDefalteTypeErrorNoAnim(ctx, bean.getFIND_PHOTO(), holder.ivPic, R.drawable.img_defalte_images);
        // The box is hidden outside edit mode, but its checked state is still set from checked, so
        // a recycled holder never shows a stale tick.
        holder.cbSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.cbSelect.setChecked(checked.contains(bean));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode a tap only opens the article by its type format and id, and
                // the return keeps the selection untouched.
                if (!isEdit) {
                    FaxianRecyclerViewAdapter.openArticle(ctx, bean.getFIND_TYPE_FORMAT(), bean.getFIND_ID());
                    return;
                }
                if (checked.contains(bean)) {
                    checked.remove(bean);
                } else {
                    checked.add(bean);
                }
                // The box is updated in place instead of rebinding the row, so the list does not
                // redraw.
                holder.cbSelect.setChecked(checked.contains(bean));
                if (checkBoxClickListener != null) {
                    // The count is recomputed from getSelect, not from checked: ticking three rows
                    // reports 3, and unticking one then reports 2.
                    checkBoxClickListener.onClick(getSelect().size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        ImageView ivPic;
        TextView tvTitle;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.cb_shoucang_select);
            ivPic = itemView.findViewById(R.id.iv_shoucang_pic);
            tvTitle = itemView.findViewById(R.id.tv_shoucang_title);
            tvTime = itemView.findViewById(R.id.tv_shoucang_time);
        }
    }

    public interface CheckBoxClickListener {
        void onClick(int num);
    }
}
