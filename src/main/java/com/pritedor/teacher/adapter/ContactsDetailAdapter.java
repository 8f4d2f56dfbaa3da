/*
 * Binds each letter of one conversation into a row that holds both a left and a right bubble and
 * shows exactly one of them, chosen by the letter's TYPE.
 */
package com.pritedor.teacher.adapter;

import android.app.Activity;
import android.view.View;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ContactsBean;
import com.pritedor.teacher.bean.ContactsDetailBean;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * 家长私信详情: the letters oldest first, the parent's on the left, the teacher's (TYPE "1") on
 * the right, each under its time.
 */
public class ContactsDetailAdapter extends MyAdapter<ContactsDetailBean> {
    /**
     * The parent of this conversation; only its head photo is used, for the left bubbles.
     */
    private final ContactsBean contact;
    private final Activity activity;

    public ContactsDetailAdapter(List<ContactsDetailBean> data, ContactsBean contact, Activity activity) {
        super(R.layout.item_contacts_detail, data);
        this.contact = contact;
        this.activity = activity;
    }

    @Override
    protected void convert(MyViewHolder holder, ContactsDetailBean item) {
        // TYPE "1" marks the teacher's own letter; any other value, null included, is drawn as the
        // parent's.
        boolean mine = "1".equals(item.getTYPE());
        holder.getTV(R.id.tv_time).setText(item.getTIME());
        // Both sides are set visible or gone on every bind, so a recycled row never keeps the
        // other side showing.
        DisPlayUtils.setViewVisible(holder.getView(R.id.ll_left), mine ? View.GONE : View.VISIBLE);
        DisPlayUtils.setViewVisible(holder.getView(R.id.ll_right), mine ? View.VISIBLE : View.GONE);
        if (mine) {
            holder.getTV(R.id.tv_right_content).setText(item.getCONTENT());
            // The teacher's head comes from the global AppConstant.userinfo, which must be set
            // before this list binds.
            GlideUtils.loadingImgCircle(activity, AppConstant.userinfo.getUSER_HEADPHOTO(), holder.getIV(R.id.iv_right_head), R.drawable.icon_defalt_head);
        } else {
            holder.getTV(R.id.tv_left_content).setText(item.getCONTENT());
            GlideUtils.loadingImgCircle(activity, contact.getUSER_HEADPHOTO(), holder.getIV(R.id.iv_left_head), R.drawable.icon_defalt_head);
        }
    }
}
