/*
 * Shows the co-education mailbox list in a pull-to-refresh RecyclerView backed by a shared `datas`
 * list. `loadData` builds an RSA-wrapped request holding SCHOOL_ID and sends it with `enqueue`.
 * Its callback passes the result to `onGetDianPingList` or `setFailLayout`, and both use `page` to
 * choose between replacing rows, appending rows or showing a blank or error view. A result with
 * request code 100 and RESULT_OK reloads from the first page.
 */
package com.pritedor.teacher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseFragment;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.GYMailAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.GYMailListBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 共育信箱
 */
public class GYMailFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    private GYMailAdapter gyMailAdapter;

    private int LIST_TYPE = 1;
    /**
     * One-based page counter; 1 means the next result replaces the list rather than extending it.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Passed by reference to `GYMailAdapter`, so changes here become visible only after
     * `notifyDataSetChanged`.
     */
    private ArrayList<GYMailListBean> datas = new ArrayList<>();
    private LoadMoreFooterView loadMoreFooterView;

    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_fragment_gongyu_mail, null, false);
    }

    @Override
    protected void initFindViewById(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        loadMoreFooterView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        gyMailAdapter = new GYMailAdapter(datas);
        recyclerView.setIAdapter(gyMailAdapter);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Hides the footer before reloading page 1, so an earlier end state does not
                // survive the refresh.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                loadData();
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Advances `page` only when the footer permits it and rows are shown; otherwise
                // the footer shows the end state.
                if (loadMoreFooterView.canLoadMore() && gyMailAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    loadData();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });

        // Load-more starts switched off, so the listener above does not trigger paging unless it
        // is enabled again.
        recyclerView.setLoadMoreEnabled(false);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        // Unlike the review list, the API interface here is created by passing `Api.class` to
        // `createReq`.
        Api api =  RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> req = new HashMap<>();
        req.put("SCHOOL_ID", AppConstant.SCHOOL_ID);
        Call<BaseEntity<List<GYMailListBean>>> listCall = api.getGYMailList(RSAHandler.handleRSA(req));

        listCall.enqueue(new BaseCallback<BaseEntity<List<GYMailListBean>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<GYMailListBean>>> response) {
                List<GYMailListBean> data = response.body().getData();
                // The payload goes straight to `onGetDianPingList`; null and empty lists are
                // sorted out there.
                onGetDianPingList(data);
            }

            @Override
            public void onFail(String message) {
                setFailLayout(message);
            }
        });
    }

    public void onGetDianPingList(List<GYMailListBean> innerList) {
        recyclerView.setRefreshing(false);
        // Closes any loading dialog as well as the refresh spinner, because either may have
        // started this request.
        LoadingDialog.cancelDialogForLoading();
        // A null or empty first page clears the list and shows a tappable blank image that
        // reloads.
        if (page == 1 && (innerList == null || innerList.size() == 0)) {
            datas.clear();

            View blankView = ViewUtil.getBlankView(getActivity(), R.mipmap.blank_dp);
            blankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
            gyMailAdapter.setEmptyView(blankView);
        } else {

            if (page == 1) {
                datas.clear();
                // On page 1 the footer changes only for a short page: 6 items (< 10) gives the end
                // state, while exactly 10 leaves it untouched.
                if (innerList.size() < pageSize) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            } else if (innerList.size() <= 0) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
            datas.addAll(innerList);

            // Catches the case of a later empty page arriving while nothing has been loaded yet.
            if (datas.size() == 0) {
                View blankView = ViewUtil.getBlankView(getActivity(), R.mipmap.blank_content);
                blankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                gyMailAdapter.setEmptyView(blankView);
            }
        }
        gyMailAdapter.notifyDataSetChanged();
    }

    /**
     * 数据加载失败,显示重新加载布局
     */
    public void setFailLayout(String msg) {
        LoadingDialog.cancelDialogForLoading();
        recyclerView.setRefreshing(false);

        // The error layout is shown only when the list is empty, so a failed refresh leaves rows
        // that are already visible.
        if (datas.size() == 0) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.zhuye_errordata, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
            gyMailAdapter.setEmptyView(view);
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            gyMailAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK reloads the mailbox list from page 1, so the result
        // replaces the whole list.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            page = 1;
            loadData();
        }
    }
}
