/*
 * Binds each parent's row from a ContactsBean. A tap starts ContactsDetailActivity with the bean
 * under "DATA", flips the row to read in this list, redraws the list and only then calls the
 * screen's listener with the tapped view.
 */
package com.pritedor.teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ContactsBean;
import com.pritedor.teacher.ui.chat.ContactsDetailActivity;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * 家长私信列表: one row a parent, with the latest letter and a dot while it is unread (IS_READ
 * "1"). A tap opens the conversation, marks the row read and then tells the listener.
 */
public class ContactsAdapter extends MyAdapter<ContactsBean> {
    private final Activity activity;
    /**
     * Called after every row tap and never checked for null, so a listener must always be passed
     * in.
     */
    private final View.OnClickListener onReadListener;

    public ContactsAdapter(List<ContactsBean> data, Activity activity, View.OnClickListener onReadListener) {
        super(R.layout.item_contacts, data);
        this.activity = activity;
        this.onReadListener = onReadListener;
    }

    @Override
    protected void convert(MyViewHolder holder, final ContactsBean item) {
        GlideUtils.loadingImgCircle(activity, item.getUSER_HEADPHOTO(), holder.getIV(R.id.iv_head), R.drawable.icon_defalt_head);
        // The row shows the child's nickname with "的家长" added, not a name of the parent.
        holder.getTV(R.id.tv_name).setText(item.getUSER_NICKNAME() + "的家长");
        holder.getTV(R.id.tv_content).setText(item.getCONTENT());
        holder.getTV(R.id.tv_time).setText(item.getTIME());
        // Only IS_READ "1" shows the unread dot; any other value, null included, hides it. The dot
        // is set on every bind, so a recycled row never keeps another parent's state.
        DisPlayUtils.setViewVisible(holder.getView(R.id.view_unread), "1".equals(item.getIS_READ()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ContactsDetailActivity.class).putExtra("DATA", item));
                // The bean is marked read only in this list; the next notifyDataSetChanged hides
                // the dot at once, before the conversation screen reports anything back.
                item.setIS_READ("0");
                notifyDataSetChanged();
                onReadListener.onClick(v);
            }
        });
    }
}
