/*
 * Shows one parent-class video detail with its paged comment list, and handles playing, liking,
 * collecting, commenting and paid unlocking. loadData fetches the detail and one page of comments;
 * on page 1 it rebuilds the list header through initHeadView, which wires every header button and
 * either starts playback or shows the price views. Paying runs through CreateOrderPresenter, then
 * either the PayTask thread reporting back through mHandler or the password dialog checked by
 * CheckPayPwdPresenter. A successful payment, comment or like callback calls loadFromPageOne, so
 * the fresh server data redraws the header. The network receiver and the EventBus subscription are
 * registered in onCreate and released in onDestroy.
 */
package com.pritedor.teacher.ui.faxian;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.KonwPinglunAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.FaxianDetailBean;
import com.pritedor.teacher.bean.ShopBackInfoBean;
import com.pritedor.teacher.bean.ShopBackInfoBean1;
import com.pritedor.teacher.bean.event.EventPayOkBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.custom.view.payView.PayPwdView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.fragment.CommonConfirmDialogFragment;
import com.pritedor.teacher.fragment.LoginTipsDialogFragment;
import com.pritedor.teacher.fragment.PayFragment;
import com.pritedor.teacher.fragment.TakpartDialogFragment;
import com.pritedor.teacher.mvp.presenter.CheckPayPwdPresenter;
import com.pritedor.teacher.mvp.presenter.CreateOrderPresenter;
import com.pritedor.teacher.mvp.presenter.FindCommentPresenter;
import com.pritedor.teacher.mvp.v.CheckPayPwdView;
import com.pritedor.teacher.mvp.v.CreateOrderView;
import com.pritedor.teacher.mvp.v.FindCommentView;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.ChangeZFPwdActivity;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.DialogUtil;
import com.pritedor.teacher.util.NetUtils;
import com.pritedor.teacher.wxapi.WXPayEntryActivity;
import com.wx.goodview.GoodView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/*家长课堂---视频的详情页面*/
public class HabitVideoActivity extends BaseActivity implements KonwPinglunAdapter.PinglunDz, FindCommentView, CreateOrderView, CheckPayPwdView {

