/*
 * Shows a paged, pull-to-refresh comment list for one item whose id and type come from the
 * fragment arguments. loadData sends page, page size, type, item id and user id through RSAHandler
 * to api.FaxianDetail. Its callback replaces or extends commentall, the list the adapter was built
 * on, and then notifies the adapter. Refresh, the adapter's onPinglunDz callback and onComment all
 * restart at page 1, while load-more first increments page, and the footer status decides whether
 * more pages are fetched. line_root hosts the loading, empty and error overlays and is cleared
 * whenever a response arrives.
 */
package com.pritedor.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseFragment;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.KonwPinglunAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.FaxianDetailBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class AllPingLunFrament extends BaseFragment implements KonwPinglunAdapter.PinglunDz {

    private String faxian_id;
    private KonwPinglunAdapter konwPinglunAdapter;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * 1-based page number sent as PAGE; it changes before each request, not after a response.
     */
    private int page = 1;
    /**
     * Sent as ROWS; a first page that returns fewer rows than this is treated as the last one.
     */
    private int pageSize = 10;
    /**
     * The same instance the adapter holds, so it is cleared and filled in place and never
     * replaced.
     */
    private List<FaxianDetailBean.COMMENTLISTBean> commentall = new ArrayList<>();
    @BindView(R.id.rv_topic_comment)
    IRecyclerView rvTopicComment;
    @BindView(R.id.line_root)
    LinearLayout line_root;

    Unbinder unbinder;

    @Override
    protected void loadData() {
        // Only a first-page load gets the full-size overlay and the loading dialog; later pages
        // rely on the footer's loading state.
        if (page == 1) {
            line_root.addView(LayoutInflater.from(mActivity).inflate(R.layout.zhuye_loading, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            LoadingDialog.showDialogForLoading(mActivity);
        }
        // The arguments must hold both keys. A missing format is sent as the text "null" because
        // of the + "" concatenation.
        faxian_id = getArguments().getString("faxian_id");
        String format = getArguments().getString("format");
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap map = new HashMap<>();
        map.put("PAGE", page + "");
        map.put("ROWS", pageSize + "");
        map.put("TYPE", format + "");
        map.put("FIND_ID", faxian_id);
        map.put("USER_ID", AppConstant.USER_ID);
        api.FaxianDetail(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<FaxianDetailBean>>() {

            @Override
            public void onSuc(Response<BaseEntity<FaxianDetailBean>> response) {
                // Bound views are null after unbinding, so a late response only closes the loading
                // dialog.
                if (rvTopicComment == null) {
                    LoadingDialog.cancelDialogForLoading();
                    return;
                }
                rvTopicComment.setRefreshing(false);
                FaxianDetailBean data = response.body().getData();
                List<FaxianDetailBean.COMMENTLISTBean> commentlist = data.getCOMMENTLIST();
                // Removes whichever overlay is present (loading, blank or error) before deciding
                // what to show.
                line_root.removeAllViews();
                LoadingDialog.cancelDialogForLoading();
                // Handles three cases. An empty first page clears the list, ends the footer and
                // shows the blank view. A first page with rows replaces the list and ends the
                // footer if, say, 7 of 10 rows come back. A later page appends its rows, or ends
                // the footer if it is empty.
                if (page == 1 && (commentlist == null || commentlist.size() == 0)) {
                    commentall.clear();
                    konwPinglunAdapter.notifyDataSetChanged();
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    line_root.addView(ViewUtil.getBlankView(getActivity(), R.mipmap.blank_content));
                } else if (page == 1) {
                    commentall.clear();
                    if (commentlist.size() < pageSize) {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    }
                    commentall.addAll(commentlist);
                    konwPinglunAdapter.notifyDataSetChanged();
                } else {
                    if (commentlist == null || commentlist.isEmpty()) {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    } else {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        commentall.addAll(commentlist);
                    }
                    konwPinglunAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFail(String t) {
                LoadingDialog.cancelDialogForLoading();
                // Checked after closing the loading dialog, so the dialog still closes when the
                // view is gone.
                if (line_root == null) {
                    return;
                }
                rvTopicComment.setRefreshing(false);
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                line_root.removeAllViews();
                // Tapping the error view reloads with the current page, so a failed page 3 retries
                // page 3, not page 2.
                View view = LayoutInflater.from(mActivity).inflate(R.layout.zhuye_errordata, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });

                line_root.addView(view);


            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public View initView(LayoutInflater inflater) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_allpinglun, null, false);
    }


    @Override
    protected void initFindViewById(View contentView) {

        rvTopicComment.setLayoutManager(new LinearLayoutManager(getActivity()));//给RecyclerView设置布局管理器
        rvTopicComment.setItemAnimator(new DefaultItemAnimator());//设置动画（添加和删除）
        konwPinglunAdapter = new KonwPinglunAdapter(getActivity(), commentall, this);
        loadMoreFooterView = (LoadMoreFooterView) rvTopicComment.getLoadMoreFooterView();
        rvTopicComment.setIAdapter(konwPinglunAdapter);
        rvTopicComment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                loadData();

            }
        });

        rvTopicComment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Fetches the next page only while the footer allows it and the list is non-empty;
                // otherwise the footer is set to its end state.
                if (loadMoreFooterView.canLoadMore() && konwPinglunAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    loadData();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }

        });
    }

    @Override
    public void onPinglunDz() {
        // Adapter callback that resets the footer and reloads from page 1, so the whole list is
        // fetched again.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        page = 1;
        loadData();
    }

    /**
     * Public entry point for callers outside the adapter; it does the same page-1 reload as
     * onPinglunDz.
     */
    public void onComment() {
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        page = 1;
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by super.onCreateView, so the @BindView fields are set
        // only once this returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the response callbacks check before touching them.
        unbinder.unbind();
    }
}
