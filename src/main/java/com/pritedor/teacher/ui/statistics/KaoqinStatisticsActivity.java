/*
 * Shows a school's attendance totals and per-class rows for one chosen day. A date picker, limited
 * to roughly three years back up to yesterday, sets selectmillseconds and triggers loadData.
 * loadData sends SCHOOL_ID and that date formatted as yyyy-MM-dd to attendStatistics after passing
 * the map through RSAHandler. On success, setlayout writes the three totals and fills the datas
 * list that the adapter holds by reference. Pull-to-refresh resets page to 1 and reloads,
 * load-more starts disabled, and the title bar's right text opens KaoqinQueryActivity.
 */
package com.pritedor.teacher.ui.statistics;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.statistics.entity.AttendStatisticsBean;
import com.pritedor.teacher.util.ViewUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * class describe：考勤统计页面
 */

public class KaoqinStatisticsActivity extends BaseActivity implements OnDateSetListener {
    /**
     * These view fields are assigned by KaoqinStatisticsActivity_ViewBinding when the views are
     * bound.
     */
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    @BindView(R.id.tv_kaoqin_date)
    TextView tv_kaoqin_date;
    @BindView(R.id.tv_kaoqin_all_num)
    TextView tv_kaoqin_all_num;
    @BindView(R.id.tv_kaoqin_actual_arrive_num)
    TextView tv_kaoqin_actual_arrive_num;
    @BindView(R.id.tv_kaoqin_un_arrive_num)
    TextView tv_kaoqin_un_arrive_num;


    /**
     * The footer's status decides whether onLoadMore goes ahead and shows the end-of-list state.
     */
    private LoadMoreFooterView loadMoreFooterView;
    private KaoqinStatisticsAdapter adapter;
    /**
     * 1 means the first page: setlayout clears datas before adding rows, and onLoadMore increments
     * it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * This same instance is handed to the adapter, so it is changed in place and then redrawn with
     * notifyDataSetChanged.
     */
    private List<AttendStatisticsBean.LISTBean> datas = new ArrayList<>();
    private TimePickerDialog timePickerDialog;
    /**
     * Epoch milliseconds of the chosen day. sfYear formats it for the request and sfMonth for the
     * on-screen label.
     */
    private long selectmillseconds;
    private SimpleDateFormat sfYear = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private SimpleDateFormat sfMonth = new SimpleDateFormat("MM-dd", Locale.getDefault());

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_kaoqin_statistics);
    }

    @Override
    protected void initView() {
        setTitle("考勤统计");
        setRightText("考勤查询", (View v) -> {
            startActivity(new Intent(mActivity, KaoqinQueryActivity.class));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        loadMoreFooterView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        adapter = new KaoqinStatisticsAdapter(mActivity, datas);
        recyclerView.setIAdapter(adapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh hides the footer and restarts from page 1.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                page = 1;
                loadData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances only when the footer allows it and the list already has rows;
                // otherwise the footer shows the end state.
                if (loadMoreFooterView.canLoadMore() && adapter.getItemCount() > 0) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    page++;
                    loadData();
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        });
        // Load-more starts disabled, so the listener above takes effect only once it is turned on.
        recyclerView.setLoadMoreEnabled(false);
        // loadData formats selectmillseconds, so this must set it before any request is made.
        initDate();
    }


    private void initDate() {
        //默认选中时间
        Calendar calendar = Calendar.getInstance();
        // Clearing the hour, minute, second and millisecond leaves the calendar at today's local
        // midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // 1 ms before today's local midnight: the last moment of yesterday, which is also the
        // latest date the picker allows.
        long defaultMillis = calendar.getTimeInMillis() - 1;
        // The lower bound is 3*360*24*60*60 = 93,312,000, which still fits in an int; multiplying
        // by 1000L makes it a long of 93,312,000,000 ms, or 1080 days before defaultMillis.
        timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setCyclic(false)
                .setMinMillseconds(defaultMillis - 3 * 360 * 24 * 60 * 60 * 1000L)
                .setMaxMillseconds(defaultMillis)
                .setCurrentMillseconds(defaultMillis)
                .setThemeColor(getResources().getColor(R.color.appColor))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color._171717))
                .setWheelItemTextSize(12)
                .build();
        // By default the last moment of yesterday is selected, and the label shows it as MM-dd.
        selectmillseconds = defaultMillis;
        tv_kaoqin_date.setText(sfMonth.format(selectmillseconds));
    }

    /**
     * Tapping the date text or the top bar opens the same picker.
     */
    @OnClick({R.id.tv_kaoqin_date, R.id.ll_top})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_kaoqin_date:
            case R.id.ll_top:
                timePickerDialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    protected void loadData() {
        startProgressDialog();
        // The request map gets the school id and the selected day, then goes through
        // RSAHandler.handleRSA before it is sent.
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("SCHOOL_ID", AppConstant.SCHOOL_ID);
        map.put("TIME", sfYear.format(selectmillseconds));
        RetrofitManager.getInstanceManagerApi().attendStatistics(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<AttendStatisticsBean>>() {
            @Override
            protected void onSuccess(BaseEntity<AttendStatisticsBean> baseEntity) {
                setlayout(baseEntity.getData());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On failure only the refresh spinner stops; the totals and list keep their
                // previous content.
                recyclerView.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        selectmillseconds = millseconds;
        tv_kaoqin_date.setText(sfMonth.format(selectmillseconds));
        loadData();
    }

    private void setlayout(AttendStatisticsBean data) {
        tv_kaoqin_all_num.setText(data.TOTAL);
        tv_kaoqin_actual_arrive_num.setText(data.ACTUAL);
        tv_kaoqin_un_arrive_num.setText(data.NOARRIVES);

        List<AttendStatisticsBean.LISTBean> list = data.LIST;
        // The refresh spinner is stopped before either branch so that it ends in every success
        // case.
        recyclerView.setRefreshing(false);
        // An empty or null list on the first page clears the rows and shows a blank placeholder,
        // and tapping the placeholder retries the load.
        if (page == 1 && (list == null || list.isEmpty())) {
            datas.clear();
            View blankView = ViewUtil.getBlankView(mActivity, R.mipmap.blank_dp);
            blankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
            adapter.setEmptyView(blankView);
        } else {
            // Only the first page replaces the rows; later pages are appended.
            if (page == 1) {
                datas.clear();
            }
            // With pageSize 10, a reply of 10 rows sets THE_END and a reply of 11 hides the
            // footer.
            if (list.size() <= pageSize) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
            datas.addAll(list);

            // A second placeholder, with a different image, covers the case where the merged list
            // still ends up empty.
            if (datas.isEmpty()) {
                View blankView = ViewUtil.getBlankView(mActivity, R.mipmap.blank_content);
                blankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                adapter.setEmptyView(blankView);
            }
        }

        // Redraws all rows, including the state of the empty view.
        adapter.notifyDataSetChanged();
    }
}
