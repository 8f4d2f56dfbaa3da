/*
 * Shows a paged grid of shop items inside a pull-to-refresh scroll view, and opens either the
 * login screen or the order list from the cart icon. Refresh and load-more gestures post delayed
 * messages to a handler, which resets or advances the page number and then calls loadFindList.
 * loadFindList sends PAGE, ROWS and SIGN through RSAHandler.handleRSA to goodsIndex. On page 1 it
 * swaps placeholder views in line_root (loading, no data, error) and replaces the list; on later
 * pages it only appends. shopBeanList is shared with ShopAdapter, so each change to the list is
 * followed by notifyDataSetChanged.
 */
package com.pritedor.teacher.ui.faxian;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.BannerAdapter;
import com.pritedor.teacher.adapter.ShopAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ShopBean;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.base.LoginActivity;
import com.pritedor.teacher.util.MyGridView;
import com.pritedor.teacher.widget.XScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class ShopActivityBack extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.line_root)
    LinearLayout line_root;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.scroll)
    XScrollView scroll;

    @BindView(R.id.irv_faxian)
    MyGridView irvFaxian;
    /**
     * Built in loadData, and loadFindList dereferences it, so loadData has to run before any page
     * is requested.
     */
    private Api req;
    /**
     * Backing list handed to ShopAdapter in initView. It is only changed in place and never
     * reassigned, so the adapter always sees the same instance.
     */
    private List<ShopBean> shopBeanList=new ArrayList<>();
    private ShopAdapter shopAdapter;
    /**
     * Sent as ROWS. page starts at 1; a value of 1 takes the first-page path in loadFindList, and
     * any higher value takes the append path.
     */
    private int pageSize=10;
    private int page=1;
    private BannerAdapter adapter;

    /**
     * Bound to the main looper, because the activity is constructed on the main thread. what 1
     * restarts at page 1 through loadData, which also rebuilds req; what 2 advances one page and
     * fetches it.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                page=1;
                loadData();
            }else if(msg.what==2){
                page+=1;
                loadFindList();
            }
        }
    };

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_shop);
    }

    @Override
    protected void loadData() {
        req= RetrofitManager.getInstance().createReq(Api.class);
        loadFindList();
    }

    @Override
    protected void initView() {
        tvTitle.setText("习惯商城");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.shoppingcart);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(AppConstant.USER_ID)){
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }else{
                    startActivity(new Intent(getApplicationContext(), OrderListActivity.class));
                }
            }
        });
        shopAdapter=new ShopAdapter(this,shopBeanList);
        irvFaxian.setAdapter(shopAdapter);
        View v= LayoutInflater.from(mActivity).inflate(R.layout.layout_shop_headview,null);
        // The header is inflated with no parent, so it has no layout params of its own; full width
        // and wrap-content height are passed here instead.
        scroll.setHeader1(v,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scroll.setXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                // A refresh waits one second before the handler resets page to 1 and reloads.
                handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
            }

            @Override
            public void onLoadMore() {
                // A further page is requested only while scroll.isMore() reports true. The
                // callbacks feed stopLoadMore with whether the last response held any items.
                if (scroll.isMore()) {
                    handler.sendMessageDelayed(handler.obtainMessage(2), 1000);
                }
            }
        });
        scroll.setPullLoadEnable(true);
    }

    private void loadFindList() {
        // A first-page request empties the grid at once, fills line_root with a loading view and
        // shows the dialog. Both callbacks of the page-1 request remove the loading view and close
        // the dialog.
        if(page==1){
            shopBeanList.clear();
            shopAdapter.notifyDataSetChanged();
            View v=LayoutInflater.from(this).inflate(R.layout.zhuye_loading,null);
            line_root.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
            LoadingDialog.showDialogForLoading(this);
        }
        // Every value is sent as a string; for example, page 2 with pageSize 10 gives PAGE "2" and
        // ROWS "10". The map is passed through RSAHandler.handleRSA before the call.
        HashMap<String,Object> map=new HashMap<>();
        map.put("PAGE",page+"");
        map.put("ROWS",pageSize+"");
        map.put("SIGN","2");
        if (page == 1){
            req.goodsIndex(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List<ShopBean>>>(){
                @Override
                public void onSuc(Response<BaseEntity<List<ShopBean>>> response) {
                    List<ShopBean> data = response.body().getData();
                    // page is read when the response arrives, not when the request was sent.
                    if(page==1){
                        scroll.smoothScrollTo(0,0);
                    }
                    ShopActivityBack.this.line_root.removeAllViews();
                    LoadingDialog.cancelDialogForLoading();
                    // A null or empty first page hides the list and the cart icon through
                    // setNothing, and shows the no-data view in line_root instead.
                    if (page == 1 && (data == null || data.size() == 0)) {
                        setNothing();
                        shopBeanList.clear();
                        shopAdapter.notifyDataSetChanged();
                        View v = LayoutInflater.from(ShopActivityBack.this).inflate(R.layout.zhuye_nodata, null);
                        line_root.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    }else{
                        // Undoes any earlier setNothing left by an empty or failed first load.
                        scroll.setVisibility(View.VISIBLE);
                        ivRight.setVisibility(View.VISIBLE);
                        if (page == 1){
                            if(!data.isEmpty()) {
                                shopBeanList.clear();
                                shopBeanList.addAll(data);
                                shopAdapter.notifyDataSetChanged();
                            }
                        }else {
                            shopBeanList.addAll(data);
                            shopAdapter.notifyDataSetChanged();
                        }
                    }
                    shopAdapter.notifyDataSetChanged();
                    // Passes whether this response held items. Both stop calls run on every
                    // outcome, so the pull indicators are always reset.
                    scroll.stopLoadMore(data != null && data.size()!=0);
                    scroll.stopRefresh();
                }
                @Override
                public void onFail(String msg) {
                    LoadingDialog.cancelDialogForLoading();
                    setNothing();
                    ShopActivityBack.this.line_root.removeAllViews();
                    // The error view is added only when the adapter reports no items. Tapping it
                    // calls loadFindList again with the current page, which re-adds the loading
                    // view when page is 1.
                    if(shopAdapter.getCount()==0){
                        View v=LayoutInflater.from(mActivity).inflate(R.layout.zhuye_errordata,null);
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadFindList();
                            }
                        });
                        ShopActivityBack.this.line_root.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                    shopAdapter.notifyDataSetChanged();
                    scroll.stopLoadMore(false);
                    scroll.stopRefresh();
                }
            });
        }else{
            req.goodsIndex(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List<ShopBean>>>() {
                @Override
                public void onSuc(Response<BaseEntity<List<ShopBean>>> response) {
                    List<ShopBean> data = response.body().getData();
                    LoadingDialog.cancelDialogForLoading();
                    // A null list from a later page adds nothing, and stopLoadMore then receives
                    // false.
                    if (data != null) {
                        shopBeanList.addAll(data);
                    }
                    shopAdapter.notifyDataSetChanged();
                    scroll.stopLoadMore(data != null && data.size()!=0);
                    scroll.stopRefresh();
                }
                @Override
                public void onFail(String msg) {
                    // Unlike the first-page failure, this path leaves the list visible and adds
                    // the error view without explicit layout params.
                    LoadingDialog.cancelDialogForLoading();
                    ShopActivityBack.this.line_root.removeAllViews();
                    if(shopAdapter.getCount()==0){
                        View v=LayoutInflater.from(mActivity).inflate(R.layout.zhuye_errordata,null);
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadFindList();
                            }
                        });
                        ShopActivityBack.this.line_root.addView(v);
                    }
                    shopAdapter.notifyDataSetChanged();
                    scroll.stopLoadMore(false);
                    scroll.stopRefresh();
                }
            });
        }
    }



    /**
     * Hides the list and the cart icon. A page-1 response with items makes them visible again.
     */
    private void setNothing() {
        scroll.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        // Drops any pending delayed refresh or load-more message, so neither loadData nor
        // loadFindList runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
