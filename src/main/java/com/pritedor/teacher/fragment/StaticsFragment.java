/*
 * Shows a class-wide list of habit summaries fetched from the server, with a date header above the
 * list and an image shown instead when there is nothing to list. initFindViewById sets up the
 * title bar, adapter, header and pull-to-refresh, then starts the first load. getNetData sends the
 * user and class ids, and its callback stores the result in newTongjiBean and calls setData.
 * setData refills the shared list alldata and switches between the list and the empty image. The
 * date from the response is kept in mYesterday and passed to the detail screen when a row is
 * opened.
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

public class StaticsFragment extends BaseFragment {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rcy_new_tongji)
    RecyclerView mRecyclerView;//习惯汇总信息列表
    @BindView(R.id.swp_new_tongji)
    SwipeRefreshLayout swp_faxian;
    @BindView(R.id.img_new_tongji_noon)
    ImageView img_noon;


    /**
     * Holds the last successful response data. It stays null until a load succeeds and is read by
     * getRes and showTongjiDialog.
     */
    private NewTongjiBean newTongjiBean;
    /**
     * The list handed to the adapter; setData clears and refills this same instance instead of
     * assigning a new list.
     */
    private List<NewTongjiBean.HABITLISTBean> alldata = new ArrayList<>();
    private NewTongjiRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private TextView tv_riqi;
    /**
     * Date text from the latest response, sent as the "rq" extra. It stays empty until setData has
     * run.
     */
    private String mYesterday = "";

    public NewTongjiBean getRes() {
        return newTongjiBean;
    }


    public StaticsFragment() {
        // Required empty public constructor
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_statistics, null, false);
    }

    @Override
    protected void initFindViewById(View mView) {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("家园共育习惯培养");
        // The empty-state image also works as a retry button.
        img_noon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNetData();
            }
        });
        tvRight.setText("培养汇总");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TrainingSummaryActivity.class);
                startActivity(intent);

            }
        });


        // The header is inflated and tv_riqi taken from it before getNetData can reach setData,
        // which writes the date into it.
        View mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_tongji_headview, null);
        tv_riqi = mHeadView.findViewById(R.id.tv_new_tongji_headview);

        // When a row asks for details, this opens the detail screen with that row's user id and
        // the date of the data currently shown.
        mAdapter = new NewTongjiRecyclerViewAdapter(getActivity(), alldata, new NewTongjiRecyclerViewAdapter.OnXqClickListener() {
            @Override
            public void intoXq(String userId) {
                Intent mIntent = new Intent(getActivity(), NewStatisticsXqActivity.class);
                mIntent.putExtra("userId", userId);
                mIntent.putExtra("rq",mYesterday);
                startActivity(mIntent);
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
        mAdapter.addHeaderView(mHeadView);
        // Runs last, so the adapter, header and refresh layout all exist before any response
        // arrives.
        getNetData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    private void getNetData() {
        //所有的数据
        swp_faxian.setRefreshing(true);
        DisPlayUtils.setViewVisible(swp_faxian);
        DisPlayUtils.setViewGone(img_noon);

        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("USER_ID", AppConstant.USER_ID);
        paramsMap.put("CLASS_ID", AppConstant.CLASSID);
        // Every outcome first clears the refresh spinner. Success hands the data to setData. Both
        // failure overloads, one given an error message and the other the response, show the empty
        // image.
        api.newTongji(RSAHandler.handleRSA(paramsMap)).enqueue(new BaseCallback<BaseEntity<NewTongjiBean>>() {
            @Override
            public void onSuc(Response<BaseEntity<NewTongjiBean>> response) {
                swp_faxian.setRefreshing(false);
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
        // A response with no data leaves the list and the date header unchanged.
        if (newTongjiBean == null)
            return;
        mYesterday = newTongjiBean.getYESTODAY();
        tv_riqi.setText(mYesterday);
        // The list is cleared before the empty check, so an empty response also drops rows from an
        // earlier load before noData hides the list.
        alldata.clear();
        List<NewTongjiBean.HABITLISTBean> mData = newTongjiBean.getHABITLIST();
        if (mData == null || mData.size() <= 0) {
            noData();
            return;
        }
        hasData();
        alldata.addAll(mData);
        mAdapter.notifyDataSetChanged();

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
     * Opens NewTongjiJfFragment as a child dialog with the last response under "DATA"; before any
     * successful load that value is null.
     */
    public void showTongjiDialog() {
        NewTongjiJfFragment mTongjiJfFragment = new NewTongjiJfFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("DATA", newTongjiBean);
        mTongjiJfFragment.setArguments(mBundle);
        mTongjiJfFragment.show(getChildFragmentManager(), "showTongjiDialog");

    }

}
