package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.FaxianArticleBean;

import java.util.List;

/**
 * A type's articles (HabitKnowListActivity). The rows open with the list's format (the type's),
 * or their own when the list has none; the habit line can be hidden.
 */
public class FaxianAdapter2 extends MyAdapter<FaxianArticleBean> {

    private Context context;
    private String format;
    private boolean hideHabit;
    private String find_id;

    public FaxianAdapter2(Context context, List<FaxianArticleBean> data, String format) {
        super(R.layout.item_faxian_article, data);
        this.context = context;
        this.format = format;
    }

    public void setHideHabit(boolean hideHabit) {
        this.hideHabit = hideHabit;
        notifyDataSetChanged();
    }

    /**
     * The type the list shows.
     */
    public void setFind_id(String find_id) {
        this.find_id = find_id;
    }

    @Override
    protected void convert(MyViewHolder helper, final FaxianArticleBean item) {
        FaxianRecyclerViewAdapter.bindArticle(context, helper, item, hideHabit);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaxianRecyclerViewAdapter.openArticle(context, format != null ? format : item.getFIND_TYPE_FORMAT(), item.getFIND_ID());
            }
        });
    }
}
