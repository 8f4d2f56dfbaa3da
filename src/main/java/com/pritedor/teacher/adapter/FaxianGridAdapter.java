/*
 * Binds each grid cell from an article's photo and title, and on a tap opens it through
 * FaxianRecyclerViewAdapter.openArticle with the article's own format.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.FaxianArticleBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.ArrayList;

/**
 * The grid above a video type's list: picture and title of its first articles; a cell opens its
 * article.
 */
public class FaxianGridAdapter extends ListBaseAdapter<FaxianArticleBean> {

    /**
     * Starts with an empty list, so the grid shows nothing until the screen sets data.
     */
    public FaxianGridAdapter(Context context) {
        super(context, new ArrayList<FaxianArticleBean>(), R.layout.item_faxian_grid);
    }

    @Override
    protected void bind(View convertView, int position) {
        final FaxianArticleBean item = data.get(position);
        // The same faxian_default picture as the article rows is handed to GlideUtils with the
        // photo URL.
        GlideUtils.loadingImgDefalteTypeError(context, item.getFIND_PHOTO(), (ImageView) convertView.findViewById(R.id.iv_faxian_grid), R.drawable.faxian_default);
        ((TextView) convertView.findViewById(R.id.tv_faxian_grid)).setText(item.getFIND_TITLE());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is set again on every bind, so a recycled cell opens the article it
                // now shows.
                FaxianRecyclerViewAdapter.openArticle(context, item.getFIND_TYPE_FORMAT(), item.getFIND_ID());
            }
        });
    }
}
