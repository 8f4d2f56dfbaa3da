/*
 * Shows a teacher a paged list of leave requests, lets them filter it by a child's name, and lets
 * them approve one request from a bottom dialog. requestData posts USER_ID, an optional NAME, PAGE
 * and ROWS through RSAHandler to kaoqinQueryLeaveList. showData then replaces or extends
 * leaveBeanList, the list the adapter draws. Refresh, load-more, search, cancel and approval share
 * mPage, user_nickname and call, so each sets mPage and the filter before calling requestData.
 * adapter and loadMoreFooterView are created in initView, and cancle, showHeadSearchLayout and the
 * callbacks all use them, so they must exist first.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.pritedor.teacher.adapter.KaoqinLeaveApplyListAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.KaoqinLeaveBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.DisPlayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 请假申请列表
 */

public class KaoqinLeaveApplyListActivity extends BaseActivity {
    /**
     * Holds the last request started by requestData or requestApproveLeaveApply. Each new request
     * overwrites it, so cancle can only reach the most recent one.
     */
    private Call call;
    private final int rows = 10;
    /**
     * Page number sent as PAGE, starting at 1. Refresh, search, cancel and approval reset it to 1,
     * onLoadMore raises it, and a failed load-more lowers it again.
     */
    private int mPage = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.rv_kaoqin_leave_apply)
    IRecyclerView recyclerView;
    private KaoqinLeaveApplyListAdapter adapter;
    /**
     * The same list object the adapter draws from; it is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged sees every change.
     */
    private List<KaoqinLeaveBean> leaveBeanList = new ArrayList<>();
    /**
     * Holds the latest unfiltered page 1 for cancle. It stays null until such a response arrives,
     * and becomes null again if that response carried no data.
     */
    private List<KaoqinLeaveBean> baseLeaveBeanList;
    private LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.ll_kaoqin_leave_apply_search_button)
    LinearLayout ll_kaoqin_leave_apply_search_button;
    @BindView(R.id.ll_kaoqin_leave_apply_search_head)
    LinearLayout ll_kaoqin_leave_apply_search_head;
    @BindView(R.id.et_kaoqin_leave_apply_search)
    EditText et_kaoqin_leave_apply_search;
    @BindView(R.id.iv_kaoqin_leave_apply_search_clear)
    ImageView iv_kaoqin_leave_apply_search_clear;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_kaoqin_leave_apply);
    }

    /**
     * Name filter sent as NAME; null or empty means unfiltered. Only the search action sets it,
     * and cancle clears it.
     */
    private String user_nickname;
    /**
     * True until the first requestData, so the blocking progress dialog appears only on the first
     * load; later lists rely on the refresh indicator.
     */
    private boolean isAuto = true;

    @Override
    protected void loadData() {

        requestData();
    }

    @OnClick({R.id.iv_back, R.id.ll_kaoqin_leave_apply_search_button, R.id.iv_kaoqin_leave_apply_search_clear, R.id.tv_right})
    public void onClick(View view) {
        // tv_right acts as the cancel button and is shown only in search mode.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_kaoqin_leave_apply_search_button:
                showHeadSearchLayout();
                break;
            case R.id.iv_kaoqin_leave_apply_search_clear:
                et_kaoqin_leave_apply_search.setText("");
                break;
            case R.id.tv_right:
                cancle();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // tvRight is visible only while searching, so back leaves search mode first and closes the
        // screen only on a second press.
        if (tvRight.getVisibility() == View.VISIBLE) {
            cancle();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Leaves search mode without a network call. It restores the list cached from the latest
     * unfiltered first page in baseLeaveBeanList, clears user_nickname so later refreshes are unfiltered, and
     * frees the footer so that list pages on.
     */
    private void cancle() {
        mPage = 1;
        user_nickname = null;
        // Only cancels call if it has already been executed. call is assigned by
        // requestApproveLeaveApply and requestData.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }

        tvRight.setVisibility(View.GONE);
        et_kaoqin_leave_apply_search.setText("");
        DisPlayUtils.setViewGone(ll_kaoqin_leave_apply_search_head);
        DisPlayUtils.setViewVisible(ll_kaoqin_leave_apply_search_button);
        DensityUtil.hideSoftInput(mActivity, et_kaoqin_leave_apply_search);
        // leaveBeanList is a different list from baseLeaveBeanList, so copying items in here
        // leaves the cache intact for a later cancel.
        leaveBeanList.clear();
        if (baseLeaveBeanList != null) {
            leaveBeanList.addAll(baseLeaveBeanList);
        }
        adapter.notifyDataSetChanged();
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    /**
     * Enters search mode: it shows the search bar, opens the keyboard after 200 ms and empties the
     * visible list until a name is searched.
     */
    private void showHeadSearchLayout() {
        DisPlayUtils.setViewVisible(ll_kaoqin_leave_apply_search_head);
        DisPlayUtils.setViewGone(ll_kaoqin_leave_apply_search_button);
        tvRight.setText("取消");
        tvRight.setVisibility(View.VISIBLE);
        et_kaoqin_leave_apply_search.requestFocus();
        DensityUtil.showSoftInputDelay(mActivity, et_kaoqin_leave_apply_search, 200);
        // Only the adapter's list is emptied; baseLeaveBeanList still holds the unfiltered page
        // that cancle restores.
        leaveBeanList.clear();
        adapter.notifyDataSetChanged();
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }


    @Override
    protected void initView() {
        tvTitle.setText("请假申请");
        et_kaoqin_leave_apply_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入为空时隐藏清除按钮
                boolean isEmpty = TextUtils.isEmpty(s.toString());
                // INVISIBLE, not GONE, keeps the clear icon's space, so the field does not change
                // width while typing.
                DisPlayUtils.setViewVisible(iv_kaoqin_leave_apply_search_clear, isEmpty ? View.INVISIBLE : View.VISIBLE);

            }
        });

        et_kaoqin_leave_apply_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // lets the default handling run. An empty query shows a toast and leaves the
                // filter and the list unchanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    DensityUtil.hideSoftInput(mActivity, et_kaoqin_leave_apply_search); //让软键盘隐藏
                    String search = et_kaoqin_leave_apply_search.getText().toString().trim();
                    if (TextUtils.isEmpty(search)) {
                        showToast("请输入孩子姓名");
                        return true;
                    }
                    user_nickname = search;
                    // Starting again at page 1 makes showData replace the list with the filtered
                    // results instead of appending them.
                    mPage = 1;
                    requestData();
                    return true;
                }
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadMoreFooterView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();

        adapter = new KaoqinLeaveApplyListAdapter(mActivity, leaveBeanList, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter stores each row's KaoqinLeaveBean as the clicked view's tag; its id
                // and parent phone go to the approval dialog.
                KaoqinLeaveBean kaoqinLeaveBean = (KaoqinLeaveBean) view.getTag();
                String leave_ID = kaoqinLeaveBean.getLEAVE_ID();
                String parent_PHONE = kaoqinLeaveBean.getPARENT_PHONE();
                showApproveDialog(leave_ID, parent_PHONE);
            }
        });
        recyclerView.setIAdapter(adapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                requestData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A page is fetched only when the footer allows it and rows already exist;
                // otherwise the footer shows the end. mPage is raised before the request and
                // lowered in onFail if the request fails.
                if (loadMoreFooterView.canLoadMore() && adapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    mPage++;
                    requestData();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });

    }

    /**
     * Approves one request by LEAVE_ID. On success it reloads page 1 with the current name filter;
     * on failure it shows the message and leaves the list unchanged.
     */
    private void requestApproveLeaveApply(String leave_id) {
        startProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("USER_ID", AppConstant.USER_ID);
        params.put("LEAVE_ID", leave_id);
        HashMap data = RSAHandler.handleRSA(params);
        call = mNetApi.kaoqinLeaveApplyApprove(data);
        call.enqueue(new MyCallback<BaseEntity<Object>>() {

            @Override
            protected void onSuccess(BaseEntity<Object> response) {
                // Reloads from page 1 with the name filter, so the list is replaced.
                mPage = 1;
                requestData();

                stopProgressDialog();
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
                stopProgressDialog();

            }
        });

    }

    // 审批
    private void showApproveDialog(String leave_id, String phone) {
        // Bottom sheet with three actions: dial the parent, approve, or dismiss. Only approve
        // contacts the server.
        final Dialog bottomDialog = new Dialog(this, R.style.mask_dialog);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.dialog_kaoqin_leave_approve, null);
        TextView tvCall = contentView.findViewById(R.id.tv_dialog_call);
        TextView tvChooseCarema = (TextView) contentView
                .findViewById(R.id.tv_dialog_approve);
        TextView tvChoosePic = contentView.findViewById(R.id.tv_dialog_cancle);
        final String phoneNumber = phone;
        // Shows the phone number underlined in colour; String.format writes a null phone as
        // "null".
        tvCall.setText(Html.fromHtml(String.format("家长电话核实：<font color='#3Fd6c9'><u>%s</u></font>", phoneNumber)));
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(                        Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                KaoqinLeaveApplyListActivity.this.startActivity(intent);
            }
        });

        tvChooseCarema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestApproveLeaveApply(leave_id);
                bottomDialog.dismiss();
            }
        });

        tvChoosePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(contentView);
        // Read after setContentView, which gives contentView layout params inside the dialog
        // window; before that, an inflate with a null parent leaves them null. The width is then
        // set to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }

    private final static int ROWS = 10; //每页显示

    /**
     * Requests page mPage of ROWS items with the current filter. The callback sets the footer from
     * the page size and hands the rows to showData.
     */
    private void requestData() {
        if (isAuto) {
            startProgressDialog();
            isAuto = false;
        }
        // The indicator is switched off when the request succeeds or fails.
        recyclerView.setRefreshing(true);
        HashMap<String, Object> params = RetrofitManager.getHashMap();
        params.put("USER_ID", AppConstant.USER_ID);
        if (!TextUtils.isEmpty(user_nickname)) {
            params.put("NAME", user_nickname);
        }
        params.put("PAGE", String.valueOf(mPage));
        params.put("ROWS", String.valueOf(ROWS));
        HashMap data = RSAHandler.handleRSA(params);
        call = mNetApi.kaoqinQueryLeaveList(data);
        call.enqueue(new MyCallback<BaseEntity<List<KaoqinLeaveBean>>>() {
            @Override
            protected void onSuccess(BaseEntity<List<KaoqinLeaveBean>> response) {
                recyclerView.setRefreshing(false);
                List<KaoqinLeaveBean> beanList = response.getData();
                // A full page of ROWS (10) hides the footer so load-more can ask for the next
                // page; fewer rows or none mark the end. For example, 10 rows give GONE and 7 give
                // THE_END.
                if (beanList == null || beanList.size() == 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                } else if (beanList.size() >= ROWS) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);

                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
                showData(beanList);
                stopProgressDialog();
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
                recyclerView.setRefreshing(false);
                // A failed load-more undoes the increment from onLoadMore, so the next attempt
                // asks for the same page. A failed page 1 keeps the current list.
                if (mPage > 1) {
                    mPage--;
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                }

                stopProgressDialog();
            }

        });

    }

    /**
     * On page 1 the list is replaced, so an empty or null page 1 clears it; later pages are
     * appended.
     */
    private void showData(List<KaoqinLeaveBean> beanList) {
        if (mPage == 1) {
            leaveBeanList.clear();
        }

        if (beanList != null) {
            this.leaveBeanList.addAll(beanList);
        }
        // Set from each unfiltered page-1 response (which may be null). cancle() restores from it,
        // so a later unfiltered refresh updates it.
        if(mPage == 1 && TextUtils.isEmpty(user_nickname)) this.baseLeaveBeanList = beanList;//  search view 取消时用
        adapter.notifyDataSetChanged();
    }
}
