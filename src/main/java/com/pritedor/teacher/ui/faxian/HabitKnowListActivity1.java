/*
 * Shows one discover category as a list inside an XScrollView that supplies pull-to-refresh and
 * load-more, using the same Intent extras as the recycler-based list screen. For category "2" it
 * also puts a grid header above the list, and the first page's first four articles go into that
 * grid while the rest go to the list. initView builds the header and the adapters, registers the
 * scroll listener and requests page 1. loadFindList does all fetching from the shared page
 * counter, which refresh sets to 1 and load-more increases. The reply tells the scroll view
 * whether more pages may follow by comparing the row count with pageSize, and line_root holds the
 * loading, blank or error view.
 */
package com.pritedor.teacher.ui.faxian;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.FaxianBaseAdapter2;
import com.pritedor.teacher.adapter.FaxianGridAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.FaxianArticleBean;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.MyGridView;
import com.pritedor.teacher.util.ViewUtil;
import com.pritedor.teacher.widget.MyListView;
import com.pritedor.teacher.widget.XScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * 发现找一类的分类
 */
public class HabitKnowListActivity1 extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    /**
     * Overlay container for the loading view during page 1 and the blank or error view afterwards;
     * each reply empties it first.
     */
    @BindView(R.id.line_root)
    LinearLayout line_root;
    @BindView(R.id.irv_faxian)
    MyListView irvFaxian;

    /**
     * Owns refresh and load-more; every reply, success or failure, calls stopRefresh and
     * stopLoadMore to end its progress state.
     */
    @BindView(R.id.scroll)
    XScrollView scroll;

    /**
     * Built over alldata and given a fixed image resource in initView.
     */
    private FaxianBaseAdapter2 faxianAdapter;
    /**
     * List rows below the grid, accumulated across pages.
     */
    private List<FaxianArticleBean> alldata = new ArrayList<>();
    /**
     * Up to four items shown in the grid header; filled only for category 2 on page 1.
     */
    private List<FaxianArticleBean> alldata1 = new ArrayList<>();

    private Api req;
    /**
     * One-based page sent as PAGE; 1 clears and reloads, higher values append.
     */
    private int page = 1;
    private int pageSize = 10;
    private String find_id;
    private MyGridView myGridView;
    /**
     * Created only when find_id is 2, and every use of it below sits behind the same check.
     */
    private FaxianGridAdapter gridAdapter;
    private int type;
    private String format;
    private boolean hideHabit = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_layout_habit_knowlist1);
    }

    @Override
    protected void initView() {
        tvTitle.setText(getIntent().getStringExtra("typeName"));
        ivRight.setVisibility(View.GONE);
        find_id = getIntent().getStringExtra("faxian_id");
        type = getIntent().getIntExtra("type", 1);
        format = getIntent().getStringExtra("format");
        hideHabit = getIntent().getBooleanExtra("hideHabit", false);

        // Category 2 gets a grid placed in the scroll view's first header slot, above the list.
        if ("2".equals(find_id)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_faxian_gridview, null);
            myGridView = view.findViewById(R.id.gv);
            scroll.setHeader1(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridAdapter = new FaxianGridAdapter(this);
            myGridView.setAdapter(gridAdapter);
        }
        faxianAdapter = new FaxianBaseAdapter2(this, alldata, format);
        faxianAdapter.setImgId(R.mipmap.parent_video_xian_xiao);
        faxianAdapter.setHideHabit(hideHabit);
        irvFaxian.setAdapter(faxianAdapter);

        // Header inside the list itself, above the articles.
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_faxianlist_headview, null);
        irvFaxian.addHeaderView(view);

        scroll.setXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so loadFindList clears the list before fetching.
                page = 1;
                loadFindList();
            }

            @Override
            public void onLoadMore() {
                // Load-more raises the page with no guard here; the reply passes false to
                // stopLoadMore when no further page is expected.
                page++;
                loadFindList();
            }
        });
        req = RetrofitManager.getInstance().createReq(Api.class);
        loadFindList();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Fetches the current page; on page 1 it first empties the list and shows both an in-layout
     * loading view and a loading dialog, which the reply removes.
     */
    private void loadFindList() {
        if (page == 1) {
            alldata.clear();
            faxianAdapter.notifyDataSetChanged();
            line_root.addView(LayoutInflater.from(this).inflate(R.layout.zhuye_loading, null), new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LoadingDialog.showDialogForLoading(this);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("PAGE", page + "");
        map.put("ROWS", pageSize + "");
        // A null find_id is sent as the text null through string concatenation.
        map.put("FIND_TYPE_ID", find_id + "");
        req.typeFindList1(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List<FaxianArticleBean>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<FaxianArticleBean>>> response) {
                List<FaxianArticleBean> data = response.body().getData();
                // A null page becomes an empty list, so the size checks below always have a list
                // to read.
                if (data == null) {
                    data = new ArrayList<>();
                }
                line_root.removeAllViews();
                LoadingDialog.cancelDialogForLoading();
                // A first page scrolls back to the top so the refreshed list starts in view.
                if (page == 1) {
                    scroll.smoothScrollTo(0, 0);
                }

                scroll.stopRefresh();
                // An empty first page turns load-more off, empties both the list and, for category
                // 2, the grid, and shows the blank-content view.
                if (page == 1 && (data == null || data.size() == 0)) {
                    scroll.stopLoadMore(false);
                    alldata.clear();
                    faxianAdapter.notifyDataSetChanged();
                    if ("2".equals(find_id)) {
                        alldata1.clear();
                        gridAdapter.setData(alldata1);
                        gridAdapter.notifyDataSetChanged();
                    }
                    line_root.addView(ViewUtil.getBlankView(HabitKnowListActivity1.this, R.mipmap.blank_content));
                } else {
                    // Fewer rows than pageSize means the last page: 7 rows give
                    // stopLoadMore(false), exactly 10 give stopLoadMore(true).
                    if (data.size() < pageSize) {
                        scroll.stopLoadMore(false);
                    } else {
                        scroll.stopLoadMore(true);
                    }

                    // A first page replaces both lists before refilling them.
                    if (page == 1) {
                        alldata.clear();
                        alldata1.clear();
                        if (!data.isEmpty()) {
                            // For find type "2" the first four items go to the grid header
                            if ("2".equals(find_id)) {
                                // Each block moves one item from the head of data into the grid,
                                // so at most four move: 10 rows give 4 grid items and 6 list rows,
                                // and 3 rows give 3 grid items and an empty list.
                                if (data.size() >= 1) {
                                    alldata1.add(data.get(0));
                                    data.remove(0);
                                }
                                if (data.size() >= 1) {
                                    alldata1.add(data.get(0));
                                    data.remove(0);
                                }
                                if (data.size() >= 1) {
                                    alldata1.add(data.get(0));
                                    data.remove(0);
                                }
                                if (data.size() >= 1) {
                                    alldata1.add(data.get(0));
                                    data.remove(0);
                                }
                                gridAdapter.setData(alldata1);
                                gridAdapter.notifyDataSetChanged();
                            }

                            alldata.addAll(data);
                            faxianAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Later pages only append to the list; the grid keeps the items from page
                        // 1.
                        alldata.addAll(data);
                        faxianAdapter.notifyDataSetChanged();
                    }

                }
                faxianAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(String errorEvent) {
                // On failure refresh and load-more end with no further pages expected, and
                // line_root shows an error view whose tap calls loadFindList again with the
                // current page.
                LoadingDialog.cancelDialogForLoading();
                line_root.removeAllViews();
                scroll.stopLoadMore(false);
                scroll.stopRefresh();
                View view = LayoutInflater.from(HabitKnowListActivity1.this).inflate(R.layout.zhuye_errordata, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadFindList();
                    }
                });
                line_root.addView(view, new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                faxianAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Bound to the back button; closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
