/*
 * Favourites list screen: loadData pages through the user's saved articles into the shared alldata
 * list, which both a normal and an edit-mode ShouCangAdapter display. onResume, pull-to-refresh
 * and the error view reload from page 1. Load-more increments page before calling loadData, which
 * undoes that increment if the request fails. The right icon switches to edit mode by swapping in
 * an edit-mode adapter and showing a bottom bar, the cancel text switches back, and the delete
 * button sends the checked items to delect.
 */
package com.pritedor.teacher.ui.faxian;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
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
import com.pritedor.teacher.adapter.ShouCangAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.FaxianArticleBean;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ViewUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_shoucang)
    XRecyclerView xrvShoucang;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_ok_delect)
    TextView tvOkDelect;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    /**
     * shouCangAdapter1 is the normal-mode adapter created in initView; shouCangAdapter is the
     * edit-mode one, null until edit mode is first entered. Both wrap alldata, so each load
     * notifies whichever of them exists.
     */
    private ShouCangAdapter shouCangAdapter, shouCangAdapter1;
    /**
     * Passed to each new adapter when it is built; reassigning this field later does not change
     * the reference an adapter already holds.
     */
    private Boolean isEdit = false;
    /**
     * 1-based page of favourites to request, ten rows per page.
     */
    private int page = 1;
    private List<FaxianArticleBean> alldata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_collect);
    }

    @Override
    protected void loadData() {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("ROWS", "10");
        map.put("PAGE", page + "");
        api.ShouCangList(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List<FaxianArticleBean>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<FaxianArticleBean>>> response) {
                List<FaxianArticleBean> data = response.body().getData();
                // Page 1 starts the list over and clears line_root, adding a blank view if nothing
                // came back; later pages only append.
                if (page == 1) {
                    alldata.clear();
                    line_root.removeAllViews();
                    if (data == null || data.size() == 0) {
                        line_root.addView(ViewUtil.getBlankView(MyCollectActivity.this, R.mipmap.blank_content));
                    }
                }
                if (data != null) {
                    alldata.addAll(data);
                }
                // The edit icon is shown only when the list has items.
                if (alldata.isEmpty()) {
                    ivRight.setVisibility(View.GONE);
                } else {
                    ivRight.setVisibility(View.VISIBLE);
                }
                // Stops both the load-more and the refresh indicator, whichever one started this
                // call.
                xrvShoucang.loadMoreComplete();
                xrvShoucang.refreshComplete();
                shouCangAdapter1.notifyDataSetChanged();
                if (shouCangAdapter != null) {
                    shouCangAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {
                line_root.removeAllViews();
                showToast(msg);
                if (page == 1) {
                    alldata.clear();
                    // The error view, whose tap reloads page 1, is added only when the normal
                    // adapter has nothing to show.
                    if (shouCangAdapter1.getItemCount() == 0) {
                        View view = LayoutInflater.from(MyCollectActivity.this).inflate(R.layout.zhuye_errordata, null);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                page = 1;
                                loadData();
                            }
                        });
                        line_root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                } else {
                    // Undoes the increment made in onLoadMore so the next load-more asks for the
                    // same page. Example: loading page 3 fails, page goes back to 2, and the next
                    // scroll requests 3 again.
                    page--;
                }

                shouCangAdapter1.notifyDataSetChanged();
                if (shouCangAdapter != null) {
                    shouCangAdapter.notifyDataSetChanged();
                }
                xrvShoucang.loadMoreComplete();
                xrvShoucang.refreshComplete();
            }
        });
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的收藏");
        ivRight.setImageResource(R.mipmap.quanzi_cylb_bj_icon);
        ivRight.setVisibility(View.GONE);
        tvRight.setText("取消");
        xrvShoucang.setPullRefreshEnabled(true);
        xrvShoucang.setLoadingMoreEnabled(true);
        xrvShoucang.setLayoutManager(new LinearLayoutManager(this));
        shouCangAdapter1 = new ShouCangAdapter(this, alldata, isEdit);
        xrvShoucang.setAdapter(shouCangAdapter1);
        xrvShoucang.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen becomes visible.
        page = 1;
        loadData();
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_right, R.id.tv_ok_delect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                isEdit = true;
                tvRight.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                shouCangAdapter = new ShouCangAdapter(this, alldata, isEdit);
                xrvShoucang.setAdapter(shouCangAdapter);
                shouCangAdapter.setCheckBoxClickListener(new ShouCangAdapter.CheckBoxClickListener() {
                    @Override
                    public void onClick(int select) {
                        tvSelect.setText("已选" + select);
                    }
                });
                break;
            case R.id.tv_right:
                isEdit = false;
                tvRight.setVisibility(View.GONE);
                ivRight.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                // Switching back replaces shouCangAdapter1 with a new normal-mode adapter over the
                // same list.
                shouCangAdapter1 = new ShouCangAdapter(this, alldata, isEdit);
                xrvShoucang.setAdapter(shouCangAdapter1);
                break;
            case R.id.tv_ok_delect:
                // Takes the checked items from the edit-mode adapter, which exists only after edit
                // mode has been entered.
                delect(shouCangAdapter.getSelect());
                break;
        }
    }

    /**
     * Deletes the selected favourites on the server and refreshes the edit list.
     */
    public void delect(final List<FaxianArticleBean> select) {
        // With nothing selected, no request is sent.
        if (select.size() == 0) return;
        // Joins the FIND_ID values with commas and no trailing separator; e.g. ids 5, 8 and 12
        // give "5,8,12".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < select.size(); i++) {
            sb.append(select.get(i).getFIND_ID());
            if (i != select.size() - 1) {
                sb.append(",");
            }
        }
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("IDS", sb.toString());
        api.DelectShouCangList(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                // Drops the deleted items from the shared list and rebuilds the edit-mode adapter
                // over it. When nothing is left, the edit controls are hidden and the blank view
                // is shown.
                alldata.removeAll(select);
                shouCangAdapter = new ShouCangAdapter(MyCollectActivity.this, alldata, isEdit);
                xrvShoucang.setAdapter(shouCangAdapter);
                if (alldata.isEmpty()) {
                    ivRight.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                    line_root.addView(ViewUtil.getBlankView(MyCollectActivity.this, R.mipmap.blank_content));
                }
                shouCangAdapter.setCheckBoxClickListener(new ShouCangAdapter.CheckBoxClickListener() {
                    @Override
                    public void onClick(int select1) {
                        tvSelect.setText("已选" + select1);
                    }
                });
                // Resets the label to zero to match the rebuilt adapter, whose listener reports
                // later changes.
                tvSelect.setText("已选" + 0);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }
}
