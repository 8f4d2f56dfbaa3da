package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView or GridView adapter over a list, a row of one layout per item: subclasses fill the row
 * in bind. setData hands in a new list (the screen then calls notifyDataSetChanged).
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected List<T> data;
    private final int layout;

    protected ListBaseAdapter(Context context, List<T> data, int layout) {
        this.context = context;
        this.data = data;
        this.layout = layout;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        bind(convertView, position);
        return convertView;
    }

    /** Fills the row of the item at position. */
    protected abstract void bind(View convertView, int position);
}
