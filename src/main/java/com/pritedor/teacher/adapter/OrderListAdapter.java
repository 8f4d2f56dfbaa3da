/*
 * Binds each OrderInfo to an item_order_list row and runs the two server actions behind the row's
 * buttons. Both actions send USER_ID and ORDER_ID, built by params and passed through
 * RSAHandler.handleRSA, using Retrofit's enqueue. The MyCallback answers arrive later; they change
 * the bean or the shared list in place and then call notifyDataSetChanged to redraw. Which buttons
 * show is decided from ORDER_STATUS on every bind, so changing the status and redrawing is enough
 * to update them.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.OrderInfo;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.faxian.OrderDetailActivity;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.StrUtil;

import java.util.HashMap;
import java.util.List;

/**
 * The user's orders: number, status, product, quantity and money paid. A tap opens the order
 * (OrderDetailActivity). A shipped order (status 6) can be confirmed as received (confirmOrder,
 * it becomes 7, 已完成); an unpaid (1) or finished (7) order can be deleted (deleteOrder).
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.Holder> {

    /**
     * The list belongs to the caller; a successful delete removes the order from it directly.
     */
    private Context context;
    private List<OrderInfo> list;

    public OrderListAdapter(Context context, List<OrderInfo> list) {
        this.context = context;
        this.list = list;
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView no, state, name, price, num, money, confirm, delete;
        ImageView pic;

        Holder(View itemView) {
            super(itemView);
            no = itemView.findViewById(R.id.tv_order_no);
            state = itemView.findViewById(R.id.tv_order_state);
            pic = itemView.findViewById(R.id.iv_order_pic);
            name = itemView.findViewById(R.id.tv_order_name);
            price = itemView.findViewById(R.id.tv_order_price);
            num = itemView.findViewById(R.id.tv_order_num);
            money = itemView.findViewById(R.id.tv_order_money);
            confirm = itemView.findViewById(R.id.tv_order_confirm);
            delete = itemView.findViewById(R.id.tv_order_delete);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final OrderInfo bean = list.get(position);
        String status = bean.getORDER_STATUS();
        holder.no.setText("订单编号：" + StrUtil.nullToStr(bean.getORDER_NO()));
        // Status codes map as 1 to 待付款, 3 to 待发货, 6 to 已发货 and 7 to 已完成. Any other code, or null,
        // leaves the label empty.
        holder.state.setText("1".equals(status) ? "待付款" : "3".equals(status) ? "待发货" : "6".equals(status) ? "已发货" : "7".equals(status) ? "已完成" : "");
        GlideUtils.loadNetImage(context, bean.getPRODUCT_PIC(), R.drawable.img_defalte_images, holder.pic);
        holder.name.setText(StrUtil.nullToStr(bean.getPRODUCT_NAME()));
        // Money is formatted to two decimals, so a price of 12.5 shows as ¥ 12.50 元/件.
        // String.format uses the device's default locale, which sets the decimal separator.
        holder.price.setText("¥ " + String.format("%.2f", StrUtil.nullToDouble(bean.getPRODUCT_MONEY())) + " 元/件");
        holder.num.setText("×" + StrUtil.nullToInt(bean.getORDER_GOOD_NUM()));
        holder.money.setText("实付：¥ " + String.format("%.2f", StrUtil.nullToDouble(bean.getORDER_MONEY())) + "元");
        // Both buttons have their visibility set both ways on every bind, because a recycled
        // holder keeps the state of the row it showed last.
        holder.confirm.setVisibility("6".equals(status) ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility("1".equals(status) || "7".equals(status) ? View.VISIBLE : View.GONE);
        // The listener is rebound on each bind so a recycled row opens the order it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderId", bean.getORDER_ID()));
            }
        });
        holder.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms receipt of this bean's order. The button stays shown until the answer
                // arrives.
                RetrofitManager.getInstanceApi().confirmOrder(RSAHandler.handleRSA(params(bean))).enqueue(new MyCallback<BaseEntity<Object>>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> model) {
                        // Only the local copy is moved to 7. On the next bind the row reads 已完成,
                        // hides confirm and shows delete, since 7 is a status that can be deleted.
                        bean.setORDER_STATUS("7");
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed call only shows msg; the order stays as it was.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is deleted on the server first; the row stays in place until the
                // answer arrives.
                RetrofitManager.getInstanceApi().deleteOrder(RSAHandler.handleRSA(params(bean))).enqueue(new MyCallback<BaseEntity<Object>>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> model) {
                        // remove(Object) finds the bean by equals, not by position, so the right
                        // order is removed even if the list shifted while the request ran.
                        // notifyDataSetChanged then redraws every row.
                        list.remove(bean);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Builds the request body that confirm and delete share: AppConstant.USER_ID and this order's
     * ORDER_ID, before the RSA step.
     */
    private static HashMap<String, Object> params(OrderInfo bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("ORDER_ID", bean.getORDER_ID());
        return map;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
