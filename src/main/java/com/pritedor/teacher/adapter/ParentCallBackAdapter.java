/*
 * Shows parents' review comments, each with a nested list of teacher replies and an optional reply
 * button. Each row fills in the author's name, grade, source (falling back to "火星"), time, avatar
 * and URL-decoded text. The text is collapsed to three lines with a "show all" link, which appears
 * only when there is more text than fits. Expanding sets isExp on the bean, so the row stays open
 * when the view is recycled and rebound. When isMe is true the reply button is shown, and a tap
 * passes the row position to the registered ICallBack.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.DianPingBean;
import com.pritedor.teacher.hwpay.TextUtil;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.StrUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ParentCallBackAdapter extends RecyclerView.Adapter<ParentCallBackAdapter.ViewHolder> {

    private ArrayList<DianPingBean.COMMENTLISTBean> commentall;
    private Context ctx;
    private ICallBack iCallBack;
    /**
     * When true every row shows the reply button; it is fixed at construction.
     */
    private boolean isMe;


    public ParentCallBackAdapter(Context ctx, ArrayList<DianPingBean.COMMENTLISTBean> commentall, boolean isMe) {
        this.ctx = ctx;
        this.isMe = isMe;
        this.commentall = commentall;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_parentcallback, viewGroup, false));
    }

    /**
     * Returns "火星" for a null or whitespace-only source; any other value is returned untrimmed,
     * e.g. "  " gives "火星" but " 北京" stays " 北京".
     */
    private String returnFrom(String evaluation_source) {
        if (evaluation_source == null) {
            return "火星";
        }
        if (evaluation_source.trim().length() == 0) {
            return "火星";
        }
        return evaluation_source;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        final DianPingBean.COMMENTLISTBean pingLunBean = commentall.get(i);
        // Expanding lifts the line limit to 1000, records isExp on the list item so later binds
        // keep it open, and hides the link at once.
        viewHolder.showAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.tv_dt_content.setMaxLines(1000);
                commentall.get(i).isExp = true;
                viewHolder.showAll.setVisibility(View.GONE);
            }
        });
        viewHolder.tv_name.setText(StrUtil.nullToStr(pingLunBean.USER_NICKNAME));
        viewHolder.tv_lv.setText(StrUtil.nullToStr(pingLunBean.USER_GRADE));
        viewHolder.tv_laizi.setText("来自：" + returnFrom(pingLunBean.EVALUATION_SOURCE));
        if (isMe) {
            viewHolder.tv_hf.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_hf.setVisibility(View.GONE);
        }

        // Holders are reused, so the line limit is reset from isExp on every bind rather than
        // carried over from the previous row.
        if (pingLunBean.isExp) {
            viewHolder.tv_dt_content.setMaxLines(1000);
        } else {
            viewHolder.tv_dt_content.setMaxLines(3);
        }

        // The line count is only known after layout, so the check waits for the next pre-draw. The
        // listener removes itself first, so it runs once per bind, and returns false to cancel
        // that frame so the visibility change is applied before the row is drawn.
        viewHolder.tv_dt_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewHolder.tv_dt_content.getViewTreeObserver().removeOnPreDrawListener(this);
                // The link shows only for a collapsed row whose text wraps past three lines;
                // expanded rows or short texts hide it.
                if (viewHolder.tv_dt_content.getLineCount() > 3 && viewHolder.tv_dt_content.getMaxLines() == 3) {
                    viewHolder.showAll.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.showAll.setVisibility(View.GONE);
                }
                return false;
            }
        });

        viewHolder.tv_dt_content.setText(TextUtil.urlDecode(StrUtil.nullToStr(pingLunBean.EVALUATION_COMMENT_CONTENT)));
        viewHolder.tv_time.setText(StrUtil.nullToStr(pingLunBean.EVALUATION_COMMENT_TIME));
        GlideUtils.loadNetImageSmall(ctx, pingLunBean.USER_HEADPHOTO, R.drawable.icon_defalt_head, viewHolder.iv_img);
        // A new LinearLayoutManager and TextHFAdapter are created on each bind, so the nested list
        // always shows this row's TEACHER_RETURN.
        viewHolder.recy.setLayoutManager(new LinearLayoutManager(ctx));

        // TextHFAdapter receives the row's replies and the commenter's nickname.
        TextHFAdapter textHFAdapter = new TextHFAdapter(ctx, pingLunBean.TEACHER_RETURN, pingLunBean.USER_NICKNAME);
        viewHolder.recy.setAdapter(textHFAdapter);
        viewHolder.tv_hf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped until setiCallBack has been called; the reported value is the
                // bound position i.
                if (iCallBack != null) {
                    iCallBack.back(i);
                }
            }
        });
        viewHolder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentall.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_dianzan, tv_name, tv_lv, tv_time, tv_dt_content;
        private TextView tv_hf, tv_laizi;
        private CircleImageView iv_img;
        private TextView showAll;
        private RecyclerView recy;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            // Several fields read ids with other names: tv_lv uses tv_level, tv_dt_content uses
            // tv_content and tv_hf uses tv_parent_remark_hf.
            tv_lv = view.findViewById(R.id.tv_level);
            tv_time = view.findViewById(R.id.tv_time);
            tv_dt_content = view.findViewById(R.id.tv_content);
            iv_img = view.findViewById(R.id.iv_img);
            showAll = view.findViewById(R.id.showAll);
            recy = view.findViewById(R.id.recy);
            tv_hf = view.findViewById(R.id.tv_parent_remark_hf);
            tv_laizi = view.findViewById(R.id.tv_laizi);
        }
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public ICallBack getiCallBack() {
        return iCallBack;
    }

    /**
     * Implemented by the host to handle a reply request for the comment at the given list
     * position.
     */
    public interface ICallBack {
        void back(int position);
    }


}
