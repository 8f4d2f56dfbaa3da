/*
 * Binds search results with the row binder of FaxianRecyclerViewAdapter and opens them through its
 * shared opener.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.FaxianArticleBean;

import java.util.List;

/**
 * Keyword search results; a row opens its article.
 */
public class FaxianAdapter extends MyAdapter<FaxianArticleBean> {

    private Context context;

    public FaxianAdapter(Context context, List<FaxianArticleBean> data) {
        super(R.layout.item_faxian_article, data);
        this.context = context;
    }

    @Override
    protected void convert(MyViewHolder helper, final FaxianArticleBean item) {
        // false keeps the habit keyword line visible in every row.
        FaxianRecyclerViewAdapter.bindArticle(context, helper, item, false);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each article's own FIND_TYPE_FORMAT picks the screen it opens in, since this
                // list has no format of its own.
                FaxianRecyclerViewAdapter.openArticle(context, item.getFIND_TYPE_FORMAT(), item.getFIND_ID());
            }
        });
    }
}
