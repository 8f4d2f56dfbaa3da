/*
 * Shows the message thread between one user and one teacher as a paged list. `initData` reads the
 * two ids and a nickname from the fragment arguments. `requestData` posts them with PAGE and ROWS
 * through `MyCallback`, and `onGetDianPingList` or `setFailLayout` handles the reply. Blank and
 * error views are added to `line_root` rather than to the adapter, and `requestData` clears that
 * container first so they do not pile up. Pull-to-refresh is disabled, so paging and an activity
 * result with code 100 are what trigger reloads.
 */
package com.pritedor.teacher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.pritedor.teacher.adapter.GYMailDetailAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.GYMailDetailBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 共育信箱聊天界面
 */
public class GYMailListDetailFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    private GYMailDetailAdapter gyMailAdapter;

    @BindView(R.id.line_root)
    LinearLayout line_root;


    private int LIST_TYPE = 1;
    private int page = 1;
    private int pageSize = 10;

    private ArrayList<GYMailDetailBean> datas = new ArrayList<>();
    private LoadMoreFooterView loadMoreFooterView;
    private String nickName;
    private String teacherId;
    private String userId;

    /**
     * Reads the arguments set by the caller: DATA_EXTRA1 is the user id, DATA_EXTRA2 the nickname
     * and DATA_EXTRA3 the teacher id; `getArguments` must not be null here.
     */
    protected void initData() {
        Bundle bundle = getArguments();
        userId = bundle.getString("DATA_EXTRA1");
        nickName = bundle.getString("DATA_EXTRA2");
        teacherId = bundle.getString("DATA_EXTRA3");
    }

    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_fragment_gongyu_mail_detail, null, false);
    }

    @Override
    protected void initFindViewById(View view) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        loadMoreFooterView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        gyMailAdapter = new GYMailDetailAdapter(datas);
        recyclerView.setIAdapter(gyMailAdapter);
        // Pull-to-refresh is turned off, so the refresh listener below is only reached if
        // refreshing is enabled again.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                requestData();
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Moves to the next page only when the footer allows it and rows exist; otherwise
                // the footer shows the end state.
                if (loadMoreFooterView.canLoadMore() && gyMailAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    requestData();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        requestData();
    }

    private void requestData() {
        // Removes any blank or error view left in `line_root` from the previous request before the
        // new result can add another.
        line_root.removeAllViews();

        HashMap<String, Object> requestBody = RetrofitManager.getHashMap();
        requestBody.put("USER_ID", userId);
        requestBody.put("TEACHER_ID", teacherId);
        // Both paging values are sent as strings; for example, page 2 with 10 rows sends PAGE "2"
        // and ROWS "10".
        requestBody.put("PAGE", "" + page);
        requestBody.put("ROWS", "" + pageSize);

        Call<BaseEntity<List<GYMailDetailBean>>> listCall = RetrofitManager.getInstanceManagerApi().letterDesc(RSAHandler.handleRSA(requestBody));
        listCall.enqueue(new MyCallback<BaseEntity<List<GYMailDetailBean>>>() {
            @Override
            protected void onSuccess(BaseEntity<List<GYMailDetailBean>> entity) {
                // `MyCallback` hands over the unwrapped entity, so the list is taken directly from
                // it.
                List<GYMailDetailBean> data = entity.getData();
                onGetDianPingList(data);
            }

            @Override
            public void onFail(String message) {
                setFailLayout(message);
            }
        });

    }


    public void onGetDianPingList(List<GYMailDetailBean> innerList) {
        recyclerView.setRefreshing(false);
        LoadingDialog.cancelDialogForLoading();
        // An empty or null first page clears the rows and puts a blank image in `line_root`;
        // tapping it calls `requestData` again.
        if (page == 1 && (innerList == null || innerList.size() == 0)) {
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
                // A short first page ends paging: 4 items (< 10) gives the end state, while
                // exactly 10 leaves the footer unchanged.
                if (innerList.size() < pageSize) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            } else if (innerList == null || innerList.size() <= 0) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
            // The null check keeps `addAll` from failing on a missing payload for a later page.
            if (innerList != null) {
                datas.addAll(innerList);
            }

            // Shows the generic blank image when a later page comes back empty and nothing has
            // been loaded yet.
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
        gyMailAdapter.notifyDataSetChanged();
    }


    /**
     * 数据加载失败,显示重新加载布局
     */
    public void setFailLayout(String msg) {
        LoadingDialog.cancelDialogForLoading();
        recyclerView.setRefreshing(false);

        // With no rows, the retry layout is put in `line_root` and the footer hidden; tapping the
        // layout calls `requestData` again.
        if (datas.size() == 0) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.zhuye_errordata, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData();
                }
            });
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            line_root.addView(view);
        } else if (page > 1) {
            // Undoes the increment from load-more so the next attempt asks for the same page: a
            // failed page 3 sets `page` back to 2, and the next load-more asks for 3 again.
            page--;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK hides the footer and reloads the thread from page 1.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            page = 1;
            requestData();
        }
    }
}
