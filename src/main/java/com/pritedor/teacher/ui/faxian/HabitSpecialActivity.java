/*
 * Drives one topic screen with two requests. loadData asks FaxianDetail for the topic and fills
 * the header view, then calls loadList, which asks typeFindList1 for one page of articles and
 * feeds them into alldata behind FaxianAdapter2. Pull-to-refresh resets page to 1 and reruns both
 * requests, while load-more raises page and reruns only the list. The callbacks share page,
 * alldata and the footer status, and req, created in initView, must exist before either request
 * runs.
 */
package com.pritedor.teacher.ui.faxian;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.FaxianAdapter2;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.FaxianArticleBean;
import com.pritedor.teacher.bean.FaxianDetailBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * A special topic (专题), extra faxian_id: its title, source and introduction (Find&a=findDesc)
 * above the topic's articles (Find&a=typeFindList with FIND_ID), paged; an article opens as its
 * format says.
 */
public class HabitSpecialActivity extends BaseActivity {

    private TextView tvTitle;
    private LinearLayout line_root;
    private IRecyclerView irvSpecial;
    private View headView;
    private LoadMoreFooterView loadMoreFooterView;
    private FaxianAdapter2 adapter;
    /**
     * The list handed to the adapter; the list callback clears it or appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<FaxianArticleBean> alldata = new ArrayList<>();

    private Api req;
    private String faxian_id;
    /**
     * The 1-based page of the latest list request; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_habit_special);
    }

    @Override
    protected void initView() {
        faxian_id = getIntent().getStringExtra("faxian_id");
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("专题");
        line_root = findViewById(R.id.line_root);
        irvSpecial = findViewById(R.id.irv_special);
        irvSpecial.setLayoutManager(new LinearLayoutManager(this));
        headView = LayoutInflater.from(this).inflate(R.layout.habit_special_head, irvSpecial, false);
        irvSpecial.addHeaderView(headView);
        loadMoreFooterView = (LoadMoreFooterView) irvSpecial.getLoadMoreFooterView();
        adapter = new FaxianAdapter2(this, alldata, null);
        irvSpecial.setIAdapter(adapter);
        irvSpecial.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hiding the footer and resetting page first makes the list callback treat the
                // answer as page 1 and clear the old rows.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                loadData();
            }
        });
        irvSpecial.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is refused while the footer's canLoadMore is false or the list is
                // empty, for example after an empty first page; the footer then shows the end.
                if (loadMoreFooterView.canLoadMore() && adapter.getData().size() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    loadList();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });
        req = RetrofitManager.getInstance().createReq(Api.class);
    }

    /**
     * The topic itself, then the first page of its articles.
     */
    @Override
    protected void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("PAGE", "1");
        map.put("ROWS", "1");
        map.put("USER_ID", AppConstant.USER_ID + "");
        map.put("FIND_TYPE_ID", "3");
        map.put("SIGN", "2");
        map.put("FIND_ID", faxian_id);
        req.FaxianDetail(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<FaxianDetailBean>>() {
            @Override
            public void onSuc(Response<BaseEntity<FaxianDetailBean>> response) {
                FaxianDetailBean bean = response.body().getData();
                ((TextView) headView.findViewById(R.id.tv_special_title)).setText(bean.getFIND_TITLE());
                ((TextView) headView.findViewById(R.id.tv_special_source)).setText(bean.getFIND_SOURCE() + "  " + bean.getFIND_TIME());
                ((TextView) headView.findViewById(R.id.tv_special_content)).setText(
                        TextUtils.isEmpty(bean.getFIND_CONTENT()) ? "" : Html.fromHtml(bean.getFIND_CONTENT()));
            }

            @Override
            public void onFail(String err_msg) {
                showToast(err_msg);
            }
        });
        // The list request starts right after the detail request is queued, without waiting for
        // it, so either answer may arrive first; the two answers fill separate views.
        loadList();
    }

    private void loadList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("PAGE", page + "");
        map.put("ROWS", pageSize + "");
        map.put("FIND_ID", faxian_id);
        req.typeFindList1(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List<FaxianArticleBean>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<FaxianArticleBean>>> response) {
                List<FaxianArticleBean> data = response.body().getData();
                irvSpecial.setRefreshing(false);
                // Removes any blank view from an earlier empty result so it is not shown twice.
                line_root.removeAllViews();
                // Page 1 replaces the rows and later pages append to them; two full pages of 10,
                // for example, leave 20 rows.
                if (page == 1) {
                    alldata.clear();
                }
                if (data != null) {
                    alldata.addAll(data);
                }
                adapter.notifyDataSetChanged();
                // The blank view appears only when the first page comes back empty, not when a
                // later page adds nothing.
                if (page == 1 && alldata.isEmpty()) {
                    line_root.addView(ViewUtil.getBlankView(HabitSpecialActivity.this, R.mipmap.blank_content));
                }
                // A short or missing page ends paging. With pageSize 10, a page of 7 rows gives
                // THE_END, while a full page of 10 hides the footer, and the next load-more may
                // then fetch an empty page, which gives THE_END.
                loadMoreFooterView.setStatus(data == null || data.size() < pageSize
                        ? LoadMoreFooterView.Status.THE_END : LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFail(String err_msg) {
                irvSpecial.setRefreshing(false);
                // Undoes the load-more increment, so a failure on page 3 leaves page at 2 and a
                // retry asks for page 3 again; a failure on page 1 leaves it at 1.
                if (page > 1) {
                    page--;
                }
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
                showToast(err_msg);
            }
        });
    }
}
