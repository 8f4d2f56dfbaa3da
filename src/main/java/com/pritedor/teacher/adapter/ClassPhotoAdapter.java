package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.CirclreIntroduce;
import com.pritedor.teacher.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of class photos (the introduction's latest ones, the album's pages). The screen hands
 * in the list with setData and then calls notifyDataSetChanged.
 */
public class ClassPhotoAdapter extends BaseAdapter {

    private Context context;
    private List<CirclreIntroduce.ClassPhoto> data = new ArrayList<>();

    public ClassPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CirclreIntroduce.ClassPhoto> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CirclreIntroduce.ClassPhoto getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_photo, parent, false);
        }
        ImageView pic = convertView.findViewById(R.id.iv_class_photo);
        GlideUtils.loadingImgDefalteType(context, getItem(position).getPHOTO_URL(), pic);
        return convertView;
    }
}
