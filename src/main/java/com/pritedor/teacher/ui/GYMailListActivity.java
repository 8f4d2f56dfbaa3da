/*
 * Shows, in a pull-to-refresh list, the parents who wrote to one teacher, replacing the rows on
 * each load. initView reads the extras and wires the adapter and refresh. loadData runs on start,
 * on pull-to-refresh and on a tap of the error view; it sends the teacher id and then shows rows,
 * a blank picture or a retry view.
 */
package com.pritedor.teacher.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.GYMailListAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.GYMailListBean;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The parents who wrote to one teacher (DATA_EXTRA1 the teacher's id, DATA_EXTRA2 the name, as
 * GYMailAdapter puts them); a row opens their letters.
 */
public class GYMailListActivity extends BaseActivity {

    private IRecyclerView recyclerView;
    private LinearLayout line_root;
    private GYMailListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so loads clear and refill it in place and
     * then notify rather than replacing it.
     */
    private List<GYMailListBean> datas = new ArrayList<>();
    private String teacherId;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_gy_mail_list);
    }

    @Override
    protected void initView() {
        teacherId = getIntent().getStringExtra("DATA_EXTRA1");
        String teacherName = getIntent().getStringExtra("DATA_EXTRA2");
        setTitle(teacherName + "的信箱");
        recyclerView = findViewById(R.id.recyclerView);
        line_root = findViewById(R.id.line_root);
        adapter = new GYMailListAdapter(datas, teacherId, teacherName);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setIAdapter(adapter);
        // Pull-to-refresh reruns the same request; both callbacks stop the spinner.
        recyclerView.setOnRefreshListener(this::loadData);
    }

    @Override
    protected void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", teacherId);
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        api.getGYTeacherMailList(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<List<GYMailListBean>>>() {
            @Override
            protected void onSuccess(BaseEntity<List<GYMailListBean>> entity) {
                recyclerView.setRefreshing(false);
                // Drops the blank or error view left by an earlier load before deciding what to
                // show.
                line_root.removeAllViews();
                datas.clear();
                // A null data field is treated like an empty list, e.g. a reply with data null
                // shows the blank picture.
                if (entity.getData() != null) {
                    datas.addAll(entity.getData());
                }
                if (datas.isEmpty()) {
                    line_root.addView(ViewUtil.getBlankView(mActivity, R.mipmap.blank_content));
                } else {
                    ViewUtil.setRecyclerViewLoadEnd(recyclerView);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                recyclerView.setRefreshing(false);
                // A failure keeps rows already shown; only with nothing on screen is the retry
                // view put up, and tapping it calls loadData again.
                if (datas.isEmpty()) {
                    line_root.removeAllViews();
                    View view = View.inflate(mActivity, R.layout.zhuye_errordata, null);
                    view.setOnClickListener(v -> loadData());
                    line_root.addView(view);
                }
            }
        });
    }
}
