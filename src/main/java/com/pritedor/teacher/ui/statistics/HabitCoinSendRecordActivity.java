/*
 * Shows the school's habit-coin gift records as a list of monthly groups, and each group draws its
 * own inner list of gifts. initView sets up the outer list with an empty adapter. loadData then
 * requests the records once, passes the request map through RSAHandler.handleRSA, and hands the
 * returned list to that adapter.
 */
package com.pritedor.teacher.ui.statistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.statistics.entity.HabitcoinRecordListBean;
import com.pritedor.teacher.util.StatusBarUtils;
import com.pritedor.teacher.util.ViewUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 习惯币赠送记录
 */

public class HabitCoinSendRecordActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;

    HabitCoinSendRecordAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the status-bar change is in place before any setup the
        // base class does.
        StatusBarUtils.setTransparent(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_habit_coid_send_record);
    }

    @Override
    protected void initView() {
        setBackClick();

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with no data; rows appear only when the request in loadData succeeds and calls
        // setNewData.
        adapter = new HabitCoinSendRecordAdapter(null);
        recyclerView.setIAdapter(adapter);
    }

    @Override
    protected void loadData() {
        startProgressDialog();
        HashMap<String, Object> params = RetrofitManager.getHashMap();
        // The request carries only the school id, and the map returned by handleRSA, not the
        // original one, is what gets sent.
        params.put("SCHOOL_ID", AppConstant.SCHOOL_ID);
        HashMap<String, Object> reqParams = RSAHandler.handleRSA(params);
        RetrofitManager.getInstanceManagerApi().habitCoinList(reqParams)
                .enqueue(new MyCallback<BaseEntity<List<HabitcoinRecordListBean>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<HabitcoinRecordListBean>> entity) {
                        List<HabitcoinRecordListBean> habitcoinRecordListBeans = entity.getData();
                        adapter.setNewData(habitcoinRecordListBeans);
                        // Every monthly group comes in this one response, so the list is marked as
                        // finished and no further page is asked for.
                        ViewUtil.setRecyclerViewLoadEnd(recyclerView);
                    }
                });
    }
}
