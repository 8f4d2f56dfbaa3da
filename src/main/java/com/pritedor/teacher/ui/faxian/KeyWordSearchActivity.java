/*
 * Keyword search screen for articles: on load it fetches hot search terms into a tag group, and a
 * tag tap, the keyboard search action, the search button, pull-to-refresh and scrolling to the end
 * all lead into searchContent. The tag, keyboard, button and refresh paths reset page to 1, while
 * load-more increments it. searchContent keeps the keyword of each page-1 search in
 * searchedContent so later pages reuse it, sends the RSA-handled request and fills the shared
 * alldata list shown by FaxianAdapter. Each reply is checked against the current page, so a reply
 * for a page that is no longer current is dropped.
 */
package com.pritedor.teacher.ui.faxian;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.pritedor.teacher.adapter.FaxianAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.FaxianArticleBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import retrofit2.Response;

public class KeyWordSearchActivity extends BaseActivity {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tag_group)
    TagGroup tagGroup;
    @BindView(R.id.tv_search_content)
    EditText tvSearchContent;
    @BindView(R.id.ll_remen_search)
    LinearLayout llRemenSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_search_key)
    IRecyclerView rvSearchKey;
    @BindView(R.id.tv_key_word_search_no)
    TextView tvKeyWordSearchNo;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    /**
     * Backing list shared with faxianAdapter; the search callback clears and appends to it in
     * place, then notifies the adapter.
     */
    private List<FaxianArticleBean> alldata = new ArrayList<>();
    private FaxianAdapter faxianAdapter;
    /**
     * 1-based page to request; read by searchContent and by its callback to tell a new search from
     * a follow-on page.
     */
    private int page = 1;
    private int pageSize = 10;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Keyword of the last page-1 search; pages 2 and up send this rather than the box's current
     * text, so editing the box while scrolling does not mix results.
     */
    private String searchedContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_key_word_search);
    }

    @Override
    protected void loadData() {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        // The request map is empty; the returned string list becomes the hot-search tags, whose
        // taps are handled by the listener set in initView.
        api.ReMenSearch(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List<String>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<String>>> response) {
                tagGroup.setTags(response.body().getData());
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void initView() {
        tvTitle.setText("关键字搜索");
        ivRight.setVisibility(View.GONE);
        rvSearchKey.setLayoutManager(new LinearLayoutManager(this));
        faxianAdapter = new FaxianAdapter(this, alldata);
        // Kept so the refresh and load-more handlers and the search callback can read and set the
        // paging status.
        loadMoreFooterView = ((LoadMoreFooterView) rvSearchKey.getLoadMoreFooterView());
        rvSearchKey.setIAdapter(faxianAdapter);
        tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                tvSearchContent.setText(tag);
                // Moves the cursor to the end of the filled-in tag text before starting a fresh
                // page-1 search.
                tvSearchContent.setSelection(tag.length());
                page = 1;
                searchContent();
            }
        });
        tvSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tvView, int actionId, KeyEvent keyEvent) {
                // IME_ACTION_UNSPECIFIED is accepted too, so an enter key that reports no specific
                // action also searches; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    page = 1;
                    searchContent();
                    return true;
                }
                return false;
            }
        });
        rvSearchKey.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the footer first so that a refresh after reaching the end can page again.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                searchContent();
            }
        });
        rvSearchKey.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pages only when the footer allows it and something is already listed; otherwise
                // the footer shows the end state. Example: with 10 items listed and the footer not
                // at the end, page goes from 1 to 2 and the stored keyword is sent again.
                if (loadMoreFooterView.canLoadMore() && faxianAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    searchContent();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_tosearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_tosearch:
                page = 1;
                searchContent();
                break;
        }
    }

    /**
     * Sends the search for the trimmed input at page 1, and for the keyword of that search at later
     * pages. Empty or whitespace-only input
     * only shows a toast and sends nothing. For page 1 it hides the hint and hot tags and covers
     * the list with a loading view plus a dialog. The callbacks remove both.
     */
    private void searchContent() {
        String content = tvSearchContent.getText().toString().trim();
        // Later pages ignore the box and reuse searchedContent; if no page-1 search ever set it,
        // the empty check below stops the request.
        if (page > 1) {
            content = searchedContent;
        }
        if (TextUtils.isEmpty(content)) {
            // Ends any pull-refresh spinner here, since no callback will run to do it.
            rvSearchKey.setRefreshing(false);
            showToast("搜索内容不能为空");
            return;
        }
        if (page == 1) {
            searchedContent = content;
            // A new search may page again, whatever end an earlier search reached.
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            tvKeyWordSearchNo.setVisibility(View.GONE);
            llRemenSearch.setVisibility(View.GONE);
            View view = LayoutInflater.from(this).inflate(R.layout.zhuye_loading, null);
            // The loading view fills line_root; both callbacks clear it with removeAllViews.
            line_root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LoadingDialog.showDialogForLoading(this);
        }
        DensityUtil.hideSoftInput(this, tvSearchContent);
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("CONTENT", content);
        map.put("ROWS", pageSize + "");
        map.put("PAGE", page + "");
        // Captures the page this request is for. Example: the user scrolls to page 3, then starts
        // a fresh search that sets page to 1; the late page-3 reply sees 3 != 1 and is ignored.
        final int requestPage = page;
        api.GaojiSearch(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List<FaxianArticleBean>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<FaxianArticleBean>>> response) {
                if (requestPage != page) {
                    return;
                }
                rvSearchKey.setRefreshing(false);
                List<FaxianArticleBean> data = response.body().getData();
                // Removes the page-1 loading view, or any earlier blank or error view, before
                // choosing what to show.
                line_root.removeAllViews();
                LoadingDialog.cancelDialogForLoading();
                // An empty or null first page drops the previous results and shows the blank-result
                // view. An empty later page appends nothing and marks the end; any other later page
                // lets the next one load.
                if (page == 1 && (data == null || data.size() == 0)) {
                    tvKeyWordSearchNo.setVisibility(View.GONE);
                    llRemenSearch.setVisibility(View.GONE);
                    alldata.clear();
                    faxianAdapter.notifyDataSetChanged();
                    line_root.addView(ViewUtil.getBlankView(KeyWordSearchActivity.this, R.mipmap.blank_search));
                } else {
                    if (page == 1) {
                        if (data.isEmpty()) {
                            tvKeyWordSearchNo.setVisibility(View.VISIBLE);
                            llRemenSearch.setVisibility(View.VISIBLE);
                        } else {
                            tvKeyWordSearchNo.setVisibility(View.GONE);
                            llRemenSearch.setVisibility(View.GONE);
                            // A short first page, e.g. 4 rows when pageSize is 10, means no more
                            // exist, so the footer is set to the end at once.
                            if (data.size() < pageSize) {
                                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                            }
                        }
                        // Clearing just before the append below replaces earlier results with this
                        // first page.
                        alldata.clear();
                    } else if (data == null || data.isEmpty()) {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    } else {
                        // Returns the footer from LOADING so the next scroll to the end can ask
                        // for another page.
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                    if (data != null) {
                        alldata.addAll(data);
                    }
                    faxianAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(final String msg) {
                // Clears the spinner, dialog and overlays, then shows an error view whose tap
                // reruns searchContent with whatever page value is current then.
                rvSearchKey.setRefreshing(false);
                LoadingDialog.cancelDialogForLoading();
                tvKeyWordSearchNo.setVisibility(View.GONE);
                llRemenSearch.setVisibility(View.GONE);
                line_root.removeAllViews();
                View view = LayoutInflater.from(KeyWordSearchActivity.this).inflate(R.layout.zhuye_errordata, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        searchContent();
                    }
                });
                line_root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }
}
