package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ClassNoticeBean;
import com.pritedor.teacher.hwpay.TextUtil;
import com.pritedor.teacher.ui.banji.NoticeDelListActivity;

import java.util.List;

/**
 * The user's own class notices, each with a check box: a tap marks the notice for deletion (its
 * del flag) and has the screen recount the marked ones.
 */
public class ClassNoticeDelListAdapter extends MyAdapter<ClassNoticeBean> {

    private final Context context;

    public ClassNoticeDelListAdapter(Context context, List<ClassNoticeBean> data) {
        super(R.layout.item_class_notice_del, data);
        this.context = context;
    }

    @Override
    protected void convert(MyViewHolder holder, final ClassNoticeBean item) {
        holder.getTV(R.id.tv_notice_del_content).setText(TextUtil.urlDecode(item.getNOTICE_CONTENT()));
        holder.getTV(R.id.tv_notice_del_time).setText(item.getNOTICE_CREATETIME());
        final CheckBox checkBox = holder.getView(R.id.cb_notice_del);
        checkBox.setChecked(item.isDel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setDel(!item.isDel());
                checkBox.setChecked(item.isDel());
                ((NoticeDelListActivity) context).getNum();
            }
        });
    }
}
