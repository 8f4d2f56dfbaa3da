/*
 * Fills item_my_circle rows from PersonCenter.CIRCLELISTBean through MyAdapter's convert, with a
 * round photo and the circle's name. Each row's click is rebound on every convert and reports only
 * CIRCLE_ID, so the listener must look up anything else it needs.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.PersonCenter;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * The circles (classes) on a person's page; a tap hands the circle's id to the listener.
 */
public class MyCircleAdapter extends MyAdapter<PersonCenter.CIRCLELISTBean> {

    private Context context;
    private OnclickListener listener;

    public MyCircleAdapter(Context context, List<PersonCenter.CIRCLELISTBean> data, OnclickListener listener) {
        super(R.layout.item_my_circle, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(MyViewHolder helper, final PersonCenter.CIRCLELISTBean item) {
        GlideUtils.loadingImgCircle(context, item.getCIRCLE_PHOTO(), helper.getIV(R.id.iv_my_circle_pic), R.drawable.img_defalte_images);
        helper.getTV(R.id.tv_my_circle_name).setText(item.getCIRCLE_NAME());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(item.getCIRCLE_ID());
            }
        });
    }

    /**
     * Receives the CIRCLE_ID string of the tapped circle.
     */
    public interface OnclickListener {
        void onClick(String id);
    }
}
