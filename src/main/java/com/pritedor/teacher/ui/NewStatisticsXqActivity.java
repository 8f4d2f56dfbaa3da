/*
 * Shows one child's habit entries for a day as a list of class dynamics, with a placeholder when
 * there are none. initView sets up the list over a shared data list; loadData sends the child and
 * day, then replaces the list's contents with the reply.
 */
package com.pritedor.teacher.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ClassAdapter;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ClassDynamicBean;
import com.pritedor.teacher.net.RSAHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * One child's day of the habit summary: the child (extra "userId") and the day (extra "rq") go to
 * newTongjiXq, and what the child did that day is listed as class dynamics.
 */
public class NewStatisticsXqActivity extends BaseActivity {

    /**
     * Handed to ClassAdapter itself, so replies are copied into it in place and then announced
     * with notifyDataSetChanged.
     */
    private List<ClassDynamicBean> alldata = new ArrayList<>();
    private ClassAdapter mAdapter;
    private View img_noon;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_new_statistics_xq);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("rq") + " 习惯详情");
        img_noon = findViewById(R.id.img_new_tongji_noon);
        RecyclerView recyclerView = findViewById(R.id.rcy_new_tongji_xq);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ClassAdapter(this, alldata);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", getIntent().getStringExtra("userId"));
        // The day goes out exactly as received, the same text shown in the title.
        map.put("DATE", getIntent().getStringExtra("rq"));
        mNetApi.newTongjiXq(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List<ClassDynamicBean>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<ClassDynamicBean>>> response) {
                alldata.clear();
                // A null data field leaves the list empty, which turns the placeholder on.
                if (response.body().getData() != null) {
                    alldata.addAll(response.body().getData());
                }
                mAdapter.notifyDataSetChanged();
                // The placeholder is set from the list's contents after the reply, visible only
                // when nothing came back.
                img_noon.setVisibility(alldata.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
