/*
 * Shows one evaluation with its replies. initView reads the evaluation passed under the extra "id"
 * and puts an inflated header above the reply list. It also prepares a reply box that opens only
 * for the evaluation's author. loadData asks the server for the current page of details, and
 * showLayout refills the header from the result and merges its comment list into parentBeans,
 * which the adapter displays. Sending a reply posts the text against the comment at positon, then
 * reloads page 1 and posts a DPDataRefreshBean event. The fields page, positon, data and
 * parentBeans are shared between these callbacks, so positon must be set by the adapter callback
 * before a send.
 */
package com.pritedor.teacher.ui.dp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.CirclePicListAdapter;
import com.pritedor.teacher.adapter.GongyuDPStudentNamesAdapter;
import com.pritedor.teacher.adapter.ParentCallBackAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.DianPingBean;
import com.pritedor.teacher.bean.event.DPDataRefreshBean;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.myImgShowActivity;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.DialogUtil;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.ViewUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 点评页面
 */

public class GYDPDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.irv_remark)
    XRecyclerView irvRemark;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    /**
     * Inflated once in initView and attached as the list header; showLayout looks up its children
     * again on every successful load and refills them.
     */
    private View headerView;
    private ParentCallBackAdapter parentCallBackAdapter;
    /**
     * Evaluation passed in by the caller; its USER_ID decides reply rights and its
     * HABIT_EVALUATION_ID keys every request made here.
     */
    private DianPingBean dianPingBean;
    /**
     * Starts as the passed-in evaluation and is replaced by the server copy each time showLayout
     * runs.
     */
    private DianPingBean data;
    /**
     * 1-based page number sent as PAGE; page 1 shows the loading dialog and makes showLayout
     * replace the comments rather than append to them.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Backing list handed to parentCallBackAdapter, so it is edited in place and each change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<DianPingBean.COMMENTLISTBean> parentBeans = new ArrayList<>();
    /**
     * Index into parentBeans of the comment being answered; the adapter's back callback sets it
     * when the author taps a comment, and before that it is -1.
     */
    private int positon = -1;
    @BindView(R.id.et_habit_knowledage_comment_content)
    EditText etHabitKnowledageCommentContent;
    @BindView(R.id.tv_habit_knowledage_comment_send)
    TextView tvHabitKnowledageCommentSend;
    @BindView(R.id.rl_habit_knowledge_comment)
    RelativeLayout rlHabitKnowledgeComment;

    CircleImageView iv_head;
    TextView tv_name;
    TextView tv_come;
    TextView tv_time;
    TextView tv_content;
    TextView tv_title;
    RelativeLayout rv_reply_top;
    RecyclerView recyclerView_names;
    ImageView iv_show_all;
    RelativeLayout rl_teacher_say;
    WebView web_teacher_context;
    ImageView iv_item_class_albm_pic;
    ImageView iv_item_class_albm_pic_play;
    LinearLayout ll_dianzan;
    TextView tv_flower;
    TextView tv_like;
    TextView tv_msg;
    RecyclerView recyclerView_photos;
    RelativeLayout rl_video;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_parentcallback);
    }

    @Override
    protected void initView() {
        //返回事件
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The evaluation arrives as a Serializable under the key "id"; without extras,
        // dianPingBean stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            dianPingBean = (DianPingBean) extras.getSerializable("id");
            data = dianPingBean;
        }
        tvTitle.setText("点评详情");
        headerView = LayoutInflater.from(this).inflate(R.layout.list_item_remark, null);
        ViewUtil.setXRecyclerViewLoadEnd(mActivity, irvRemark);
        irvRemark.setLayoutManager(new LinearLayoutManager(this));
        // True only when the logged-in user wrote the evaluation; the adapter receives this flag,
        // and the callback below checks the same condition again.
        boolean iscall = false;
        if (AppConstant.USER_ID.equals(dianPingBean.USER_ID)) {
            iscall = true;
        } else {
            iscall = false;
        }
        parentCallBackAdapter = new ParentCallBackAdapter(this, parentBeans, iscall);
        irvRemark.setAdapter(parentCallBackAdapter);
        irvRemark.setNestedScrollingEnabled(false);
        irvRemark.setFocusableInTouchMode(false);
        irvRemark.requestFocus();
        irvRemark.addHeaderView(headerView);
        // The adapter reports the position of a tapped comment; for the author it is stored in
        // positon and the reply box opens with the keyboard, while for anyone else the tap does
        // nothing.
        parentCallBackAdapter.setiCallBack(new ParentCallBackAdapter.ICallBack() {
            @Override
            public void back(int position) {
                if (AppConstant.USER_ID.equals(dianPingBean.USER_ID)) {
                    positon = position;
                    rlHabitKnowledgeComment.setVisibility(View.VISIBLE);
                    etHabitKnowledageCommentContent.requestFocus();
                    DensityUtil.showSoftInput(GYDPDetailActivity.this, etHabitKnowledageCommentContent);
                }
            }
        });
        // Tapping the reply container hides the keyboard and the box but keeps the typed text for
        // the next opening.
        rlHabitKnowledgeComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DensityUtil.hideSoftInput(GYDPDetailActivity.this, etHabitKnowledageCommentContent);
                rlHabitKnowledgeComment.setVisibility(View.GONE);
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
                // The label's style follows the raw text, while the send handler checks the
                // trimmed text, so input made only of spaces restyles the label as non-empty but
                // is still refused.
                if (TextUtils.isEmpty(s.toString())) {
                    tvHabitKnowledageCommentSend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvHabitKnowledageCommentSend.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvHabitKnowledageCommentSend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvHabitKnowledageCommentSend.setTextColor(Color.parseColor("#666666"));
                }

            }
        });
        // Scroll-triggered paging is switched off, so in practice only pull-to-refresh reloads,
        // always starting again from page 1.
        irvRemark.setLoadingMoreEnabled(false);
        irvRemark.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData();
            }
        });
        tvHabitKnowledageCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etHabitKnowledageCommentContent.getText().toString().trim())) {
                    showToast("请输入评论内容");
                    return;
                }
                DensityUtil.hideSoftInput(GYDPDetailActivity.this, etHabitKnowledageCommentContent);
                startProgressDialog();
                Api api = RetrofitManager.getInstance().createReq(Api.class);
                // The reply names the user, the evaluation and the comment at positon in
                // parentBeans; the map goes through RSAHandler.handleRSA before it is sent.
                HashMap map = new HashMap<>();
                map.put("USER_ID", AppConstant.USER_ID);
                map.put("HABIT_EVALUATION_ID", dianPingBean.HABIT_EVALUATION_ID);
                map.put("EVALUATION_COMMENT_ID", "" + parentBeans.get(positon).EVALUATION_COMMENT_ID);
                map.put("CONTENT", "" + etHabitKnowledageCommentContent.getText().toString().trim());
                Call<BaseEntity<Object>> call = api.teacherReturn(RSAHandler.handleRSA(map));
                call.enqueue(new BaseCallback<BaseEntity<Object>>() {
                    @Override
                    public void onSuc(Response<BaseEntity<Object>> response) {
                        // Page 1 is reloaded so the new reply appears. Any integral value returned
                        // is shown in a dialog, the box is cleared and hidden, and
                        // DPDataRefreshBean tells other subscribers to refresh.
                        page = 1;
                        loadData();
                        if (!TextUtils.isEmpty(response.body().getIntegral())) {
                            DialogUtil.showJF(response.body().getIntegral(), getSupportFragmentManager());
                        }
                        etHabitKnowledageCommentContent.setText("");
                        EventBus.getDefault().post(new DPDataRefreshBean());
                        stopProgressDialog();
                        rlHabitKnowledgeComment.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(Response<BaseEntity<Object>> response) {
                        // Server-reported failure: the base handling runs first, then the dialog
                        // closes and the server's message is shown.
                        super.onFail(response);
                        stopProgressDialog();
                        showToast(response.body().getMsg());
                    }

                    @Override
                    public void onFail(String s) {
                        // Failure carrying only a message, with no response to read.
                        showToast(s);
                        stopProgressDialog();
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        // Only the first page opens the blocking loading dialog; later pages load without it.
        if (page == 1)
            LoadingDialog.showDialogForLoading(this);
        HashMap map = new HashMap<>();
        // PAGE and ROWS travel as strings, for example "1" and "10" on the first request.
        map.put("PAGE", "" + page);
        map.put("HABIT_EVALUATION_ID", dianPingBean.HABIT_EVALUATION_ID);
        map.put("ROWS", "" + pageSize);
        Call<BaseEntity<DianPingBean>> call = RetrofitManager.getInstanceManagerApi().evaluationDesc(RSAHandler.handleRSA(map));
        call.enqueue(new BaseCallback<BaseEntity<DianPingBean>>() {
            @Override
            public void onSuc(Response<BaseEntity<DianPingBean>> response) {
                // line_root holds the no-data placeholder; clearing it on success removes any
                // placeholder left by an earlier failure.
                line_root.removeAllViews();
                DianPingBean data = response.body().getData();
                // showLayout refills the header, merges the comments and ends the list's refresh
                // states, so only the dialog is closed here.
                showLayout(data);
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onFail(String s) {
                line_root.setVisibility(View.VISIBLE);
                showToast(s);
                line_root.removeAllViews();
                // The placeholder appears only when no comments have been loaded yet; tapping it
                // retries with the current page value. Both list states are ended so the
                // indicators stop.
                if (parentBeans.size() == 0) {
                    View view = LayoutInflater.from(GYDPDetailActivity.this).inflate(R.layout.zhuye_nodata, null);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                    line_root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                LoadingDialog.cancelDialogForLoading();
                irvRemark.refreshComplete();
                irvRemark.loadMoreComplete();
            }
        });
    }

    /**
     * Rebinds every header child from the server copy, then merges its COMMENT_LIST into
     * parentBeans: page 1 replaces the list and any later page appends to it.
     */
    private void showLayout(DianPingBean data) {
        this.data = data;
        iv_head = headerView.findViewById(R.id.iv_head);
        tv_name = headerView.findViewById(R.id.tv_name);
        tv_come = headerView.findViewById(R.id.tv_come);
        tv_time = headerView.findViewById(R.id.tv_time);
        tv_content = headerView.findViewById(R.id.tv_content);
        rv_reply_top = headerView.findViewById(R.id.rv_reply_top);
        tv_title = headerView.findViewById(R.id.tv_title);
        recyclerView_names = headerView.findViewById(R.id.recyclerView_names);
        iv_show_all = headerView.findViewById(R.id.iv_show_all);
        rl_teacher_say = headerView.findViewById(R.id.rl_teacher_say);
        web_teacher_context = headerView.findViewById(R.id.web_teacher_context);
        rl_video = headerView.findViewById(R.id.rl_video);
        iv_item_class_albm_pic = headerView.findViewById(R.id.iv_item_class_albm_pic);
        iv_item_class_albm_pic_play = headerView.findViewById(R.id.iv_item_class_albm_pic_play);
        recyclerView_photos = headerView.findViewById(R.id.recyclerView_photos);
        ll_dianzan = headerView.findViewById(R.id.ll_dianzan);
        tv_flower = headerView.findViewById(R.id.tv_flower);
        tv_like = headerView.findViewById(R.id.tv_like);
        tv_msg = headerView.findViewById(R.id.tv_msg);

        // rv_reply_top belongs to the shared item layout and is always hidden in this header.
        DisPlayUtils.setViewGone(rv_reply_top);

        // The remark is HTML shown in the WebView; when it is empty, the whole rl_teacher_say
        // block is hidden after the empty page has loaded.
        web_teacher_context.loadDataWithBaseURL(null, this.data.EVALUATION_VALUE, "text/html", "UTF-8", null);
        if (TextUtils.isEmpty(this.data.EVALUATION_VALUE)) {
            DisPlayUtils.setViewGone(rl_teacher_say);
        }
        GlideUtils.loadingImgCircle(mActivity, this.data.USER_HEADPHOTO, iv_head, R.drawable.teacher_touxiang_moren);
        tv_name.setText(this.data.USER_NICKNAME);
        // This header has no source line, so tv_come is blanked rather than left with text from
        // the layout.
        tv_come.setText("");
        tv_time.setText(this.data.EVALUATION_TIME);
        if (!TextUtils.isEmpty(this.data.EVALUATION_TITLE)) {
            DisPlayUtils.setViewVisible(tv_title);
            tv_title.setText(this.data.EVALUATION_TITLE);
        } else {
            DisPlayUtils.setViewGone(tv_title);
        }
        tv_content.setText(this.data.EVALUATION_CONTENT);

        ll_dianzan.setVisibility(View.VISIBLE);
        tv_flower.setText(this.data.FLOWER_NUM);
        tv_like.setText(this.data.LIKE_NUM);
        tv_msg.setText(this.data.COMMENT_NUM);

        List<String> datas = this.data.EVALUATION_URL;
        List<String> students = this.data.STUDENT_LIST;

        RecyclerView recyclerView = recyclerView_photos;
        RecyclerView recyclerView_names = this.recyclerView_names;
        //判断是否是视频
        if (datas != null && !datas.isEmpty()) {
            boolean hasVideo = false;

            String img_preVideo = "";
            String videoPath = "";
            // Each URL is classified by the text from its last dot, compared in lower case. The
            // last image URL becomes the preview and the last .mp4 becomes the video, so [a.jpg,
            // b.MP4] gives preview a.jpg and video b.MP4.
            for (String url : datas) {
                String extension = url.substring(url.lastIndexOf('.'));
                if (extension.toLowerCase().equals(".jpeg") || extension.toLowerCase().equals(".jpg")
                        || extension.toLowerCase().equals(".png") || extension.toLowerCase().equals(".gif")) {
                    img_preVideo = url;
                } else if (extension.toLowerCase().equals(".mp4")) {
                    videoPath = url;
                    hasVideo = true;
                }
            }
            if (hasVideo) {
                DisPlayUtils.setViewGone(recyclerView);
                DisPlayUtils.setViewVisible(rl_video);
                GlideUtils.loadingImgDefalteTypeError(mActivity, img_preVideo, iv_item_class_albm_pic, R.drawable.img_defalte_images);
                // Copied into a local that never changes, because the lambda can capture only
                // effectively final variables.
                String finalVideoPath = videoPath;
                // The viewer receives a one-item list holding the video URL, position 0 and
                // videotype "1", so it opens straight on the video.
                iv_item_class_albm_pic.setOnClickListener(v -> {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(finalVideoPath);
                    Intent intent = new Intent(mActivity, myImgShowActivity.class)
                            .putExtra("datas", arrayList)
                            .putExtra("totalPic", "" + 1)
                            .putExtra("position", 0)
                            .putExtra("spurl", finalVideoPath)
                            .putExtra("videotype", "1");
                    mActivity.startActivity(intent);
                });
            } else {
                DisPlayUtils.setViewVisible(recyclerView);
                DisPlayUtils.setViewGone(rl_video);
                recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
                recyclerView.setAdapter(new CirclePicListAdapter(mActivity, datas));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setFocusableInTouchMode(false);
                recyclerView.requestFocus();
            }
        } else {
            DisPlayUtils.setViewGone(recyclerView);
            DisPlayUtils.setViewGone(rl_video);
        }
        //学生名单
        if (students != null && !students.isEmpty()) {
            DisPlayUtils.setViewVisible(recyclerView_names);
            recyclerView_names.setLayoutManager(new GridLayoutManager(mActivity, 5));
            recyclerView_names.setAdapter(new GongyuDPStudentNamesAdapter(students));
            recyclerView_names.setNestedScrollingEnabled(false);
            recyclerView_names.setFocusableInTouchMode(false);
            recyclerView_names.requestFocus();
        } else {
            DisPlayUtils.setViewGone(recyclerView_names);
        }

        List<DianPingBean.COMMENTLISTBean> commentlist = data.COMMENT_LIST;

        // Page 1 replaces the earlier comments; any other page adds its comments after them.
        if (page == 1) {
            parentBeans.clear();
        }
        parentBeans.addAll(commentlist);
        parentCallBackAdapter.notifyDataSetChanged();
        irvRemark.refreshComplete();
        irvRemark.loadMoreComplete();
    }

    /**
     * Six spans of the same colour; createbuilder picks one of them at random on each call.
     */
    ForegroundColorSpan[] colors = new ForegroundColorSpan[]{
            new ForegroundColorSpan(Color.parseColor("#3Fd6c9")),
            new ForegroundColorSpan(Color.parseColor("#3Fd6c9")),
            new ForegroundColorSpan(Color.parseColor("#3Fd6c9")),
            new ForegroundColorSpan(Color.parseColor("#3Fd6c9")),
            new ForegroundColorSpan(Color.parseColor("#3Fd6c9")),
            new ForegroundColorSpan(Color.parseColor("#3Fd6c9")),
    };

    /**
     * Joins the non-empty strings, putting "、" after each one except the last index, then colours
     * the whole text with one span. {"A","","B"} gives "A、B", but {"A","B",""} gives "A、B、"
     * because only the last index skips the separator. Null input returns an empty builder.
     */
    private SpannableStringBuilder createbuilder(String[] strings) {
        if (strings == null) {
            return new SpannableStringBuilder("");
        }
        // Records each string's start and end offsets in the joined text; entries for empty
        // strings stay null.
        Point[] points = new Point[strings.length];
        StringBuffer hflpStr = new StringBuffer();
        for (int i = 0; i < strings.length; i++) {
            if (!TextUtils.isEmpty(strings[i])) {
                int start = hflpStr.length();
                if (i == strings.length - 1) {
                    hflpStr.append(strings[i]);
                } else {
                    hflpStr.append(strings[i]);
                    hflpStr.append("、");
                }
                int end = hflpStr.length();
                points[i] = new Point(start, end);
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(hflpStr);

        // nextInt(6) yields an index from 0 to 5, matching the six entries of colors.
        builder.setSpan(colors[new Random().nextInt(6)], 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Formats a count for display: non-numeric or null input gives "0" and values above 99 give
     * "99+". For example, "150" becomes "99+", "42" stays "42" and "-3" stays "-3".
     */
    public static String getHfNum(String hflpStrBean) {
        int hfNum = 0;
        try {
            hfNum = Integer.valueOf(hflpStrBean);
        } catch (NumberFormatException e) {
            return "0";
        }
        if (hfNum > 99) {
            return "99+";
        } else {
            return String.valueOf(hfNum);
        }
    }
}
