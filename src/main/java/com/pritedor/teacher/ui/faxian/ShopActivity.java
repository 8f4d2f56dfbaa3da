/*
 * Shows the shop's products in a two-column grid with pull-to-refresh and paging. onResume and a
 * refresh reset page to 1 before calling requestData, while scrolling to the end first increments
 * page. requestData sends PAGE, ROWS and SIGN. On success it replaces the list for page 1 or
 * appends for later pages, then sets the footer: a full page leaves more to load, and a shorter or
 * missing page marks the end. A failure marks the footer as an error and moves page back.
 */
package com.pritedor.teacher.ui.faxian;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MallAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ShopBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    private MallAdapter adapter;
    /**
     * The list handed to MallAdapter; requestData clears and appends to it before calling
     * notifyDataSetChanged.
     */
    private List<ShopBean>shopBeans =new ArrayList<>();
    /**
     * A 1-based page index; rows is the page size sent as ROWS and also the threshold for a full
     * page.
     */
    private int page =1;
    private int rows =20;
    private LoadMoreFooterView loadMoreFooterView;
    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_shop);
    }

    @Override
    protected void initView() {
        setTitle("习惯商城");
        setBackClick();
        // Returning from OrderListActivity runs onResume, which reloads page 1.
        setImageRight(R.drawable.ic_mall_order_list, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity,OrderListActivity.class));
            }
        });
        adapter = new MallAdapter(mActivity, shopBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity,2));
        loadMoreFooterView= (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads the next page only when the footer allows it and items are already shown,
                // so scrolling an empty grid sends no request.
                if (loadMoreFooterView.canLoadMore() && adapter.getItemCount()>0){
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    requestData();
                }
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                requestData();
            }
        });
        recyclerView.setIAdapter(adapter);
    }



    @Override
    protected void loadData() {

    }

    /**
     * Reloads from page 1 each time the screen comes to the foreground, including the first time,
     * since loadData does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page=1;
        requestData();
    }

    private void requestData() {

        // The progress dialog appears only for the first request; later loads rely on the refresh
        // indicator and the footer.
        if (isFirstLoadData){
            startProgressDialog();
            isFirstLoadData=false;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("PAGE",String.valueOf(page));
        map.put("ROWS",String.valueOf(rows));
        map.put("SIGN",String.valueOf(2));
        RetrofitManager.getInstanceApi().goodsIndex(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<List<ShopBean>>>() {
            @Override
            protected void onSuccess(BaseEntity<List<ShopBean>> listBaseEntity) {
                stopProgressDialog();
                recyclerView.setRefreshing(false);
                List<ShopBean> shopBeanList = listBaseEntity.getData();
                // Page 1 replaces the list, so a refresh does not duplicate items.
                if (page==1){
                    shopBeans.clear();
                }
                if (shopBeanList != null) {
                    // With rows at 20, a response of 20 items hides the footer so another page may
                    // load, while 7 items mark THE_END.
                    if (shopBeanList.size() >= rows) {
                        shopBeans.addAll(shopBeanList);
                        adapter.notifyDataSetChanged();
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    } else {
                        shopBeans.addAll(shopBeanList);
                        adapter.notifyDataSetChanged();
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    }
                }else{
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }

            }

            @Override
            public void onFail(String msg) {
                stopProgressDialog();
                recyclerView.setRefreshing(false);
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
                // A failed later page is rolled back: page 3 failing sets page to 2, so the next
                // load-more asks for 3 again. Page 1 stays as it is.
                if (page>1){
                    page--;
                }
                showToast(msg);
            }
        });
    }
}
