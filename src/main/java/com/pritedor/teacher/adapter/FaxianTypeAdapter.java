/*
 * Holds the discover types. A cell tap starts HabitKnowListActivity with the type's name, id and
 * format as extras.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.FaXianMainArticalBean;
import com.pritedor.teacher.ui.faxian.HabitKnowListActivity;
import com.pritedor.teacher.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The discover home's type grid: icon and name; a cell opens the type's article list.
 */
public class FaxianTypeAdapter extends ListBaseAdapter<FaXianMainArticalBean.TYPELISTBean> {

    /**
     * Starts with an empty list, so the grid is empty until setData.
     */
    public FaxianTypeAdapter(Context context) {
        super(context, new ArrayList<FaXianMainArticalBean.TYPELISTBean>(), R.layout.item_faxian_type);
    }

    /**
     * null (a reply without types) keeps the grid empty.
     */
    @Override
    public void setData(List<FaXianMainArticalBean.TYPELISTBean> data) {
        // The list is swapped without any notify, so the caller must refresh the grid afterwards.
        // Keeping it non-null lets bind call data.get without a null check.
        this.data = data == null ? new ArrayList<FaXianMainArticalBean.TYPELISTBean>() : data;
    }

    @Override
    protected void bind(View convertView, int position) {
        // The item is final so the click listener set below opens the type this cell shows.
        final FaXianMainArticalBean.TYPELISTBean item = data.get(position);
        GlideUtils.loadingImgDefalteTypeError(context, item.getFIND_TYPE_PHOTO(), (ImageView) convertView.findViewById(R.id.iv_faxian_type), R.drawable.faxian_type_default);
        ((TextView) convertView.findViewById(R.id.tv_faxian_type)).setText(item.getFIND_TYPE_NAME());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HabitKnowListActivity.class);
                intent.putExtra("typeName", item.getFIND_TYPE_NAME());
                // The type id is sent under "faxian_id", the same key openArticle uses for article
                // ids.
                intent.putExtra("faxian_id", item.getFIND_TYPE_ID());
                // The type's format is passed along with its name and id.
                intent.putExtra("format", item.getFIND_TYPE_FORMAT());
                context.startActivity(intent);
            }
        });
    }
}
