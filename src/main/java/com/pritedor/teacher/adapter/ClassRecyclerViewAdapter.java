/*
 * Binds each entry of the class feed into item_class_dynamic: avatar, badge, title, mood icon,
 * text, media and the like and comment counters. The layout is chosen from HTYPE, USER_TYPE and
 * HABIT_DEVELOP_FILETYPE. setComments fills likelist and commentlist, which convert reads to
 * enable or disable the counters and which onclickDetail passes to the detail screen. Taps on the
 * row, on some avatars or on the nested media list open the detail screen. dianzan marks a like
 * locally right away and then posts it to the server. Nested media lists are built per entry with
 * ClassShareAdapter, ClassBangdanAdapter or CirclePicListAdapter.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ClassIndexBean;
import com.pritedor.teacher.bean.ClassLikeCommentBean;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.banji.VideoSmallPlayActivity;
import com.pritedor.teacher.ui.person.StudentInfoActivity;
import com.pritedor.teacher.ui.person.TeacherInfoActivity;
import com.pritedor.teacher.util.DialogUtil;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.GlideUtils;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassRecyclerViewAdapter extends MyAdapter<ClassIndexBean.DEVELOPLISTBean> {

    /**
     * Used to load images and start activities. dianzan also casts it to AppCompatActivity to show
     * the points dialog, so it must be such an activity.
     */
    private Context mContext;
    //TYPE_CLASS,TYPE_CIRCLE_ALL,TYPE_CIRCLE_ITEM,TYPE_MY
    private int mType;

    /**
     * HIDs the user has already commented on; a row whose HID is here gets a disabled comment
     * counter.
     */
    private List<String> commentlist = new ArrayList<>();
    /**
     * HIDs the user has already liked. It is filled by setComments and grows in dianzan, so rows
     * bound later show the like as already given.
     */
    private List<String> likelist = new ArrayList<>();
    public final static int TYPE_CLASS = 0x01;//班级动态
    public final static int TYPE_CIRCLE_ALL = 0x02;//圈子列表
    public final static int TYPE_CIRCLE_ITEM = 0x03;//圈子动态
    public final static int TYPE_MY = 0x04;//个人中心

    /**
     * type should be one of the TYPE_* constants; it is only passed on to the detail screen as the
     * "type" extra.
     */
    public ClassRecyclerViewAdapter(Context mContext, int type, @Nullable List<ClassIndexBean.DEVELOPLISTBean> data) {
        super(R.layout.item_class_dynamic, data);
        this.mContext = mContext;
        this.mType = type;
    }

    /**
     * Replaces both lists in place rather than swapping the references. Rows that are already
     * bound keep their old enabled state until they are rebound, so the caller has to refresh the
     * adapter afterwards. addAll throws if the bean returns a null list.
     */
    public  void setComments(ClassLikeCommentBean bean){
        commentlist.clear();
        commentlist.addAll(bean.getCOMMENTLIST());
        likelist.clear();
        likelist.addAll(bean.getLIKELIST());
    }

    @Override
    protected void convert(final MyViewHolder holder, final ClassIndexBean.DEVELOPLISTBean item) {
        String htype = item.getHTYPE();
        // The position is looked up by equality in the data list, not taken from the holder, so
        // two equal entries both resolve to the first one.
        final int position = getData().indexOf(item);
        //是动态，还是邦单
        final boolean isBangdan = "2".equals(htype) || "3".equals(htype);
        //动态是普通图片还是视频
        final boolean isVideo = "4".equals(htype);
        //是否是分享
        final boolean isShare = "5".equals(htype);
        //设置item监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickDetail(isBangdan, isShare, item,position);
            }
        });
        //头像
        final ImageView ivHead = holder.getIV(R.id.iv_head);
        GlideUtils.loadingImgCircle(mContext, item.getUSER_HEADPHOTO(), ivHead);
        //昵称
        holder.getTV(R.id.tv_nick_name).setText(item.getUSER_NICKNAME());
        //来自
        holder.getTV(R.id.tv_come).setText("来自: " + (TextUtils.isEmpty(item.getUSER_ADDRESS()) ? "火星" : item.getUSER_ADDRESS()));
        //类型是教师还是家长还是园长
        String user_TYPE = item.getUSER_TYPE();
        // Teacher (USER_TYPE "2") and "3" authors get the teacher placeholder avatar and a badge
        // image, and the grade label is hidden. Any other type falls through to the student branch
        // below.
        if ("2".equals(user_TYPE)) {
            GlideUtils.loadingImgCircle(mContext, item.getUSER_HEADPHOTO(), ivHead, R.drawable.ic_teacher_default);
            holder.getIV(R.id.iv_teacher_logo).setImageResource(R.drawable.ic_teacher_logo);
            DisPlayUtils.setViewVisible(holder.getIV(R.id.iv_teacher_logo));
            DisPlayUtils.setViewGone(holder.getTV(R.id.tv_lv_logo));
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userid = item.getUSER_ID();
                    // Tapping one's own avatar does nothing; tapping any other teacher's avatar
                    // opens their profile.
                    if (userid.equals(AppConstant.USER_ID)) {

                    } else {
                        mContext.startActivity(new Intent(mContext, TeacherInfoActivity.class).putExtra("userid", userid));
                    }
                }
            });
        } else if ("3".equals(user_TYPE)) {
            GlideUtils.loadingImgCircle(mContext, item.getUSER_HEADPHOTO(), ivHead, R.drawable.ic_teacher_default);
            holder.getIV(R.id.iv_teacher_logo).setImageResource(R.drawable.ic_yuanzhang_logo);
            DisPlayUtils.setViewVisible(holder.getIV(R.id.iv_teacher_logo));
            DisPlayUtils.setViewGone(holder.getTV(R.id.tv_lv_logo));
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userid = item.getUSER_ID();
                    if (userid.equals(AppConstant.USER_ID)) {

                    }
                }
            });
        } else {
            // Student-style authors: bangdan entries send avatar taps to the detail screen, video
            // entries ignore them, and other entries show the grade label and open the student
            // profile.
            GlideUtils.loadingImgCircle(mContext, item.getUSER_HEADPHOTO(), ivHead, R.drawable.ic_student_default);
            if (isBangdan) {
                DisPlayUtils.setViewGone(holder.getIV(R.id.iv_teacher_logo));
                DisPlayUtils.setViewGone(holder.getTV(R.id.tv_lv_logo));
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onclickDetail(isBangdan, isShare, item,position);
                    }
                });
            } else if (isVideo) {
                DisPlayUtils.setViewGone(holder.getIV(R.id.iv_teacher_logo));
                DisPlayUtils.setViewGone(holder.getTV(R.id.tv_lv_logo));
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                DisPlayUtils.setViewGone(holder.getIV(R.id.iv_teacher_logo));
                DisPlayUtils.setViewVisible(holder.getTV(R.id.tv_lv_logo));
                holder.getTV(R.id.tv_lv_logo).setText(item.getUSER_GRADE());
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, StudentInfoActivity.class).putExtra("userid", item.getUSER_ID()));
                    }
                });
            }
        }
        //主题
        String developActivityTitle = item.getDEVELOP_ACTIVITY_TITLE();
        // The topic bar is hidden for bangdan entries and when there is no topic. Mood ids "1" to
        // "5" choose an icon; empty, "0" or any other value hides the icon.
        if (TextUtils.isEmpty(item.getHABIT_DEVELOP_TITLE()) || isBangdan) {
            DisPlayUtils.setViewGone(holder.getView(R.id.ll_class_item_dynamic_title));
        } else {
            DisPlayUtils.setViewVisible(holder.getView(R.id.ll_class_item_dynamic_title));
            holder.getTV(R.id.tv_item_title).setText("#" + item.getHABIT_DEVELOP_TITLE() + "#");
            ImageView ivEmotion = holder.getIV(R.id.iv_item_circle_expression);
            String emotionId = item.getHABIT_DEVELOP_MOOD();
            if (!TextUtils.isEmpty(emotionId) && !"0".equals(emotionId)) {
                DisPlayUtils.setViewVisible(ivEmotion);
                if ("1".equals(emotionId)) {
                    ivEmotion.setImageResource(R.drawable.ic_emotion_1_small);
                } else if ("2".equals(emotionId)) {
                    ivEmotion.setImageResource(R.drawable.ic_emotion_2_small);
                } else if ("3".equals(emotionId)) {
                    ivEmotion.setImageResource(R.drawable.ic_emotion_3_small);
                } else if ("4".equals(emotionId)) {
                    ivEmotion.setImageResource(R.drawable.ic_emotion_4_small);
                } else if ("5".equals(emotionId)) {
                    ivEmotion.setImageResource(R.drawable.ic_emotion_5_small);
                }else {
                    DisPlayUtils.setViewGone(ivEmotion);
                }
            }else {
                DisPlayUtils.setViewGone(ivEmotion);
            }

        }
        String developShare = item.getHABIT_DEVELOP_SHARE();
        //设置内容text
        if (TextUtils.isEmpty(developShare)|| isBangdan) {
            DisPlayUtils.setViewGone(holder.getView(R.id.ll_class_item_dynamic_content));
        } else {
            DisPlayUtils.setViewVisible(holder.getView(R.id.ll_class_item_dynamic_content));
            final TextView tvContent = holder.getTV(R.id.tv_content);
            if (TextUtils.isEmpty(developActivityTitle)) {
                tvContent.setText(developShare);
            } else {
                // When an activity title exists, it is prefixed as "#title#" and only that prefix
                // is coloured. For the title "abc" the span runs from 0 to 5, covering "#abc#" and
                // leaving the shared text uncoloured.
                SpannableStringBuilder spb = new SpannableStringBuilder("#" + developActivityTitle + "#" + developShare);
                spb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.appColor)), 0, developActivityTitle.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(spb);
            }
            // The line count is only known after layout, so it is checked just before drawing. The
            // listener removes itself first so it runs once per bind. Returning false cancels this
            // frame, which is redrawn with the "open detail" label shown only when the text is
            // longer than 6 lines.
            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    int lineCount = tvContent.getLineCount();
                    if (lineCount > 6) {
                        DisPlayUtils.setViewVisible(holder.getTV(R.id.tv_open_detail));
                    } else {
                        DisPlayUtils.setViewGone(holder.getTV(R.id.tv_open_detail));
                    }
                    return false;
                }
            });
        }
        // Shared entries (HTYPE "5") put the share text in the title slot instead of the content
        // block and clear the title bar's background.
        if ("5".equals(htype)) {
            DisPlayUtils.setViewGone(holder.getView(R.id.ll_class_item_dynamic_content));
            DisPlayUtils.setViewVisible(holder.getTV(R.id.tv_item_title));
            holder.getTV(R.id.tv_item_title).setText(item.getHABIT_DEVELOP_SHARE());
            holder.getView(R.id.ll_class_item_dynamic_title).setBackground(null);
        } else {
            // Because holders are recycled, the non-share path puts back the title bar background
            // that the share path clears.
            Drawable background = holder.getTV(R.id.tv_item_title).getBackground();
            Drawable draw = ContextCompat.getDrawable(mContext, R.drawable.ic_student_class_xiguanwanchengkuang);
            if (draw != background) {
                holder.getView(R.id.ll_class_item_dynamic_title).setBackground(draw);
            }
        }
        //设置图片
        String type = item.getHABIT_DEVELOP_FILETYPE();
        RecyclerView rvItemClassPic = holder.getView(R.id.rv_item_class_pic);
        // Any ACTION_UP on the nested media list opens the detail screen. Returning false still
        // lets the nested list handle the touch itself.
        rvItemClassPic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onclickDetail(isBangdan, isShare, item,position);
                }
                return false;
            }
        });
        final RelativeLayout rlItemClassVideo = holder.getView(R.id.rl_item_class_video);
        String hid = item.getHID();
        // Share, bangdan and picture entries each build a fresh nested adapter on every bind.
        // Nested scrolling is disabled so the inner list does not scroll apart from the outer
        // feed.
        if(isShare){//如果否是分享
            DisPlayUtils.setViewVisible(rvItemClassPic);
            DisPlayUtils.setViewGone(rlItemClassVideo);
            List<ClassIndexBean.DEVELOPLISTBean> shareItem = new ArrayList<>();
            shareItem.add(item);
            ClassShareAdapter classshareAdapter =  new ClassShareAdapter(mContext, shareItem);
            rvItemClassPic.setLayoutManager(new LinearLayoutManager(mContext));
            rvItemClassPic.setAdapter(classshareAdapter);
            rvItemClassPic.setNestedScrollingEnabled(false);
            rvItemClassPic.setFocusableInTouchMode(false);
            rvItemClassPic.requestFocus();
        } else if (isBangdan) {
            DisPlayUtils.setViewVisible(rvItemClassPic);
            DisPlayUtils.setViewGone(rlItemClassVideo);
            //邦单
            ClassBangdanAdapter bangdanPicAdapter = new ClassBangdanAdapter(mContext, item.getLIST(), htype, hid, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclickDetail(isBangdan, isShare, item,position);
                }
            });
            rvItemClassPic.setLayoutManager(new LinearLayoutManager(mContext));
            rvItemClassPic.setAdapter(bangdanPicAdapter);
            rvItemClassPic.setNestedScrollingEnabled(false);
            rvItemClassPic.setFocusableInTouchMode(false);
            rvItemClassPic.requestFocus();
        } else if ("1".equals(type)) {
            DisPlayUtils.setViewVisible(rvItemClassPic);
            DisPlayUtils.setViewGone(rlItemClassVideo);
            //动态
            List<String> picUrls = item.getHABIT_DEVELOP_URL();
            // A picture entry with a null or empty URL list hides both the picture grid and the
            // video area.
            if (picUrls == null || picUrls.size() == 0) {
                DisPlayUtils.setViewGone(rvItemClassPic);
                DisPlayUtils.setViewGone(rlItemClassVideo);
            } else {
                CirclePicListAdapter adapter = new CirclePicListAdapter(mContext, picUrls, 3);
                // The grid uses 2 columns for one or two pictures and 3 otherwise; 2 pictures give
                // 2 columns, 4 pictures give 3.
                rvItemClassPic.setLayoutManager(new GridLayoutManager(mContext, picUrls.size() <= 2 ? 2 : 3));
                rvItemClassPic.setAdapter(adapter);
                rvItemClassPic.setNestedScrollingEnabled(false);
                rvItemClassPic.setFocusableInTouchMode(false);
                rvItemClassPic.requestFocus();
            }
        } else if ("2".equals(type)) {
            DisPlayUtils.setViewGone(rvItemClassPic);
            DisPlayUtils.setViewVisible(rlItemClassVideo);
            //视频
            List<String> videoUrl = item.getHABIT_DEVELOP_URL();
            String videoPath = "";
            String picPath = "";
            // Each URL ending in ".mp4" is taken as the video and any other URL as the cover
            // image. A later URL of the same kind overwrites an earlier one, so the last of each
            // wins. A null list leaves both paths empty.
            for (int i = 0; videoUrl != null && i < videoUrl.size(); i++) {
                String url = videoUrl.get(i);
                if (url.endsWith(".mp4")) videoPath = url;
                else picPath = url;
            }
            ImageView ivItemClassVideo = holder.getIV(R.id.iv_item_class_video);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivItemClassVideo.getLayoutParams();
            // Video type "1" fills the width and "2" is fixed at 165dp. Any other value keeps
            // whatever width the recycled view already had.
            if ("1".equals(item.getHABIT_DEVELOP_VIDEOTYPE())) {
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else if ("2".equals(item.getHABIT_DEVELOP_VIDEOTYPE())) {
                layoutParams.width = DisPlayUtils.dp2px(165);
            }
            ivItemClassVideo.setLayoutParams(layoutParams);
            GlideUtils.loadingImgCircle(mContext, picPath, ivItemClassVideo, 4, R.drawable.ic_default_bg);
            final String finalVideoPath = videoPath;
            final String finalPicPath = picPath;
            rlItemClassVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VideoSmallPlayActivity.class);
                    intent.putExtra("videoUrl", finalVideoPath);
                    intent.putExtra("imgUrl", finalPicPath);
                    intent.putExtra("screenType", item.getHABIT_DEVELOP_VIDEOTYPE());
                    mContext.startActivity(intent);
                }
            });
        } else {
            DisPlayUtils.setViewGone(rvItemClassPic);
            DisPlayUtils.setViewGone(rlItemClassVideo);
        }

        //设置时间
        holder.getTV(R.id.tv_time).setText(item.getHABIT_RECORD_TIME());
        //设置赞
        holder.getTV(R.id.tv_dianzan).setText(item.getHABIT_DEVELOP_LIKE());
        //设置评论
        holder.getTV(R.id.tv_liuyan).setText(item.getHABIT_DEVELOP_COMMENT());

        // A liked entry gets a disabled counter. Otherwise the counter is enabled and given a like
        // listener; a listener left from an earlier bind cannot fire while the view is disabled.
        if (likelist != null && likelist.contains(hid)) {
            holder.getTV(R.id.tv_dianzan).setEnabled(false);
        } else {
            holder.getTV(R.id.tv_dianzan).setEnabled(true);
            holder.getTV(R.id.tv_dianzan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dianzan(mContext, item, likelist, holder.getTV(R.id.tv_dianzan));
                }
            });
        }
        // The comment counter is only enabled or disabled here and gets no click listener.
        if (commentlist != null && commentlist.contains(hid)) {
            holder.getTV(R.id.tv_liuyan).setEnabled(false);
        } else {
            holder.getTV(R.id.tv_liuyan).setEnabled(true);
        }
    }

    /**
     * The position extra is recomputed with indexOf rather than taken from the arguments. Both
     * lists are passed as ArrayList extras, and the cast holds because both fields are created as
     * ArrayList.
     */
    private void onclickDetail(boolean isBangdan, boolean isShare ,  ClassIndexBean.DEVELOPLISTBean item, int position) {
        Intent intent = new Intent(mContext, ClassDongtaiDetailActivity.class);
        intent.putExtra("DATA", item);
        intent.putExtra("dongtaiid", item.getHID());
        intent.putExtra("position", getData().indexOf(item));
        intent.putExtra("type", mType);
        intent.putStringArrayListExtra("DATA_EXTRA1", (ArrayList<String>) likelist);
        intent.putStringArrayListExtra("DATA_EXTRA2", (ArrayList<String>) commentlist);
        mContext.startActivity(intent);
    }

    /**
     * The like is applied locally before the request: the "+1" animation plays, the HID is added
     * to dianzanlist, and the count is increased on both the item and the view. For a count of
     * "7", the item and the view both become "8". parseInt throws if the stored count is not a
     * number.
     */
    private void dianzan(final Context context, final ClassIndexBean.DEVELOPLISTBean item, final List<String> dianzanlist, final TextView view) {
        GoodView goodView = new GoodView(context);
        goodView.setTextInfo("+1", context.getResources().getColor(R.color.appColor), 13);
        goodView.show(view);
        dianzanlist.add(item.getHID());
        int countC = Integer.parseInt(item.getHABIT_DEVELOP_LIKE());
        countC++;
        item.setHABIT_DEVELOP_LIKE("" + countC);
        view.setText(countC + "");

        view.setEnabled(false);

        // The request map carries the user id and the entry HID and is passed through
        // RSAHandler.handleRSA before being sent asynchronously.
        HashMap<String, Object> hashMap = RetrofitManager.getHashMap();
        hashMap.put("USER_ID", AppConstant.USER_ID);
        hashMap.put("HABIT_DEVELOP_ID", item.getHID());

        RetrofitManager.getInstanceApi()
                .DianZan(RSAHandler.handleRSA(hashMap))
                .enqueue(new MyCallback<BaseEntity<Object>>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity) {
                        // Only a non-empty integral value triggers the points dialog; this needs
                        // the context to be an AppCompatActivity.
                        if (!TextUtils.isEmpty(baseEntity.getIntegral())) {
                            DialogUtil.showJF(baseEntity.getIntegral(), ((AppCompatActivity) context).getSupportFragmentManager());
                        }

                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
    }

}
