package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.FaxianArticleBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid above a video type's list: picture and title of its first articles; a cell opens its
 * article.
 */
public class FaxianGridAdapter extends BaseAdapter {

    private Context context;
    private List<FaxianArticleBean> data = new ArrayList<>();

    public FaxianGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FaxianArticleBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_faxian_grid, parent, false);
        }
        final FaxianArticleBean item = data.get(position);
        GlideUtils.loadingImgDefalteTypeError(context, item.getFIND_PHOTO(), (ImageView) convertView.findViewById(R.id.iv_faxian_grid), R.drawable.faxian_default);
        ((TextView) convertView.findViewById(R.id.tv_faxian_grid)).setText(item.getFIND_TITLE());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaxianRecyclerViewAdapter.openArticle(context, item.getFIND_TYPE_FORMAT(), item.getFIND_ID());
            }
        });
        return convertView;
    }
}
