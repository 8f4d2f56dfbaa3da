/*
 * Shows one person's leave notes in a paged list, lets the teacher phone the parent and approve a
 * note, and reloads the list after an approval. The first request is unpaged and sends SIGN "1";
 * later requests send SIGN "2", and from load-more onward they also send PAGE and ROWS. The mPage
 * counter ties the pieces together: onLoadMore raises it, requestData reads it to build the
 * request, a failed request rolls it back, and showData uses it to choose between replacing and
 * appending rows. Approving a note resets mPage to 1, which refetches the first page and replaces
 * the list.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.KaoqinLeaveApplyListAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.KaoqinLeaveBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 请假条列表
 */

public class KaoqinLeaveDetailListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Page size, sent as ROWS and used by showData to spot the last page when fewer rows than this
     * come back.
     */
    private final int rows = 20;
    /**
     * 0 means the unpaged first load and 1 means the reload after an approval; both replace the
     * list. Values of 2 and up are appended pages.
     */
    private int mPage = 0;
    private List<KaoqinLeaveBean> leaveBeanList = new ArrayList<>();
    private KaoqinLeaveApplyListAdapter adapter;
    /**
     * Only the first requestData call sees true, so it alone shows the progress dialog and sends
     * SIGN "1".
     */
    private boolean isFirstLoadData = true;
    private LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.rv_kaoqin_leave_detail_list)
    IRecyclerView recyclerView;

    /**
     * Also read in the success callback, where it decides whether the bottom hint is shown.
     */
    private String sign;
    @BindView(R.id.tv_kaoqin_bottom_hint)
    TextView tv_kaoqin_bottom_hint;
    private String user_nickname;
    private String leave_id;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_kaoqin_leave_detail_list);
    }

    @Override
    protected void loadData() {
        requestData();
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadMoreFooterView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        adapter = new KaoqinLeaveApplyListAdapter(mActivity,leaveBeanList,new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold that row's KaoqinLeaveBean; without it,
                // leaveBean is null and the next line throws.
                KaoqinLeaveBean leaveBean = (KaoqinLeaveBean)v.getTag();
                String leaveId = leaveBean.getLEAVE_ID();
                String phone = leaveBean.getPARENT_PHONE();
                showApproveDialog(leaveId,phone);
            }
        });
        recyclerView.setIAdapter(adapter);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging is refused while the list is empty, so an empty first load never asks for
                // page 2. The unpaged first load counts as page 1.
                if (loadMoreFooterView.canLoadMore() && adapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    // Worked values: mPage 0 or 1 gives 2, and mPage 2 gives 3, so page 1 is never
                    // requested by load-more.
                    mPage = Math.max(mPage, 1) + 1;
                    requestData();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });

        // Extra "DATA" supplies the name shown in the title; "DATA2" is sent as LEAVE_ID by
        // requestData.
        user_nickname = getIntent().getStringExtra("DATA");
        leave_id = getIntent().getStringExtra("DATA2");

        tvTitle.setText(user_nickname + "的请假条");

    }

    private void showApproveDialog(final String leaveId,final String phone) {
        // Bottom-anchored dialog offering to call the parent, approve the note or cancel.
        final Dialog bottomDialog = new Dialog(this, R.style.mask_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_kaoqin_leave_approve, null);

        TextView tv_dialog_call = contentView.findViewById(R.id.tv_dialog_call);
        TextView tv_dialog_approve = contentView.findViewById(R.id.tv_dialog_approve);
        TextView tv_dialog_cancle = contentView.findViewById(R.id.tv_dialog_cancle);

        // The phone number is shown underlined and coloured through Html.fromHtml; tapping it
        // opens the dialer with that number rather than placing the call.
        tv_dialog_call.setText(Html.fromHtml(String.format("家长电话核实：<font color='#3Fd6c9'><u>%s</u></font>",phone)));

        tv_dialog_call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        tv_dialog_approve.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right away, whatever the request's outcome, so a failure is
                // reported only as a toast.
                requestApproveLeaveApply(leaveId);
                bottomDialog.dismiss();
            }
        });

        tv_dialog_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(contentView);

        // Read after setContentView, which attaches the view and gives it layout params; it is
        // then stretched to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }

    private void requestApproveLeaveApply(final String leaveId) {
        startProgressDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("LEAVE_ID",leaveId);
        mNetApi.kaoqinLeaveApplyApprove(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<Object>>() {
            @Override
            protected void onSuccess(BaseEntity<Object> data) {
                // Set to 1 so the reload sends PAGE 1 and ROWS 20, and showData clears before
                // refilling. Because sign is now "2", the bottom hint is hidden.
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

    private void requestData() {
        // Later calls skip the progress dialog; a load-more shows the footer's LOADING state
        // instead.
        if (isFirstLoadData) {
            startProgressDialog();
            isFirstLoadData = false;
            sign = "1";
        } else {
            sign = "2";
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("LEAVE_ID",leave_id);
        map.put("SIGN",sign);
        // The first request has mPage 0 and sends no PAGE or ROWS. Load-more then asks for page 2
        // and on, which are added to the list.
        if (mPage > 0) {
            map.put("PAGE", String.valueOf(mPage));
            map.put("ROWS", String.valueOf(rows));
        }
        mNetApi.kaoqinQueryNameList(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<List<KaoqinLeaveBean>>>() {
            @Override
            protected void onSuccess(BaseEntity<List<KaoqinLeaveBean>> data) {
                recyclerView.setRefreshing(false);
                List<KaoqinLeaveBean> list = data.getData();
                // A null or empty reply ends paging; any rows hide the footer, and showData may
                // still mark the end.
                if (list == null || list.size() == 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                }
                // Visible only after the first response; any later reply hides it.
                tv_kaoqin_bottom_hint.setVisibility("1".equals(sign)?View.VISIBLE:View.GONE);
                showData(list);
                stopProgressDialog();
            }

            @Override
            public void onFail(String msg) {
                // Rolls back only a failed load-more. For example, if page 3 fails, mPage returns
                // to 2 and the next scroll asks for 3 again. A failed reload at mPage 1 is left as
                // it is.
                if (mPage > 1) {
                    mPage--;
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                }
                showToast(msg);
                stopProgressDialog();
            }

        });
    }

    private void showData(List<KaoqinLeaveBean> list) {
        // Replaces rows for mPage 0 and 1 and appends for 2 and up.
        if (mPage <= 1) {
            leaveBeanList.clear();
        }

        if (list != null && !list.isEmpty()) {
            leaveBeanList.addAll(list);
        }

        // A short page marks the end: page 2 returning 7 rows (less than 20) sets THE_END. At
        // mPage 0 this step is skipped, so the unpaged first load relies on the emptiness check in
        // onSuccess.
        if (list == null || (list != null && list.size() < rows)) {
            if (mPage > 0) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }
        }

        adapter.notifyDataSetChanged();
    }
}
