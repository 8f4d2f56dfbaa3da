/*
 * Shows the passed habits in a three-column grid through HabitChooseAdapter. The right-hand title
 * button reads the adapter's current choice and returns it, and it will not leave while nothing is
 * chosen. Nothing is loaded from the network.
 */
package com.pritedor.teacher.ui.dp;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.HabitChooseAdapter;
import com.pritedor.teacher.bean.jrdpBean;

import java.util.ArrayList;

/**
 * Habit picker of today's review. It gets the class's habits as "datas" and the earlier choice
 * as "xglist", and returns the chosen habit as "xglist".
 */
public class HabitChooseActivity extends BaseActivity {

    private HabitChooseAdapter adapter;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_habit_choose);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        setTitle("选择习惯");
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jrdpBean.xiguan checks = adapter.getchecks();
                // getchecks returns a single habit or null; on null the screen stays open and
                // shows a toast.
                if (checks == null) {
                    showToast("请选择习惯");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("xglist", checks));
                finish();
            }
        });
        // The extra is cast unchecked, and a missing "datas" becomes an empty list, so the adapter
        // always gets a list.
        ArrayList<jrdpBean.xiguan> habits = (ArrayList<jrdpBean.xiguan>) getIntent().getSerializableExtra("datas");
        RecyclerView rv = findViewById(R.id.rv_habit_choose);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // The earlier choice passed to the adapter is null when the caller sent none.
        adapter = new HabitChooseAdapter(this, habits == null ? new ArrayList<jrdpBean.xiguan>() : habits,
                (jrdpBean.xiguan) getIntent().getSerializableExtra("xglist"));
        rv.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }
}
