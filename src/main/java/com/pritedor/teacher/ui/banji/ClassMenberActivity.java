/*
 * Lists the members of one class, chosen by the "circleid" intent extra, in a paged IRecyclerView
 * with search, pull-to-refresh and load-more, and deletes selected members. Every load path sets
 * page and calls searchContent. searchContent sends the user id, circle id, page, page size and
 * keyword through RSAHandler and Retrofit. On success, page 1 replaces alluser and later pages
 * append to it. Deletion sends the selected user ids as one comma-separated value and removes them
 * from alluser on success. A posted ClassMenberBean event reloads from page 1.
 */
package com.pritedor.teacher.ui.banji;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.google.gson.Gson;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ClassMenberAdapter;
import com.pritedor.teacher.adapter.ShouCangAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ClassMenberBean;
import com.pritedor.teacher.bean.ClassMenberResponseBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ClickFilter;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

//成员
public class ClassMenberActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.rv_class_menber)
    IRecyclerView rvClassMenber;
    @BindView(R.id.line_root)
    LinearLayout line_root;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_ok_delect)
    TextView tvOkDelect;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Read from the intent in initView and sent with every list and delete request; getStringExtra
     * gives null when the extra is missing.
     */
    private String circleId;

    /**
     * onLoadMore checks canLoadMore on this footer before asking for a page, and searchContent
     * sets it to THE_END or GONE after each reply.
     */
    private LoadMoreFooterView loadMoreFooterView;
    private ClassMenberAdapter classMenberAdapter;
    private ClassMenberResponseBean classMenberResponseBean;
    /**
     * Starts empty and is replaced by the ISMANAGER value of each successful reply, which is then
     * handed to the adapter.
     */
    private String circleRole = "";
    /**
     * Starts at 1. Every search, refresh and reload resets it to 1, and only onLoadMore raises it
     * by one.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Holds every member loaded so far. It is given to the adapter at creation and redrawn with
     * notifyDataSetChanged after each change.
     */
    private List<ClassMenberBean> alluser = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_class_menber);
        // Registered here and unregistered in onDestroy, so change events reach this activity only
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void change(ClassMenberBean classMenberBean) {
        loadData();
    }

    @Override
    protected void loadData() {
        // Reset before searching so the reply replaces alluser instead of appending to it.
        page = 1;
        searchContent();
    }

    @Override
    protected void initView() {
        tvTitle.setText("本班成员");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from ClickFilter.filter means the click is ignored; the other
                // click handlers here use the same guard.
                if (ClickFilter.filter()) {
                    return;
                }
                finish();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.filter()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes only the members loaded so far, as JSON, together with the circle id.
                // With two pages of 10 loaded, the edit screen gets at most 20 members.
                bundle.putString("member", new Gson().toJson(alluser));
                bundle.putString("circleid", circleId);
                startActivity(new Intent(getApplicationContext(), ClassMenberEditActivity.class).putExtras(bundle));
            }
        });

        ivRight.setVisibility(View.VISIBLE);
        Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.wode_bianji);
        ivRight.setScaleType(ImageView.ScaleType.CENTER);
        ivRight.setImageDrawable(drawable);
        etSearchContent.setHint("搜索成员昵称");

        circleId = getIntent().getStringExtra("circleid");
        rvClassMenber.setLayoutManager(new LinearLayoutManager(this));
        loadMoreFooterView = (LoadMoreFooterView) rvClassMenber.getLoadMoreFooterView();
        // circleRole is still empty at this point; the role from the first reply reaches the
        // adapter through setCircleRole.
        classMenberAdapter = new ClassMenberAdapter(this, alluser, circleRole, 0);
        rvClassMenber.setIAdapter(classMenberAdapter);
        // The adapter reports how many members are checked, and the label shows that count.
        classMenberAdapter.setCheckBoxClickListener(new ShouCangAdapter.CheckBoxClickListener() {
            @Override
            public void onClick(int num) {
                tvSelect.setText("已选" + num);
            }
        });
        rvClassMenber.setLoadMoreEnabled(true);
        tvSelect.setText("已选0");

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard's search action and an unspecified action start a search from
                // page 1. Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // search content
                    page = 1;
                    searchContent();
                    return true;
                }
                return false;
            }
        });
        rvClassMenber.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the footer so an earlier THE_END status is not shown while page 1 reloads.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                searchContent();
            }
        });
        rvClassMenber.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests another page only when the footer allows it and the list has rows;
                // otherwise it shows the end marker. page is raised before the request is sent.
                if (loadMoreFooterView.canLoadMore() && classMenberAdapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    searchContent();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });
        tvOkDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.filter()) {
                    return;
                }
                // At least one checked member is needed; a null or empty selection shows a prompt
                // and sends nothing.
                List<ClassMenberBean> all = classMenberAdapter.getSelect();
                if (all == null || all.size() == 0) {
                    showToast("请选择要删除的学生");
                    return;
                }
                delect(all);
            }
        });
    }

    /*
    * 删除学生
    * */
    public void delect(List<ClassMenberBean> all) {
        // Returns early on an empty list, so no request is sent with an empty IDS value.
        if (all.size() == 0) {
            return;
        }
        // Joins the user ids with commas and no trailing comma: ids 5, 8 and 12 give "5,8,12".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < all.size(); i++) {
            stringBuffer.append(all.get(i).getUSER_ID());
            if (i != (all.size() - 1)) {
                stringBuffer.append(",");
            }
        }
        Api apiService = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("USER_ID", AppConstant.USER_ID);
        params.put("CIRCLE_ID", circleId);
        params.put("IDS", stringBuffer.toString());
        // As in searchContent, the parameter map goes through RSAHandler.handleRSA before the
        // request is built.
        Call<BaseEntity<Object>> call = apiService.memberDelete(RSAHandler.handleRSA(params));
        call.enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                // Removes the deleted members locally instead of reloading, then updates the count
                // in the title from the remaining list.
                alluser.removeAll(all);
                classMenberAdapter.notifyDataSetChanged();
                tvTitle.setText("本班成员（" + alluser.size() + "人)");
                // With no members left, hides the edit image, the bottom bar and the right text,
                // and adds a blank-content view.
                if (alluser.isEmpty()) {
                    ivRight.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                    line_root.addView(ViewUtil.getBlankView(ClassMenberActivity.this, R.mipmap.blank_content));
                }
                // Sets the selected-count listener again and puts the label back to 0 after the
                // removal.
                classMenberAdapter.setCheckBoxClickListener(new ShouCangAdapter.CheckBoxClickListener() {
                    @Override
                    public void onClick(int num) {
                        tvSelect.setText("已选" + num);
                    }
                });
                tvSelect.setText("已选0");
            }

            @Override
            public void onFail(Response<BaseEntity<Object>> response) {
                super.onFail(response);
                // This failure path shows the message from the response body; the string-based
                // path below shows errorMsg as given.
                showToast(response.body().getMsg());
            }

            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void searchContent() {
        // The trimmed text of the search box is sent as SEARCH; an empty string is sent when the
        // box is blank.
        String searchKeyWord = etSearchContent.getText().toString().trim();
        // The loading placeholder and dialog appear only on the first load with an empty keyword.
        // Clearing isFirstLoadData keeps later loads from adding them again.
        if (TextUtils.isEmpty(searchKeyWord) && isFirstLoadData) {
            line_root.addView(LayoutInflater.from(this).inflate(R.layout.zhuye_loading, null),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            LoadingDialog.showDialogForLoading(this);
            isFirstLoadData = false;
        }
        Api apiService = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("USER_ID", AppConstant.USER_ID);
        params.put("CIRCLE_ID", circleId);
        // PAGE and ROWS go as strings; with page 2 and pageSize 10 the values are "2" and "10".
        params.put("PAGE", page + "");
        params.put("ROWS", pageSize + "");
        params.put("SEARCH", searchKeyWord);
        Call<BaseEntity<ClassMenberResponseBean>> call = apiService.classMenberManager(RSAHandler.handleRSA(params));
        call.enqueue(new BaseCallback<BaseEntity<ClassMenberResponseBean>>() {
            @Override
            public void onSuc(Response<BaseEntity<ClassMenberResponseBean>> response) {
                // Hides the keyboard and stops the refresh spinner before handling the data.
                DensityUtil.hideSoftInput(ClassMenberActivity.this, etSearchContent);
                rvClassMenber.setRefreshing(false);
                classMenberResponseBean = response.body().getData();
                // The manager flag from every reply is stored and passed to the adapter, so the
                // adapter always has the latest value.
                circleRole = classMenberResponseBean.getISMANAGER();
                classMenberAdapter.setCircleRole(circleRole);
                List<ClassMenberBean> userlist = response.body().getData().getUSERLIST();

                // Removes the loading placeholder or any earlier blank view before deciding what
                // to show.
                line_root.removeAllViews();
                LoadingDialog.cancelDialogForLoading();
                // An empty first page clears the list and shows 0 in the title. After page 1, an
                // empty reply is handled below as the end of the list instead.
                if (page == 1 && (userlist == null || userlist.size() == 0)) {
                    tvTitle.setText("本班成员（0人)");
                    alluser.clear();
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                } else {
                    if (page == 1) {
                        alluser.clear();
                        // A first page shorter than pageSize, for example 7 rows against 10, means
                        // there is no further page; a full one lets the next page load.
                        if (userlist.size() < pageSize) {
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                        } else {
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        }
                    } else if (userlist.isEmpty()) {
                        // On later pages only an empty reply sets THE_END. A short page, such as 3
                        // of 10 rows, sets GONE, so the end is marked only when a following
                        // request returns nothing.
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    } else {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                    alluser.addAll(userlist);
                    // The count shown is alluser.size(), meaning all users loaded so far.
                    tvTitle.setText("本班成员（" + alluser.size() + "人)");
                }
                // When nothing has been loaded, a blank view is added. Tapping it runs
                // searchContent again with the current page and keyword.
                if (alluser.size() == 0) {
                    View view = ViewUtil.getBlankView(ClassMenberActivity.this, R.mipmap.blank_search);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickFilter.filter()) {
                                return;
                            }
                            searchContent();
                        }
                    });
                    line_root.addView(view);
                }
                // Runs on every success so the list shows cleared, replaced or appended rows.
                classMenberAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorMsg) {
                // On failure the loaded rows stay in alluser, but line_root is replaced with a
                // blank view that retries on tap.
                rvClassMenber.setRefreshing(false);
                LoadingDialog.cancelDialogForLoading();
                line_root.removeAllViews();
                View view = ViewUtil.getBlankView(ClassMenberActivity.this, R.mipmap.blank_search);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.filter()) {
                            return;
                        }
                        searchContent();
                    }
                });
                line_root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        });
    }

    @OnClick(R.id.search)
    public void search() {
        if (ClickFilter.filter()) {
            return;
        }
        page = 1;
        searchContent();
    }
}
