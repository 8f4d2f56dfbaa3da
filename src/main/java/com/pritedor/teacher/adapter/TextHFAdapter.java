/*
 * Shows one line per teacher reply under a single parent comment. Each line joins the replier's
 * nickname, the parentName fixed at construction, and the reply text run through
 * TextUtil.urlDecode, with StrUtil.nullToStr guarding every part; a null list shows no rows.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.DianPingBean;
import com.pritedor.teacher.hwpay.TextUtil;
import com.pritedor.teacher.util.StrUtil;

import java.util.List;

/**
 * The teacher's replies under one parent comment, each as "老师 回复 家长：内容".
 */
public class TextHFAdapter extends RecyclerView.Adapter<TextHFAdapter.ViewHolder> {

    private Context ctx;
    private List<DianPingBean.COMMENTLISTBean.TEACHERRETURNBean> returns;
    /**
     * The same for every row, because all replies answer the one comment whose author the caller
     * names here.
     */
    private String parentName;

    public TextHFAdapter(Context ctx, List<DianPingBean.COMMENTLISTBean.TEACHERRETURNBean> returns, String parentName) {
        this.ctx = ctx;
        this.returns = returns;
        this.parentName = parentName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_text_hf, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        DianPingBean.COMMENTLISTBean.TEACHERRETURNBean bean = returns.get(i);
        // Only the reply text is URL-decoded; the names are shown as given. For example, "王老师",
        // "小明妈妈" and "好的" give "王老师 回复 小明妈妈：好的".
        holder.tv_content.setText(StrUtil.nullToStr(bean.USER_NICKNAME) + " 回复 " + StrUtil.nullToStr(parentName)
                + "：" + TextUtil.urlDecode(StrUtil.nullToStr(bean.EVALUATION_COMMENT_CONTENT)));
    }

    @Override
    public int getItemCount() {
        // Reporting 0 for a null list means onBindViewHolder is never asked for a row of it.
        return returns == null ? 0 : returns.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
