/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more. page, pagesize and
 * commentall are shared between the listeners set up in initView and the request in loadData.
 * Refresh sets page back to 1, load-more increments it, and loadData fetches that page and either
 * replaces the rows (page 1) or appends to them. The footer status governs further loading, and
 * line_root holds nothing, a blank-order view or a tap-to-retry error view.
 */
package com.pritedor.teacher.ui.faxian;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.OrderListAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.OrderInfo;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    /**
     * Rows passed to the adapter. loadData fills this list in place and then notifies the adapter.
     */
    private ArrayList<OrderInfo> commentall = new ArrayList<>();
    private OrderListAdapter konwPinglunAdapter;
    /**
     * One-based page number sent as PAGE. The listeners change it before calling loadData, so
     * loadData always requests the current value.
     */
    private int page = 1;
    private int pagesize = 10;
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
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.line_root)
    LinearLayout line_root;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_orderlist);
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单中心");
        setBackClick();
        ivRight.setVisibility(View.GONE);
        ivRight.setImageResource(R.mipmap.faxian_sy_ss_icon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        konwPinglunAdapter = new OrderListAdapter(this, commentall);
        recyclerView.setIAdapter(konwPinglunAdapter);
        loadMoreFooterView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets any earlier footer state before page 1 is fetched again.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                loadData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is skipped while the footer reports it cannot load more, and also when
                // the list is empty, so an empty first page never leads to a request for page 2.
                if (loadMoreFooterView.canLoadMore() && konwPinglunAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    loadData();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // isFirstLoadData comes from the base class. The blocking dialog appears only for the
        // first request, and later refreshes rely on the list's own indicator.
        if (isFirstLoadData) {
            LoadingDialog.showDialogForLoading(this);
            isFirstLoadData = false;
        }
        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("USER_ID", "" + AppConstant.USER_ID);
        hashMap1.put("PAGE", "" + page);
        hashMap1.put("ROWS", "" + pagesize);
        RetrofitManager.getInstanceApi().orderList(RSAHandler.handleRSA(hashMap1)).enqueue(new MyCallback<BaseEntity<List<OrderInfo>>>() {
            @Override
            protected void onSuccess(BaseEntity<List<OrderInfo>> baseEntity) {
                recyclerView.setRefreshing(false);
                LoadingDialog.cancelDialogForLoading();
                List<OrderInfo> order = baseEntity.getData();
                // Any blank or error view from an earlier result is removed before this result
                // decides what to show.
                line_root.removeAllViews();
                if (order == null) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
                } else {
                    if (page == 1) {
                        commentall.clear();
                        if (order.isEmpty()) {
                            line_root.addView(ViewUtil.getBlankView(OrderListActivity.this,R.mipmap.blank_order));
                        }
                    }
                    // A short page means there is nothing more to load
                    if (order.size() < pagesize) {
                        // With pagesize 10, a reply of 7 rows ends paging. Exactly 10 rows keeps
                        // it open, even if the next page then turns out empty.
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    } else {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                    // Because page 1 cleared the list above, a refresh replaces the rows, while
                    // later pages add to them.
                    commentall.addAll(order);
                    konwPinglunAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String message) {
                recyclerView.setRefreshing(false);
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
                LoadingDialog.cancelDialogForLoading();
                showToast(message);
                line_root.removeAllViews();
                View view = LayoutInflater.from(OrderListActivity.this).inflate(R.layout.zhuye_errordata,  null);
                // Tapping the error view repeats loadData with the current page value, so a failed
                // load-more retries the same page number rather than moving on.
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View clicked) {
                        loadData();
                    }
                });
                line_root.addView(view);
            }
        });
    }

}