    private String TAG = getClass().getName();

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_habit_video)
    IRecyclerView rvHabitVideo;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.et_habit_knowledage_comment_content)
    EditText et_habit_knowledage_comment_content;
    @BindView(R.id.tv_habit_knowledage_comment_send)
    TextView tv_habit_knowledage_comment_send;
    @BindView(R.id.rl_habit_knowledge_comment)
    RelativeLayout rl_habit_knowledge_comment;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @BindView(R.id.tv_vedio_notice)
    ImageView tv_vedio_notice;
    @BindView(R.id.textprice)
    TextView textprice;
    @BindView(R.id.textprice1)
    TextView textprice1;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Latest detail from the server, replaced on every successful load; like, collect and pay
     * handlers also change its flags and counts locally until the next load.
     */
    private FaxianDetailBean bean;
    private FindCommentPresenter presenter;
    private KonwPinglunAdapter konwPinglunAdapter;
    /**
     * Backing list shared with konwPinglunAdapter; it is cleared on page 1 and appended on later
     * pages, and the adapter is notified after each change.
     */
    private List<FaxianDetailBean.COMMENTLISTBean> commentall = new ArrayList<>();
    /**
     * One-based page sent as PAGE; load-more increments it and loadFromPageOne resets it to 1.
     */
    private int page = 1;
    /**
     * Sent as ROWS; a first page shorter than this marks the list as ended.
     */
    private int pageSize = 10;
    private ImageView tvDzKnowimg;
    private TextView tvDzKnow;
    private ImageView tvScKnowimg;
    private TextView tvScKnow;
    private boolean isLoadUrl = false;
    private String faxian_id;
    /**
     * Intent extra "format", sent as FIND_TYPE_ID; the + "" turns a missing extra into the text
     * "null" rather than a null value.
     */
    private String format;
    private TextView tv_fufei;
    private ImageView tvPlKnowimg;
    /**
     * Header view added once in initView; initHeadView looks up its children again on each page-1
     * load.
     */
    private View inflate;
    private CreateOrderPresenter createOrderPresenter;
    private CheckPayPwdPresenter checkPayPwdPresenter;
    private NetWorkChangeBroadCast netWorkChangeBroadCast;
    private boolean isComfirm = false;
    /**
     * While true, startPlayVideo asks before playing on a non-WIFI network; confirming the dialog
     * clears it for the rest of this activity's life.
     */
    private boolean wifiNotice = true;
    /**
     * Mirrors ILIKE from the last loaded detail; when true, like taps do nothing, because this
     * screen has no unlike path.
     */
    private boolean isLick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenters get this activity as their view, so their results come back through
        // onComment, onCreateOrder, onCheckPayPwd, onNoSetPayPwd and the fail callbacks below.
        super.onCreate(savedInstanceState);
        presenter = new FindCommentPresenter(this);
        netWorkChangeBroadCast = new NetWorkChangeBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkChangeBroadCast, filter);
        createOrderPresenter = new CreateOrderPresenter(this);
        checkPayPwdPresenter = new CheckPayPwdPresenter(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Payment success delivered over EventBus; the local ISBUY and label change shows at once, and
     * the page-1 reload then replaces bean with server data and re-runs initHeadView.
     */
    @Subscribe
    public void onPayOkResult(EventPayOkBean bean) {
        this.bean.setISBUY("1");
        tv_fufei.setText("已付费");
        loadFromPageOne();
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_habit_video);
    }

    @Override
    protected void loadData() {
        // Loads whatever page the page field holds, so callers set page first: loadFromPageOne
        // sets 1, and load-more increments it.
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("PAGE", page + "");
        map.put("ROWS", pageSize + "");
        map.put("FIND_TYPE_ID", format + "");
        map.put("FIND_ID", faxian_id);
        map.put("SIGN", "2");
        map.put("USER_ID", AppConstant.USER_ID);
        api.FaxianDetail(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<FaxianDetailBean>>() {
            @Override
            public void onSuc(Response<BaseEntity<FaxianDetailBean>> response) {
                rvHabitVideo.setRefreshing(false);
                bean = response.body().getData();
                List<FaxianDetailBean.COMMENTLISTBean> commentlist = response.body().getData().getCOMMENTLIST();
                // Removes the error view that onFail may have added to line_root, so a successful
                // retry clears it.
                line_root.removeAllViews();
                LoadingDialog.cancelDialogForLoading();
                // Only page 1 rebuilds the header and replaces the list. Example with pageSize 10:
                // a first page of 7 comments shows all 7 and sets THE_END, while a page of 10
                // leaves the footer open for load-more.
                if (page == 1) {
                    initHeadView(response.body().getData());
                    commentall.clear();
                    if (!commentlist.isEmpty()) {
                        commentall.addAll(commentlist);
                        konwPinglunAdapter.notifyDataSetChanged();
                        if (commentlist.size() < pageSize) {
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                        }
                    } else {
                        konwPinglunAdapter.notifyDataSetChanged();
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    }
                } else {
                    // For later pages an empty result ends the list, and any non-empty page hides
                    // the footer, even one shorter than pageSize.
                    commentall.addAll(commentlist);
                    konwPinglunAdapter.notifyDataSetChanged();
                    if (commentlist.isEmpty()) {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    } else {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                }
            }

            // On failure an error view is shown, and tapping it calls loadData with the unchanged
            // page; after a failed load-more, page has already been incremented, so the retry asks
            // for that same page.
            @Override
            public void onFail(String msg) {
                LoadingDialog.cancelDialogForLoading();
                rvHabitVideo.setRefreshing(false);
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                line_root.removeAllViews();
                View inflate = LayoutInflater.from(HabitVideoActivity.this).inflate(R.layout.zhuye_errordata, null);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                line_root.addView(inflate);
            }
        });
    }

    @Override
    protected void initView() {
        tvTitle.setText("家长课堂详情");
        ivRight.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both extras are read here, before any request, because loadData, DianZanWZ, SouCangWZ
        // and getFindId all use faxian_id.
        faxian_id = getIntent().getStringExtra("faxian_id");
        format = getIntent().getStringExtra("format");
        rvHabitVideo.setLayoutManager(new LinearLayoutManager(this));
        // The footer's status is the paging state that onLoadMore, loadData and loadFromPageOne
        // all read and set.
        loadMoreFooterView = (LoadMoreFooterView) rvHabitVideo.getLoadMoreFooterView();
        konwPinglunAdapter = new KonwPinglunAdapter(this, commentall, this);
        rvHabitVideo.setIAdapter(konwPinglunAdapter);
        /*添加头布局*/
        inflate = LayoutInflater.from(this).inflate(R.layout.habit_video_head, rvHabitVideo, false);
        // The like, collect and comment icons are looked up once here; their click listeners are
        // attached later in initHeadView.
        tvScKnowimg = inflate.findViewById(R.id.tv_sc_knowimg);
        tvDzKnowimg = inflate.findViewById(R.id.tv_dz_knowimg);
        tvPlKnowimg = inflate.findViewById(R.id.tv_pl_knowimg);
        rvHabitVideo.addHeaderView(inflate);
        rvHabitVideo.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFromPageOne();
            }
        });
        rvHabitVideo.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more runs only while the footer allows it and the adapter has items;
                // otherwise the footer is set to THE_END without a request.
                if (loadMoreFooterView.canLoadMore() && konwPinglunAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    loadData();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });
        et_habit_knowledage_comment_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the send button's look changes with the text. Whitespace-only text still
                // gets the non-empty style, but the send handler trims it and shows a toast
                // instead of sending.
                if (TextUtils.isEmpty(s.toString())) {
                    tv_habit_knowledage_comment_send.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv_habit_knowledage_comment_send.setTextColor(Color.parseColor("#999999"));
                } else {
                    tv_habit_knowledage_comment_send.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_habit_knowledage_comment_send.setTextColor(Color.parseColor("#666666"));
                }
            }
        });
        initPlayer();
    }

    private void initPlayer() {
        niceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK); // IJKPlayer
    }

    /**
     * Adapter callback after a comment is liked; reloading page 1 picks up the new counts.
     */
    @Override
    public void onPinglunDz() {
        loadFromPageOne();
    }

    /**
     * Called on every page-1 load, so the listeners set here replace earlier ones and capture the
     * bean of that load.
     */
    private void initHeadView(final FaxianDetailBean bean) {

        if ("1".equals(bean.getILIKE())) {
            isLick = true;
        } else {
            isLick = false;
        }
        TextView tv_title_content = inflate.findViewById(R.id.tv_title_content);
        TextView tv_video_notice = inflate.findViewById(R.id.tv_video_price);
        // Kept in a field because the payment callbacks set its text to the paid label.
        tv_fufei = inflate.findViewById(R.id.tv_fufei);
        TextView tv_content_video = inflate.findViewById(R.id.tv_content_video);
        TextView view_know = inflate.findViewById(R.id.tv_yd_know);
        tvScKnow = inflate.findViewById(R.id.tv_sc_know);
        tvDzKnow = inflate.findViewById(R.id.tv_dz_know);
        TextView tvplKnow = inflate.findViewById(R.id.tv_pl_know);
        tv_title_content.setText(bean.getFIND_TITLE());
        // Uses the HTML flag overload on API 24 and above, and the single-argument form on older
        // versions.
        tv_content_video.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(bean.getFIND_CONTENT(), Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(bean.getFIND_CONTENT()));
        view_know.setText("点播: " + bean.getFIND_LOOK());
        tvScKnow.setText(bean.getFIND_COLLECTION());
        tvDzKnow.setText(bean.getFIND_LIKE());
        tvplKnow.setText(bean.getFIND_COMMENT());
        updateParse(bean);
        if ("1".equals(bean.getICOLLECTION())) {
            tvScKnowimg.setImageResource(R.mipmap.shoucang_xuan_icon);
        } else {
            tvScKnowimg.setImageResource(R.mipmap.shoucang_icon);
        }
        /*点赞*/
        tvDzKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    new LoginTipsDialogFragment().show(getSupportFragmentManager(), "loginTips");
                    return;
                }
                // Both the count label and the like icon run the same login check and then the
                // same guarded request.
                if (!isLick) {
                    DianZanWZ();
                }
            }
        });
        tvDzKnowimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    new LoginTipsDialogFragment().show(getSupportFragmentManager(), "loginTips");
                    return;
                }
                if (!isLick) {
                    DianZanWZ();
                }
            }
        });
        /*收藏*/
        tvScKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    new LoginTipsDialogFragment().show(getSupportFragmentManager(), "loginTips");
                    return;
                }
                // Sends TYPE "2" when the item is already collected and "1" otherwise; SouCangWZ
                // flips the local flag only after the request succeeds.
                if ("1".equals(bean.getICOLLECTION())) {
                    SouCangWZ("2");
                } else {
                    SouCangWZ("1");
                }
            }
        });
        tvScKnowimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    new LoginTipsDialogFragment().show(getSupportFragmentManager(), "loginTips");
                    return;
                }
                if ("1".equals(bean.getICOLLECTION())) {
                    SouCangWZ("2");
                } else {
                    SouCangWZ("1");
                }
            }
        });
        // An empty price means the video is free and starts at once. With a price, it plays only
        // when ISBUY is "1"; otherwise the price and notice views stay visible until paid.
        if (TextUtils.isEmpty(bean.getFIND_VIDEO_MONEY())) {
            tv_video_notice.setText("");
            tv_vedio_notice.setVisibility(View.GONE);
            textprice.setVisibility(View.GONE);
            textprice1.setVisibility(View.GONE);
            startPlayVideo();
        } else {
            textprice.setText(bean.getFIND_VIDEO_MONEY() + "元");
            if ("1".equals(bean.getISBUY())) {
                tv_vedio_notice.setVisibility(View.GONE);
                textprice.setVisibility(View.GONE);
                textprice1.setVisibility(View.GONE);
                startPlayVideo();
            } else {
                tv_vedio_notice.setVisibility(View.VISIBLE);
                textprice.setVisibility(View.VISIBLE);
                textprice1.setVisibility(View.VISIBLE);
            }
        }
        // The notice and tv_fufei taps start payment only when there is a price and ISBUY is not
        // "1", so paid or free items ignore them.
        tv_vedio_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.getFIND_VIDEO_MONEY())) {
                    if (!"1".equals(bean.getISBUY())) {
                        payMoney();
                    }
                }
            }
        });
        // Tapping the player retries startPlayVideo, for example after the WIFI dialog was
        // cancelled; the isStart guard stops a second setup.
        niceVideoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayVideo();
            }
        });
        tv_fufei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.getFIND_VIDEO_MONEY())) {
                    if (!"1".equals(bean.getISBUY())) {
                        payMoney();
                    }
                }
            }
        });
        /*评论*/
        tvPlKnowimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    new LoginTipsDialogFragment().show(getSupportFragmentManager(), "loginTips");
                    return;
                }
                // Shows the comment box, focuses the input and opens the keyboard; tapping the box
                // itself or pressing back hides it again.
                rl_habit_knowledge_comment.setVisibility(View.VISIBLE);
                et_habit_knowledage_comment_content.requestFocus();
                DensityUtil.showSoftInput(HabitVideoActivity.this, et_habit_knowledage_comment_content);
            }
        });
        tvplKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(AppConstant.USER_ID)) {
                    new LoginTipsDialogFragment().show(getSupportFragmentManager(), "loginTips");
                    return;
                }
                rl_habit_knowledge_comment.setVisibility(View.VISIBLE);
                et_habit_knowledage_comment_content.requestFocus();
                DensityUtil.showSoftInput(HabitVideoActivity.this, et_habit_knowledage_comment_content);
            }
        });
        rl_habit_knowledge_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DensityUtil.hideSoftInput(HabitVideoActivity.this, et_habit_knowledage_comment_content);
                rl_habit_knowledge_comment.setVisibility(View.GONE);
            }
        });
        tv_habit_knowledage_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter reads its inputs back through getFindId and getCommentContent, and
                // answers with onComment or onFail.
                if (TextUtils.isEmpty(et_habit_knowledage_comment_content.getText().toString().trim())) {
                    showToast("请输入评论内容");
                    return;
                }
                presenter.commentFind();
            }
        });
    }

    /**
     * A missing USER_ID shows the login prompt instead of the pay dialog.
     */
    private void payMoney() {
        if (TextUtils.isEmpty(AppConstant.USER_ID)) {
            new LoginTipsDialogFragment().show(getSupportFragmentManager(), "loginTips");
            return;
        }
        openTakPartDialog();
    }

    /**
     * 创建支付订单
     */
    private void openTakPartDialog() {
        // The dialog receives the price as pay_num and reports the chosen method through
        // onConfirm.
        TakpartDialogFragment takpartDialogFragment = new TakpartDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pay_num", bean.getFIND_VIDEO_MONEY());
        bundle.putString("type", "1");
        takpartDialogFragment.setArguments(bundle);
        takpartDialogFragment.show(getSupportFragmentManager(), "takpart");
        takpartDialogFragment.setBottomClickListener(new TakpartDialogFragment.BottomClickListener() {
            @Override
            public void onCancle() {
            }

            @Override
            public void onConfirm(int payType) {
                // Stored so that onCreateOrder can tell which method produced the order.
                HabitVideoActivity.this.payType = payType;
                // The presenter gets payType plus one, for example 0 sends 1 and 2 sends 3. Choice
                // 1 uses createOrder1 instead. The 5 and the item id and title are passed the same
                // way for every choice.
                if (payType == 0) {
                    createOrderPresenter.createOrder(bean.getFIND_VIDEO_MONEY(), 5, payType + 1, bean.getFIND_ID(), bean.getFIND_TITLE());
                } else if (payType == 1) {
                    createOrderPresenter.createOrder1(bean.getFIND_VIDEO_MONEY(), 5, payType + 1, bean.getFIND_ID(), bean.getFIND_TITLE());
                } else if (payType == 2) {
                    createOrderPresenter.createOrder(bean.getFIND_VIDEO_MONEY(), 5, payType + 1, bean.getFIND_ID(), bean.getFIND_TITLE());
                }
            }
        });
    }

    /**
     * Set once the player is set up, so repeated calls from onCreate's header, a payment reload or
     * player taps never build a second controller.
     */
    private boolean isStart = false;

    /**
     * 开始播放视频
     */
    private void startPlayVideo() {
        if (isStart) return;
        // 1 表示 WIFI 网络；非 WIFI 时先弹窗确认
        if (NetUtils.getNetworkState(HabitVideoActivity.this) != 1 && wifiNotice) {
            showNoWifiDialog();
        } else if (bean.getFIND_VIDEO_URL() != null) {
            isStart = true;
            niceVideoPlayer.setUp(bean.getFIND_VIDEO_URL(), null);
            TxVideoPlayerController controller = new TxVideoPlayerController(HabitVideoActivity.this);
            controller.setTitle(bean.getFIND_TITLE());
            controller.setLenght(98000);
            controller.setImage(R.color.black);
            niceVideoPlayer.setController(controller);
            niceVideoPlayer.start();
            niceVideoPlayer.seekTo(0);
            isLoadUrl = true;
        }
        // Runs on every call past the isStart check, so the price views also disappear when only
        // the WIFI dialog is shown.
        tv_vedio_notice.setVisibility(View.GONE);
        textprice.setVisibility(View.GONE);
        textprice1.setVisibility(View.GONE);
    }

    /*弹窗提示*/
    private void showNoWifiDialog() {
        final CommonConfirmDialogFragment commonConfirmDialogFragment = new CommonConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dialog_common_tips", "无可用WIFI\n使用移动网络将继续播放？");
        bundle.putString("dialog_common_confirm", "继续播放");
        bundle.putString("dialog_common_cancle", "取消");
        commonConfirmDialogFragment.setArguments(bundle);
        commonConfirmDialogFragment.show(getSupportFragmentManager(), "noWifi");
        commonConfirmDialogFragment.setCommonDialogBottomClickListener(new CommonConfirmDialogFragment.CommonDialogBottomClickListener() {
            @Override
            public void onComfirm() {
                // Repeats the setup from startPlayVideo, because confirming here is the only way
                // playback starts on a non-WIFI network.
                if (bean.getFIND_VIDEO_URL() != null) {
                    isStart = true;
                    niceVideoPlayer.setUp(bean.getFIND_VIDEO_URL(), null);
                    TxVideoPlayerController controller = new TxVideoPlayerController(HabitVideoActivity.this);
                    controller.setTitle(bean.getFIND_TITLE());
                    controller.setLenght(98000);
                    controller.setImage(R.color.black);
                    niceVideoPlayer.setController(controller);
                    niceVideoPlayer.start();
                    niceVideoPlayer.seekTo(0);
                    isLoadUrl = true;
                }
                // Clearing the flag means a later startPlayVideo call plays without asking again.
                wifiNotice = false;
                commonConfirmDialogFragment.dismiss();
            }

            @Override
            public void onCancle() {
                commonConfirmDialogFragment.dismiss();
            }
        });
    }

    /**
     * 家长课堂点赞操作
     */
    private void DianZanWZ() {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("FIND_ID", faxian_id);
        api.FaxianDianZan(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                // Shows a "+1" animation over the count label, and a points dialog when the
                // response carries an integral value.
                GoodView goodView = new GoodView(HabitVideoActivity.this);
                goodView.setText("+1");
                goodView.show(tvDzKnow);
                if (!TextUtils.isEmpty(response.body().getIntegral())) {
                    DialogUtil.showJF(response.body().getIntegral(), getSupportFragmentManager());
                }
                // Locks further like taps until the next load sets isLick from ILIKE again.
                isLick = true;

                int dzKnow = Integer.valueOf(tvDzKnow.getText().toString().trim()) + 1;
                tvDzKnow.setText(dzKnow + "");
                bean.setILIKE("1");
                // The count shown is FIND_LIKE plus one, for example "12" becomes "13", and this
                // value overwrites the label set just above.
                int isLick = Integer.parseInt(bean.getFIND_LIKE()) + 1;
                bean.setFIND_LIKE(isLick + "");
                tvDzKnow.setText(isLick + "");
                updateParse(bean);

            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    /*更新点赞*/
    private void updateParse(FaxianDetailBean bean) {
        // Changes only the like icon; the count label is set by the caller.
        if ("1".equals(bean.getILIKE())) {
            tvDzKnowimg.setImageResource(R.mipmap.quanzi_dianzan_ydz);
        } else {
            tvDzKnowimg.setImageResource(R.mipmap.quanzi_dianzan_wdz);
        }
    }

    /*收藏*/
    private void updateCollction(FaxianDetailBean bean) {
        if ("1".equals(bean.getICOLLECTION())) {
            tvScKnowimg.setImageResource(R.mipmap.shoucang_xuan_icon);
        } else {
            tvScKnowimg.setImageResource(R.mipmap.shoucang_icon);
        }
    }

    /*收藏的操作*/
    private void SouCangWZ(String type) {
        // type is "1" or "2", as chosen in initHeadView from the collection flag at the time of
        // the tap.
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("FIND_ID", faxian_id);
        map.put("TYPE", type);
        api.FaxianSouCang(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                // Counts are parsed from the bean, so FIND_COLLECTION must be numeric text.
                // Example: collected with "5" becomes not collected ("2") with "4".
                int i = Integer.parseInt(bean.getFIND_COLLECTION());
                if ("1".equals(bean.getICOLLECTION())) {
                    bean.setICOLLECTION("2");
                    bean.setFIND_COLLECTION((i - 1) + "");
                } else {
                    bean.setICOLLECTION("1");
                    bean.setFIND_COLLECTION((i + 1) + "");
                }
                tvScKnow.setText(bean.getFIND_COLLECTION());
                updateCollction(bean);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player held by the library's manager whenever the activity leaves the
        // screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null check because the player field is bound only after setup.
        if (niceVideoPlayer != null) {
            niceVideoPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (niceVideoPlayer != null) {
            niceVideoPlayer.release();
        }
        // Matches the registerReceiver and EventBus register calls in onCreate.
        unregisterReceiver(netWorkChangeBroadCast);
        EventBus.getDefault().unregister(this);
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment box, then lets the player manager take the press; the
        // activity finishes only when neither does.
        if (rl_habit_knowledge_comment.getVisibility() == View.VISIBLE) {
            rl_habit_knowledge_comment.setVisibility(View.GONE);
            return;
        }
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    /**
     * 评论成功的回调
     */
    @Override
    public void onComment(String jiafen) {
        /*更新评论的信息*/
        loadFromPageOne();
        // jiafen carries the points earned; an empty value shows no dialog.
        if (!TextUtils.isEmpty(jiafen)) {
            DialogUtil.showJF(jiafen, getSupportFragmentManager());
        }
        // Clears the input and hides the box and keyboard after the reload has been started.
        et_habit_knowledage_comment_content.setText("");
        rl_habit_knowledge_comment.setVisibility(View.GONE);
        DensityUtil.hideSoftInput(HabitVideoActivity.this, et_habit_knowledage_comment_content);
    }

    @Override
    public String getFindId() {
        // Read by FindCommentPresenter when it sends a comment.
        return faxian_id;
    }

    @Override
    public String getCommentContent() {
        // Returns trimmed text, the same form that the send button checks for emptiness.
        return et_habit_knowledage_comment_content.getText().toString().trim();
    }

    /**
     * Created in onCreateOrder and dismissed in onCheckPayPwd, so a password check result expects
     * this dialog to exist.
     */
    private PayFragment payPwdDialog;
    /**
     * Set from the pay dialog's choice before the order request; 0 leads to PayTask below, any
     * other value to the password dialog.
     */
    private int payType = 0;

    @Override
    public void onCreateOrder(final ShopBackInfoBean orderBean) {
        // Example: payType 2 reaches the else branch and opens PayFragment, whose finished
        // password is checked against the order number.
        if (payType == 0) {
            Runnable payRunnable = new Runnable() {  //这里注意要放在子线程
                @Override
                public void run() {
                    PayTask alipay = new PayTask(HabitVideoActivity.this);
                    String result = alipay.pay(orderBean.getSIGN_CONTENT(), true);
                    Message msg = new Message();
                    msg.what = 11;
                    msg.obj = result;
                    // The result string goes to mHandler, which runs on the main thread where this
                    // activity was created, so the toasts and view updates happen there.
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("extra_content", "¥ " + bean.getFIND_VIDEO_MONEY());
            payPwdDialog = new PayFragment();
            payPwdDialog.setArguments(bundle);
            payPwdDialog.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
                @Override
                public void onInputFinish(final String result) {
                    // The check result comes back as onCheckPayPwd, onNoSetPayPwd or onFail.
                    checkPayPwdPresenter.checkPayPwd(result, orderBean.getORDER_NO(), 3);
                }
            });
            payPwdDialog.show(getSupportFragmentManager(), "Pay");
        }
    }

    @Override
    public void onCreateOrder(ShopBackInfoBean1 bean) {
        // Passes the whole order bean to WXPayEntryActivity; this screen learns of its outcome
        // only through the EventBus payment event.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ShopBackInfoBean1", bean);
        startActivity(new Intent(getApplicationContext(), WXPayEntryActivity.class).putExtras(bundle));
    }

    /**
     * 支付宝支付结果的处理
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    // A result containing "6001" shows the cancelled toast and stops before any
                    // success or failure handling.
                    if (msg.obj.toString().contains("6001")) {
                        Toast.makeText(HabitVideoActivity.this, "操作已经取消", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A result containing "9000" marks the item bought and reloads page 1, which
                    // plays the video; any other result shows the failure toast.
                    if (msg.obj.toString().contains("9000")) {
                        Toast.makeText(HabitVideoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        bean.setISBUY("1");
                        tv_fufei.setText("已付费");
                        loadFromPageOne();
                    } else {
                        Toast.makeText(HabitVideoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    public void onNoSetPayPwd() {
        // Called when the password check finds that no pay password is set; confirming opens
        // ChangeZFPwdActivity.
        openSetPayPwdDialog();
    }

    /**
     * 弹出去设置支付密码的框
     */
    private void openSetPayPwdDialog() {
        CommonConfirmDialogFragment commonDialogFragment = new CommonConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dialog_common_tips", "您还没有设置支付密码");
        bundle.putString("dialog_common_confirm", "前往设置");
        bundle.putString("dialog_common_cancle", "取消");
        commonDialogFragment.setArguments(bundle);
        commonDialogFragment.show(getSupportFragmentManager(), "setPayPwd");
        commonDialogFragment.setCommonDialogBottomClickListener(new CommonConfirmDialogFragment.CommonDialogBottomClickListener() {
            @Override
            public void onComfirm() {
                startActivity(new Intent(HabitVideoActivity.this, ChangeZFPwdActivity.class));
            }

            @Override
            public void onCancle() {

            }
        });
    }

    @Override
    public void onCheckPayPwd() {
        // Runs after a successful password check; it relies on payPwdDialog having been shown by
        // onCreateOrder.
        payPwdDialog.dismiss();
        bean.setISBUY("1");
        tv_fufei.setText("已付费");
        loadFromPageOne();
    }

    /** The detail again from page 1, on a refresh and after a payment (the bought reply plays). */
    private void loadFromPageOne() {
        // Resets the footer before loading, so a list marked THE_END can page again after the
        // reload.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        page = 1;
        loadData();
    }

    @Override
    public void onFail(String message) {
        showToast(message);
    }

    @Override
    public void onCreateOrderViewFail(String message) {
        showToast(message);
    }

    /**
     * Registered for connectivity-change broadcasts in onCreate; its onReceive has an empty body.
     */
    private class NetWorkChangeBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
