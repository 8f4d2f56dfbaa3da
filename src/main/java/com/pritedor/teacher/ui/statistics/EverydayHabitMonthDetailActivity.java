/*
 * Shows the ranked members of one entry on the monthly board. initView reads the list id from the
 * DATA extra and the month label from DATA_EXTRA1, both put there by EverydayHabitMonthAdapter.
 * loadData sends LIST_ID through RSAHandler to monthlyDesc and replaces the contents of
 * detailBeans with the result. The count-rule text opens ClassHabitBangdanRuleActivity.
 */
package com.pritedor.teacher.ui.statistics;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.banji.ClassHabitBangdanRuleActivity;
import com.pritedor.teacher.ui.statistics.entity.EverydayHabitMouthDetailBean;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EverydayHabitMonthDetailActivity extends BaseActivity {

    @BindView(R.id.tv_class_bangdan_date)
    TextView tvClassBangdanDate;
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    private EverydayHabitBangdanListAdapter bangdanListAdapter;
    /**
     * getStringExtra returns null when the starting intent has no DATA extra, and that null is
     * then put into the request map as LIST_ID.
     */
    private String listId;
    /**
     * Handed to the adapter at construction. loadData clears and refills this same instance rather
     * than assigning a new list.
     */
    private List<EverydayHabitMouthDetailBean> detailBeans = new ArrayList<>();

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_everyday_habit_month_detail);
    }

    @Override
    protected void initView() {
        // listId has to be set here before loadData runs, because loadData puts it into the
        // request.
        listId = getIntent().getStringExtra("DATA");
        tvClassBangdanDate.setText(getIntent().getStringExtra("DATA_EXTRA1"));
        setBackClick();
        setTitle("每日一习月榜");
        bangdanListAdapter = new EverydayHabitBangdanListAdapter(detailBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setIAdapter(bangdanListAdapter);
    }

    @Override
    protected void loadData() {
        startProgressDialog();
        HashMap<String, Object> hashMap = RetrofitManager.getHashMap();
        hashMap.put("LIST_ID", listId);
        RetrofitManager.getInstanceManagerApi().monthlyDesc(RSAHandler.handleRSA(hashMap)).enqueue(new MyCallback<BaseEntity<List<EverydayHabitMouthDetailBean>>>() {
            @Override
            protected void onSuccess(BaseEntity<List<EverydayHabitMouthDetailBean>> bean) {
                List<EverydayHabitMouthDetailBean> data = bean.getData();
                // Clearing first makes a reload replace the ranking instead of appending to it.
                detailBeans.clear();
                detailBeans.addAll(data);
                bangdanListAdapter.notifyDataSetChanged();
                // An empty result installs the empty view on the adapter. Otherwise the list gets
                // ViewUtil's load-end state.
                if (detailBeans.isEmpty()) {
                    ViewUtil.setEmptyView(mActivity, bangdanListAdapter);
                } else {
                    ViewUtil.setRecyclerViewLoadEnd(recyclerView);
                }
            }
        });
    }

    /**
     * Wired by the generated view binding, which wraps this call in a debouncing click listener.
     */
    @OnClick(R.id.tv_class_bangdan_count_rule)
    public void onViewClicked() {
        startActivity(new Intent(mActivity, ClassHabitBangdanRuleActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
