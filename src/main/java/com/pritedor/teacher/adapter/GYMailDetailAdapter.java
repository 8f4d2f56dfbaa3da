/*
 * Binds each message of one conversation into item_gy_mail_detail with avatar, nickname, origin,
 * time and text.
 */
package com.pritedor.teacher.adapter;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.GYMailDetailBean;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.StrUtil;

import java.util.List;

/**
 * 校宇-通信列表-家长-详情
 */
public class GYMailDetailAdapter extends MyAdapter<GYMailDetailBean> {

    public GYMailDetailAdapter(List<GYMailDetailBean> data) {
        super(R.layout.item_gy_mail_detail, data);
    }

    @Override
    protected void convert(MyViewHolder helper, GYMailDetailBean item) {
        GlideUtils.loadingImgDefalteTypeError(mContext, item.USER_HEADPHOTO, helper.getIV(R.id.iv_head), R.drawable.ic_student_default);
        helper.setText(R.id.tv_name, item.USER_NICKNAME)
                .setText(R.id.tv_come, "来自：" + StrUtil.nullToStr(item.COME))
                .setText(R.id.tv_date, item.TIME)
                .setText(R.id.tv_content,item.CONTENT);
    }
}
