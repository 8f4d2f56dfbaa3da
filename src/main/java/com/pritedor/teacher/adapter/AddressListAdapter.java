/*
 * Rows are bound from the list held as given, not copied, so the screen edits that list and then
 * notifies the adapter. The row, default-label and delete taps only pass the tapped view and
 * position to the hosting Context. The edit tap is handled here by starting the edit screen with
 * the whole bean. How the area text is built depends on whether the shared static province data
 * has been set.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritedor.teacher.Constants;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.AddressInfoBean;
import com.pritedor.teacher.bean.ProviceData;
import com.pritedor.teacher.ui.JiangPinAddressActivity;
import com.pritedor.teacher.util.StrUtil;

import java.util.List;

/**
 * The user's delivery addresses: receiver, phone and the full address (area names looked up in
 * province by their ids). The row's taps go to the screen (IonSlidingViewClickListener): the row
 * picks it, "设为默认" makes it the default, "删除" deletes it; "编辑" opens it in
 * JiangPinAddressActivity.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.Holder> {

    /** The province/city/county names, read once from res/raw/city.json by the list screen. */
    public static ProviceData province;

    private Context context;
    private List<AddressInfoBean> list;
    private IonSlidingViewClickListener listener;

    /**
     * Each callback gets the clicked view and the position this row had when it was last bound.
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onItemClickChange(View view, int position);

        void onDeleteBtnCilck(View view, int position);
    }

    public AddressListAdapter(Context context, List<AddressInfoBean> list) {
        this.context = context;
        this.list = list;
        // The Context passed in must implement IonSlidingViewClickListener, or this cast throws
        // ClassCastException and the adapter is never built.
        this.listener = (IonSlidingViewClickListener) context;
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name, phone, address, isDefault, edit, delete;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_address_name);
            phone = itemView.findViewById(R.id.tv_address_phone);
            address = itemView.findViewById(R.id.tv_address_detail);
            isDefault = itemView.findViewById(R.id.tv_address_default);
            edit = itemView.findViewById(R.id.tv_address_edit);
            delete = itemView.findViewById(R.id.tv_address_delete);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The position captured here is the one at bind time, and all four click handlers below
        // use it.
        final AddressInfoBean bean = list.get(position);
        holder.name.setText(StrUtil.nullToStr(bean.getUSER_NAME()));
        holder.phone.setText(StrUtil.nullToStr(bean.getUSER_PHONE()));
        // With province loaded, Constants.getString turns the bean's area ids into names. Until
        // then the raw PROVINCE, CITY and AREA fields are joined, each passed through
        // StrUtil.nullToStr.
        String area = province != null ? Constants.getString(bean, province) : StrUtil.nullToStr(bean.getPROVINCE()) + StrUtil.nullToStr(bean.getCITY()) + StrUtil.nullToStr(bean.getAREA());
        holder.address.setText(area + StrUtil.nullToStr(bean.getUSER_ADDRESS_DETAIL()));
        // Only the exact string "1" counts as the default address. Null or any other value shows
        // the "设为默认" label, unselected.
        boolean isDefault = "1".equals(bean.getIS_DEFAULT());
        holder.isDefault.setText(isDefault ? "默认地址" : "设为默认");
        holder.isDefault.setSelected(isDefault);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        holder.isDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClickChange(v, position);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteBtnCilck(v, position);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean travels as the "Address" extra, so putExtra only accepts it because
                // AddressInfoBean is Serializable or Parcelable.
                context.startActivity(new Intent(context, JiangPinAddressActivity.class).putExtra("Address", bean));
            }
        });
    }

    /** The delete button is always shown in the row, so there is no slid-open menu to close. */
    public void closeMenu() {
    }

    @Override
    public int getItemCount() {
        // The count follows the list directly. An empty list gives no rows; a null list would
        // throw here.
        return list.size();
    }
}
