/*
 * Shows each ShopBean as an item_shop cell in a RecyclerView. Filling the cell and opening the
 * product are both handed to ShopAdapter's static bind and open, so this grid shares that drawing
 * and navigation code with ShopAdapter.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ShopBean;

import java.util.List;

/**
 * The shop's products as grid cells: picture, name, price and the coins it may use. A tap opens
 * the product (ShopDetailActivity).
 */
public class MallAdapter extends RecyclerView.Adapter<MallAdapter.Holder> {

    private Context context;
    private List<ShopBean> list;

    public MallAdapter(Context context, List<ShopBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Caches the cell's picture, name, price and coin views so ShopAdapter.bind can fill them
     * without looking them up again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView name, price, coin;

        Holder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.iv_shop_pic);
            name = itemView.findViewById(R.id.tv_shop_name);
            price = itemView.findViewById(R.id.tv_shop_price);
            coin = itemView.findViewById(R.id.tv_shop_coin);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The bean is final so the click listener can capture it. Each bind replaces the listener,
        // so a recycled cell opens the product it now shows.
        final ShopBean bean = list.get(position);
        ShopAdapter.bind(context, bean, holder.pic, holder.name, holder.price, holder.coin);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopAdapter.open(context, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so items the caller adds or removes appear only after a
        // notify call.
        return list.size();
    }
}
