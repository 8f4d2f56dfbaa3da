/*
 * Lists the signed-in user's messages page by page with pull-to-refresh and load-more, and can
 * clear them all after a confirmation dialog. loadData requests the current page and merges it
 * into newsList, which NewsAdapter shares; stateView tracks the one blank or error overlay in
 * line_root so removeStateView can take it away before the next one is added. Leaving through the
 * back button or the back icon reads a count from the adapter, keeps it in the static Num and
 * posts it as an EventNewsNumCHangeBean.
 */
package com.pritedor.teacher.ui.person;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.pritedor.teacher.adapter.NewsAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.News;
import com.pritedor.teacher.bean.event.EventNewsNumCHangeBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.fragment.NoticeDialogFragment;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.DialogUtil;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 消息中心
 */
public class MyNewsActivity extends BaseActivity {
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
    @BindView(R.id.rv_my_msg)
    IRecyclerView rvMyMsg;
    /**
     * Starts at 1, so the first loadData asks for page 1 straight away.
     */
    private int page = 1;
    private int pageSize = 10;
    private NewsAdapter newsAdapter;
    private LoadMoreFooterView loadMoreFooterView;
    private List<News> newsList = new ArrayList<>();
    /**
     * Holds the single overlay currently added to line_root, or null when none is shown.
     */
    private View stateView;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    /**
     * Static, so it keeps the last count taken from the adapter on leaving after this screen is
     * gone.
     */
    public static int Num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_news);
    }

    @Override
    protected void loadData() {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        // Paging values are sent as strings, for example PAGE "2" and ROWS "10" for the second
        // page.
        map.put("PAGE", "" + page);
        map.put("ROWS", "" + pageSize);
        Call<BaseEntity<List<News>>> news = api.NewsList(RSAHandler.handleRSA(map));
        news.enqueue(new BaseCallback<BaseEntity<List<News>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<News>>> response) {
                rvMyMsg.setRefreshing(false);
                // Drops any earlier blank or error overlay before the new result is shown.
                removeStateView();
                List<News> data = response.body().getData();
                // Page 1 replaces the list and ends paging when it has fewer than 10 items; later
                // pages end paging only when empty, so a later page of 4 items still hides the
                // footer and allows another load-more.
                if (page == 1) {
                    newsList.clear();
                    if (data.size() < pageSize) {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    }
                } else {
                    if (data.isEmpty()) {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    } else {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                }
                newsList.addAll(data);
                newsAdapter.notifyDataSetChanged();
                // The blank view appears only when the merged list is empty, and tapping it
                // reloads page 1.
                if (newsList.size() == 0) {

                    View blankView = ViewUtil.getBlankView(MyNewsActivity.this, R.mipmap.blank_msg);
                    blankView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            loadData();
                        }
                    });
                    line_root.addView(blankView);
                    stateView = blankView;

                }
            }

            @Override
            public void onFail(String msg) {
                rvMyMsg.setRefreshing(false);
                removeStateView();
                // The error overlay reruns loadData with the current page, so a failed load-more
                // retries the same page number.
                View errorData = LayoutInflater.from(MyNewsActivity.this).inflate(R.layout.zhuye_errordata, null);
                errorData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                line_root.addView(errorData, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                stateView = errorData;
            }
        });
    }

    /**
     * Removes only the tracked overlay, leaving the rest of line_root in place, and resets the
     * reference so a second call does nothing.
     */
    private void removeStateView() {
        if (stateView != null) {
            line_root.removeView(stateView);
            stateView = null;
        }
    }

    @Override
    protected void initView() {

        tvRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);

        tvTitle.setText("我的消息");
        tvRight.setText("全部清空");

        rvMyMsg.setLayoutManager(new LinearLayoutManager(this));
        loadMoreFooterView = (LoadMoreFooterView) rvMyMsg.getLoadMoreFooterView();
        rvMyMsg.setItemAnimator(new DefaultItemAnimator());
        newsAdapter = new NewsAdapter(MyNewsActivity.this, newsList);
        rvMyMsg.setIAdapter(newsAdapter);

        rvMyMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The footer is hidden before page 1 is reloaded, and the page-1 reply sets
                // THE_END again when the result is short.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                loadData();
            }
        });

        rvMyMsg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more runs only while the footer allows it and the adapter has items;
                // otherwise the footer is set to THE_END.
                if (loadMoreFooterView.canLoadMore() && newsAdapter.getItemCount() > 0) {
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
    public void onBackPressed() {
        super.onBackPressed();
        // The count is posted after the normal back handling has run.
        Num = newsAdapter.getNum();
        EventBus.getDefault().post(new EventNewsNumCHangeBean(Num));
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                Num = newsAdapter.getNum();
                EventBus.getDefault().post(new EventNewsNumCHangeBean(Num));
                finish();
                break;
            case R.id.tv_right:
                // On confirm, a count of -1 is posted first, even when the list is already empty
                // and nothing else happens.
                DialogUtil.dialog("清空全部消息记录", "确定", "取消", getSupportFragmentManager(), new NoticeDialogFragment.OnBottomClickListener() {
                    @Override
                    public void onCircleOut() {
                        EventBus.getDefault().post(new EventNewsNumCHangeBean(-1));
                        if (newsList.size() == 0) {
                            return;
                        }
                        // The list is cleared and the blank view shown before the server replies.
                        // Either way, page 1 is then reloaded. On failure, a toast also appears.
                        newsList.clear();
                        newsAdapter.notifyDataSetChanged();
                        removeStateView();
                        // The blank overlay is shown right away and tracked in stateView, so the
                        // reload that follows can remove it.
                        stateView = ViewUtil.getBlankView(MyNewsActivity.this, R.mipmap.blank_msg);
                        line_root.addView(stateView);
                        Api api = RetrofitManager.getInstance().createReq(Api.class);
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("USER_ID", AppConstant.USER_ID);
                        Call<BaseEntity<Object>> objectCall = api.DeleteAllMessage(RSAHandler.handleRSA(hashMap));
                        objectCall.enqueue(new BaseCallback<BaseEntity<Object>>() {
                            @Override
                            public void onSuc(Response<BaseEntity<Object>> response) {
                                page = 1;
                                loadData();
                            }

                            @Override
                            public void onFail(String msg) {
                                showToast(msg);
                                page = 1;
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onCancle() {

                    }
                });
        }
    }

}
