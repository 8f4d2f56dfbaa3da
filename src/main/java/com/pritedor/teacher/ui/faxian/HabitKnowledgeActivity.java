/*
 * Shows the detail screen for one discovery item: a header with title, date, keyword, source, read
 * count, HTML body and counters for collections, likes and comments, followed by a paged list of
 * comments. loadData posts the page, row count, user id, type id and item id as an RSA-handled
 * map; on success it stores the returned bean, fills or extends the shared comment list and
 * rebuilds the header. Header taps send like and collect requests whose callbacks update that bean
 * and the counters locally. Posting a comment goes through the presenter, which reads getFindId
 * and getCommentContent and reports back through onComment or onFail. A pull to refresh, a comment
 * like and a posted comment all reset the page to 1 and reload.
 */
package com.pritedor.teacher.ui.faxian;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.KonwPinglunAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.FaxianDetailBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.custom.view.observableView.ObservableRecyclerView;
import com.pritedor.teacher.custom.view.observableView.ObservableScrollViewCallbacks;
import com.pritedor.teacher.custom.view.observableView.ScrollState;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.mvp.presenter.FindCommentPresenter;
import com.pritedor.teacher.mvp.v.FindCommentView;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.DialogUtil;
import com.pritedor.teacher.util.StrUtil;
import com.pritedor.teacher.util.ToastUtil;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Acts as the comment adapter's like callback and as the view of the comment presenter, so both
 * report back into the same page-reset-and-reload path.
 */
