/*
 * Shows one post together with its author header, media, like and comment counters, and a paged
 * list of comments below it. initView reads the launching intent and builds the header view and
 * the comment adapter. loadData and requestData fetch one page, and showData fills the header on
 * page 1 and appends the comments of every page. Liking, commenting, replying, deleting and
 * forbidding each send a map encrypted through RSAHandler.handleRSA, and most success paths post
 * an EventBus event carrying position and mType so the screen that opened this one can update that
 * row. The like, comment and reply handlers read dongtaiDetailBean, so they depend on a first
 * successful showData.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ClassDongtaiDetailBean;
import com.pritedor.teacher.bean.ClassIndexBean;
import com.pritedor.teacher.bean.UserInfoBean;
import com.pritedor.teacher.bean.event.EventBusBeanClassDongtaiDetailActivityDZ;
import com.pritedor.teacher.bean.event.EventBusBeanClassDongtaiDetailActivityDelete;
import com.pritedor.teacher.bean.event.EventBusBeanClassDongtaiDetailActivityPingLun;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.UpdateUserDialogFragment;
import com.pritedor.teacher.fragment.NoticeDialogFragment;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.banji.VideoSmallPlayActivity;
import com.pritedor.teacher.ui.person.StudentInfoActivity;
import com.pritedor.teacher.ui.person.TeacherInfoActivity;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.DialogUtil;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.GlideUtils;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 动态详情
 */

