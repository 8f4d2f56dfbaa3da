/*
 * Shows one discover category as a paged, pull-to-refresh list in an IRecyclerView, with the
 * title, category id, format and hide-habit flag read from the launching Intent. initView sets up
 * the list, its header and the refresh and load-more listeners, then creates the Api and makes the
 * first request. Every fetch goes through loadFindList, which reads the shared page counter:
 * refresh resets it to 1 and load-more increments it. The reply fills the shared alldata list that
 * the adapter was built on, and line_root serves as the slot for the loading, blank and error
 * views.
 */
package com.pritedor.teacher.ui.faxian;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.FaxianAdapter2;
import com.pritedor.teacher.adapter.FaxianGridAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.FaxianArticleBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.MyGridView;
import com.pritedor.teacher.util.ViewUtil;
import com.pritedor.teacher.widget.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * 发现找一类的分类
 */
public class HabitKnowListActivity extends BaseActivity {
    /**
     * Overlay container that holds the loading view while page 1 is fetched and then the blank or
     * error view; each reply clears it with removeAllViews before adding anything.
     */
    @BindView(R.id.line_root)
    LinearLayout line_root;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.irv_faxian)
    IRecyclerView irvFaxian;

    /**
     * Receives alldata in its constructor; each change to alldata below is followed by
     * notifyDataSetChanged.
     */
    private FaxianAdapter2 faxianAdapter;

    /**
     * Articles shown so far across the loaded pages; cleared when page 1 is requested and again
     * when page 1 arrives, and appended to for later pages.
     */
    private List<FaxianArticleBean> alldata = new ArrayList<>();
    private List<FaxianArticleBean> alldata1 = new ArrayList<>();

    private Api req;
    /**
     * One-based page sent as PAGE; 1 means a fresh load that clears the list, and any higher value
     * appends.
     */
    private int page = 1;
    /**
     * Sent as ROWS, so each request asks for 10 articles.
     */
    private int pageSize = 10;
    private String find_id;
    private MyGridView myGridView;
    private FaxianGridAdapter gridAdapter;
    private int type;
    private String format;
    private LoadMoreFooterView loadMoreFooterView;
    private boolean hideHabit = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_layout_habit_knowlist);
    }

    @Override
    protected void initView() {
        // Extras read here: typeName for the title, faxian_id as the category sent as
        // FIND_TYPE_ID, type defaulting to 1, format for the adapter, and hideHabit defaulting to
        // false.
        tvTitle.setText(getIntent().getStringExtra("typeName"));
        ivRight.setVisibility(View.GONE);
        find_id = getIntent().getStringExtra("faxian_id");
        type = getIntent().getIntExtra("type", 1);
        format = getIntent().getStringExtra("format");
        hideHabit = getIntent().getBooleanExtra("hideHabit", false);

        irvFaxian.setLoadMoreEnabled(true);
        irvFaxian.setRefreshEnabled(true);
        irvFaxian.setLayoutManager(new LinearLayoutManager(this));
        irvFaxian.setItemAnimator(new DefaultItemAnimator());
        irvFaxian.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 3, Color.GREEN));
        // Kept so the listeners and the reply can switch the footer between LOADING, GONE, THE_END
        // and ERROR.
        loadMoreFooterView = (LoadMoreFooterView) irvFaxian.getLoadMoreFooterView();
        faxianAdapter = new FaxianAdapter2(this, alldata, format);
        faxianAdapter.setHideHabit(hideHabit);
        irvFaxian.setAdapter(faxianAdapter);

        // Header placed above the articles; it is inflated with a null parent, so the layout
        // params of its XML root are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_faxianlist_headview, null);
        irvFaxian.addHeaderView(view);

        irvFaxian.setOnRefreshListener(new OnRefreshListener() {
                                           @Override
                                           public void onRefresh() {
                                               // Hides the footer and restarts at page 1, so
                                               // loadFindList clears the list before fetching.
                                               loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                                               page = 1;
                                               loadFindList();
                                           }
                                       }
        );

        irvFaxian.setOnLoadMoreListener(new OnLoadMoreListener() {
                                            @Override
                                            public void onLoadMore() {
                                                // Asks for the next page only when the footer allows
                                                // it and the adapter has items; otherwise it marks
                                                // the end without a request. The counter rises
                                                // before the call, so after page 1 the request
                                                // carries PAGE 2.
                                                if (loadMoreFooterView.canLoadMore() && faxianAdapter.getItemCount() > 0) {
                                                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                                                    page++;
                                                    loadFindList();
                                                } else {
                                                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                                                }
                                            }
                                        }
        );

        req = RetrofitManager.getInstance().createReq(Api.class);
        loadFindList();

        // Categories 5 and 3 show the habit part whatever the hideHabit extra said.
        if ("5".equals(find_id) || "3".equals(find_id)) {
            faxianAdapter.setHideHabit(false);
        }
        faxianAdapter.setFind_id(find_id);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Builds the request for the current page and handles its reply. On page 1 it first empties
     * the list and shows both an in-layout loading view and a loading dialog, which the reply then
     * removes.
     */
    private void loadFindList() {
        if (page == 1) {
            alldata.clear();
            faxianAdapter.notifyDataSetChanged();
            line_root.addView(LayoutInflater.from(this).inflate(R.layout.zhuye_loading, null), new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LoadingDialog.showDialogForLoading(this);
        }
        // All values are sent as strings; a null find_id becomes the text null through string
        // concatenation.
        HashMap<String, Object> map = new HashMap<>();
        map.put("PAGE", page + "");
        map.put("ROWS", pageSize + "");
        map.put("FIND_TYPE_ID", find_id + "");
        req.typeFindList1(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List<FaxianArticleBean>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<FaxianArticleBean>>> response) {
                // getData may return null; the checks below treat null like an empty page.
                List<FaxianArticleBean> data = response.body().getData();
                line_root.removeAllViews();
                irvFaxian.setRefreshing(false);
                LoadingDialog.cancelDialogForLoading();
                // The footer shows THE_END when a page brings no rows and stays hidden when it
                // brings some.
                if (data == null || data.isEmpty()) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                }

                // An empty first page leaves the list cleared and puts the blank-content view in
                // line_root.
                if (page == 1 && (data == null || data.size() == 0)) {
                    alldata.clear();
                    faxianAdapter.notifyDataSetChanged();
                    line_root.addView(ViewUtil.getBlankView(HabitKnowListActivity.this, R.mipmap.blank_content));
                } else {
                    // A first page replaces the list and later pages append, so page 2 with 10
                    // rows grows alldata from 10 to 20 items.
                    if (page == 1) {
                        if (!data.isEmpty()) {
                            alldata.clear();
                            alldata.addAll(data);
                            faxianAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (data != null) {
                            alldata.addAll(data);
                        }
                        faxianAdapter.notifyDataSetChanged();
                    }
                }
                faxianAdapter.notifyDataSetChanged();
                if (data != null && !data.isEmpty()) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onFail(String errorEvent) {
                // On failure the loading views are dropped, the footer shows ERROR and line_root
                // shows an error view; tapping that view calls loadFindList again with the current
                // page.
                LoadingDialog.cancelDialogForLoading();
                irvFaxian.setRefreshing(false);
                line_root.removeAllViews();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
                View view = LayoutInflater.from(HabitKnowListActivity.this).inflate(R.layout.zhuye_errordata, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadFindList();
                    }
                });
                line_root.addView(view, new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    /**
     * Bound to the back button; closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
