package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ClassMenberBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A class circle's members: avatar, name and role. Rows that may be removed carry a check box:
 * in the member list (type 0) the pupils, in the teachers' list (type 1) every row, and only when
 * the user manages the circle (circleRole "1") or the list is in edit mode. A tap on such a row
 * checks it; the listener hears the number checked.
 */
public class ClassMenberAdapter extends MyAdapter<ClassMenberBean> {

    private final Context context;
    private final int type;
    private String circleRole;
    private boolean edit;
    private final Set<String> checked = new HashSet<>();
    private ShouCangAdapter.CheckBoxClickListener checkBoxClickListener;

    public ClassMenberAdapter(Context context, List<ClassMenberBean> data, String circleRole, int type) {
        super(R.layout.item_class_menber, data);
        this.context = context;
        this.circleRole = circleRole;
        this.type = type;
    }

    public void setCircleRole(String circleRole) {
        this.circleRole = circleRole;
        notifyDataSetChanged();
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    public void setCheckBoxClickListener(ShouCangAdapter.CheckBoxClickListener checkBoxClickListener) {
        this.checkBoxClickListener = checkBoxClickListener;
    }

    /**
     * The checked members still in the list.
     */
    public List<ClassMenberBean> getSelect() {
        List<ClassMenberBean> select = new ArrayList<>();
        for (ClassMenberBean bean : getData()) {
            if (checked.contains(bean.getUSER_ID())) {
                select.add(bean);
            }
        }
        return select;
    }

    @Override
    protected void convert(MyViewHolder holder, final ClassMenberBean item) {
        GlideUtils.loadingImgCircle(context, item.getUSER_HEADPHOTO(), holder.getIV(R.id.iv_menber_head), R.drawable.icon_defalt_head);
        holder.getTV(R.id.tv_menber_name).setText(item.getUSER_NICKNAME());
        String role = item.getCIRCLE_ROLE();
        holder.getTV(R.id.tv_menber_role).setText("2".equals(role) ? "班主任" : "3".equals(role) ? "老师" : "学生");

        final CheckBox checkBox = holder.getView(R.id.cb_menber_select);
        boolean removable = (edit || "1".equals(circleRole)) && (type == 1 || "1".equals(role));
        checkBox.setVisibility(removable ? View.VISIBLE : View.GONE);
        checkBox.setChecked(checked.contains(item.getUSER_ID()));
        holder.itemView.setOnClickListener(!removable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checked.remove(item.getUSER_ID())) {
                    checked.add(item.getUSER_ID());
                }
                checkBox.setChecked(checked.contains(item.getUSER_ID()));
                if (checkBoxClickListener != null) {
                    checkBoxClickListener.onClick(getSelect().size());
                }
            }
        });
    }
}
