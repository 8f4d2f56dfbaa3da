/*
 * Shows yesterday's class habit statistics in a RecyclerView under a date header. getNetData
 * requests them when the view is set up, on pull-to-refresh, and when the empty-state image is
 * tapped. A successful result is stored in newTongjiBean and drawn by setData, and getRes and
 * showTongjiDialog read that stored result. The swipe layout and the empty image take turns being
 * visible. The date from the last result, mYesterday, goes with every detail tap.
 */
package com.pritedor.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseFragment;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.NewTongjiRecyclerViewAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.NewTongjiBean;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.NewStatisticsXqActivity;
import com.pritedor.teacher.ui.TrainingSummaryActivity;
import com.pritedor.teacher.util.DisPlayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class NewStatisticsFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_new_tongji_noon)
    ImageView img_noon;
    @BindView(R.id.rcy_new_tongji)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.swp_new_tongji)
    SwipeRefreshLayout swp_faxian;
    private LinearLayoutManager mLayoutManager;
    private TextView tv_riqi;
    private NewTongjiRecyclerViewAdapter mAdapter;

    /**
     * Rows shown by the adapter; setData refills this instance in place.
     */
    private List<NewTongjiBean.HABITLISTBean> alldata = new ArrayList<>();
    private NewTongjiBean newTongjiBean;

    /**
     * Stays "" until a load succeeds, so a detail opened earlier would receive an empty rq.
     */
    private String mYesterday = "";

    /**
     * Returns null until a request has succeeded.
     */
    public NewTongjiBean getRes() {
        return newTongjiBean;
    }

    @Override
    public View initView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.fragment_new_statistics, null, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initFindViewById(View view) {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("家园共育习惯培养");

        // The empty-state image doubles as a retry button.
        img_noon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNetData();
            }
        });

        tvRight.setText("培养汇总");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TrainingSummaryActivity.class);
                startActivity(intent);
            }
        });

        // The header is inflated without a parent; tv_riqi shows the date from each result.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_tongji_headview, null);
        tv_riqi = headView.findViewById(R.id.tv_new_tongji_headview);
        // A row tap opens the detail screen with the row's userId and the date of the data
        // currently shown.
        mAdapter = new NewTongjiRecyclerViewAdapter(getActivity(), alldata, new NewTongjiRecyclerViewAdapter.OnXqClickListener() {
            @Override
            public void intoXq(String userId) {
                Intent intent = new Intent(getActivity(),NewStatisticsXqActivity.class);
                intent.putExtra("userId",userId);
                intent.putExtra("rq",mYesterday);
                startActivity(intent);
            }
        });
        swp_faxian.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNetData();
            }
        });

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The header goes through the adapter's own addHeaderView, after the adapter is attached.
        mAdapter.addHeaderView(headView);
        // The first request starts here, since loadData is empty.
        getNetData();
    }

    @Override
    protected void loadData() {
    }

    private void getNetData() {
        // The spinner stays on until a callback runs; each of the three callbacks turns it off.
        swp_faxian.setRefreshing(true);
        // The list is shown and the empty image hidden before the request, so the spinner is
        // visible even after an earlier empty result.
        DisPlayUtils.setViewVisible(swp_faxian);
        DisPlayUtils.setViewGone(img_noon);
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String,Object>map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("CLASS_ID", AppConstant.CLASSID);
        api.newTongji(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<NewTongjiBean>>() {
            @Override
            public void onSuc(Response<BaseEntity<NewTongjiBean>> response) {
                swp_faxian.setRefreshing(false);
                // The body is used without a null check on success.
                newTongjiBean = response.body().getData();
                setData();
            }

            @Override
            public void onFail(String errorMsg) {
                swp_faxian.setRefreshing(false);
                noData();
            }

            @Override
            public void onFail(Response<BaseEntity<NewTongjiBean>> response) {
                swp_faxian.setRefreshing(false);
                noData();
            }
        });
    }

    private void setData() {
        // Leaves the current views unchanged when the data field is null.
        if(newTongjiBean==null)return;
        mYesterday = newTongjiBean.getYESTODAY();
        tv_riqi.setText(mYesterday);
        // The old rows are cleared before the check. The adapter is notified only when rows are
        // added, and the empty case hides the list instead.
        alldata.clear();
        List<NewTongjiBean.HABITLISTBean> habitlist = newTongjiBean.getHABITLIST();
        // A null or empty HABITLIST switches to the empty-state image.
        if (habitlist != null && habitlist.size() > 0) {
            hasData();
            alldata.addAll(habitlist);
            mAdapter.notifyDataSetChanged();
        } else {
            noData();
        }
    }

    private void noData() {
        swp_faxian.setVisibility(View.GONE);
        img_noon.setVisibility(View.VISIBLE);
    }

    private void hasData() {
        swp_faxian.setVisibility(View.VISIBLE);
        img_noon.setVisibility(View.GONE);
    }

    /**
     * Passes the last stored result, possibly null before any load, to the coin dialog through the
     * child fragment manager.
     */
    public void showTongjiDialog(){
        NewTongjiJfFragment jifentjDialog = new NewTongjiJfFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", newTongjiBean);
        jifentjDialog.setArguments(bundle);
        jifentjDialog.show(getChildFragmentManager(),"showTongjiDialog");
    }
}
