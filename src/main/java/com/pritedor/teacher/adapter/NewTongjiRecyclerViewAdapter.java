/*
 * Fills item_new_tongji rows from NewTongjiBean.HABITLISTBean. A row shows a round head picture,
 * which falls back to the default child head, the nickname, and a 完成习惯 done/total count. Only the
 * 查看 text is clickable, and it reports the child's USER_ID through OnXqClickListener.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.NewTongjiBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * The habit summary: one row per child with the habits it finished that day; "查看" hands the
 * child's id to the listener, which opens the child's day.
 */
public class NewTongjiRecyclerViewAdapter extends MyAdapter<NewTongjiBean.HABITLISTBean> {

    private Context context;
    private OnXqClickListener listener;

    public NewTongjiRecyclerViewAdapter(Context context, List<NewTongjiBean.HABITLISTBean> data, OnXqClickListener listener) {
        super(R.layout.item_new_tongji, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(MyViewHolder helper, final NewTongjiBean.HABITLISTBean item) {
        GlideUtils.loadingImgCircle(context, item.getUSER_HEADPHOTO(), helper.getIV(R.id.iv_new_tongji_head), R.drawable.haizitouxiang_moren);
        helper.getTV(R.id.tv_new_tongji_name).setText(item.getUSER_NICKNAME());
        // The count is FINISH_NUM over HABIT_NUM, concatenated as given; a child who finished 3 of
        // 5 habits shows 完成习惯 3/5.
        helper.getTV(R.id.tv_new_tongji_finish).setText("完成习惯 " + item.getFINISH_NUM() + "/" + item.getHABIT_NUM());
        // The listener is set only on the 查看 view, so taps elsewhere on the row do nothing here.
        // The listener is called without a null check.
        helper.getTV(R.id.tv_new_tongji_xq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.intoXq(item.getUSER_ID());
            }
        });
    }

    public interface OnXqClickListener {
        void intoXq(String userId);
    }
}
