/*
 * Shows a discovery screen: a header with an auto-rotating banner and a category grid above a
 * paged list of articles. initData creates the Api client, requests the banner and starts
 * loadFindList. loadFindList loads the first page through FaxianMainList, which also fills the
 * category grid, and later pages through FaxianMainList1. Pages are requested again on
 * pull-to-refresh and when scrolling stops near the list's end. page, isLoading and noMore are
 * shared by the scroll listener and the callbacks, so no second page request starts while one is
 * pending or after a short page.
 */
package com.pritedor.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allure.lbanners.LMBanners;
import com.pritedor.teacher.BaseFragment;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.BannerAdapter;
import com.pritedor.teacher.adapter.FaxianRecyclerViewAdapter;
import com.pritedor.teacher.adapter.FaxianTypeAdapter;
import com.pritedor.teacher.bean.BannerBean;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.FaXianMainArticalBean;
import com.pritedor.teacher.bean.FaXianMainArticalBean1;
import com.pritedor.teacher.bean.FaxianArticleBean;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.faxian.KeyWordSearchActivity;
import com.pritedor.teacher.ui.faxian.MyCollectActivity;
import com.pritedor.teacher.util.MyGridView;
import com.pritedor.teacher.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Fragment whose layout views are bound by annotation. Its banner, grid and adapters are built in
 * initFindViewById, and the banner timer is paused, resumed and cleared with the fragment
 * lifecycle.
 */
