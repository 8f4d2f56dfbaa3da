/*
 * Shows the monthly daily-practice board, one row per class with its count, for the school in
 * AppConstant.SCHOOL_ID. loadData sends the map to monthlyList directly, without RSAHandler. It
 * stores the returned TIME as the month label and hands that label to the adapter so row taps can
 * forward it. It then adds the returned LIST rows through the adapter.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.statistics.entity.EverydayHabitMouthBean;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EverydayHabitMonthActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    @BindView(R.id.tv_month)
    TextView tvMonth;

    /**
     * Month text taken from the response's TIME field. It stays null until a load succeeds.
     */
    private String showMonth;
    EverydayHabitMonthAdapter adapter;
    List<EverydayHabitMouthBean.LISTBean> datas = new ArrayList<>();

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_everyday_habit_month);
    }

    @Override
    protected void initView() {
        setBackClick();
        setTitle("每日一习月榜");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new EverydayHabitMonthAdapter(datas);
        recyclerView.setIAdapter(adapter);
    }

    @Override
    protected void loadData() {
        startProgressDialog();
        HashMap<String, Object> hashMap = RetrofitManager.getHashMap();
        hashMap.put("SCHOOL_ID", AppConstant.SCHOOL_ID);
        RetrofitManager.getInstanceManagerApi().monthlyList(hashMap).enqueue(new MyCallback<BaseEntity<EverydayHabitMouthBean>>() {
            @Override
            protected void onSuccess(BaseEntity<EverydayHabitMouthBean> bean) {
                EverydayHabitMouthBean data = bean.getData();
                showMonth = data.TIME;
                // The month is handed over before the rows are added, so each row's click sends
                // this month to the detail screen.
                adapter.setMonth(showMonth);
                // The header shows the month in parentheses, for example TIME value M appears as
                // (M).
                tvMonth.setText(String.format("(%s)", showMonth));
                // An empty LIST installs the empty view. Otherwise the rows are passed to the
                // adapter's addData rather than put into datas directly.
                if (data.LIST.isEmpty()) {
                    ViewUtil.setEmptyView(mActivity, adapter);
                } else {
                    adapter.addData(data.LIST);
                    ViewUtil.setRecyclerViewLoadEnd(recyclerView);
                }
            }
        });
    }
}
