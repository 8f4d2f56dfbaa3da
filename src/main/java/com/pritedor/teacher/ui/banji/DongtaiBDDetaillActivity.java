/*
 * Shows one post's detail: a header with the author, its pictures, the people who liked it, and
 * like and comment counts, above a paged list of comments loaded from the server. loadData
 * requests a page. On page 1 it rebuilds the header through initData and resets the comment list.
 * Later pages append to it. Liking (DianZan) and commenting or replying (Pinglun) each send a
 * request, reload page 1 on success, and post an EventBus event chosen by the "type" extra. That
 * event carries the "pos" extra so the list that opened this screen can update its item. loadData
 * relies on initView having already created the adapter, the load-more footer and the header view.
 */
package com.pritedor.teacher.ui.banji;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ClassBillboardAdapter;
import com.pritedor.teacher.adapter.DongtaiDetailAdapter;
import com.pritedor.teacher.adapter.cicrle_alldz_adapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.Comment;
import com.pritedor.teacher.bean.DongtaiDetail;
import com.pritedor.teacher.bean.event.EventDZBean;
import com.pritedor.teacher.bean.event.EventDZBean1;
import com.pritedor.teacher.bean.event.EventDZBean2;
import com.pritedor.teacher.bean.event.EventPLBean;
import com.pritedor.teacher.bean.event.EventPLBean1;
import com.pritedor.teacher.bean.event.EventPLBean2;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.DialogUtil;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 动态详情页
 */
