/*
 * Chooses each row's layout from flags on the MyWalletBean itself (header, footer or trade), so
 * the list handed in must already contain the header and footer beans. onBindViewHolder leaves the
 * header as inflated and shows the footer only when the list holds no more than two beans. Trade
 * rows get a title, a time and a signed amount; a TRADE_TYPE of "1" gets +, and any other type
 * gets -, so type 2 with 30 shows -30.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.IDataBack;
import com.pritedor.teacher.bean.MyWalletBean;

import java.util.List;

/**
 * The wallet's trades: a header row (view type 1, which the list pins), the trades, and a footer
 * row that says when there are none. A trade's click passes its position in the list to IDataBack.
 */
public class PayListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view types getItemViewType returns; onCreateViewHolder maps each one to its
     * own layout.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    private Context context;
    private List<MyWalletBean> data;
    private IDataBack iDataBack;

    public PayListItemAdapter(Context context, List<MyWalletBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setiDataBack(IDataBack iDataBack) {
        this.iDataBack = iDataBack;
    }

    @Override
    public int getItemViewType(int position) {
        MyWalletBean bean = data.get(position);
        if (bean.isHeader()) {
            return TYPE_HEADER;
        }
        return bean.isFooter() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_pay_list_header
                : viewType == TYPE_FOOTER ? R.layout.item_pay_list_footer : R.layout.item_pay_list;
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract. Rows
        // look up their views on every bind instead of caching them.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyWalletBean bean = data.get(position);
        View view = holder.itemView;
        // Header rows need no binding because their layout is static.
        if (bean.isHeader()) {
            return;
        }
        if (bean.isFooter()) {
            // Only the header and footer in the list: no trades yet.
            view.setVisibility(data.size() <= 2 ? View.VISIBLE : View.GONE);
            return;
        }
        ((TextView) view.findViewById(R.id.tv_pay_item_title)).setText(bean.getTRADE_TITLE());
        ((TextView) view.findViewById(R.id.tv_pay_item_time)).setText(bean.getTRADE_TIME());
        ((TextView) view.findViewById(R.id.tv_pay_item_money)).setText(("1".equals(bean.getTRADE_TYPE()) ? "+" : "-") + bean.getTRADE_MONEY());
        // The click passes the position captured at bind time. That position counts the header
        // row, so position 1 is the first trade.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call-back is optional and is read at click time.
                if (iDataBack != null) {
                    iDataBack.back(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
