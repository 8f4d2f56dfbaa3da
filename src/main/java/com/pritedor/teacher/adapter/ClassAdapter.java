/*
 * Binds a list of ClassDynamicBean entries to a RecyclerView feed, one row per entry.
 * getItemViewType maps each entry's HABIT_TYPE to a view type, onCreateViewHolder inflates the
 * matching row layout, and onBindViewHolder fills the views and wires click listeners that open
 * profile, detail and video screens. A tap on the like button goes through pariseCircle, which
 * sends an asynchronous request. When that request succeeds, pariseUI marks the bean as liked,
 * increments its count and redraws that row's like button. The data list is held by reference and
 * changed in place by likes, so the caller's list and the adapter always see the same beans.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ClassDynamicBean;
import com.pritedor.teacher.hwpay.TextUtil;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.banji.DongtaiBDDetaillActivity;
import com.pritedor.teacher.ui.banji.VideoSmallPlayActivity;
import com.pritedor.teacher.ui.person.StudentInfoActivity;
import com.pritedor.teacher.ui.person.TeacherInfoActivity;
import com.pritedor.teacher.util.ClickFilter;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.DialogUtil;
import com.pritedor.teacher.util.GlideUtils;
import com.wx.goodview.GoodView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Extends the raw RecyclerView.Adapter, so holders arrive untyped and are told apart with
 * instanceof checks in onBindViewHolder and pariseUI.
 */
