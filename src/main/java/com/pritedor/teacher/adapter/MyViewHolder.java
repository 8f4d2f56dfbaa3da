package com.pritedor.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A BaseViewHolder with typed look-ups for the two kinds of view the rows use most. It is also
 * made directly over an inflated header view.
 */
public class MyViewHolder extends BaseViewHolder {

    public MyViewHolder(View view) {
        super(view);
    }

    public TextView getTV(int viewId) {
        return getView(viewId);
    }

    public ImageView getIV(int viewId) {
        return getView(viewId);
    }
}
