/*
 * Shows a user's list of reviews with pull-to-refresh, load-more paging and blank or error views
 * placed in line_root. initData reads the user id from the fragment arguments, and
 * initFindViewById wires the list and issues the first request. requestData sends the current
 * page, and its callbacks pass the result to onGetDianPingList or setFailLayout. These two update
 * datas, the footer state and page. A review-refresh event received on the event bus also reloads
 * from page 1.
 */
package com.pritedor.teacher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.BaseFragment;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.GYDPListAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.DianPingBean;
import com.pritedor.teacher.bean.event.DPDataRefreshBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class GYDPListFragment extends BaseFragment {
    @BindView(R.id.irv_remark)
    IRecyclerView irvRemark;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    /**
     * Read from the "DATA_EXTRA1" argument and sent as USER_ID with every page request. The
     * arguments must carry it before the first request.
     */
    private String userId;
    private String nickName;
    /**
     * Page to request next. onLoadMore raises it and setFailLayout lowers it again when a later
     * page fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Review rows shown by remarkAdapter. It is cleared on a first-page result and extended with
     * later pages.
     */
    private List<DianPingBean> datas = new ArrayList<>();
    private GYDPListAdapter remarkAdapter;
    private LoadMoreFooterView loadMoreFooterView;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_fragment_dp, null, false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        Bundle extras = getArguments();
        userId = extras.getString("DATA_EXTRA1");
        nickName = extras.getString("DATA_EXTRA2");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onDataFresh can run for the whole
        // fragment lifetime, including while its views are not attached.
        EventBus.getDefault().register(this);
    }
    @Subscribe
    public void onDataFresh(DPDataRefreshBean dpBean){
        // Any refresh event reloads from the first page, which replaces the current rows with the
        // new result.
        page=1;
        requestData();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initFindViewById(View view) {
        remarkAdapter = new GYDPListAdapter(getActivity(), datas, false);
        irvRemark.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadMoreFooterView = (LoadMoreFooterView) irvRemark.getLoadMoreFooterView();
        irvRemark.setItemAnimator(new DefaultItemAnimator());
        irvRemark.setIAdapter(remarkAdapter);
        irvRemark.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the footer before reloading page 1, so an earlier end-of-list state does
                // not carry over.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                requestData();
            }
        });
        irvRemark.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads more only when the footer allows it and rows already exist. Otherwise the
                // footer shows the end of the list and page is unchanged.
                if (loadMoreFooterView.canLoadMore() && remarkAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    requestData();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });
        requestData();
    }

    private void requestData() {
        // A new Api client is taken on each call and holds no state between pages.
        Api api = RetrofitManager.getInstance().createReq();
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        map.put("PAGE", page+"");
        map.put("ROWS", pageSize+"");
        api.getTeacherGYDianPingList(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List<DianPingBean>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<DianPingBean>>> response) {
                List<DianPingBean> dpList = response.body().getData();
               onGetDianPingList(dpList);
            }

            @Override
            public void onFail(String err_msg) {
                setFailLayout(err_msg);
            }
        });
    }

    public void onGetDianPingList(List<DianPingBean> dpList) {
        // Clears any blank or error view from the previous result, stops the refresh indicator and
        // dismisses the loading dialog before the new data is shown.
        line_root.removeAllViews();
        irvRemark.setRefreshing(false);
        LoadingDialog.cancelDialogForLoading();
        // An empty first page shows a blank-reviews view. Tapping it re-requests the current page.
        if (page == 1 && (dpList == null || dpList.size() == 0)) {
            datas.clear();
            View blankView = ViewUtil.getBlankView(getActivity(), R.mipmap.blank_dp);
            blankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData();
                }
            });
            line_root.addView(blankView);
        } else {
            if (page == 1) {
                datas.clear();
                // Example: with pageSize 10, a first page of 7 reviews marks the end at once, so
                // no load-more follows.
                if (dpList.size() < pageSize) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            } else {
                // A later page marks the end only when it comes back empty. A short non-empty page
                // leaves more loading possible.
                if (dpList == null || dpList.size() <= 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                }
            }
            if (dpList != null) {
                datas.addAll(dpList);
            }
            // If no rows remain after merging, a second blank view is shown, and tapping it
            // retries the request.
            if (datas.size() == 0) {
                View blankView = ViewUtil.getBlankView(getActivity(), R.mipmap.blank_content);
                blankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestData();
                    }
                });
                line_root.addView(blankView);
            }
        }
        remarkAdapter.notifyDataSetChanged();
    }

    public void setFailLayout(String err_msg) {
        LoadingDialog.cancelDialogForLoading();
        line_root.removeAllViews();
        irvRemark.setRefreshing(false);
        // With nothing on screen, an error view with tap-to-retry is shown. With rows already
        // shown, a failed later page rolls page back, so the next load-more repeats it. Example:
        // page 3 fails, page returns to 2.
        if (datas.size() == 0) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.zhuye_errordata, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData();
                }
            });
            line_root.addView(view);
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        } else if (page > 1) {
            page--;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

}
