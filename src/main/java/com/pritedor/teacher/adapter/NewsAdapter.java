/*
 * Lists a user's messages and handles taps on them. Each row's label and icon come from
 * MESSAGE_TYPE, and USER_MESSAGE_STATUS "1" marks it unread, which shows a dot and, for the
 * system, management and unknown types, an alternate icon. A tap on an unread row adds one to Num
 * and marks the row read ("2"), then redraws the list. After that it routes by type: class
 * messages with content type "3" open CircleNewsActivity, other class messages request NewsDetail,
 * and every other type is rebuilt as a JpushExtraBean for ReceiverMessageUtil.handleMessage.
 * Callers read or reset the tally through getNum and setNum.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.ReceiverMessageUtil;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.JpushExtraBean;
import com.pritedor.teacher.bean.News;
import com.pritedor.teacher.bean.NewsDetail;
import com.pritedor.teacher.mvp.v.MessageDetailView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.person.CircleNewsActivity;
import com.pritedor.teacher.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> implements MessageDetailView {

    /**
     * The empty ArrayList is replaced by the constructor argument, so rows always reflect, and
     * taps change, the caller's list.
     */
    private List<News> all = new ArrayList<News>();
    private Context ctx;
    /**
     * Counts rows switched from unread to read by taps in this adapter since construction or the
     * last setNum.
     */
    private int Num = 0;

    public NewsAdapter(Context ctx, List<News> all) {
        this.all = all;
        this.ctx = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final News news = all.get(position);
        final String message_type = news.getMESSAGE_TYPE();
        // Only status "1" counts as unread; every other value, including null, renders as read.
        boolean isUnRead = "1".equals(news.getUSER_MESSAGE_STATUS());

        // Types "1" and "10" and the fallback pick between two icons by read state, while types
        // "2" to "9" always use one fixed icon.
        if ("1".equals(message_type)) {
            holder.tv_type.setText("系统通知");
            if (isUnRead) {
                holder.iv_img.setImageResource(R.drawable.wode_xiaoxi_xttz);
            } else {
                holder.iv_img.setImageResource(R.drawable.wode_xiaoxi_xttz1);
            }
        } else if ("2".equals(message_type)) {
            holder.tv_type.setText("今日推荐");
            holder.iv_img.setImageResource(R.mipmap.wode_xiaoxi_jrtj);
        } else if ("3".equals(message_type)) {
            holder.tv_type.setText("活动公告");
            holder.iv_img.setImageResource(R.mipmap.wode_xiaoxi_hdgg);
        } else if ("4".equals(message_type)) {
            holder.tv_type.setText("班级消息");
            holder.iv_img.setImageResource(R.mipmap.wode_xiaoxi_qzxx);
        } else if ("5".equals(message_type)) {
            holder.iv_img.setImageResource(R.mipmap.wode_xiaoxi_qzyj);
            holder.tv_type.setText("圈子建议");
        } else if ("6".equals(message_type)) {
            holder.iv_img.setImageResource(R.mipmap.wode_xiaoxi_yjfk);
            holder.tv_type.setText("意见反馈");
        } else if ("7".equals(message_type)) {
            holder.iv_img.setImageResource(R.mipmap.wode_xiaoxi_qzsq);
            holder.tv_type.setText("圈子申请");
        } else if ("8".equals(message_type)) {
            holder.iv_img.setImageResource(R.mipmap.wode_xiaoxi_jl);
            holder.tv_type.setText("奖励通知");
        } else if ("9".equals(message_type)) {
            holder.iv_img.setImageResource(R.mipmap.wode_xiaoxi_xtxx);
            holder.tv_type.setText("活动通知");
        } else if ("10".equals(message_type)) {
            holder.tv_type.setText("管理通知");
            if (isUnRead) {
                holder.iv_img.setImageResource(R.drawable.wode_xiaoxi_gltz);
            } else {
                holder.iv_img.setImageResource(R.drawable.wode_xiaoxi_gltz1);
            }
        } else {
            holder.tv_type.setText("系统通知");
            if (isUnRead) {
                holder.iv_img.setImageResource(R.drawable.wode_xiaoxi_xttz);
            } else {
                holder.iv_img.setImageResource(R.drawable.wode_xiaoxi_xttz1);
            }
        }
        holder.tv_time.setText(news.getMESSAGE_TIME());
        holder.tv_content.setText(news.getMESSAGE_DESC());
        // The unread dot uses the same status test as the icons, so marking a row read hides both
        // at the next refresh.
        if (isUnRead) {
            holder.iv_img1.setVisibility(View.VISIBLE);
        } else {
            holder.iv_img1.setVisibility(View.GONE);
        }

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is re-read from the list at click time, so tapping the same row again
                // after it became "2" does not raise Num; e.g. two taps on one unread row leave
                // Num at 1.
                if ("1".equals(all.get(position).getUSER_MESSAGE_STATUS())) {
                    Num++;
                }
                all.get(position).setUSER_MESSAGE_STATUS("2");
                // Redraws all rows so this one drops its dot and switches to the read icon before
                // navigation starts.
                notifyDataSetChanged();
                LogUtils.e(news.toString());
                if ("4".equals(message_type)) { //班级消息
                    // Within class messages, CONTENT_TYPE "3" opens CircleNewsActivity with
                    // USER_MESSAGE_ID in the "message_id" extra.
                    if ("3".equals(news.getCONTENT_TYPE())) {
                        Intent intent = new Intent(ctx, CircleNewsActivity.class);
                        intent.putExtra("message_id", news.getUSER_MESSAGE_ID());
                        ctx.startActivity(intent);
                    } else {
                        // The request map starts from RetrofitManager.getHashMap, gains
                        // USER_MESSAGE_ID, and goes through RSAHandler.handleRSA like the other
                        // calls.
                        HashMap<String, Object> hashMap = RetrofitManager.getHashMap();
                        hashMap.put("USER_MESSAGE_ID", news.getUSER_MESSAGE_ID());
                        Call<BaseEntity<NewsDetail>> newsDetailCall = RetrofitManager.getInstanceApi().NewsDetail(RSAHandler.handleRSA(hashMap));
                        newsDetailCall.enqueue(new MyCallback<BaseEntity<NewsDetail>>() {
                            @Override
                            protected void onSuccess(BaseEntity<NewsDetail> value) {
                            }

                            @Override
                            public void onFail(String message) {

                            }
                        });
                    }
                } else {
                    // All other types go through the same handler as push messages, rebuilt as a
                    // JpushExtraBean, with USER_MESSAGE_ID as the message id.
                    JpushExtraBean extraBean = new JpushExtraBean();
                    extraBean.setMessageType(message_type);
                    extraBean.setContentType(news.getCONTENT_TYPE());
                    extraBean.setMessageContent(news.getMESSAGE_CONTENT());
                    // USER_MESSAGE_ID must be a decimal integer string; anything else makes
                    // parseInt throw NumberFormatException and the tap ends there.
                    extraBean.setMessageId(Integer.parseInt(news.getUSER_MESSAGE_ID()));
                    ReceiverMessageUtil.handleMessage(false, ctx, extraBean);
                }
            }
        });
    }

    /**
     * Returns 1 when the status is "1" and 0 otherwise, the same unread test that onBindViewHolder
     * applies inline.
     */
    private int checkIsUnRead(News news) {
        if ("1".equals(news.getUSER_MESSAGE_STATUS())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return all.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_img;
        public TextView tv_type;
        public TextView tv_content;
        public TextView tv_time;
        public ImageView iv_img1;
        public LinearLayout ll_item;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_type = itemView.findViewById(R.id.tv_type);
            iv_img1 = itemView.findViewById(R.id.iv_img1);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Number of rows marked read by taps, as counted in the click listener.
     */
    public int getNum() {
        return Num;
    }

    /**
     * Lets the caller reset or seed the tally, for example to 0 after consuming it.
     */
    public void setNum(int num) {
        Num = num;
    }

}
