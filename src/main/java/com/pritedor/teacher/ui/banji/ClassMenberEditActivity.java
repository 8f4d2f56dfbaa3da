/*
 * Shows the members of one circle in a list with checkboxes, searches them by text, and deletes
 * the checked ones after a confirmation dialog. initView wires the views and listeners, and
 * loadData starts the first searchContent call. searchContent sends an RSA-wrapped page request,
 * and its callback rebuilds alluser, the list the ClassMenberAdapter is built on. delect asks for
 * confirmation, then delete sends the chosen user ids and, on success, removes those members from
 * alluser locally instead of refetching. The page field is reset to 1 before every fresh search
 * and raised only by load-more.
 */
package com.pritedor.teacher.ui.banji;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pritedor.teacher.fragment.NoticeDialogFragment;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ClickFilter;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.DialogUtil;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ClassMenberEditActivity extends BaseActivity {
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
     * Read from the "circleid" intent extra in initView (null if the extra is absent) and sent as
     * CIRCLE_ID in both the list request and the delete request.
     */
    private String circleId;
    /**
     * Starts empty and is replaced by getISMANAGER() from each successful list response, which is
     * then pushed to the adapter with setCircleRole.
     */
    private String circleRole = "";
    private ClassMenberAdapter classMenberAdapter;
    /**
     * One-based page number sent as PAGE; every new search, refresh and loadData resets it to 1,
     * and only onLoadMore increments it.
     */
    private int page = 1;
    /**
     * 每页显示成员数量
     */
    private int pageSize = 500;
    /**
     * The list instance given to the adapter. This class never reassigns it; it only changes it in
     * place with clear, addAll, removeAll and remove, then calls notifyDataSetChanged.
     */
    private List<ClassMenberBean> alluser = new ArrayList<>();
    private ClassMenberResponseBean classMenberResponseBean;
    /**
     * Fetched from the IRecyclerView in initView; its status and canLoadMore() decide whether
     * onLoadMore requests another page.
     */
    private LoadMoreFooterView loadMoreFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_class_menber);
    }

    @Override
    protected void loadData() {
        page = 1;
        searchContent();
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickFilter.filter() returns true the tap is ignored and the activity stays
                // open.
                if (ClickFilter.filter()) {
                    return;
                }
                finish();
            }
        });
        tvTitle.setText("成员列表");
        etSearchContent.setHint("搜索成员昵称");
        llBottom.setVisibility(View.VISIBLE);
        circleId = getIntent().getStringExtra("circleid");
        rvClassMenber.setLayoutManager(new LinearLayoutManager(this));
        loadMoreFooterView = (LoadMoreFooterView) rvClassMenber.getLoadMoreFooterView();
        // The adapter receives circleRole while it is still the empty string; the real value
        // arrives later through setCircleRole once the first response is in.
        classMenberAdapter = new ClassMenberAdapter(this, alluser, circleRole, 1);
        classMenberAdapter.setEdit(true);
        rvClassMenber.setIAdapter(classMenberAdapter);
        // The int passed to this listener is shown directly as the selected count, and the label
        // starts at 0 below.
        classMenberAdapter.setCheckBoxClickListener(new ShouCangAdapter.CheckBoxClickListener() {
            @Override
            public void onClick(int position) {
                tvSelect.setText("已选" + position);
            }
        });
        tvSelect.setText("已选0");
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (ClickFilter.filter()) {
                    return false;
                }
                // Only the keyboard search action or IME_NULL starts a new search from page 1, and
                // returning true consumes the event; any other action returns false and is left to
                // the editor.
                if (i != EditorInfo.IME_ACTION_SEARCH && i != EditorInfo.IME_NULL) {
                    return false;
                }
                page = 1;
                searchContent();
                return true;
            }
        });
        // Load-more starts disabled, so the whole circle is requested as one page of up to
        // pageSize (500) rows.
        rvClassMenber.setLoadMoreEnabled(false);
        rvClassMenber.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the footer from any earlier LOADING or THE_END status before reloading
                // page 1.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                searchContent();
            }
        });
        rvClassMenber.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Another page is fetched only when the footer allows it and the list already has
                // rows; otherwise the footer is marked THE_END and page is left unchanged.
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
            public void onClick(View view) {
                if (ClickFilter.filter()) return;
                // delect handles an empty selection, so no check is needed here.
                List<ClassMenberBean> select = classMenberAdapter.getSelect();
                delect(select);
            }
        });

    }

    /**
     * An empty selection only shows a toast. Otherwise a confirm dialog is shown, delete runs only
     * from its confirm callback, and cancelling does nothing.
     */
    public void delect(final List<ClassMenberBean> select) {
        if (select.size() == 0) {
            showToast("请选择要删除的学生");
            return;
        }
        DialogUtil.dialog("删除后的班级成员，将无法使用与幼儿园相关的所有功能，确定要删除吗", "确认", "取消", getSupportFragmentManager(), new NoticeDialogFragment.OnBottomClickListener() {
            @Override
            public void onCircleOut() {
                delete(select);
            }

            @Override
            public void onCancle() {

            }
        });
    }

    private void delete(final List<ClassMenberBean> select) {
        // Joins the selected user ids with commas and no trailing separator; for example ids 7, 12
        // and 30 give "7,12,30".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < select.size(); i++) {
            stringBuffer.append(select.get(i).getUSER_ID());
            if (i != select.size() - 1) {
                stringBuffer.append(",");
            }
        }
        // Each callback branch below stops this progress dialog.
        startProgressDialog();
        Api reQ = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("CIRCLE_ID", circleId);
        map.put("IDS", stringBuffer.toString());
        Call<BaseEntity<Object>> baseEntityCall = reQ.memberDelete(RSAHandler.handleRSA(map));
        baseEntityCall.enqueue(new BaseCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(Response<BaseEntity<Object>> response) {
                // Drops the deleted beans from the shared list without reloading; removeAll
                // matches them by equals against the instances that getSelect returned.
                alluser.removeAll(select);
                stopProgressDialog();
                classMenberAdapter.notifyDataSetChanged();
                // When no members remain, the header actions and bottom bar are hidden and an
                // empty-content placeholder is appended to line_root.
                if (alluser.isEmpty()) {
                    ivRight.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                    line_root.addView(com.pritedor.teacher.util.ViewUtil.getBlankView(ClassMenberEditActivity.this, R.mipmap.blank_content));
                }
                // After a deletion the checkbox listener is installed again and the count label
                // goes back to 0.
                classMenberAdapter.setCheckBoxClickListener(new ShouCangAdapter.CheckBoxClickListener() {
                    @Override
                    public void onClick(int position) {
                        tvSelect.setText("已选" + position);
                    }
                });
                tvSelect.setText("已选0");
            }

            @Override
            public void onFail(Response<BaseEntity<Object>> response) {
                super.onFail(response);
                stopProgressDialog();
                // Shows the message from the server's response body.
                showToast(response.body().getMsg());
            }

            @Override
            public void onFail(String error) {
                stopProgressDialog();
                showToast(error);
            }
        });

    }


    private void searchContent() {
        // Page 1 is a fresh load, so a full-size loading view is added to line_root and a loading
        // dialog is shown. The success callback clears both, and so does the failure callback;
        // later pages show progress only in the footer.
        if (page == 1) {
            View view = LayoutInflater.from(this).inflate(R.layout.zhuye_loading, null);
            line_root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LoadingDialog.showDialogForLoading(this);
        }
        String searchContent = etSearchContent.getText().toString().trim();
        Api reQ = RetrofitManager.getInstance().createReq(Api.class);
        // Sends the user, the circle, PAGE and ROWS as strings, and the trimmed search text.
        HashMap map = new HashMap(5);
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("CIRCLE_ID", circleId);
        map.put("PAGE", "" + page);
        map.put("ROWS", "" + pageSize);
        map.put("SEARCH", searchContent);
        Call<BaseEntity<ClassMenberResponseBean>> temp = reQ.classMenberManager(RSAHandler.handleRSA(map));
        temp.enqueue(new BaseCallback<BaseEntity<ClassMenberResponseBean>>() {
            @Override
            public void onSuc(Response<BaseEntity<ClassMenberResponseBean>> response) {
                // An empty ClassMenberBean is posted on the default EventBus after every
                // successful load.
                EventBus.getDefault().post(new ClassMenberBean());
                DensityUtil.hideSoftInput(ClassMenberEditActivity.this, etSearchContent);
                rvClassMenber.setRefreshing(false);
                classMenberResponseBean = response.body().getData();
                circleRole = classMenberResponseBean.getISMANAGER();
                classMenberAdapter.setCircleRole(circleRole);
                List<ClassMenberBean> teachers = response.body().getData().getUSERLIST();
                // Removes the loading view or an earlier blank view before deciding what to show.
                line_root.removeAllViews();
                LoadingDialog.cancelDialogForLoading();
                // A null user list only hides the footer; alluser and the adapter keep their
                // previous contents.
                if (teachers == null) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                } else {
                    // Page 1 clears the old rows and marks THE_END when fewer than pageSize rows
                    // come back (for example 120 of 500). A later empty page marks THE_END, and a
                    // later non-empty page hides the footer.
                    if (page == 1) {
                        alluser.clear();
                        if (teachers.size() < pageSize) {
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                        }
                    } else if (teachers.isEmpty()) {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    } else {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                    alluser.addAll(teachers);
                    // This check runs before the role filter below. Tapping the blank view reruns
                    // searchContent with the current page and search text.
                    if (alluser.size() == 0) {
                        View blankView = ViewUtil.getBlankView(ClassMenberEditActivity.this, R.mipmap.blank_search);
                        blankView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                searchContent();
                            }
                        });
                        line_root.addView(blankView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    // only members with circle role "3" are kept in the list
                    for (int i = 0, size = alluser.size(); i < size; ) {
                        if ("3".equals(alluser.get(i).getCIRCLE_ROLE())) {
                            i++;
                        } else {
                            alluser.remove(i);
                            size--;
                        }
                    }
                    classMenberAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String error) {
                // On failure the loading view is replaced by a blank view that retries when
                // tapped; alluser and the footer are left unchanged.
                rvClassMenber.setRefreshing(false);
                LoadingDialog.cancelDialogForLoading();
                line_root.removeAllViews();
                View blankView = ViewUtil.getBlankView(ClassMenberEditActivity.this, R.mipmap.blank_search);
                blankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        searchContent();
                    }
                });
                line_root.addView(blankView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    /**
     * Bound to the search view through the generated binding; it restarts the search from page 1.
     */
    @OnClick(R.id.search)
    public void search() {
        page = 1;
        searchContent();
    }

}