public class FaxianFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rcy_faxian)
    RecyclerView mRecyclerView;
    @BindView(R.id.swp_faxian)
    SwipeRefreshLayout swp_faxian;

    private LinearLayoutManager mLayoutManager;
    private FaxianRecyclerViewAdapter mAdapter;
    /**
     * Updated by onScrolled on every scroll and read only when scrolling stops, to decide whether
     * to load the next page.
     */
    private int lastVisibleItem;

    private LMBanners lmBanners;
    private BannerAdapter adapter;
    private Api req;

    private MyGridView irv_type;
    private FaxianTypeAdapter faxianTypeAdapter;

    /**
     * Backing rows for mAdapter. It is only cleared or appended to, never reassigned, and each
     * change is followed by mAdapter.notifyDataSetChanged().
     */
    private List<FaxianArticleBean> alldata = new ArrayList<>();

    /**
     * Next page to request, starting at 1. The value 0 marks a reload from the top and
     * loadFindList turns it into 1.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * True from the start of a request until its success or failure callback, so the scroll
     * listener cannot queue a second request.
     */
    private boolean isLoading;
    /**
     * Set when a page returns null or fewer than pageSize rows. It stops further scroll-triggered
     * loads until a load brings a full page again.
     */
    private boolean noMore;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_faxian, null, false);
    }

    @Override
    protected void initData() {
        // req must exist before loadFindList runs, because the refresh listener and the scroll
        // listener both call loadFindList through it.
        req = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map_banner=new HashMap<>();
        map_banner.put("POSITION","1");
        req.FaxianViewPager(RSAHandler.handleRSA(map_banner)).enqueue(new BaseCallback<BaseEntity<List<BannerBean>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<BannerBean>>> response) {
                // The banner is shown only after a successful response. On failure nothing is
                // changed.
                lmBanners.setVisibility(View.VISIBLE);
                adapter = new BannerAdapter(getActivity());
                lmBanners.setAdapter(adapter, response.body().getData());
            }

            @Override
            public void onFail(String err_msg) {
            }
        });
        loadFindList();
    }

    //发现
    private void loadFindList() {
        // Refresh and the retry view set page to 0. This bump makes both load page 1 through the
        // branch that also refreshes the category grid.
        if (page==0){
            page=page+1;
        }
        isLoading = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("PAGE", page + "");
        map.put("ROWS", pageSize + "");
        // The first page and later pages use different requests and response types. Only the
        // first-page response carries TYPELIST for the category grid.
        if (page==1){
            req.FaxianMainList( RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<FaXianMainArticalBean>>() {
                @Override
                public void onSuc(Response<BaseEntity<FaXianMainArticalBean>> response)
                {
                    // The spinner is stopped before the data is read, so it stops whatever the
                    // response holds.
                    swp_faxian.setRefreshing(false);
                    FaXianMainArticalBean data = response.body().getData();
                    List<FaxianArticleBean> findlist = data.getFINDLIST();
                    isLoading = false;
                    // Example: with pageSize 20, a page of 13 rows sets noMore to true, while a
                    // page of exactly 20 leaves it false and allows one more request.
                    noMore = findlist == null || findlist.size() < pageSize;

                    // The category grid is replaced only on a first-page load, so scrolling for
                    // more articles leaves it untouched.
                    faxianTypeAdapter.setData(data.getTYPELIST());
                    faxianTypeAdapter.notifyDataSetChanged();

                    if (page == 1 && (findlist == null || findlist.size() == 0)) {
                        alldata.clear();
                        mAdapter.notifyDataSetChanged();
                        View blankView = LayoutInflater.from(mActivity).inflate(R.layout.zhuye_errordata, null);
                        blankView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                page = 0;
                                loadFindList();
                            }
                        });
                    } else if (page == 1) {
                        if (!findlist.isEmpty()) {
                            // A first-page result replaces the whole list, which drops rows loaded
                            // before a refresh.
                            alldata.clear();
                            alldata.addAll(findlist);
                        }
                    } else {
                        // Later pages are appended in arrival order, behind the rows already
                        // shown.
                        alldata.addAll(findlist);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String err_msg) {
                    // On a first-page failure page stays at 1, so the old rows stay and a new
                    // pull-to-refresh retries page 1.
                    isLoading = false;
                    swp_faxian.setRefreshing(false);                }
            });
        }else {
            req.FaxianMainList1( RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<FaXianMainArticalBean1>>() {
                @Override
                public void onSuc(Response<BaseEntity<FaXianMainArticalBean1>> response)
                {
                    swp_faxian.setRefreshing(false);
                    FaXianMainArticalBean1 data = response.body().getData();
                    List<FaxianArticleBean> findlist =data.getFINDLIST();
                    isLoading = false;
                    // Applies the same rule as the first page. A short later page ends further
                    // scroll loading.
                    noMore = findlist == null || findlist.size() < pageSize;
                    if (page == 1 && (findlist == null || findlist.size() == 0)) {
                        alldata.clear();
                        mAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        if (!findlist.isEmpty()) {
                            alldata.clear();
                            alldata.addAll(findlist);
                        }
                    } else {
                        // Appends the new page after the existing rows, so scroll position and
                        // earlier rows stay in place.
                        alldata.addAll(findlist);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String err_msg) {
                    isLoading = false;
                    // Rolls back the increment the scroll listener made, so the next trigger asks
                    // for the same page again. Example: page 3 fails, page becomes 2, and the next
                    // trigger requests 3 again.
                    page--;
                    swp_faxian.setRefreshing(false);                }
            });

        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's automatic paging while the fragment is not visible. onResume restarts
        // it.
        lmBanners.stopImageTimerTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        lmBanners.startImageTimerTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner timer when the fragment is destroyed, after it was stopped in
        // onPause.
        lmBanners.clearImageTimerTask();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initFindViewById(View var) {
        // Sets up the shared toolbar: no back arrow, a left "my collection" text and a right
        // search icon. Both of the last two are routed to onClick.
        tvTitle.setText("发现");
        ivRight.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);
        tvLeft.setText("我的收藏");
        tvLeft.setVisibility(View.VISIBLE);
        ivRight.setScaleType(ImageView.ScaleType.CENTER);
        ivRight.setImageDrawable(getResources().getDrawable(R.mipmap.faxian_sy_ss_icon));

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_faxian_headview, null);
        lmBanners = headView.findViewById(R.id.banners);
        // The banner takes the full screen width and half that height. For example, a
        // 1080-pixel-wide screen gives a 1080×540 banner.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.widthPixels(getActivity()), ScreenUtils.widthPixels(getActivity()) / 2);
        lmBanners.setLayoutParams(layoutParams);

        irv_type = headView.findViewById(R.id.irv_type);
        faxianTypeAdapter = new FaxianTypeAdapter(getActivity());
        irv_type.setAdapter(faxianTypeAdapter);
        irv_type.setFocusable(false);

        // The adapter is built here but its data arrives later through loadFindList, which fills
        // alldata in place.
        mAdapter = new FaxianRecyclerViewAdapter(getActivity(), alldata);
        swp_faxian.setColorSchemeColors(mActivity.getResources().getColor(R.color.appColor));
        swp_faxian.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses 0 instead of 1 so loadFindList's own bump leads to page 1 and the
                // grid-refreshing first-page request.
                page = 0;
                loadFindList();
            }
        });
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The banner and category grid are added as a header view, so they scroll with the article
        // rows above them.
        mAdapter.addHeaderView(headView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has settled within five items of the
                // end, no request is pending and the last page was full. Example: with 30 items,
                // it fires once the last visible position reaches 25.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 5 >= mLayoutManager.getItemCount() && !isLoading && !noMore) {
                    page++;
                    loadFindList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @OnClick({R.id.iv_right, R.id.tv_left})
    public void onClick(View v) {
        // Routes the two bound toolbar views: the right icon opens keyword search and the left
        // text opens the collection screen.
        switch (v.getId()) {
            case R.id.iv_right:
                startActivity(new Intent(getActivity(), KeyWordSearchActivity.class));
                break;
            case R.id.tv_left:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