public class HabitKnowledgeActivity extends BaseActivity implements KonwPinglunAdapter.PinglunDz, FindCommentView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_habit_knowledage)
    ObservableRecyclerView rvHabitKnowledage;
    @BindView(R.id.et_habit_knowledage_comment_content)
    EditText etHabitKnowledageCommentContent;
    @BindView(R.id.tv_habit_knowledage_comment_send)
    TextView tvHabitKnowledageCommentSend;
    @BindView(R.id.rl_habit_knowledge_comment)
    RelativeLayout rlHabitKnowledgeComment;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * One-based page sent as PAGE; refresh, onPinglunDz and onComment set it back to 1, and load
     * more increments it before requesting.
     */
    private int page = 1;
    /**
     * Sent as ROWS; a first page with fewer than this many comments, such as 4 of 10, marks the
     * footer as the end.
     */
    private int pageSize = 10;
    private KonwPinglunAdapter konwPinglunAdapter;
    /**
     * Backing list handed to the adapter in initView; loadData clears and refills it in place
     * rather than reassigning it, so that list stays the one that notifyDataSetChanged reflects.
     */
    private List<FaxianDetailBean.COMMENTLISTBean> commentall = new ArrayList<>();
    /**
     * Item id from the "faxian_id" extra, sent as FIND_ID by the detail, like and collect requests
     * and passed on to AllPingLunActivity.
     */
    private String faxian_id;
    private String format;
    /**
     * Mirrors ILIKE == "1" from the last load and turns true after a successful like; while true
     * the like taps send nothing, so this screen never sends a second like.
     */
    private boolean isLick = false;
    private TextView tvScKnow;
    private TextView tvDzKnow;
    private TextView tvPlKnow;
    private ImageView tvScKnowimg;
    private ImageView tvDzKnowimg;
    private ImageView tvPlKnowimg;
    private String TAG = this.getClass().getName();
    private FindCommentPresenter presenter;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_habit_knowledge);
    }

    /**
     * Flips to false when scrollY rises past 150 and back to true when it drops below 150, so it
     * changes only when 150 is crossed.
     */
    private boolean isUp = true;

    @Override
    protected void loadData() {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("PAGE", page + "");
        map.put("ROWS", pageSize + "");
        map.put("USER_ID", AppConstant.USER_ID + "");
        map.put("FIND_TYPE_ID", format + "");
        map.put("SIGN", "2");
        map.put("FIND_ID", faxian_id);
        // The request runs asynchronously, so the list and header change only when a callback
        // arrives, and overlapping loads can finish in any order.
        api.FaxianDetail(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<FaxianDetailBean>>() {
            @Override
            public void onSuc(Response<BaseEntity<FaxianDetailBean>> response) {
                rvHabitKnowledage.setRefreshing(false);
                // Kept in a field so the like and collect callbacks update the counts of the item
                // most recently loaded.
                bean = response.body().getData();
                List<FaxianDetailBean.COMMENTLISTBean> commentlist = response.body().getData().getCOMMENTLIST();
                // Removes the error view that onFail may have added on an earlier attempt.
                line_root.removeAllViews();
                LoadingDialog.cancelDialogForLoading();
                // Only page 1 clears the list; a short page 1 or an empty later page marks the end,
                // and any other later page lets the next one load. Later pages are appended, and
                // the header is rebuilt on every page, which rebinds all its listeners.
                if (page == 1) {
                    commentall.clear();
                    if (commentlist.size() < pageSize) {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    }
                } else if (commentlist.isEmpty()) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                }
                // Example: page 2 returns 10 comments, so the footer is GONE and the list grows
                // from 10 to 20; page 3 then returns none, so the footer shows the end and the
                // list stays at 20.
                commentall.addAll(commentlist);
                // The header is rebuilt from each response, so counts and the like state follow
                // the server after every reload.
                initHeadView(response.body().getData());
                konwPinglunAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.cancelDialogForLoading();
                rvHabitKnowledage.setRefreshing(false);
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                line_root.removeAllViews();
                View inflate = LayoutInflater.from(HabitKnowledgeActivity.this).inflate(R.layout.zhuye_errordata, null);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData();
                    }
                });
                line_root.addView(inflate);
            }
        });

    }

    /**
     * Taken from the list in initView; loadData and the callbacks dereference it, so they rely on
     * initView having run first.
     */
    private LoadMoreFooterView loadMoreFooterView;
    private int type = 1;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {

        // Defaults to 1 when the extra is missing; 1, 4 and 6 each choose a title, and any other
        // value leaves the layout's title text unchanged.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tvTitle.setText("习惯知识详情");
        } else if (type == 4) {
            tvTitle.setText("成长热点详情");
        } else if (type == 6) {
            tvTitle.setText("活动咨询详情");
        }
        ivRight.setVisibility(View.GONE);
        faxian_id = getIntent().getStringExtra("faxian_id");
        format = getIntent().getStringExtra("format");
        rvHabitKnowledage.setLayoutManager(new LinearLayoutManager(this));
        konwPinglunAdapter = new KonwPinglunAdapter(this, commentall, this);
        // Inflated once against the list with attachToRoot false, then attached as the header;
        // initHeadView looks up all header views in this same instance on every load.
        inflate = LayoutInflater.from(this).inflate(R.layout.habit_know_head, rvHabitKnowledage, false);
        rvHabitKnowledage.addHeaderView(inflate);
        inflate.findViewById(R.id.tv_all_pinglun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HabitKnowledgeActivity.this, AllPingLunActivity.class)
                        .putExtra("faxian_id", faxian_id).putExtra("format", format));
            }
        });
        loadMoreFooterView = (LoadMoreFooterView) rvHabitKnowledage.getLoadMoreFooterView();
        rvHabitKnowledage.setIAdapter(konwPinglunAdapter);

        rvHabitKnowledage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                loadData();
            }
        });

        rvHabitKnowledage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more proceeds only while the footer allows it and the adapter reports
                // items; otherwise the footer is set to the end and no request is made.
                if (loadMoreFooterView.canLoadMore() && konwPinglunAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    loadData();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });


        rvHabitKnowledage.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                if (isUp && scrollY > 150) {
                    isUp = false;
                }
                if (!isUp && scrollY < 150) {
                    isUp = true;
                }
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created after super.onCreate; the send button's handler calls it, and it talks back
        // through this activity's FindCommentView methods.
        presenter = new FindCommentPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Estimates the scroll offset as if every row had the first visible row's height, e.g.
     * position 3, height 200, top -50 gives 3*200 + 50 = 650.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvHabitKnowledage
                .getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    private FaxianDetailBean bean;

    /**
     * Runs after every successful load: sets isLick, refills the texts and WebView, updates both
     * icons and binds the click listeners anew, each setOnClickListener replacing the previous
     * one, while the text watcher is added only on the first run.
     */
    private void initHeadView(final FaxianDetailBean bean) {
        if ("1".equals(bean.getILIKE())) {
            isLick = true;
        } else {
            isLick = false;
        }
        TextView tv_title = inflate.findViewById(R.id.tv_title_know);
        TextView tv_date = inflate.findViewById(R.id.tv_date_know);
        TextView tv_key = inflate.findViewById(R.id.tv_key_know);
        TextView tv_from = inflate.findViewById(R.id.tv_from_know);
        TextView tv_yd_know = inflate.findViewById(R.id.tv_yd_know);
        WebView wv_content = inflate.findViewById(R.id.wv_habit_know_head_content);
        tvScKnow = inflate.findViewById(R.id.tv_sc_know);
        tvDzKnow = inflate.findViewById(R.id.tv_dz_know);
        tvPlKnow = inflate.findViewById(R.id.tv_pl_know);
        tvScKnowimg = inflate.findViewById(R.id.tv_sc_knowimg);
        tvDzKnowimg = inflate.findViewById(R.id.tv_dz_knowimg);
        tvPlKnowimg = inflate.findViewById(R.id.tv_pl_knowimg);

        tv_title.setText(bean.getFIND_TITLE());
        tv_date.setText(bean.getFIND_TIME());
        tv_key.setText(bean.getFIND_KEYWORD());
        tv_from.setText(bean.getFIND_SOURCE());
        tv_yd_know.setText("阅读: " + bean.getFIND_LOOK());
        // nullToInt turns each count string into an int before display, and the like and collect
        // callbacks use the same conversion before adjusting a count.
        tvScKnow.setText(StrUtil.nullToInt(bean.getFIND_COLLECTION()) + "");

        tvDzKnow.setText(StrUtil.nullToInt(bean.getFIND_LIKE()) + "");
        tvPlKnow.setText(StrUtil.nullToInt(bean.getFIND_COMMENT()) + "");
        // Keeps the WebView from taking focus inside the list header.
        wv_content.setFocusable(false);
        wv_content.loadDataWithBaseURL(null, bean.getFIND_CONTENT(), "text/html", "UTF-8", null);//这种写法可以正确解码
        updateParse(bean);
        updateCollction(bean);

        tvDzKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty USER_ID is treated as logged out, so every header action calls
                // openLoginTipsDialog instead of sending a request.
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    openLoginTipsDialog();
                } else {
                    if (!isLick) {
                        DianZanWZ();
                    }
                }
            }
        });


        tvDzKnowimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    openLoginTipsDialog();
                } else {
                    if (!isLick) {
                        DianZanWZ();
                    }
                }
            }
        });


        tvScKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    openLoginTipsDialog();
                } else {
                    // Chooses TYPE "2" when the bean marks the item as collected and "1"
                    // otherwise, so each tap asks for the opposite of the current state.
                    if ("1".equals(bean.getICOLLECTION())) {
                        SouCangWZ("2");
                    } else {
                        SouCangWZ("1");
                    }
                }
            }
        });

        tvScKnowimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    openLoginTipsDialog();
                } else {
                    if ("1".equals(bean.getICOLLECTION())) {
                        SouCangWZ("2");
                    } else {
                        SouCangWZ("1");
                    }
                }
            }
        });

        tvPlKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    openLoginTipsDialog();
                } else {
                    // Shows the comment panel, focuses the input and opens the keyboard for it.
                    rlHabitKnowledgeComment.setVisibility(View.VISIBLE);
                    etHabitKnowledageCommentContent.requestFocus();
                    DensityUtil.showSoftInput(HabitKnowledgeActivity.this, etHabitKnowledageCommentContent);

                }
            }
        });


        tvPlKnowimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    openLoginTipsDialog();
                } else {
                    rlHabitKnowledgeComment.setVisibility(View.VISIBLE);
                    etHabitKnowledageCommentContent.requestFocus();
                    DensityUtil.showSoftInput(HabitKnowledgeActivity.this, etHabitKnowledageCommentContent);

                }
            }
        });

        // Tapping the panel outside the input hides the keyboard and the panel without clearing
        // what was typed.
        rlHabitKnowledgeComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DensityUtil.hideSoftInput(HabitKnowledgeActivity.this, etHabitKnowledageCommentContent);
                rlHabitKnowledgeComment.setVisibility(View.GONE);
            }
        });
        tvHabitKnowledageCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects text that is empty after trimming; otherwise a progress dialog starts,
                // which onComment or onFail stops, and the presenter reads the trimmed text
                // through getCommentContent.
                if (TextUtils.isEmpty(etHabitKnowledageCommentContent.getText().toString().trim()))
                    showToast("请输入评论内容");
                else {
                    DensityUtil.hideSoftInput(HabitKnowledgeActivity.this, etHabitKnowledageCommentContent);
                    startProgressDialog();
                    presenter.commentFind();

                }
            }
        });

        // addTextChangedListener adds another watcher on each call, and initHeadView runs on every
        // load, so this flag keeps a single watcher.
        if (!commentWatcherAdded) {
            commentWatcherAdded = true;
        etHabitKnowledageCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks the untrimmed text, so whitespace alone switches to the normal #666666
                // style even though the send handler still rejects it; empty text gives bold
                // #999999.
                if (TextUtils.isEmpty(editable.toString())) {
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

    /**
     * Set when the watcher is first added in initHeadView and never cleared.
     */
    private boolean commentWatcherAdded;

    /**
     * The single header view inflated in initView and searched by initHeadView.
     */
    private View inflate;

    /**
     * Picks the filled like icon only when ILIKE is exactly "1"; null or any other value shows the
     * unfilled icon.
     */
    private void updateParse(FaxianDetailBean bean) {
        if ("1".equals(bean.getILIKE())) {
            tvDzKnowimg.setImageResource(R.mipmap.quanzi_dianzan_ydz);
        } else {
            tvDzKnowimg.setImageResource(R.mipmap.quanzi_dianzan_wdz);
        }

    }

    /**
     * Picks the selected collect icon only when ICOLLECTION is exactly "1".
     */
    private void updateCollction(FaxianDetailBean bean) {
        if ("1".equals(bean.getICOLLECTION())) {
            tvScKnowimg.setImageResource(R.mipmap.shoucang_xuan_icon);
        } else {
            tvScKnowimg.setImageResource(R.mipmap.shoucang_icon);
        }
    }


    /**
     * On success shows a "+1" animation over the like count, shows the points dialog when the
     * response carries a non-empty integral, and updates the stored bean locally, e.g. FIND_LIKE
     * "7" becomes "8", without reloading.
     */
    private void DianZanWZ() {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("USER_ID", AppConstant.USER_ID);
        maps.put("FIND_ID", faxian_id);
        api.FaxianDianZan(RSAHandler.handleRSA(maps)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                GoodView goodview = new GoodView(HabitKnowledgeActivity.this);
                goodview.setText("+1");
                if (!TextUtils.isEmpty(response.body().getIntegral())) {
                    DialogUtil.showJF(response.body().getIntegral(), getSupportFragmentManager());
                }
                isLick = true;
                goodview.show(tvDzKnow);
                bean.setILIKE("1");
                int i = StrUtil.nullToInt(bean.getFIND_LIKE()) + 1;
                bean.setFIND_LIKE(i + "");
                tvDzKnow.setText(i + "");
                updateParse(bean);
            }

            @Override
            public void onFail(String error) {
                showToast(error);
            }
        });
    }

    /**
     * The parameter shadows the type field and is sent as TYPE; on success the bean's state is
     * flipped from its current value, e.g. collected with 5 becomes ICOLLECTION "2" and count 4,
     * and only a new collection shows the success toast.
     */
    private void SouCangWZ(String type) {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("USER_ID", AppConstant.USER_ID);
        maps.put("FIND_ID", faxian_id);
        maps.put("TYPE", type);
        api.FaxianSouCang(RSAHandler.handleRSA(maps)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                int coll = StrUtil.nullToInt(bean.getFIND_COLLECTION());

                if ("1".equals(bean.getICOLLECTION())) {
                    bean.setICOLLECTION("2");
                    coll--;
                    bean.setFIND_COLLECTION(coll + "");
                } else {
                    bean.setICOLLECTION("1");
                    coll++;
                    bean.setFIND_COLLECTION(coll + "");
                    ToastUtil.show(mActivity, "收藏成功");
                }
                // Shows the string just written to the bean, so the text always matches
                // FIND_COLLECTION.
                tvScKnow.setText(bean.getFIND_COLLECTION());
                updateCollction(bean);
            }

            @Override
            public void onFail(String error) {
                showToast(error);
            }
        });
    }


    /**
     * The back arrow simply finishes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onPinglunDz() {
        // A comment like reloads from page 1, as a refresh does.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        page = 1;
        loadData();
    }

    /**
     * The argument is a points value; the points dialog appears only when it is non-empty.
     */
    @Override
    public void onComment(String string) {
        if (!TextUtils.isEmpty(string)) {
            DialogUtil.showJF(string, getSupportFragmentManager());
        }
        // The reload from page 1 is started first; the input is cleared and the panel hidden while
        // it runs.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        page = 1;
        loadData();
        etHabitKnowledageCommentContent.setText("");
        rlHabitKnowledgeComment.setVisibility(View.GONE);
        DensityUtil.hideSoftInput(this, etHabitKnowledageCommentContent);
        // Stops the progress dialog that the send tap started.
        stopProgressDialog();
    }

    @Override
    public String getFindId() {
        return faxian_id;
    }

    @Override
    public String getCommentContent() {
        return etHabitKnowledageCommentContent.getText().toString().trim();
    }

    @Override
    public void onFail(String error) {
        showToast(error);
        stopProgressDialog();
    }

    /**
     * Called by every header action when USER_ID is empty; its body does nothing, so such taps
     * produce no visible change.
     */
    private void openLoginTipsDialog() {
    }
}
