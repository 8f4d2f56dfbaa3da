/*
 * Binds each liker's head photo into item_dongtai_like through GlideUtils, with icon_defalt_head
 * passed alongside. No name and no click are bound, so a row shows only the picture.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ClassDongtaiDetailBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * The avatars of everyone who liked a billboard post, on its detail screen.
 */
public class cicrle_alldz_adapter extends MyAdapter<ClassDongtaiDetailBean.LIKENAMEBean> {

    /**
     * Kept because convert receives no Context, and GlideUtils needs one.
     */
    private Context context;

    public cicrle_alldz_adapter(Context context, List<ClassDongtaiDetailBean.LIKENAMEBean> data) {
        super(R.layout.item_dongtai_like, data);
        this.context = context;
    }

    @Override
    protected void convert(MyViewHolder holder, ClassDongtaiDetailBean.LIKENAMEBean item) {
        GlideUtils.loadingImgCircle(context, item.getUSER_HEADPHOTO(), holder.getIV(R.id.iv_like_head), R.drawable.icon_defalt_head);
    }
}
