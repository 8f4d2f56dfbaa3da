/*
 * Shows the result of an attendance query handed over by KaoqinQueryActivity. Class, student name
 * and parent phone come from string extras, the count from the bean's NUM, and the rows from its
 * LIST, shown in a single-page list. Nothing is fetched here, so loadData stays empty.
 */
package com.pritedor.teacher.ui.statistics;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.ui.statistics.entity.AttendInquiryBean;

/**
 * 考勤查询结果
 */

public class KaoqinQueryResultActivity extends BaseActivity {
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_item_count)
    TextView tvItemCount;
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;

    AttendInquiryBean attendInquiryBean;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_kaoqin_query_result);
    }

    @Override
    protected void initView() {
        setBackClick();
        setTitle("考勤查询结果");
        Intent intent = getIntent();
        // NUM and LIST are read from this extra right away, so it must be present. The query
        // screen starts this activity only with a non-null bean that has a non-empty LIST.
        attendInquiryBean = (AttendInquiryBean) intent.getSerializableExtra("DATA");
        tvClass.setText(intent.getStringExtra("className"));
        tvName.setText(intent.getStringExtra("studentName"));
        tvPhoneNumber.setText(intent.getStringExtra("phoneNumber"));
        tvItemCount.setText(attendInquiryBean.NUM);

        loadMoreFooterView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new KaoqinQueryResultAdapter(attendInquiryBean.LIST);
        recyclerView.setIAdapter(adapter);

        // Every record arrives with the intent, so the footer goes straight to its end state and
        // no more pages load.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
    }

    private LoadMoreFooterView loadMoreFooterView;

    KaoqinQueryResultAdapter adapter;

    @Override
    protected void loadData() {
    }
}
