package com.pritedor.teacher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * The app's base for one-layout lists: rows are MyViewHolders, so convert can use getTV and getIV.
 */
public abstract class MyAdapter<T> extends BaseQuickAdapter<T, MyViewHolder> {

    public MyAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
