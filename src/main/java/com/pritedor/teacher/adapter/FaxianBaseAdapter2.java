/*
 * Wraps each ListView row in a new MyViewHolder so the RecyclerView row binder of
 * FaxianRecyclerViewAdapter can fill it, then shows or hides the mark image and sets the row's
 * click.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.FaxianArticleBean;

import java.util.List;

/**
 * A type's articles in a ListView (HabitKnowListActivity1): the same rows as FaxianAdapter2, with
 * a mark (setImgId) over each picture.
 */
public class FaxianBaseAdapter2 extends ListBaseAdapter<FaxianArticleBean> {

    private String format;
    /**
     * 0 means no mark. Neither setter refreshes rows already drawn, so set them before the list
     * shows or notify afterwards.
     */
    private int imgId;
    private boolean hideHabit;

    public FaxianBaseAdapter2(Context context, List<FaxianArticleBean> data, String format) {
        super(context, data, R.layout.item_faxian_article);
        this.format = format;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setHideHabit(boolean hideHabit) {
        this.hideHabit = hideHabit;
    }

    @Override
    protected void bind(View convertView, int position) {
        final FaxianArticleBean item = data.get(position);
        // A new holder is built over the view on every bind; it serves only so bindArticle can be
        // reused here.
        MyViewHolder holder = new MyViewHolder(convertView);
        FaxianRecyclerViewAdapter.bindArticle(context, holder, item, hideHabit);
        // The mark is hidden explicitly when imgId is 0, so a recycled row does not keep an
        // earlier mark.
        holder.getIV(R.id.iv_faxian_mark).setVisibility(imgId == 0 ? View.GONE : View.VISIBLE);
        if (imgId != 0) {
            holder.getIV(R.id.iv_faxian_mark).setImageResource(imgId);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null format from the constructor overrides each article's own
                // FIND_TYPE_FORMAT.
                FaxianRecyclerViewAdapter.openArticle(context, format != null ? format : item.getFIND_TYPE_FORMAT(), item.getFIND_ID());
            }
        });
    }
}