public class ClassAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, start activities, load drawables and images, and, after a like
     * succeeds with points, cast to BaseActivity for its fragment manager. That last step needs
     * the context to be a BaseActivity.
     */
    private Context context;

    /**
     * A single controller shared by every ClassVideoViewHolder: each player gets it at
     * construction, and the video bind branch retitles it.
     */
    private TxVideoPlayerController txVideoPlayerController;

    /**
     * Every lookup indexes this list by adapter position, so it must be non-null and match what
     * the RecyclerView was last notified of; pariseUI mutates its beans directly.
     */
    private List<ClassDynamicBean> data;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up on
     * the next bind.
     */
    public ClassAdapter(Context context, List<ClassDynamicBean> data) {
        this.context = context;
        this.data = data;
    }

    private int type = 0;

    public void settype(int type) {
        this.type = type;
    }

    /**
     * viewType comes from getItemViewType. 0 inflates the dynamic row, and 1 and 2 share the
     * billboard row, so HABIT_TYPE "2" and "3" look alike. Any other value yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (0 == viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_class_dynamic, parent, false);
            return new ClassViewHolder(view);
        } else if (1 == viewType || 2 == viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_class_billboard, parent, false);
            return new ClassBillboardViewHolder(view);
        }
        return null;
    }

    /**
     * Chooses a branch by holder class. The click listeners capture the bound position and read
     * data.get(position) again when tapped, so they act on whatever entry sits at that index at
     * tap time.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Captured for the avatar listener; it is the same object that data.get(position) returns
        // during this bind.
        final ClassDynamicBean bean = data.get(position);
        if (holder instanceof ClassViewHolder) {
            ((ClassViewHolder) holder).iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping your own avatar does nothing. getUSER_ID must be non-null here or
                    // equals throws.
                    if (bean.getUSER_ID().equals(AppConstant.USER_ID)) {
                        return;
                    }
                    // CIRCLE_ROLE "2" opens the teacher profile and "1" the student profile, both
                    // with the author's id as "userid". Any other role leaves the tap without
                    // effect.
                    if ("2".equals(bean.getCIRCLE_ROLE())) {
                        context.startActivity(
                                new Intent(context, TeacherInfoActivity.class).putExtra("userid",
                                        bean.getUSER_ID()));
                    } else if ("1".equals(bean.getCIRCLE_ROLE())) {
                        context.startActivity(
                                new Intent(context, StudentInfoActivity.class).putExtra("userid",
                                        bean.getUSER_ID()));
                    }
                }
            });
            ((ClassViewHolder) holder).tv_nickname.setText(data.get(position).getUSER_NICKNAME());
            ((ClassViewHolder) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen for this post, keyed by its HABIT_DEVELOP_ID under
                    // "dongtaiid".
                    Intent intent = new Intent(context, ClassDongtaiDetailActivity.class);
                    intent.putExtra("dongtaiid", data.get(position).getHABIT_DEVELOP_ID());
                    context.startActivity(intent);
                }
            });
            // An empty mood hides the icon. "1" to "5" each select one mipmap. Any other non-empty
            // value keeps the icon visible with whatever image the recycled view last held.
            if (TextUtils.isEmpty(bean.getHABIT_DEVELOP_MOOD())) {
                ((ClassViewHolder) holder).expressionIv.setVisibility(View.GONE);
            } else {
                ((ClassViewHolder) holder).expressionIv.setVisibility(View.VISIBLE);
                if ("1".equals(bean.getHABIT_DEVELOP_MOOD())) {
                    ((ClassViewHolder) holder).expressionIv.setImageResource(R.mipmap.keai1);
                } else if ("2".equals(bean.getHABIT_DEVELOP_MOOD())) {
                    ((ClassViewHolder) holder).expressionIv.setImageResource(R.mipmap.weixiao1);
                } else if ("3".equals(bean.getHABIT_DEVELOP_MOOD())) {
                    ((ClassViewHolder) holder).expressionIv.setImageResource(R.mipmap.liuhan1);
                } else if ("4".equals(bean.getHABIT_DEVELOP_MOOD())) {
                    ((ClassViewHolder) holder).expressionIv.setImageResource(R.mipmap.daku1);
                } else if ("5".equals(bean.getHABIT_DEVELOP_MOOD())) {
                    ((ClassViewHolder) holder).expressionIv.setImageResource(R.mipmap.shengqi1);
                }
            }
            // Role "1" shows the grade text and hides the badge. Role "2" shows the badge and
            // hides the grade. Every other role hides both and uses a different default avatar as
            // the placeholder.
            if ("1".equals(bean.getCIRCLE_ROLE())) {
                ((ClassViewHolder) holder).biaoji.setVisibility(View.GONE);
                ((ClassViewHolder) holder).tv_lv.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).tv_lv.setText(data.get(position).getUSER_GRADE());
                GlideUtils.loadingImgCircle(context, data.get(position).getUSER_HEADPHOTO(),
                        ((ClassViewHolder) holder).iv_head, R.drawable.teacher_touxiang_moren);
            } else if ("2".equals(bean.getCIRCLE_ROLE())) {
                ((ClassViewHolder) holder).tv_lv.setVisibility(View.GONE);
                ((ClassViewHolder) holder).biaoji.setVisibility(View.VISIBLE);
                GlideUtils.loadingImgCircle(context, data.get(position).getUSER_HEADPHOTO(),
                        ((ClassViewHolder) holder).iv_head, R.drawable.teacher_touxiang_moren);
            } else {
                ((ClassViewHolder) holder).biaoji.setVisibility(View.GONE);
                ((ClassViewHolder) holder).tv_lv.setVisibility(View.GONE);
                GlideUtils.loadingImgCircle(context, data.get(position).getUSER_HEADPHOTO(),
                        ((ClassViewHolder) holder).iv_head, R.drawable.haizitouxiang_moren);
            }
            ((ClassViewHolder) holder).tv_from.setText("来自: " + (TextUtils.isEmpty(
                    data.get(position).getUSER_ADDRESS()) ? "火星" : data.get(
                    position).getUSER_ADDRESS()));
            ((ClassViewHolder) holder).tv_time.setText(data.get(position).getHABIT_DEVELOP_TIME());

            // An empty title hides the whole title row, not just the text.
            if (TextUtils.isEmpty(data.get(position).getHABIT_DEVELOP_TITLE())) {
                ((ClassViewHolder) holder).titleLl.setVisibility(View.GONE);
            } else {
                ((ClassViewHolder) holder).titleLl.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).tv_item_title.setText(
                        data.get(position).getHABIT_DEVELOP_TITLE());
            }

            // Empty share text hides both the body and the detail link. Otherwise the text is
            // shown after passing through TextUtil.urlDecode.
            if (TextUtils.isEmpty(data.get(position).getHABIT_DEVELOP_SHARE())) {
                ((ClassViewHolder) holder).tv_content.setVisibility(View.GONE);
                ((ClassViewHolder) holder).openDetailTv.setVisibility(View.GONE);
            } else {
                ((ClassViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).tv_content.setText(
                        TextUtil.urlDecode(data.get(position).getHABIT_DEVELOP_SHARE()));
                ((ClassViewHolder) holder).tv_content.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                            // Runs once after layout, when getLineCount is valid. The listener
                            // removes itself first so it does not run on every frame. Returning
                            // false cancels this draw pass, so the next frame draws with the
                            // link's new visibility.
                            public boolean onPreDraw() {
                                ((ClassViewHolder) holder).tv_content.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                // More than six laid-out lines shows the open-detail link. For
                                // example, seven lines shows it and exactly six hides it.
                                if (((ClassViewHolder) holder).tv_content.getLineCount() > 6) {
                                    ((ClassViewHolder) holder).openDetailTv.setVisibility(
                                            View.VISIBLE);
                                } else {
                                    ((ClassViewHolder) holder).openDetailTv.setVisibility(View.GONE);
                                }
                                return false;
                            }
                        });
            }
            ((ClassViewHolder) holder).tv_dianzan.setText(
                    data.get(position).getHABIT_DEVELOP_LIKE());
            ((ClassViewHolder) holder).tv_liuyan.setText(
                    data.get(position).getHABIT_DEVELOP_COMMENT());

            // May be null; both media branches guard their loops against that.
            List<String> list = data.get(position).getHABIT_DEVELOP_URL();

            // FILETYPE "1" shows the image grid, "2" shows the video cover, and any other value
            // hides both.
            if ("1".equals(data.get(position).getFILETYPE())) {//图片或无图
                ((ClassViewHolder) holder).picRv.setVisibility(View.VISIBLE);
                ((ClassViewHolder) holder).videoRl.setVisibility(View.GONE);
                // Copies into a fresh list so the nested adapter always gets a non-null list, even
                // when the bean's list is null.
                List<String> list1 = new ArrayList<>();
                for (int i = 0; list != null && i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                int columnNum;
                // One or two images use two columns and three or more use three. For example, four
                // images give a row of three and a row of one.
                if (list1.size() > 2) {
                    columnNum = 3;
                } else {
                    columnNum = 2;
                }
                // With no images the grid is hidden, but the layout manager and adapter below are
                // still installed on it.
                if (list1.size()==0) {
                    ((ClassViewHolder) holder).picRv.setVisibility(View.GONE);
                } else {
                    ((ClassViewHolder) holder).picRv.setVisibility(View.VISIBLE);
                }
                ((ClassViewHolder) holder).picRv.setLayoutManager(
                        new GridLayoutManager(context, columnNum));

                // A new inner adapter is built on every bind rather than updated in place.
                CirclePicListAdapter itemAdapter = new CirclePicListAdapter(context, list1);
                ((ClassViewHolder) holder).picRv.setAdapter(itemAdapter);
                ((ClassViewHolder) holder).picRv.setNestedScrollingEnabled(false);
                ((ClassViewHolder) holder).picRv.setFocusableInTouchMode(false);
                ((ClassViewHolder) holder).picRv.requestFocus();

            } else if ("2".equals(data.get(position).getFILETYPE())) {//视频
                ((ClassViewHolder) holder).picRv.setVisibility(View.GONE);
                ((ClassViewHolder) holder).videoRl.setVisibility(View.VISIBLE);
                // Scans every URL: the last one ending in ".mp4" becomes the video and the last
                // other one becomes the cover. For example, ["a.jpg","b.mp4"] gives videoUrl
                // "b.mp4" and imgUrl "a.jpg". Either stays "" when no URL matches.
                final List<String> list1 = data.get(position).getHABIT_DEVELOP_URL();
                String temp,videoUrl="",imgUrl="";
                for (int i = 0; list1 != null && i < list1.size(); i++) {
                    temp = list1.get(i);
                    if (temp.endsWith(".mp4")) {
                        videoUrl = temp;
                    } else {
                        imgUrl = temp;
                    }
                }
                // The cast needs videoIv's parent to be a RelativeLayout. VIDEOTYPE "1" stretches
                // the cover to full width and "2" fixes it at 165dp. Other values keep the width
                // already in the params, which may come from a recycled row.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ClassViewHolder) holder).videoIv.getLayoutParams();
                if ("1".equals(data.get(position).getHABIT_DEVELOP_VIDEOTYPE())) {
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                } else if ("2".equals(data.get(position).getHABIT_DEVELOP_VIDEOTYPE())) {
                    layoutParams.width = DensityUtil.dip2px(context,165);
                }
                ((ClassViewHolder) holder).videoIv.setLayoutParams(layoutParams);

                // Loads the cover found above, falling back to the default image drawable.
                GlideUtils.loadingImgDefalteTypeError(context, imgUrl,
                        ((ClassViewHolder) holder).videoIv, R.drawable.img_defalte_images);

                // The loop reassigns videoUrl and imgUrl, so final copies are made for the
                // anonymous listener to capture.
                final String finalVideoUrl = videoUrl;
                final String finalImgUrl = imgUrl;
                ((ClassViewHolder) holder).videoRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the player screen the video, its cover and the entry's VIDEOTYPE
                        // as "screenType".
                        Intent intent = new Intent(context, VideoSmallPlayActivity.class);
                        intent.putExtra("videoUrl", finalVideoUrl);
                        intent.putExtra("imgUrl", finalImgUrl);
                        intent.putExtra("screenType", data.get(position).getHABIT_DEVELOP_VIDEOTYPE());
                        context.startActivity(intent);
                    }
                });
            } else {
                ((ClassViewHolder) holder).picRv.setVisibility(View.GONE);
                ((ClassViewHolder) holder).videoRl.setVisibility(View.GONE);
            }

            ((ClassViewHolder) holder).tv_dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ISLIKE "1" means already liked. The tap only sends a like when it is
                    // anything else, including null.
                    if (!"1".equals(data.get(position).getISLIKE())) {
                        pariseCircle(position, holder);
                    }
                }
            });
            // setCompoundDrawables draws nothing for a drawable without bounds, so each icon gets
            // bounds from its own minimum size first. The filled or empty like icon follows
            // ISLIKE.
            if ("1".equals(data.get(position).getISLIKE())) {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.mipmap.quanzi_dianzan_ydz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ClassViewHolder) holder).tv_dianzan.setCompoundDrawables(drawable, null, null,
                        null);

            } else {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.mipmap.quanzi_dianzan_wdz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ClassViewHolder) holder).tv_dianzan.setCompoundDrawables(drawable, null, null,
                        null);
            }

            // The comment icon follows ISCOMMENT the same way: "1" selects the commented icon and
            // any other value the plain one.
            if ("1".equals(data.get(position).getISCOMMENT())) {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.mipmap.quanzi_pinglun_ypl);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ClassViewHolder) holder).tv_liuyan.setCompoundDrawables(drawable, null, null,
                        null);

            } else {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.mipmap.quanzi_pinglun_wpl);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ClassViewHolder) holder).tv_liuyan.setCompoundDrawables(drawable, null, null,
                        null);
            }
        } else if (holder instanceof ClassBillboardViewHolder) {
            data.get(position).getLIST();

            ((ClassBillboardViewHolder) holder).recyclerView.setLayoutManager(
                    new LinearLayoutManager(context));
            // The nested list gets the entry's LIST along with its HABIT_TYPE and id; a new
            // adapter is built on every bind.
            ClassBillboardAdapter codeAdapter = new ClassBillboardAdapter(context,
                    data.get(position).getLIST(), data.get(position).getHABIT_TYPE(), data.get(
                    position).getHABIT_DEVELOP_ID());
            ((ClassBillboardViewHolder) holder).recyclerView.setAdapter(codeAdapter);
            ((ClassBillboardViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);
            ((ClassBillboardViewHolder) holder).recyclerView.setFocusableInTouchMode(false);

            ((ClassBillboardViewHolder) holder).tv_from.setText("来自: " + (TextUtils.isEmpty(
                    data.get(position).getUSER_ADDRESS()) ? "火星" : data.get(
                    position).getUSER_ADDRESS()));

            ((ClassBillboardViewHolder) holder).recyclerView.requestFocus();

            ((ClassBillboardViewHolder) holder).tv.setText(data.get(position).getUSER_NICKNAME());
            ((ClassBillboardViewHolder) holder).tv_dianzan.setText(
                    data.get(position).getHABIT_DEVELOP_LIKE());
            ((ClassBillboardViewHolder) holder).commentTv.setText(
                    data.get(position).getHABIT_DEVELOP_COMMENT());
            ((ClassBillboardViewHolder) holder).tv_dianzan.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same like gate as the dynamic row: only entries not already marked
                            // "1" send a request.
                            if (!"1".equals(data.get(position).getISLIKE())) {
                                pariseCircle(position, holder);
                            }
                        }
                    });
            ((ClassBillboardViewHolder) holder).ll_item.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the billboard detail screen with the adapter position, the
                            // post id, and the signed-in user's id (AppConstant.USER_ID) rather
                            // than the author's.
                            context.startActivity(
                                    new Intent(context, DongtaiBDDetaillActivity.class).putExtra(
                                            "pos",
                                            position)
                                            .putExtra("dongtaiid",
                                                    data.get(position).getHABIT_DEVELOP_ID())
                                            .putExtra("dongtaiuserid", AppConstant.USER_ID));
                        }
                    });

            // Same icon choice as the dynamic row, applied to this row's like button.
            if ("1".equals(data.get(position).getISLIKE())) {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.mipmap.quanzi_dianzan_ydz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ClassBillboardViewHolder) holder).tv_dianzan.setCompoundDrawables(drawable, null,
                        null, null);

            } else {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.mipmap.quanzi_dianzan_wdz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ClassBillboardViewHolder) holder).tv_dianzan.setCompoundDrawables(drawable, null,
                        null, null);
            }

            // The comment icon goes on tv_liuyan, the same TextView that commentTv fills with the
            // count (see the holder).
            if ("1".equals(data.get(position).getISCOMMENT())) {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.mipmap.quanzi_pinglun_ypl);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ClassBillboardViewHolder) holder).tv_liuyan.setCompoundDrawables(drawable, null,
                        null, null);

            } else {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.mipmap.quanzi_pinglun_wpl);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ClassBillboardViewHolder) holder).tv_liuyan.setCompoundDrawables(drawable, null,
                        null, null);
            }
            ((ClassBillboardViewHolder) holder).timeTv.setText(data.get(position).getHABIT_DEVELOP_TIME());
        } else if (holder instanceof ClassVideoViewHolder) {
            // The shared controller takes this entry's title, a length of 0 and the default image.
            // The player then loads the first URL, so HABIT_DEVELOP_URL must be non-null and
            // non-empty here.
            txVideoPlayerController.setTitle(data.get(position).getHABIT_DEVELOP_TITLE());
            txVideoPlayerController.setLenght(0);
            txVideoPlayerController.imageView().setImageResource(R.drawable.img_defalte_images);
            ((ClassVideoViewHolder) holder).niceVideoPlayer.setUp(
                    data.get(position).getHABIT_DEVELOP_URL().get(0), null);
            ((ClassVideoViewHolder) holder).tv_dianzan.setText(
                    data.get(position).getHABIT_DEVELOP_LIKE());
            ((ClassVideoViewHolder) holder).commentTv.setText(
                    data.get(position).getHABIT_DEVELOP_COMMENT());
            ((ClassVideoViewHolder) holder).timeTv.setText(data.get(position).getHABIT_DEVELOP_TIME());
            ((ClassVideoViewHolder) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the same detail screen as the billboard row, with the same three
                    // extras.
                    context.startActivity(
                            new Intent(context, DongtaiBDDetaillActivity.class).putExtra("pos",
                                    position)
                                    .putExtra("dongtaiid", data.get(position).getHABIT_DEVELOP_ID())
                                    .putExtra("dongtaiuserid", AppConstant.USER_ID));
                }
            });
            // Empty share text hides both the body and the detail link. Otherwise the raw text is
            // set without decoding, and both views start visible.
            if (TextUtils.isEmpty(data.get(position).getHABIT_DEVELOP_SHARE())) {
                ((ClassVideoViewHolder) holder).contentTv.setVisibility(View.GONE);
                ((ClassVideoViewHolder) holder).detailTv.setVisibility(View.GONE);
            } else {
                ((ClassVideoViewHolder) holder).contentTv.setVisibility(View.VISIBLE);
                ((ClassVideoViewHolder) holder).detailTv.setVisibility(View.VISIBLE);

                ((ClassVideoViewHolder) holder).contentTv.setText(
                        data.get(position).getHABIT_DEVELOP_SHARE());

                ((ClassVideoViewHolder) holder).contentTv.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                            // A one-shot listener, as in the dynamic row. It sets detailTv from
                            // commentTv's line count, showing it when that count is above six.
                            public boolean onPreDraw() {
                                ((ClassVideoViewHolder) holder).contentTv.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                if (((ClassVideoViewHolder) holder).commentTv.getLineCount() > 6) {
                                    ((ClassVideoViewHolder) holder).detailTv.setVisibility(
                                            View.VISIBLE);
                                } else {
                                    ((ClassVideoViewHolder) holder).detailTv.setVisibility(
                                            View.GONE);
                                }
                                return false;
                            }
                        });
            }

            ((ClassVideoViewHolder) holder).tv_dianzan.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same like gate as the other rows.
                            if (!"1".equals(data.get(position).getISLIKE())) {
                                pariseCircle(position, holder);
                            }
                        }
                    });

            // Same icon choices for like and comment as the other rows.
            if ("1".equals(data.get(position).getISLIKE())) {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.mipmap.quanzi_dianzan_ydz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ClassVideoViewHolder) holder).tv_dianzan.setCompoundDrawables(drawable, null,
                        null, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.mipmap.quanzi_dianzan_wdz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ClassVideoViewHolder) holder).tv_dianzan.setCompoundDrawables(drawable, null,
                        null, null);
            }

            if ("1".equals(data.get(position).getISCOMMENT())) {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.mipmap.quanzi_pinglun_ypl);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ClassVideoViewHolder) holder).tv_liuyan.setCompoundDrawables(drawable, null, null,
                        null);

            } else {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.mipmap.quanzi_pinglun_wpl);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ClassVideoViewHolder) holder).tv_liuyan.setCompoundDrawables(drawable, null, null,
                        null);
            }
        }
    }

    /**
     * When ClickFilter.filter() returns true the tap is dropped. Otherwise this builds USER_ID and
     * HABIT_DEVELOP_ID into a map, passes it through RSAHandler.handleRSA, and enqueues the
     * DianZan call. The response arrives later on the callback, with pos and holder as captured at
     * tap time.
     */
    private void pariseCircle(final int pos, final RecyclerView.ViewHolder holder) {
        if (ClickFilter.filter()) return;
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("USER_ID", AppConstant.USER_ID);
        objectHashMap.put("HABIT_DEVELOP_ID", data.get(pos).getHABIT_DEVELOP_ID());
        api.DianZan(RSAHandler.handleRSA(objectHashMap)).enqueue(
                new BaseCallback<BaseEntity<Object>>() {
                    @Override
                    public void onSuc(Response<BaseEntity<Object>> response) {
                        // The row updates only after the server accepts the like. On failure
                        // nothing changes, so ISLIKE stays unset and the user can tap again.
                        pariseUI(holder, pos);
                        // Assumes a non-null body. A non-empty integral value shows the points
                        // dialog over the hosting BaseActivity.
                        if (!TextUtils.isEmpty(response.body().getIntegral())) {
                            DialogUtil.showJF(response.body().getIntegral(),
                                    ((BaseActivity) context).getSupportFragmentManager());
                        }
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
    }

    /**
     * Runs after a successful like. The three branches differ only in holder type. Each one floats
     * a "+1" over the like button and sets ISLIKE to "1", so later taps are gated. It then parses
     * the stored count, adds one, writes it back to the bean and the view, and swaps in the filled
     * icon.
     */
    private void pariseUI(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ClassViewHolder) {
            GoodView goodView = new GoodView(context);
            goodView.setText("+1");
            goodView.show(((ClassViewHolder) holder).tv_dianzan);
            data.get(position).setISLIKE("1");
            // The like count is stored as a string: "12" becomes 13 and is saved back as "13". An
            // empty or non-numeric value makes parseInt throw NumberFormatException.
            int tempnumber = Integer.parseInt(data.get(position).getHABIT_DEVELOP_LIKE());
            tempnumber++;
            data.get(position).setHABIT_DEVELOP_LIKE("" + tempnumber);
            ((ClassViewHolder) holder).tv_dianzan.setText("" + tempnumber);
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.quanzi_dianzan_ydz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((ClassViewHolder) holder).tv_dianzan.setCompoundDrawables(drawable, null, null, null);
        } else if (holder instanceof ClassBillboardViewHolder) {
            GoodView goodView = new GoodView(context);
            goodView.setText("+1");
            goodView.show(((ClassBillboardViewHolder) holder).tv_dianzan);
            // Updating the bean as well as the view keeps the change when this row is rebound
            // after scrolling.
            data.get(position).setISLIKE("1");
            int tempnumber = Integer.parseInt(data.get(position).getHABIT_DEVELOP_LIKE());
            tempnumber++;
            data.get(position).setHABIT_DEVELOP_LIKE("" + tempnumber);
            ((ClassBillboardViewHolder) holder).tv_dianzan.setText("" + tempnumber);
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.quanzi_dianzan_ydz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((ClassBillboardViewHolder) holder).tv_dianzan.setCompoundDrawables(drawable, null,
                    null, null);
        } else if (holder instanceof ClassVideoViewHolder) {
            GoodView goodView = new GoodView(context);
            goodView.setText("+1");
            goodView.show(((ClassVideoViewHolder) holder).tv_dianzan);
            data.get(position).setISLIKE("1");
            int tempnumber = Integer.parseInt(data.get(position).getHABIT_DEVELOP_LIKE());
            tempnumber++;
            data.get(position).setHABIT_DEVELOP_LIKE("" + tempnumber);
            ((ClassVideoViewHolder) holder).tv_dianzan.setText("" + tempnumber);
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.quanzi_dianzan_ydz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((ClassVideoViewHolder) holder).tv_dianzan.setCompoundDrawables(drawable, null, null,
                    null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // HABIT_TYPE "1" maps to 0, "2" to 1 and "3" to 2. Any other value, including null, falls
        // to super, which returns 0, so those entries use the dynamic layout.
        if ("1".equals(data.get(position).getHABIT_TYPE())) {
            return 0;
        } else if ("2".equals(data.get(position).getHABIT_TYPE())) {
            return 1;
        } else if ("3".equals(data.get(position).getHABIT_TYPE())) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Reads the live list size; the list must be non-null.
        return data.size();
    }

    /**
     * Caches the dynamic row's views once per inflated layout, so each bind only sets values on
     * them.
     */
    public class ClassViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_head;

        private TextView tv_nickname;

        private ImageView expressionIv;

        private TextView tv_lv;

        private TextView tv_from;

        private TextView tv_time;

        /**
         * Held as a plain View because the adapter only toggles its visibility.
         */
        private View biaoji;

        private TextView tv_item_title;

        private TextView tv_content;

        private TextView tv_dianzan;

        private TextView tv_liuyan;

        private LinearLayout ll_item;

        /**
         * Its visibility is settled in the pre-draw listener once the body's line count is known.
         */
        private TextView openDetailTv;

        private LinearLayout titleLl;

        /**
         * Nested grid of images; its layout manager and adapter are replaced on every bind.
         */
        private RecyclerView picRv;

        /**
         * Container for the video cover; clicking it opens the player screen.
         */
        private RelativeLayout videoRl;

        private ImageView videoIv;

        /**
         * Each id must exist in list_item_class_dynamic; a missing one leaves its field null and
         * the bind then throws on it.
         */
        public ClassViewHolder(View itemView) {
            super(itemView);

            biaoji = itemView.findViewById(R.id.biaoji);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_nickname = itemView.findViewById(R.id.tv_nick_name);
            tv_from = itemView.findViewById(R.id.tv_from);
            tv_item_title = itemView.findViewById(R.id.tv_item_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            tv_liuyan = itemView.findViewById(R.id.tv_liuyan);
            tv_lv = itemView.findViewById(R.id.tv_lv);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_head = itemView.findViewById(R.id.iv_head);

            openDetailTv = itemView.findViewById(R.id.tv_circle_open_detail);
            expressionIv = itemView.findViewById(R.id.iv_item_circle_expression);

            titleLl = itemView.findViewById(R.id.ll_item_class_dynamic_title);

            picRv = itemView.findViewById(R.id.rv_item_class_pic);

            videoRl = itemView.findViewById(R.id.rl_item_class_video);

            videoIv = itemView.findViewById(R.id.iv_item_class_video);
        }
    }

    /**
     * Caches the views of list_item_class_billboard, which the adapter uses for view types 1 and
     * 2.
     */
    public class ClassBillboardViewHolder extends RecyclerView.ViewHolder {

        private TextView tv, tv_from, tv_dianzan, tv_liuyan, timeTv, commentTv;

        private RecyclerView recyclerView;

        private View ll_item;

        public ClassBillboardViewHolder(View itemView) {
            super(itemView);

            // The time text lives under the id tv_item_class_billboard_item.
            timeTv = itemView.findViewById(R.id.tv_item_class_billboard_item);
            tv_liuyan = itemView.findViewById(R.id.tv_liuyan);
            tv_from = itemView.findViewById(R.id.tv_item_class_billboard_from);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv = itemView.findViewById(R.id.tv_item_class_billboard_name);
            recyclerView = itemView.findViewById(R.id.rv_item_class_billboard);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            // Uses the same id as tv_liuyan, so findViewById returns the same view. The comment
            // count text and the comment icon land on one TextView.
            commentTv = itemView.findViewById(R.id.tv_liuyan);
        }
    }

    /**
     * Holds a NiceVideoPlayer with its own text views; the adapter fills it in the
     * ClassVideoViewHolder bind branch.
     */
    public class ClassVideoViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_liuyan, contentTv, detailTv, tv_dianzan, commentTv, timeTv;

        private View ll_item;

        private NiceVideoPlayer niceVideoPlayer;

        public ClassVideoViewHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_liuyan = itemView.findViewById(R.id.tv_liuyan);
            contentTv = itemView.findViewById(R.id.tv_content);
            detailTv = itemView.findViewById(R.id.tv_circle_open_detail);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            // Looked up by the same id as tv_liuyan, so both fields refer to one TextView.
            commentTv = itemView.findViewById(R.id.tv_liuyan);
            timeTv = itemView.findViewById(R.id.tv_time);
            niceVideoPlayer = itemView.findViewById(R.id.nice_video_player);
            // Attaches whatever the shared controller field holds at construction; reassigning the
            // field later does not reach players that already exist.
            niceVideoPlayer.setController(txVideoPlayerController);
        }
    }
}
