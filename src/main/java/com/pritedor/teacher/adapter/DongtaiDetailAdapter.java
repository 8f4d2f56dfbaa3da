/*
 * Binds each comment row and rebuilds its reply block from REPLYLIST, adding one TextView per
 * reply. The reply text joins the nickname set through changenickname with the comment author's
 * name. A row tap hands the comment bean to the OnitemClickLister.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ClassDongtaiDetailBean;
import com.pritedor.teacher.util.GlideUtils;

import java.util.List;

/**
 * The comments of a post's detail: each comment with the post author's replies under it
 * ("作者 回复 评论人: 内容"). A tap on a comment goes to the listener, which may start a reply.
 */
public class DongtaiDetailAdapter extends MyAdapter<ClassDongtaiDetailBean.COMMENTLISTBean> {

    private Context context;
    private OnitemClickLister onitemClickLister;
    /**
     * The post author's nickname, the name the replies are shown under.
     */
    private String nickname = "";

    /**
     * The unchecked cast lets a list declared with any COMMENTLISTBean subtype be handed to the
     * superclass as it is.
     */
    @SuppressWarnings("unchecked")
    public DongtaiDetailAdapter(Context context, List<? extends ClassDongtaiDetailBean.COMMENTLISTBean> data, OnitemClickLister onitemClickLister) {
        super(R.layout.item_dongtai_detail_comment, (List<ClassDongtaiDetailBean.COMMENTLISTBean>) data);
        this.context = context;
        this.onitemClickLister = onitemClickLister;
    }

    /**
     * Rows already bound keep the old name until they are bound again, so set this before the
     * comments load or refresh the list afterwards.
     */
    public void changenickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    protected void convert(MyViewHolder holder, final ClassDongtaiDetailBean.COMMENTLISTBean item) {
        GlideUtils.loadingImgCircle(context, item.getUSER_HEADPHOTO(), holder.getIV(R.id.iv_comment_head), R.drawable.icon_defalt_head);
        holder.getTV(R.id.tv_comment_name).setText(item.getUSER_NICKNAME());
        holder.getTV(R.id.tv_comment_time).setText(item.getHABIT_DEVELOP_COMMENT_TIME());
        holder.getTV(R.id.tv_comment_content).setText(item.getHABIT_DEVELOP_COMMENT_CONTENT());
        LinearLayout llReply = holder.getView(R.id.ll_comment_reply);
        // The row may be recycled, so earlier replies are cleared first; without this, replies of
        // another comment would pile up under this one.
        llReply.removeAllViews();
        List<ClassDongtaiDetailBean.COMMENTLISTBean> replies = item.getREPLYLIST();
        if (replies != null) {
            for (ClassDongtaiDetailBean.COMMENTLISTBean reply : replies) {
                TextView tv = new TextView(context);
                tv.setTextColor(context.getResources().getColor(R.color.text_dark));
                // Example: nickname "A", commenter "B" and reply "ok" give "A 回复 B: ok"; the
                // reply's own author is not read.
                tv.setText(nickname + " 回复 " + item.getUSER_NICKNAME() + ": " + reply.getHABIT_DEVELOP_COMMENT_CONTENT());
                llReply.addView(tv);
            }
        }
        // Hidden when REPLYLIST is null or empty, since then no TextView was added.
        llReply.setVisibility(llReply.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing.
                if (onitemClickLister != null) {
                    onitemClickLister.OnitemClick(item);
                }
            }
        });
    }

    public interface OnitemClickLister {
        void OnitemClick(ClassDongtaiDetailBean.COMMENTLISTBean bean);
    }
}
