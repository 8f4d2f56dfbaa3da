/*
 * Shows the co-education review list in a pull-to-refresh RecyclerView, backed by one shared
 * `datas` list that the adapter renders. `loadData` sends a request carrying only SCHOOL_ID
 * through `RSAHandler`. Its callback passes the result to `onGetDianPingList` on success and to
 * `setFailLayout` on failure. Both methods read the current `page` to decide whether to replace or
 * append items, and which empty, error or footer state to show. Refresh resets `page` to 1, and
 * `onResume` reloads on every return after the first.
 */
package com.pritedor.teacher.fragment;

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
import com.pritedor.teacher.adapter.GongyuDPAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.GYDPListBean;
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
 * 共育点评
 */
public class GYDianpingFragment extends BaseFragment {
    /**
     * Bound by ButterKnife, so it is null until binding has run and must not be touched before
     * `initFindViewById`.
     */
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    private GongyuDPAdapter adapter;

    private int LIST_TYPE = 1;
    /**
     * One-based page counter: refresh resets it to 1 and load-more advances it;
     * `onGetDianPingList` uses it to decide between replacing and appending.
     */
    private int page = 1;
    /**
     * Page-size threshold that only the footer logic in `onGetDianPingList` compares against.
     */
    private int pageSize = 10;

    /**
     * Owned by this fragment and handed to the adapter by reference, so every change here must be
     * followed by `notifyDataSetChanged`.
     */
    private ArrayList<GYDPListBean> datas = new ArrayList<>();
    private LoadMoreFooterView loadMoreFooterView;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_fragment_gongyu_dianping, null, false);
    }

    protected void initFindViewById(View view) {
        adapter = new GongyuDPAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadMoreFooterView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setIAdapter(adapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Hides the footer so that a "the end" marker from the previous pass does not
                // linger over the refreshed list.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                loadData();
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Pages further only while the footer allows it and at least one item is shown;
                // otherwise the footer is pinned to the end state.
                if (loadMoreFooterView.canLoadMore() && adapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    loadData();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });

        // Load-more is switched off here, so the listener above stays idle unless this is enabled
        // again elsewhere.
        recyclerView.setLoadMoreEnabled(false);
    }

    /**
     * Skips the reload on the first `onResume`, leaving the initial fetch to the normal load path;
     * every later resume refetches.
     */
    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            loadData();
        }
        isFirst = false;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {

        Api api = RetrofitManager.getInstance().createReq();
        HashMap<String, Object> req = new HashMap<>();
        req.put("SCHOOL_ID", AppConstant.SCHOOL_ID);
        // The request map is passed through `RSAHandler.handleRSA` before Retrofit sends it; the
        // page number is not part of it.
        Call<BaseEntity<List<GYDPListBean>>> listCall = api.getGYDianpingList(RSAHandler.handleRSA(req));

        listCall.enqueue(new BaseCallback<BaseEntity<List<GYDPListBean>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<GYDPListBean>>> response) {
                // Reads the payload from the response body and hands it on without checking it, so
                // a null list reaches `onGetDianPingList` as is.
                List<GYDPListBean> data = response.body().getData();
                onGetDianPingList(data);
            }

            @Override
            public void onFail(String message) {
                setFailLayout(message);
            }
        });

    }

    public void onGetDianPingList(List<GYDPListBean> list) {
        recyclerView.setRefreshing(false);

        // An empty or null first page clears old rows and shows a blank image instead; tapping it
        // calls `loadData` again.
        if (page == 1 && (list == null || list.isEmpty())) {
            datas.clear();

            View blankView = ViewUtil.getBlankView(getActivity(), R.mipmap.blank_dp);
            blankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
            adapter.setEmptyView(blankView);
        } else {

            // Only a first-page result replaces the list; later pages are appended below the
            // existing rows.
            if (page == 1) {
                datas.clear();
            }

            // Worked example: a page of 7 items gives 7 <= 10, so the end state is shown; a page
            // of 12 items hides the footer instead.
            if ( list.size() <= pageSize) {
                // 如果不够一页,显示没有更多数据布局
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            datas.addAll(list);
            // Reached when a later page comes back empty while nothing has been loaded yet; this
            // shows the generic blank content image.
            if (datas.isEmpty()) {

                View blankView = ViewUtil.getBlankView(getActivity(), R.mipmap.blank_content);
                blankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                adapter.setEmptyView(blankView);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 数据加载失败,显示重新加载布局
     */
    public void setFailLayout(String msg) {
        // Closes any loading dialog and stops the refresh spinner before deciding what to show.
        LoadingDialog.cancelDialogForLoading();
        recyclerView.setRefreshing(false);

        // The retry layout replaces the list only when nothing is loaded; if rows are already
        // shown, a failure leaves them and the footer unchanged.
        if (datas.size() == 0) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.zhuye_errordata, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }
}
