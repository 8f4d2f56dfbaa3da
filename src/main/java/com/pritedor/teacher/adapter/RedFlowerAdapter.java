/*
 * Binds each red flower row of R.layout.item_red_flower from one RedFlowerInfo. The giver's head
 * photo is loaded through GlideUtils with teacher_touxiang_moren as the drawable passed alongside,
 * and the nickname, flower text and time are set as the bean holds them; a null value shows as an
 * empty TextView.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.RedFlowerInfo;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * The red flowers parents gave: the parent, what they praised and when.
 */
public class RedFlowerAdapter extends MyAdapter<RedFlowerInfo> {
    /**
     * Kept because convert receives no Context, and GlideUtils needs one for each row's photo.
     */
    private Context context;

    public RedFlowerAdapter(Context context, List<RedFlowerInfo> data) {
        super(R.layout.item_red_flower, data);
        this.context = context;
    }

    @Override
    protected void convert(MyViewHolder helper, RedFlowerInfo item) {
        GlideUtils.loadingImgCircle(context, item.getUSER_HEADPHOTO(), helper.getIV(R.id.iv_head), R.drawable.teacher_touxiang_moren);
        helper.getTV(R.id.tv_name).setText(item.getUSER_NICKNAME());
        helper.getTV(R.id.tv_content).setText(item.getFLOWER_CONTENT());
        helper.getTV(R.id.tv_time).setText(item.getFLOWER_TIME());
    }
}
