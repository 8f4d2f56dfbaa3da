package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.CirclreIntroduce;
import com.pritedor.teacher.util.GlideUtils;

import java.util.ArrayList;

/**
 * A grid of class photos (the introduction's latest ones, the album's pages). The screen hands
 * in the list with setData and then calls notifyDataSetChanged.
 */
public class ClassPhotoAdapter extends ListBaseAdapter<CirclreIntroduce.ClassPhoto> {

    public ClassPhotoAdapter(Context context) {
        super(context, new ArrayList<CirclreIntroduce.ClassPhoto>(), R.layout.item_class_photo);
    }

    @Override
    protected void bind(View convertView, int position) {
        ImageView pic = convertView.findViewById(R.id.iv_class_photo);
        GlideUtils.loadingImgDefalteType(context, getItem(position).getPHOTO_URL(), pic);
    }
}
