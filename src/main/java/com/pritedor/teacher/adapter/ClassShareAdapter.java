/*
 * Binds each shared post's card from its picture URL list and its title; only the first URL is
 * loaded, through GlideUtils with the stored context.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ClassIndexBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * The card of a shared post (HTYPE "5"): what was shared, its first picture and its title.
 */
public class ClassShareAdapter extends MyAdapter<ClassIndexBean.DEVELOPLISTBean> {

    private Context context;

    public ClassShareAdapter(Context context, List<ClassIndexBean.DEVELOPLISTBean> data) {
        super(R.layout.item_class_share, data);
        this.context = context;
    }

    @Override
    protected void convert(MyViewHolder holder, ClassIndexBean.DEVELOPLISTBean item) {
        List<String> urls = item.getHABIT_DEVELOP_URL();
        // When the URL list is null or empty, an empty string goes to GlideUtils instead of
        // calling get(0), which would throw on an empty list.
        GlideUtils.loadingImgDefalteType(context, urls == null || urls.isEmpty() ? "" : urls.get(0), holder.getIV(R.id.iv_share_pic));
        holder.getTV(R.id.tv_share_title).setText(item.getHABIT_DEVELOP_TITLE());
    }
}
