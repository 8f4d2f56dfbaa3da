/*
 * Shows each class's daily-practice completion rate for a period chosen with three radio buttons.
 * Checking a button stores its period code ("1", "2" or "3") in TYPE and calls loadData. loadData
 * passes the code to the adapter, sends SCHOOL_ID and TYPE through RSAHandler to completionRate,
 * and on success refills the datas list in place. A 规则 button in the title bar opens a rule
 * dialog.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.dialog.BaseDialog;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.statistics.entity.EverydayHabitFinshPercentBean;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 每日一习完成情况
 */
public class EverydayHabitFinishActivity extends BaseActivity {


    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.rb_everyday_last_day)
    RadioButton rbEverydayLastDay;
    @BindView(R.id.rb_everyday_last_week)
    RadioButton rbEverydayLastWeek;
    @BindView(R.id.rb_everyday_last_month)
    RadioButton rbEverydayLastMonth;
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;

    /**
     * Period code sent to the server and to the adapter. It starts as "1", the same code the
     * last-day button sets.
     */
    private String TYPE = "1";
    /**
     * Handed to the adapter at construction. loadData clears and refills this same instance rather
     * than assigning a new list, then notifies the adapter.
     */
    private List<EverydayHabitFinshPercentBean> datas = new ArrayList<>();

    private EverydayHabitFinshAdapter adapter;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_everyday_habit_finsh);
    }

    @Override
    protected void initView() {
        setBackClick();
        setTitle("每日一习完成率");
        tv_right.setText("规则");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(view -> showRuleDialog());
        adapter = new EverydayHabitFinshAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setIAdapter(adapter);

        // Each listener acts only when isChecked is true. Uncheck events are ignored, so only the
        // button that became checked sets TYPE and reloads.
        rbEverydayLastDay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                TYPE = "1";
                loadData();
            }
        });
        rbEverydayLastWeek.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                TYPE = "2";
                loadData();
            }
        });
        rbEverydayLastMonth.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                TYPE = "3";
                loadData();
            }
        });
    }

    /**
     * Builds an anonymous BaseDialog sized with setDialogWidth(0.8f) that inflates
     * dialog_everyday_rule. Its confirm button only dismisses it.
     */
    private void showRuleDialog() {
        new BaseDialog(mActivity) {
            @Override
            protected void initView(View view) {
                setDialogWidth(0.8f);
                view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
            }

            @Override
            protected int setContentView() {
                return R.layout.dialog_everyday_rule;
            }
        }.show();
    }

    @Override
    protected void loadData() {
        // The adapter gets the period code before the request is sent, so it holds the current
        // TYPE while the response is pending.
        adapter.setType(TYPE);
        startProgressDialog();
        HashMap<String, Object> hashMap = RetrofitManager.getHashMap();
        hashMap.put("SCHOOL_ID", AppConstant.SCHOOL_ID);
        hashMap.put("TYPE", TYPE);
        // The parameter map goes through RSAHandler.handleRSA before completionRate. Only
        // onSuccess is overridden, so failures are handled entirely by MyCallback.
        RetrofitManager.getInstanceManagerApi().completionRate(RSAHandler.handleRSA(hashMap)).enqueue(new MyCallback<BaseEntity<List<EverydayHabitFinshPercentBean>>>() {
            @Override
            protected void onSuccess(BaseEntity<List<EverydayHabitFinshPercentBean>> bean) {
                // Clearing before adding makes a period switch replace the rows instead of
                // appending to the previous period's rows.
                datas.clear();
                List<EverydayHabitFinshPercentBean> data = bean.getData();
                datas.addAll(data);
                adapter.notifyDataSetChanged();
                // An empty result installs the empty view on the adapter through ViewUtil.
                // Otherwise the list gets ViewUtil's load-end state.
                if (datas.isEmpty()) {
                    ViewUtil.setEmptyView(mActivity, adapter);
                } else {
                    ViewUtil.setRecyclerViewLoadEnd(recyclerView);
                }
            }
        });
    }
}
