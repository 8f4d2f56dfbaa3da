package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.FaxianArticleBean;

import java.util.List;

/**
 * A type's articles in a ListView (HabitKnowListActivity1): the same rows as FaxianAdapter2, with
 * a mark (setImgId) over each picture.
 */
public class FaxianBaseAdapter2 extends BaseAdapter {

    private Context context;
    private List<FaxianArticleBean> data;
    private String format;
    private int imgId;
    private boolean hideHabit;

    public FaxianBaseAdapter2(Context context, List<FaxianArticleBean> data, String format) {
        this.context = context;
        this.data = data;
        this.format = format;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setHideHabit(boolean hideHabit) {
        this.hideHabit = hideHabit;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_faxian_article, parent, false);
        }
        final FaxianArticleBean item = data.get(position);
        MyViewHolder holder = new MyViewHolder(convertView);
        FaxianRecyclerViewAdapter.bindArticle(context, holder, item, hideHabit);
        holder.getIV(R.id.iv_faxian_mark).setVisibility(imgId == 0 ? View.GONE : View.VISIBLE);
        if (imgId != 0) {
            holder.getIV(R.id.iv_faxian_mark).setImageResource(imgId);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaxianRecyclerViewAdapter.openArticle(context, format != null ? format : item.getFIND_TYPE_FORMAT(), item.getFIND_ID());
            }
        });
        return convertView;
    }
}