public class DongtaiBDDetaillActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_dongtai_detail)
    IRecyclerView rvDongtaiDetail;
    @BindView(R.id.et_habit_knowledage_comment_content)
    EditText etHabitKnowledageCommentContent;
    @BindView(R.id.tv_habit_knowledage_comment_send)
    TextView tvHabitKnowledageCommentSend;
    @BindView(R.id.rl_habit_knowledge_comment)
    RelativeLayout rlHabitKnowledgeComment;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    @BindView(R.id.plorms)
    TextView plorms;


    /**
     * Latest detail response, replaced on every successful load. It stays null until the first
     * success, so the report button does nothing before then.
     */
    private DongtaiDetail data;
    /**
     * Page of comments to request. 0 means no load has started yet, which makes loadData show the
     * full-screen placeholder and loading dialog. Refresh, like and comment set it straight to 1,
     * so they skip the placeholder.
     */
    private int page = 0;
    /**
     * Compared against the size of the first page to decide if more pages exist. The request sends
     * ROWS as the literal "10", so change both together.
     */
    private int pageSize = 10;
    private LoadMoreFooterView loadMoreFooterView;
    private String id;
    private String user_id;
    private TextView tv_liuyan;
    private TextView tv_dianzan;
    /**
     * Blocks the like button when true. initData sets it from ISCOMMENT and then again from
     * ISLIKE, so the like state is the value that remains.
     */
    private boolean isParse = false;
    /**
     * Mode of the input panel: 1 writes a top-level comment, 2 replies to nowhuifu. The send
     * button and Pinglun's event posting branch on it.
     */
    private int type;
    private View headview;
    private RecyclerView picRv;
    private int pos;
    /**
     * Comment being replied to, set when the adapter reports a reply tap. Its comment id becomes
     * the parent of the reply.
     */
    private Comment nowhuifu;
    private DongtaiDetailAdapter dongtaiDetailAdapter;
    /**
     * The same list instance is handed to DongtaiDetailAdapter in initView. Clearing or appending
     * here and then calling notifyDataSetChanged is how the visible comments change.
     */
    private List<Comment> comment_list_all = new ArrayList<>();
    /**
     * Value of the "type" extra, default 0. It picks which event class DianZan and Pinglun post;
     * values other than 0, 1 or 2 post nothing.
     */
    private int type1;
    private RecyclerView dzlist;
    private LinearLayout dz_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_dongtai_detail);
    }


    /**
     * 获取详情数据
     */
    @Override
    protected void loadData() {
        // First load only: the placeholder layout fills line_root and a loading dialog is shown.
        // Both callbacks remove them again.
        if (page == 0) {
            page = 1;
            line_root.addView(LayoutInflater.from(mActivity).inflate(R.layout.zhuye_loading, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            LoadingDialog.showDialogForLoading(mActivity);
        }
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        // Request for one page of the post with the current user. The map goes through
        // RSAHandler.handleRSA before it is sent.
        HashMap hashMap = new HashMap();
        hashMap.put("USER_ID", AppConstant.USER_ID);
        hashMap.put("HABIT_DEVELOP_ID", id);
        hashMap.put("PAGE", page + "");
        hashMap.put("ROWS", "10");
        hashMap.put("FLAG", "2");


        api.DongtaiDetail(RSAHandler.handleRSA(hashMap)).enqueue(new BaseCallback<BaseEntity<DongtaiDetail>>() {
            @Override
            public void onSuc(Response<BaseEntity<DongtaiDetail>> response) {
                rvDongtaiDetail.setRefreshing(false);
                data = response.body().getData();
                List<Comment> comment_list = data.getCOMMENT_LIST();
                line_root.removeAllViews();
                LoadingDialog.cancelDialogForLoading();
                // Page 1 rebuilds the header and drops the old comments before appending. For
                // example, 7 comments is fewer than pageSize 10, so the footer becomes THE_END and
                // no load-more follows. Exactly 10 leaves the footer as the caller set it. On
                // later pages only an empty result ends paging.
                if (page == 1) {
                    initData(data);
                    comment_list_all.clear();
                    if (comment_list.size() < pageSize) {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    }
                } else {
                    if (comment_list.isEmpty()) {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);

                    } else {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                }
                // Runs for every page, after the clear on page 1, so the list holds pages 1..page
                // in order.
                comment_list_all.addAll(comment_list);
                dongtaiDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorMsg) {
                rvDongtaiDetail.setRefreshing(false);
                LoadingDialog.cancelDialogForLoading();
                line_root.removeAllViews();
                View v = LayoutInflater.from(mActivity).inflate(R.layout.zhuye_errordata, null);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting to 0 makes the retry behave like the first load, placeholder
                        // and dialog included.
                        page = 0;
                        loadData();
                    }
                });
                line_root.addView(v);
            }
        });
    }

    /**
     * Fills the header from the detail and wires its click handlers. It runs on each page-1
     * success, so the adapters and listeners here are recreated every time.
     */
    private void initData(final DongtaiDetail data) {
        dongtaiDetailAdapter.changenickname(data.getUSER_NICKNAME());
        dongtaiDetailAdapter.notifyDataSetChanged();
        picRv = headview.findViewById(R.id.rv_item_class_billboard);
        dz_line = headview.findViewById(R.id.dz_line);
        dzlist = headview.findViewById(R.id.dzlist);
        // The likers grid, 8 per row, is only shown when LIKE_NAME is non-empty; otherwise its
        // whole section is hidden.
        if(data.getLIKE_NAME()!=null&&data.getLIKE_NAME().size()>0){
            dz_line.setVisibility(View.VISIBLE);
            dzlist.setLayoutManager(new GridLayoutManager(this,8));
            cicrle_alldz_adapter cicrle_alldz_adapter=new cicrle_alldz_adapter(this,data.getLIKE_NAME());
            dzlist.setAdapter(cicrle_alldz_adapter);
        }else{
            dz_line.setVisibility(View.GONE);
        }
        picRv.setLayoutManager(new LinearLayoutManager(this));
        ClassBillboardAdapter classBillboardAdapter = new ClassBillboardAdapter(this, data.getLIST(), data.getHABIT_TYPE(), "");
        picRv.setAdapter(classBillboardAdapter);
        // Nested scrolling is off so the picture list inside the header scrolls with the outer
        // list instead of on its own.
        picRv.setNestedScrollingEnabled(false);
        picRv.setFocusableInTouchMode(false);
        picRv.requestFocus();
        TextView name = headview.findViewById(R.id.tv_item_class_billboard_name);
        name.setText(data.getUSER_NICKNAME());
        TextView comefrom = headview.findViewById(R.id.tv_item_class_billboard_from);
        comefrom.setText("来自:" + data.getUSER_ADDRESS());
        TextView time = headview.findViewById(R.id.tv_item_class_billboard_item);
        time.setText(data.getHABIT_DEVELOP_TIME());
        tv_liuyan = headview.findViewById(R.id.tv_liuyan);
        tv_dianzan = headview.findViewById(R.id.tv_dianzan);
        tv_dianzan.setText(data.getHABIT_DEVELOP_LIKE());
        tv_liuyan.setText(data.getHABIT_DEVELOP_COMMENT());
        // "1" means the current user has commented, shown with the filled comment icon.
        if ("1".equals(data.getISCOMMENT())) {
            Drawable drawables = ContextCompat.getDrawable(this, R.mipmap.quanzi_pinglun_ypl);
            // setCompoundDrawables draws a drawable using its own bounds, so the bounds must be
            // set to the intrinsic size first or the icon would not appear.
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            tv_liuyan.setCompoundDrawables(drawables, null, null, null);
            isParse = true;
        } else {
            Drawable drawables = ContextCompat.getDrawable(this, R.mipmap.quanzi_pinglun_wpl);
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            tv_liuyan.setCompoundDrawables(drawables, null, null, null);
            isParse = false;
        }
        if ("1".equals(data.getISLIKE())) {
            Drawable drawables = ContextCompat.getDrawable(this, R.mipmap.quanzi_dianzan_ydz);
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            tv_dianzan.setCompoundDrawables(drawables, null, null, null);
            isParse = true;
        } else {
            Drawable drawables = ContextCompat.getDrawable(this, R.mipmap.quanzi_dianzan_wdz);
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            tv_dianzan.setCompoundDrawables(drawables, null, null, null);
            isParse = false;
        }
        //点赞
        tv_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking is one-way: once liked, taps do nothing until a reload reports otherwise.
                if (isParse) {

                } else {
                    DianZan();
                }
            }
        });
        //评论
        tv_liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plorms.setText("写评论");
                // Opens the input panel in comment mode with an empty box and the keyboard up.
                type = 1;
                etHabitKnowledageCommentContent.setText("");
                rlHabitKnowledgeComment.setVisibility(View.VISIBLE);
                etHabitKnowledageCommentContent.requestFocus();
                DensityUtil.showSoftInput(mActivity, etHabitKnowledageCommentContent);
            }
        });
        // Tapping the panel's background dismisses the keyboard and hides the panel without
        // sending.
        rlHabitKnowledgeComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DensityUtil.hideSoftInput(mActivity, etHabitKnowledageCommentContent);
                rlHabitKnowledgeComment.setVisibility(View.GONE);
            }
        });
        tvHabitKnowledageCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comment mode sends with parent "0"; reply mode sends with the id of nowhuifu.
                // Blank or whitespace-only text only shows a toast. A reply with no target
                // selected sends nothing.
                if (type == 1) {
                    if (TextUtils.isEmpty(etHabitKnowledageCommentContent.getText().toString().trim())) {
                        showToast("请输入评论内容");
                    } else {
                        Pinglun(etHabitKnowledageCommentContent.getText().toString().trim(), "0");
                    }
                } else {
                    if (TextUtils.isEmpty(etHabitKnowledageCommentContent.getText().toString().trim())) {
                        showToast("请输入回复内容");
                    } else {
                        if (nowhuifu != null) {
                            Pinglun(etHabitKnowledageCommentContent.getText().toString().trim(), nowhuifu.getHABIT_DEVELOP_COMMENT_ID());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 点赞
     */
    private void DianZan() {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap hashMap = new HashMap();
        hashMap.put("USER_ID", AppConstant.USER_ID);
        hashMap.put("HABIT_DEVELOP_ID", id);
        api.DianZan(RSAHandler.handleRSA(hashMap)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                // Floats a "+1" animation over the like count.
                GoodView goodView = new GoodView(mActivity);
                goodView.setText("+1");
                goodView.show(tv_dianzan);
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                // Reloads page 1 so the header's counts, icons and liker list come from the
                // server.
                page = 1;
                loadData();
                // Some responses carry points (integral); a dialog shows them only when that value
                // is non-empty.
                if (!TextUtils.isEmpty(response.body().getIntegral())) {
                    DialogUtil.showJF(response.body().getIntegral(), getSupportFragmentManager());
                }
                // Stops repeated likes while the reload is in flight.
                isParse = true;
                // Tells the list that opened this screen to update the item at the "pos" extra,
                // default -1. The event class depends on type1.
                switch (type1) {
                    case 0:
                        EventBus.getDefault().post(new EventDZBean(getIntent().getIntExtra("pos", -1)));
                        break;
                    case 1:
                        EventBus.getDefault().post(new EventDZBean1(getIntent().getIntExtra("pos", -1)));
                        break;
                    case 2:
                        EventBus.getDefault().post(new EventDZBean2(getIntent().getIntExtra("pos", -1)));
                        break;
                }


            }

            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * 评论
     */
    private void Pinglun(String content, String pingluncomid) {
        // Hides the keyboard and shows a progress dialog that each callback path stops.
        DensityUtil.hideSoftInput(mActivity, etHabitKnowledageCommentContent);
        startProgressDialog();
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap hashMap = new HashMap();
        hashMap.put("USER_ID", AppConstant.USER_ID);
        hashMap.put("HABIT_DEVELOP_ID", id);
        hashMap.put("CONTENT", content);
        // Parent "0" marks a top-level comment; otherwise it is the id of the comment being
        // replied to.
        hashMap.put("HABIT_DEVELOP_COMMENT_PARENT", pingluncomid);
        api.Pinglun(RSAHandler.handleRSA(hashMap)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                // On success the comments are reloaded from page 1 and the input is cleared and
                // hidden.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                loadData();
                if (!TextUtils.isEmpty(response.body().getIntegral())) {
                    DialogUtil.showJF(response.body().getIntegral(), getSupportFragmentManager());
                }
                stopProgressDialog();
                etHabitKnowledageCommentContent.setText("");
                rlHabitKnowledgeComment.setVisibility(View.GONE);
                // Only top-level comments are broadcast to the calling list; replies post no
                // event.
                if (type == 1) {
                    switch (type1) {
                        case 0:
                            EventBus.getDefault().post(new EventPLBean(getIntent().getIntExtra("pos", -1)));
                            break;
                        case 1:
                            EventBus.getDefault().post(new EventPLBean1(getIntent().getIntExtra("pos", -1)));
                            break;
                        case 2:
                            EventBus.getDefault().post(new EventPLBean2(getIntent().getIntExtra("pos", -1)));
                            break;
                    }

                }
            }

            // Overload called with the server's response. Its message is shown instead of a
            // generic error.
            @Override
            public void onFail(Response<BaseEntity<Object>> response) {
                super.onFail(response);
                stopProgressDialog();
                showToast(response.body().getMsg());
            }

            // Overload called with an error message only; it also stops the progress dialog.
            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
                stopProgressDialog();
            }
        });
    }


    @Override
    protected void initView() {
        // Read before anything else so DianZan and Pinglun know which event family to post.
        type1 = getIntent().getIntExtra("type", 0);
        tvRight.setText("举报");
        tvRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting needs the post id from a loaded detail.
                if (data == null) {
                    return;
                }
                Intent intent = new Intent(mActivity, CircleFaceBackActivity.class);
                intent.putExtra("id", data.getHABIT_DEVELOP_ID());
                startActivity(intent);
            }
        });
        tvTitle.setText("动态详情");
        rvDongtaiDetail.setLayoutManager(new LinearLayoutManager(this));
        loadMoreFooterView = (LoadMoreFooterView) rvDongtaiDetail.getLoadMoreFooterView();
        // Callback fired when a comment is tapped for reply. It stores the target and switches the
        // panel to reply mode (type 2).
        dongtaiDetailAdapter = new DongtaiDetailAdapter(mActivity, comment_list_all, bean -> {
            nowhuifu = (Comment) bean;
            plorms.setText("写回复");
            type = 2;
            etHabitKnowledageCommentContent.setText("");
            rlHabitKnowledgeComment.setVisibility(View.VISIBLE);
            DensityUtil.showSoftInput(mActivity, etHabitKnowledageCommentContent);
        });
        rvDongtaiDetail.setIAdapter(dongtaiDetailAdapter);
        // Inflated against the list so its layout params resolve, but not attached. The list adds
        // it as a header, and initData fills it later.
        headview = LayoutInflater.from(this).inflate(R.layout.list_item_class_billboard, rvDongtaiDetail, false);
        rvDongtaiDetail.addHeaderView(headview);
        // This id is sent as HABIT_DEVELOP_ID in the detail, like and comment requests.
        id = getIntent().getStringExtra("dongtaiid");
        user_id = getIntent().getStringExtra("dongtaiuserid");

        // Pull-to-refresh restarts from page 1 and hides the footer so paging can resume.
        rvDongtaiDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                loadData();
            }
        });
        rvDongtaiDetail.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads the next page only while the footer allows it and the list has items;
                // otherwise the footer is marked as the end.
                if (loadMoreFooterView.canLoadMore() && dongtaiDetailAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    loadData();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });


        etHabitKnowledageCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button looks muted (bold, #999999) while the box is empty and normal
                // (#666666) once text is typed. Clicks are not blocked either way.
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

    /**
     * Back arrow closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