public class ClassDongtaiDetailActivity extends BaseActivity {

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_dongtai_detail_new);
    }

    /**
     * Wires the back button and title, then reads the intent extras: "DATA_EXTRA1" holds ids of
     * posts already liked, "DATA_EXTRA2" ids already commented on, and "dongtaiid" the post id;
     * "position" and "type" default to 0. Either list may be null; dianzan and pinglun create them
     * lazily.
     */
    @Override
    protected void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("动态详情");
        Intent intent = getIntent();
        likelist = intent.getStringArrayListExtra("DATA_EXTRA1");
        position = intent.getIntExtra("position", 0);
        mType = intent.getIntExtra("type", 0);
        commentlist = intent.getStringArrayListExtra("DATA_EXTRA2");
        headViewCreater = new HeadViewCreater(mActivity);
        // The list stays invisible until the first successful response makes it visible, so the
        // empty header is not shown while loading.
        recyclerViewPinglun.setVisibility(View.INVISIBLE);

        // The post itself is rendered as a header row, so it scrolls together with its comments.
        recyclerViewPinglun.addHeaderView(headViewCreater.headView);//添加head布局
        recyclerViewPinglun.setLayoutManager(new LinearLayoutManager(mActivity));

        // Kept in a field so onLoadMore and showData can switch it between LOADING, GONE and
        // THE_END.
        loadMoreFooterView = (LoadMoreFooterView) recyclerViewPinglun.getLoadMoreFooterView();
        hid = intent.getStringExtra("dongtaiid");
        // Tapping a comment only opens a reply when the current user owns the post; anyone else's
        // tap returns at once. Otherwise the tapped comment is stored in nowhuifu and commentType
        // becomes 2, so the send button posts a reply with that comment's id as parent. The hint
        // is set to the commenter's nickname, and the input bar and keyboard are shown.
        detailAdapter = new DongtaiDetailAdapter(mActivity, commentlistBeanList, new DongtaiDetailAdapter.OnitemClickLister() {
            @Override
            public void OnitemClick(ClassDongtaiDetailBean.COMMENTLISTBean bean) {
                //回复
                if (!dongtaiDetailBean.getUSER_ID().equals(AppConstant.USER_ID)) {
                    return;
                }
                nowhuifu = bean;
                plorms.setText("写回复");
                commentType = 2;
                etHabitKnowledageCommentContent.setText("");
                etHabitKnowledageCommentContent.setHint("回复" + bean.getUSER_NICKNAME() + ":");
                etHabitKnowledageCommentContent.requestFocus();
                DisPlayUtils.setViewVisible(rlHabitKnowledgeComment);
                DensityUtil.showSoftInput(mActivity, etHabitKnowledageCommentContent);
            }
        });
        // A new page is requested only when the footer reports it can load and the adapter holds
        // items. page is incremented before loadData, so after page 1 the request sends PAGE "2";
        // otherwise the footer is set to THE_END.
        recyclerViewPinglun.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadMoreFooterView.canLoadMore() && detailAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    loadData();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });
        recyclerViewPinglun.setIAdapter(detailAdapter);
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * page is 1-based and is reset to 1 after a comment is posted. pageSize is sent as ROWS and is
     * also the threshold showData uses to detect the last page.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Also called from onLoadMore, so every page fetch shows the progress dialog, which
     * requestData's callbacks stop.
     */
    @Override
    protected void loadData() {
        startProgressDialog();
        requestData();
    }

    /**
     * Releases the ButterKnife bindings made in the HeadViewCreater constructor; the null check
     * covers the case where that header was never created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (headViewUnbinder != null) {
            headViewUnbinder.unbind();
        }
    }

    /**
     * Builds the request from RetrofitManager.getHashMap with the user id, post id, and page and
     * page size as strings, then encrypts it before enqueueing. On success the list is revealed,
     * the dialog stopped and the data handed to showData; on failure only a toast is shown.
     */
    private void requestData() {
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("HABIT_DEVELOP_ID", hid);
        map.put("PAGE", String.valueOf(page));
        map.put("ROWS", String.valueOf(pageSize));
        RetrofitManager.getInstanceApi()
                .DongtaiDetailNew(RSAHandler.handleRSA(map))
                .enqueue(new MyCallback<BaseEntity<ClassIndexBean.DEVELOPLISTBean>>() {
                    @Override
                    protected void onSuccess(BaseEntity<ClassIndexBean.DEVELOPLISTBean> response) {
                        recyclerViewPinglun.setVisibility(View.VISIBLE);
                        stopProgressDialog();
                        ClassIndexBean.DEVELOPLISTBean data = response.getData();
                        showData(data);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        stopProgressDialog();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Stores the response as dongtaiDetailBean, which later drives reply permission and the like
     * and comment counters. Only page 1 refreshes the header, clears the old comments and chooses
     * the title-bar action, so a reload after commenting replaces the list instead of duplicating
     * it. Every page then updates the footer and appends its comments.
     */
    private void showData(ClassIndexBean.DEVELOPLISTBean data) {
        // Stops any pull-to-refresh indicator before the new data is drawn.
        recyclerViewPinglun.setRefreshing(false);
        dongtaiDetailBean = data;
        List<ClassDongtaiDetailBean.COMMENTLISTBean> comment_list = data.getCOMMENT_LIST();
        // The response must carry a non-null comment list, because size() is called on it
        // directly.
        int size = comment_list.size();
        if (page == 1) {
            detailAdapter.changenickname(data.getUSER_NICKNAME());
            commentlistBeanList.clear();
            likeName = data.getLIKE_NAME();
            headViewCreater.updateDianzan(likeName);
            headViewCreater.updateContent(data, likelist, commentlist);
            // ISMINE "1" gives the author a delete action; any other value gives a forbid action.
            if ("1".equals(data.getISMINE())) {
                // Delete asks for confirmation first; only the confirm callback calls
                // deleteCurrentDongtai, and cancel does nothing.
                setRightText("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dialog("删除本条动态帖子?", "删除",
                                "取消", getSupportFragmentManager(), new NoticeDialogFragment.OnBottomClickListener() {
                                    @Override
                                    public void onCircleOut() {
                                        deleteCurrentDongtai();
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                });
                    }
                });
            } else {
                // Forbid uses UpdateUserDialogFragment; button one confirms and calls
                // forbidCurrentDongtai, button two only dismisses.
                setRightText("禁止", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpdateUserDialogFragment fragment = new UpdateUserDialogFragment();
                        fragment.setTitle("# 禁止动态 #").setContent("确定后不再显示本条动态!").setBtn_one("确定").setBtn_two("取消").setOnInfoClick(new UpdateUserDialogFragment.onInfoClick() {
                            @Override
                            public void btnOne() {
                                forbidCurrentDongtai();
                            }

                            @Override
                            public void btnTwo() {

                            }
                        });
                        fragment.setTextColor(R.color._fe0000);
                        fragment.show(getSupportFragmentManager(), "classQuitDialogFragment");
                    }
                });
            }
        }

        // A short page marks the end. For example, with pageSize 10 a page of 7 sets THE_END,
        // while exactly 10 sets GONE so one more load can be tried; if that load returns 0 rows,
        // it sets THE_END.
        if (size < pageSize) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
        // Appended after the page-1 clear, so pages accumulate in request order.
        commentlistBeanList.addAll(comment_list);
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the forbid request through an Api built with createReq and a plain HashMap. On success
     * it posts the same delete event as deleteCurrentDongtai, so the caller removes the row, then
     * closes the screen.
     */
    private void forbidCurrentDongtai() {
        Api instance = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("HABIT_DEVELOP_ID", hid);
        startProgressDialog();
        instance.jinzhi(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                stopProgressDialog();
                showToast("禁止成功");
                //这里删除
                EventBus.getDefault().post(new EventBusBeanClassDongtaiDetailActivityDelete(position, mType));
                finish();

            }

            // This overload handles a response the server rejected: it calls super first, then
            // shows the body's message, so body() must be non-null here.
            @Override
            public void onFail(Response<BaseEntity<Object>> response) {
                super.onFail(response);
                stopProgressDialog();
                showToast(response.body().getMsg());
            }

            // This overload receives only an error string, so it stops the dialog and shows that
            // string.
            @Override
            public void onFail(String errorMsg) {
                stopProgressDialog();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Liker entries shown in the header grid; replaced on each page-1 load and extended locally by
     * dianzan.
     */
    private List<ClassDongtaiDetailBean.LIKENAMEBean> likeName;
    @BindView(R.id.rl_habit_knowledge_comment)
    RelativeLayout rlHabitKnowledgeComment;
    @BindView(R.id.et_habit_knowledage_comment_content)
    EditText etHabitKnowledageCommentContent;
    @BindView(R.id.tv_habit_knowledage_comment_send)
    TextView tvHabitKnowledageCommentSend;
    /**
     * Set to 1 by the comment icon and to 2 by tapping a comment. The initial value 0 also falls
     * into the reply branch of the send button, which sends nothing while nowhuifu is null.
     */
    private int commentType;//1为评论  2为回复
    /**
     * The comment being replied to; its HABIT_DEVELOP_COMMENT_ID becomes the parent of the reply.
     */
    private ClassDongtaiDetailBean.COMMENTLISTBean nowhuifu;
    @BindView(R.id.plorms)
    TextView plorms;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recyclerView_pinglun)
    IRecyclerView recyclerViewPinglun;
    private LoadMoreFooterView loadMoreFooterView;
    private DongtaiDetailAdapter detailAdapter;
    /**
     * Ids of posts the user has already liked. updateContent checks it to keep the like button
     * disabled, and dianzan adds to it.
     */
    private List<String> likelist;
    /**
     * Ids of posts the user has commented on. It picks the checked comment icon, and pinglun adds
     * to it.
     */
    private List<String> commentlist;
    /**
     * The post id from the intent, sent with every request and added to likelist and commentlist.
     */
    private String hid;
    /**
     * position and mType are not used for display; they are only echoed in the EventBus events so
     * the receiver can find the row.
     */
    private int position;
    private int mType;
    /**
     * The latest page response. Its like and comment counts are incremented in place by dianzan
     * and pinglun.
     */
    private ClassIndexBean.DEVELOPLISTBean dongtaiDetailBean;

    /**
     * Deletes the post. On success it toasts, posts the delete event with position and mType, and
     * finishes; on failure it shows the error and stops the dialog.
     */
    private void deleteCurrentDongtai() {
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("HABIT_DEVELOP_ID", hid);
        RetrofitManager.getInstanceApi()
                .DelectDongtai(RSAHandler.handleRSA(map))
                .enqueue(new MyCallback<BaseEntity<Object>>() {

                    @Override
                    protected void onSuccess(BaseEntity<Object> response) {
                        showToast("删除成功");
                        EventBus.getDefault().post(new EventBusBeanClassDongtaiDetailActivityDelete(position, mType));
                        ClassDongtaiDetailActivity.this.finish();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                        stopProgressDialog();
                    }
                });
    }

    /**
     * Updates the screen before the request is sent: it animates "+1", records hid in likelist,
     * and raises the count in both the bean and the view. It also disables the button so a second
     * tap cannot like again, and appends the user's avatar to the liker grid. HABIT_DEVELOP_LIKE
     * must be an integer string, or parseInt throws NumberFormatException; for example "12"
     * becomes "13".
     */
    private void dianzan(Context context, TextView tv_dianzan) {
        GoodView goodView = new GoodView(context);
        goodView.setTextInfo("+1", context.getResources().getColor(R.color.appColor), 13);
        goodView.show(tv_dianzan);
        if (likelist == null) {
            likelist = new ArrayList<>();
        }
        // Keeps the button disabled after a page-1 reload, because updateContent checks likelist
        // for item.getHID(). This only holds when that id equals the intent's id.
        likelist.add(hid);
        String habit_DEVELOP_like = dongtaiDetailBean.getHABIT_DEVELOP_LIKE();
        int body = Integer.parseInt(habit_DEVELOP_like);
        dongtaiDetailBean.setHABIT_DEVELOP_LIKE(body + 1 + "");
        tv_dianzan.setText((body + 1) + "");
        tv_dianzan.setEnabled(false);
        if (headViewCreater != null) {
            if (likeName == null) {
                likeName = new ArrayList<>();
            }
            UserInfoBean userinfo = AppConstant.userinfo;
            // The avatar is appended only when AppConstant.userinfo is set; the count still rises
            // without it.
            if (userinfo != null) {
                ClassDongtaiDetailBean.LIKENAMEBean entity = new ClassDongtaiDetailBean.LIKENAMEBean(userinfo.getUSER_HEADPHOTO(), "1", AppConstant.USER_ID);
                likeName.add(entity);
                headViewCreater.updateDianzan(likeName);
            }
        }
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("HABIT_DEVELOP_ID", hid);
        RetrofitManager.getInstanceApi()
                .DianZan(RSAHandler.handleRSA(map))
                .enqueue(new MyCallback<BaseEntity<Object>>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> response) {
                        // A non-empty integral value in the response triggers the points dialog
                        // before the like event is posted.
                        if (!TextUtils.isEmpty(response.getIntegral())) {
                            //积分
                            DialogUtil.showJF(response.getIntegral(), getSupportFragmentManager());
                        }
                        EventBus.getDefault().post(new EventBusBeanClassDongtaiDetailActivityDZ(position, mType));
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                        stopProgressDialog();
                    }
                });
    }

    /**
     * Sends a comment or a reply; s is the parent id. It hides the keyboard, then shows the
     * progress dialog while posting. On success it reloads the comments from page 1, clears and
     * hides the input bar, marks the post as commented, raises the comment count and icon, and
     * posts the comment event.
     */
    private void pinglun(String trim, String s) {
        DensityUtil.hideSoftInput(mActivity, etHabitKnowledageCommentContent);
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("HABIT_DEVELOP_ID", hid);
        map.put("CONTENT", trim);
        map.put("HABIT_DEVELOP_COMMENT_PARENT", s);//评论为0，回复为被回复评论的ID
        startProgressDialog();
        RetrofitManager.getInstanceApi()
                .Pinglun(RSAHandler.handleRSA(map))
                .enqueue(new MyCallback<BaseEntity<Object>>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> response) {
                        if (!TextUtils.isEmpty(response.getIntegral())) {
                            //积分
                            DialogUtil.showJF(response.getIntegral(), getSupportFragmentManager());
                        }
                        // Resetting page to 1 makes showData clear and rebuild the list and
                        // header. requestData is called instead of loadData, so no second progress
                        // dialog opens.
                        page = 1;
                        requestData();
                        stopProgressDialog();
                        etHabitKnowledageCommentContent.setText("");
                        DisPlayUtils.setViewGone(rlHabitKnowledgeComment);
                        if (commentlist == null) {
                            commentlist = new ArrayList<>();
                        }
                        commentlist.add(hid);
                        // Increments the count on the bean held now; when the reload arrives,
                        // updateContent overwrites the view with the server's count. For example
                        // "3" becomes "4", and the count must parse as an integer.
                        String habit_DEVELOP_like = dongtaiDetailBean.getHABIT_DEVELOP_COMMENT();
                        int body = Integer.parseInt(habit_DEVELOP_like);
                        dongtaiDetailBean.setHABIT_DEVELOP_COMMENT(body + 1 + "");
                        headViewCreater.holder.getTV(R.id.tv_liuyan).setText((body + 1) + "");
                        Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.ic_class_comment_checked);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        headViewCreater.holder.getTV(R.id.tv_liuyan).setCompoundDrawables(drawable, null, null, null);
                        EventBus.getDefault().post(new EventBusBeanClassDongtaiDetailActivityPingLun(position, mType));
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                        stopProgressDialog();
                    }
                });
    }

    /**
     * Built once in initView and reused, so every page-1 reload refills the same header view.
     */
    private HeadViewCreater headViewCreater;
    /**
     * Set by the HeadViewCreater constructor and released in onDestroy.
     */
    private Unbinder headViewUnbinder;
    /**
     * Backing list shared with detailAdapter; showData mutates it and then calls
     * notifyDataSetChanged.
     */
    private List<ClassDongtaiDetailBean.COMMENTLISTBean> commentlistBeanList = new ArrayList<>();

    /**
     * 创建并填充详情的head布局
     */
    private class HeadViewCreater {
        /**
         * Inflated with no parent and added to the comment list as its header in initView.
         */
        private final View headView;
        /**
         * Wraps headView; every header child is looked up through getTV, getIV and getView by id.
         */
        private MyViewHolder holder;
        private Context mContext;

        /**
         * Inflates the header layout and binds ButterKnife to this object against it. The Unbinder
         * is stored in the outer field so the activity can release it on destroy.
         */
        public HeadViewCreater(Context context) {
            mContext = context;
            headView = View.inflate(mContext, R.layout.dongtai_detail_head_new, null);
            headViewUnbinder = ButterKnife.bind(this, headView);
            holder = new MyViewHolder(headView);
        }

        /**
         * A non-empty list shows the divider and a 10-column grid with a fresh DongTaiLikeAdapter
         * on every call. An empty or null list only hides the divider, so the grid keeps whatever
         * adapter it had.
         */
        private void updateDianzan(List<ClassDongtaiDetailBean.LIKENAMEBean> likeName) {
            IRecyclerView iRecyclerView = holder.getView(R.id.recyclerView_dianzan);
            if ((likeName != null && likeName.size() > 0)) {
                holder.getView(R.id.dz_line).setVisibility(View.VISIBLE);
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 10);
                iRecyclerView.setLayoutManager(layoutManager);
                DongTaiLikeAdapter dongTaiLikeAdapter = new DongTaiLikeAdapter(mContext, likeName);
                iRecyclerView.setAdapter(dongTaiLikeAdapter);
            } else {
                holder.getView(R.id.dz_line).setVisibility(View.GONE);
            }
        }

        /**
         * Fills the header from one post. HTYPE "2" or "3" sets isBangdan, "4" video and "5"
         * share, and these flags choose the badge, title, content and media branches below. It
         * also binds counters, like and comment state, and the input bar listeners. It runs on
         * every page-1 load, so each branch resets visibility and listeners rather than relying on
         * defaults.
         */
        public void updateContent(ClassIndexBean.DEVELOPLISTBean item, List<String> likelist, List<String> commentlist) {
            //根据标签类型判断显示内容
            String tagNum = item.getHTYPE();

            boolean isBangdan = false;
            if ("2".equals(item.getHTYPE()) || "3".equals(item.getHTYPE())) {
                isBangdan = true;
            }
            boolean isVideo = "4".equals(tagNum);

            boolean isShare = "5".equals(tagNum);

            String habit_DEVELOP_MOOD;
            ImageView iv_head = holder.getIV(R.id.iv_head);
            holder.getTV(R.id.tv_nick_name).setText(item.getUSER_NICKNAME());
            //来自
            String text = "来自: " + (TextUtils.isEmpty(item.getUSER_ADDRESS()) ? "火星" : item.getUSER_ADDRESS());
            holder.getTV(R.id.tv_come).setText(text);
            //右下角图标标签
            String user_type = item.getUSER_TYPE();
            // USER_TYPE "2" and "3" differ only in the badge icon: both hide the grade label and
            // open TeacherInfoActivity on an avatar tap, except for the user's own avatar. Any
            // other value is handled as a student.
            if ("2".equals(user_type)) {
                //老师
                GlideUtils.loadingImgCircle(mContext, item.getUSER_HEADPHOTO(), iv_head, R.drawable.ic_teacher_default);
                holder.getIV(R.id.iv_teacher_logo).setImageResource(R.drawable.ic_teacher_logo);
                DisPlayUtils.setViewVisible(holder.getIV(R.id.iv_teacher_logo));
                DisPlayUtils.setViewGone(holder.getTV(R.id.tv_lv_logo));

                iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String userid = item.getUSER_ID();
                        //屏蔽本人跳转
                        if (userid.equals(AppConstant.USER_ID)) {
                            return;
                        }
                        mContext.startActivity(new Intent(mContext, TeacherInfoActivity.class).putExtra("userid",
                                userid));
                    }
                });
            } else if ("3".equals(user_type)) {
                //园长
                GlideUtils.loadingImgCircle(mContext, item.getUSER_HEADPHOTO(), iv_head, R.drawable.ic_teacher_default);
                holder.getIV(R.id.iv_teacher_logo).setImageResource(R.drawable.ic_yuanzhang_logo);
                DisPlayUtils.setViewVisible(holder.getIV(R.id.iv_teacher_logo));
                DisPlayUtils.setViewGone(holder.getTV(R.id.tv_lv_logo));
                iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String userid = item.getUSER_ID();
                        //屏蔽本人跳转
                        if (userid.equals(AppConstant.USER_ID)) {
                            return;
                        }
                        mContext.startActivity(new Intent(mContext, TeacherInfoActivity.class).putExtra("userid",
                                userid));
                    }
                });
            } else {
                //学生
                GlideUtils.loadingImgCircle(mContext, item.getUSER_HEADPHOTO(), iv_head, R.drawable.ic_student_default);
                // For an isBangdan or video post, a student's badge and grade are hidden and the
                // avatar tap is a no-op. Otherwise the grade is shown and the tap opens
                // StudentInfoActivity, with no self check.
                if (isBangdan) {
                    DisPlayUtils.setViewGone(holder.getIV(R.id.iv_teacher_logo));
                    DisPlayUtils.setViewGone(holder.getTV(R.id.tv_lv_logo));
                    iv_head.setOnClickListener(new View.OnClickListener() {
                        // An empty listener is set rather than none, so it replaces any listener
                        // left from an earlier fill of this reused header.
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else if (isVideo) {
                    DisPlayUtils.setViewGone(holder.getIV(R.id.iv_teacher_logo));
                    DisPlayUtils.setViewGone(holder.getTV(R.id.tv_lv_logo));
                    iv_head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    DisPlayUtils.setViewGone(holder.getIV(R.id.iv_teacher_logo));
                    DisPlayUtils.setViewVisible(holder.getTV(R.id.tv_lv_logo));
                    holder.getTV(R.id.tv_lv_logo).setText(item.getUSER_GRADE());
                    iv_head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, StudentInfoActivity.class).putExtra("userid",
                                    item.getUSER_ID()));
                        }
                    });
                }
            }

            //title  + 心情
            if (!TextUtils.isEmpty(item.getHABIT_DEVELOP_TITLE()) && !isBangdan) {
                DisPlayUtils.setViewVisible(holder.getView(R.id.ll_class_item_dynamic_title));
                holder.getTV(R.id.tv_item_title).setText(item.getHABIT_DEVELOP_TITLE());
                ImageView iv = holder.getIV(R.id.iv_item_circle_expression);
                habit_DEVELOP_MOOD = item.getHABIT_DEVELOP_MOOD();
                if (TextUtils.isEmpty(habit_DEVELOP_MOOD) || "0".equals(habit_DEVELOP_MOOD)) {
                    DisPlayUtils.setViewGone(iv);
                } else {
                    DisPlayUtils.setViewVisible(iv);
                    if ("1".equals(habit_DEVELOP_MOOD)) {
                        iv.setImageResource(R.drawable.ic_emotion_1_small);
                    } else if ("2".equals(habit_DEVELOP_MOOD)) {
                        iv.setImageResource(R.drawable.ic_emotion_2_small);
                    } else if ("3".equals(habit_DEVELOP_MOOD)) {
                        iv.setImageResource(R.drawable.ic_emotion_3_small);
                    } else if ("4".equals(habit_DEVELOP_MOOD)) {
                        iv.setImageResource(R.drawable.ic_emotion_4_small);
                    } else if ("5".equals(habit_DEVELOP_MOOD)) {
                        iv.setImageResource(R.drawable.ic_emotion_5_small);
                    } else {
                        DisPlayUtils.setViewGone(iv);
                    }
                }
            } else {
                DisPlayUtils.setViewGone(holder.getView(R.id.ll_class_item_dynamic_title));
            }

            //content，tag5是分享的数据
            final String habit_DEVELOP_SHARE = item.getHABIT_DEVELOP_SHARE();
            // Shared text is shown in full by lifting the line limit, so the expand link is
            // hidden.
            if (!TextUtils.isEmpty(habit_DEVELOP_SHARE) && !isBangdan) {
                DisPlayUtils.setViewVisible(holder.getView(R.id.ll_class_item_dynamic_content));
                TextView tv_content = holder.getTV(R.id.tv_content);
                tv_content.setText(habit_DEVELOP_SHARE);
                tv_content.setMaxLines(Integer.MAX_VALUE);
                DisPlayUtils.setViewGone(holder.getTV(R.id.tv_open_detail));
            } else {
                DisPlayUtils.setViewGone(holder.getView(R.id.ll_class_item_dynamic_content));
            }

            // Runs after the content block so that for share posts it hides that block again and
            // moves the shared text into the title view with no frame. Other posts get the frame
            // background restored on the title row.
            if (isShare) {
                DisPlayUtils.setViewGone(holder.getView(R.id.ll_class_item_dynamic_content));
                DisPlayUtils.setViewVisible(holder.getTV(R.id.tv_item_title));
                holder.getTV(R.id.tv_item_title).setText(item.getHABIT_DEVELOP_SHARE());
                holder.getView(R.id.ll_class_item_dynamic_title).setBackground(null);
            } else {
                //如果不是分享的，则重置成原背景
                Drawable d1 = holder.getTV(R.id.tv_item_title).getBackground();
                Drawable flag = ContextCompat.getDrawable(mContext, R.drawable.ic_student_class_xiguanwanchengkuang);
                if (flag != d1) {
                    holder.getView(R.id.ll_class_item_dynamic_title).setBackground(flag);
                }
            }

            //图片 视频 板块
            //文件类型 1图片 2视频
            final String habit_DEVELOP_FILETYPE = item.getHABIT_DEVELOP_FILETYPE();
            RecyclerView rv_item_class_pic = holder.getView(R.id.rv_item_class_pic);
            RelativeLayout rl_item_class_video = holder.getView(R.id.rl_item_class_video);
            // Shadows the activity's hid with the post's own HID; the adapters and the like and
            // comment checks below use this one.
            final String hid = item.getHID();
            // The media area is chosen in order: share posts show a one-item ClassShareAdapter
            // list, isBangdan posts show ClassBangdanAdapter with every row of item.getLIST(), and
            // the rest go by file type.
            if (isShare) {
                DisPlayUtils.setViewVisible(rv_item_class_pic);
                DisPlayUtils.setViewGone(rl_item_class_video);

                List<ClassIndexBean.DEVELOPLISTBean> list1 = new ArrayList<>();
                list1.add(item);
                ClassShareAdapter listAdapter1 = new ClassShareAdapter(mContext, list1);
                rv_item_class_pic.setLayoutManager(new LinearLayoutManager(mContext));
                rv_item_class_pic.setAdapter(listAdapter1);
            } else if (isBangdan) {
                DisPlayUtils.setViewVisible(rv_item_class_pic);
                DisPlayUtils.setViewGone(rl_item_class_video);

                ClassBangdanAdapter listAdapter = new ClassBangdanAdapter(mContext, item.getLIST(), tagNum, hid, null);
                listAdapter.setShowCount(Integer.MAX_VALUE);
                rv_item_class_pic.setLayoutManager(new LinearLayoutManager(mContext));
                rv_item_class_pic.setAdapter(listAdapter);
            } else {
                if ("1".equals(habit_DEVELOP_FILETYPE)) {
                    //1图片
                    DisPlayUtils.setViewVisible(rv_item_class_pic);
                    DisPlayUtils.setViewGone(rl_item_class_video);
                    final List<String> picaddr = item.getHABIT_DEVELOP_URL();
                    // An empty or missing URL list hides both the picture grid and the video area.
                    if (null == picaddr || picaddr.size() == 0) {
                        DisPlayUtils.setViewGone(rv_item_class_pic);
                        DisPlayUtils.setViewGone(rl_item_class_video);
                    } else {

                        CirclePicListAdapter listAdapter = new CirclePicListAdapter(mContext, picaddr, 9);
                        // One or two pictures use 2 columns, three or more use 3; for example 5
                        // pictures form 3 columns in two rows.
                        int spanCount = picaddr.size() <= 2 ? 2 : 3;
                        rv_item_class_pic.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                        rv_item_class_pic.setAdapter(listAdapter);
                        // Nested scrolling is off so the grid does not take scroll gestures from
                        // the outer comment list.
                        rv_item_class_pic.setNestedScrollingEnabled(false);
                        rv_item_class_pic.setFocusableInTouchMode(false);
                        rv_item_class_pic.requestFocus();
                    }
                } else if ("2".equals(habit_DEVELOP_FILETYPE)) {
                    //2视频
                    DisPlayUtils.setViewGone(rv_item_class_pic);
                    DisPlayUtils.setViewVisible(rl_item_class_video);
                    List<String> videoaddr = item.getHABIT_DEVELOP_URL();
                    String videoUrl = "";
                    String imgUrl = "";
                    // The last URL ending in ".mp4" becomes the video and the last other URL
                    // becomes the cover. Either stays "" if none match or the list is null.
                    for (int i = 0; videoaddr != null && i < videoaddr.size(); i++) {
                        String s = videoaddr.get(i);
                        if (s.endsWith(".mp4")) {
                            videoUrl = s;
                        } else {
                            imgUrl = s;
                        }
                    }

                    ImageView iv_item_class_video = holder.getIV(R.id.iv_item_class_video);
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) iv_item_class_video.getLayoutParams();
                    // VIDEOTYPE "1" stretches the cover to full width and "2" fixes it at 165dp;
                    // any other value keeps the width from the layout.
                    if ("1".equals(item.getHABIT_DEVELOP_VIDEOTYPE())) {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else if ("2".equals(item.getHABIT_DEVELOP_VIDEOTYPE())) {
                        layoutParams.width = DisPlayUtils.dp2px(165.0F);
                    }
                    iv_item_class_video.setLayoutParams(layoutParams);
                    // The cover loads with an empty URL when no non-".mp4" entry was found,
                    // falling back to the default background.
                    GlideUtils.loadingImgCircle(mContext, imgUrl, iv_item_class_video, 4, R.drawable.ic_default_bg);
                    final String finalVideoUrl = videoUrl;
                    final String finalImgUrl = imgUrl;
                    // The tap passes the chosen video and cover URLs plus VIDEOTYPE as
                    // "screenType" to VideoSmallPlayActivity.
                    rl_item_class_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //播放视频
                            Intent intent = new Intent(mContext, VideoSmallPlayActivity.class);
                            intent.putExtra("videoUrl", finalVideoUrl);
                            intent.putExtra("imgUrl", finalImgUrl);
                            intent.putExtra("screenType", item.getHABIT_DEVELOP_VIDEOTYPE());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    DisPlayUtils.setViewGone(rv_item_class_pic);
                    DisPlayUtils.setViewGone(rl_item_class_video);
                }
            }

            // Counters come from the server values, so a reload replaces any local increment made
            // by dianzan or pinglun.
            holder.getTV(R.id.tv_time_bottom).setText(item.getHABIT_RECORD_TIME());
            holder.getTV(R.id.tv_dianzan).setText(item.getHABIT_DEVELOP_LIKE());
            holder.getTV(R.id.tv_liuyan).setText(item.getHABIT_DEVELOP_COMMENT());
            // A post already in likelist keeps the button disabled and gets no new listener;
            // otherwise a tap calls dianzan, which disables it.
            if (likelist != null && likelist.contains(hid)) {
                //表示已点赞
                holder.getTV(R.id.tv_dianzan).setEnabled(false);
            } else {
                holder.getTV(R.id.tv_dianzan).setEnabled(true);
                holder.getTV(R.id.tv_dianzan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dianzan(mContext, (TextView) v);
                    }
                });
            }
            // The checked comment icon marks posts the user has commented on; bounds are set
            // explicitly because setCompoundDrawables draws nothing without them.
            if (commentlist != null && commentlist.contains(hid)) {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_class_comment_checked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getTV(R.id.tv_liuyan).setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_class_comment_default);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getTV(R.id.tv_liuyan).setCompoundDrawables(drawable, null, null, null);
            }
            // Unlike replies, commenting has no ownership check: the icon opens the input bar in
            // mode 1 for any viewer.
            holder.getTV(R.id.tv_liuyan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //评论
                    plorms.setText("写评论");
                    commentType = 1;
                    etHabitKnowledageCommentContent.setText("");
                    DisPlayUtils.setViewVisible(rlHabitKnowledgeComment);
                    etHabitKnowledageCommentContent.requestFocus();
                    DensityUtil.showSoftInput(mContext, etHabitKnowledageCommentContent);
                }
            });

            // Tapping the bar's container dismisses both the keyboard and the bar.
            rlHabitKnowledgeComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DensityUtil.hideSoftInput(mContext, etHabitKnowledageCommentContent);
                    DisPlayUtils.setViewGone(rlHabitKnowledgeComment);
                }
            });

            // Trimmed empty input only shows a toast. Mode 1 sends parent "0"; any other mode
            // sends nowhuifu's comment id as parent, and sends nothing when nowhuifu is null.
            tvHabitKnowledageCommentSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentType == 1) {
                        if (TextUtils.isEmpty(etHabitKnowledageCommentContent.getText().toString().trim())) {
                            showToast("请输入评论内容");
                            return;
                        }
                        pinglun(etHabitKnowledageCommentContent.getText().toString().trim(), "0");
                    } else {
                        if (TextUtils.isEmpty(etHabitKnowledageCommentContent.getText().toString().trim())) {
                            showToast("请输入回复内容");
                            return;
                        }
                        if (nowhuifu != null) {
                            pinglun(etHabitKnowledageCommentContent.getText().toString().trim(),
                                    nowhuifu.getHABIT_DEVELOP_COMMENT_ID());
                        }
                    }
                }
            });

            // Restyles the send button as text changes: bold grey #999999 while empty, normal
            // #666666 once there is text.
            etHabitKnowledageCommentContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        tvHabitKnowledageCommentSend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvHabitKnowledageCommentSend.setTextColor(Color.parseColor("#999999"));
                    } else {
                        tvHabitKnowledageCommentSend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvHabitKnowledageCommentSend.setTextColor(Color.parseColor("#666666"));
                    }
                }
            });
        }
    }
}
