/*
 * Shows the current user's red-flower records as a paged list, fetched through Api.flowerList with
 * the user id, page number and page size. initView builds the list, its header (a picture plus the
 * blankView placeholder) and the pull-to-refresh and load-more listeners, and each of these sets
 * page and then calls loadData. loadData sends the request. On success the page is merged into the
 * shared all list, the footer status is set and the placeholder is shown or hidden; on failure
 * line_root is filled with an error view that retries when tapped. The callbacks use
 * loadMoreFooterView, blankView and jifenAdapter, so initView must have run before any response
 * arrives.
 */
package com.pritedor.teacher.ui.person;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.RedFlowerAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.RedFlowerInfo;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView.Status;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class RedFlowerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_score)
    IRecyclerView rvScore;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    private RedFlowerAdapter jifenAdapter;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * One-based page number sent as PAGE. Refresh and the placeholder reset it to 1, and load more
     * increments it before the request is sent.
     */
    private int page = 1;
    /**
     * Rows asked for per page, sent as ROWS; a response with fewer rows than this marks the end of
     * the list.
     */
    private int pageSize = 10;
    /**
     * Rows gathered across pages. initView replaces this with the list it hands to the adapter,
     * and onSuc only clears or appends to that instance.
     */
    private List<RedFlowerInfo> all = new ArrayList<>();
    private String TAG = this.getClass().getName();
    private View blankView;
    private int curentLevel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
       setContentView(R.layout.activity_redflower);
    }

    @Override
    protected void loadData() {
        // The full-screen loading layout and the dialog appear only on the first load; later loads
        // show progress through the refresh indicator or the footer.
        if (isFirstLoadData) {
            line_root.addView(LayoutInflater.from(this).inflate(R.layout.zhuye_loading, null), new LinearLayout.LayoutParams(-1, -1));
            LoadingDialog.showDialogForLoading(this);
            isFirstLoadData = false;
        }

        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("USER_ID", AppConstant.USER_ID);
        hashMap.put("PAGE", page + "");
        hashMap.put("ROWS", pageSize + "");
        // Page and row count are sent as strings, and the whole map passes through
        // RSAHandler.handleRSA before the call is queued.
        api.flowerList(RSAHandler.handleRSA(hashMap)).enqueue(new BaseCallback<BaseEntity<List<RedFlowerInfo>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<RedFlowerInfo>>> response) {
                rvScore.setRefreshing(false);
                // Clears the first-load layout or an earlier error view out of line_root.
                line_root.removeAllViews();
                LoadingDialog.cancelDialogForLoading();
                List<RedFlowerInfo> data = response.body().getData();
                // A page-1 result replaces the list, so a refresh does not duplicate rows.
                if (page == 1) {
                    all.clear();
                }
                if (data == null) {
                    loadMoreFooterView.setStatus(Status.GONE);
                } else {
                    // With pageSize 10, a first page of 10 rows keeps the footer hidden so
                    // scrolling can ask for page 2; if page 2 returns 4 rows, the footer shows
                    // THE_END and all holds 14.
                    if (data.size() < pageSize) {
                        loadMoreFooterView.setStatus(Status.THE_END);
                    } else {
                        loadMoreFooterView.setStatus(Status.GONE);
                    }
                    all.addAll(data);
                }
                // The list is checked after merging, so an empty later page does not hide rows
                // that are already loaded.
                if (all.size() == 0) {
                    blankView.setVisibility(View.VISIBLE);
                    loadMoreFooterView.setStatus(Status.GONE);
                } else {
                    blankView.setVisibility(View.GONE);
                }
                jifenAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Response<BaseEntity<List<RedFlowerInfo>>> response) {
                super.onFail(response);
                rvScore.setRefreshing(false);
                LoadingDialog.cancelDialogForLoading();
                line_root.removeAllViews();
                // The retry keeps the current page, so after a failed load more the same advanced
                // page is requested again.
                View loadView = LayoutInflater.from(RedFlowerActivity.this).inflate(R.layout.zhuye_errordata, null);
                loadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                line_root.addView(loadView, new LinearLayout.LayoutParams(-1, -1));
            }

            @Override
            public void onFail(String errorMsg) {
                rvScore.setRefreshing(false);
                LoadingDialog.cancelDialogForLoading();
                line_root.removeAllViews();
                View loadView = LayoutInflater.from(RedFlowerActivity.this).inflate(R.layout.zhuye_errordata, null);
                loadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                line_root.addView(loadView);
            }
        });
    }

    @Override
    protected void initView() {
        tvTitle.setText("好评红花");
        ivRight.setVisibility(View.GONE);
        View headView = LayoutInflater.from(this).inflate(R.layout.redflower_name_head, null);
        // header picture spans the screen width at a 1080x473 aspect ratio
        headView.findViewById(R.id.picc).setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.widthPixels(this), ScreenUtils.widthPixels(this) * 473 / 1080));
        // The placeholder sits in the list header, so it scrolls with the list; tapping it reloads
        // from page 1.
        blankView = headView.findViewById(R.id.blankView);
        blankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData();
            }
        });
        rvScore.setLayoutManager(new LinearLayoutManager(this));
        loadMoreFooterView = (LoadMoreFooterView) rvScore.getLoadMoreFooterView();
        rvScore.addHeaderView(headView);
        // The adapter gets this fresh instance, and onSuc then changes only its contents before
        // notifyDataSetChanged.
        all = new ArrayList<>();
        jifenAdapter = new RedFlowerAdapter(this, all);
        rvScore.setIAdapter(jifenAdapter);
        rvScore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMoreFooterView.setStatus(Status.GONE);
                page = 1;
                loadData();
            }
        });
        rvScore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more is ignored while the footer refuses it or nothing has loaded yet, so
                // an empty list never asks for page 2.
                if (loadMoreFooterView.canLoadMore() && jifenAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(Status.LOADING);
                    page++;
                    loadData();
                }
            }
        });
    }

    /**
     * Wired to the back arrow through the view binding; closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
