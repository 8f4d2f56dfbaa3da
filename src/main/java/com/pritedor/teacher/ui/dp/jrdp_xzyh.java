/*
 * Lets the user choose students from the list passed in as datas, with the caller's earlier picks
 * passed in as yhlist. Confirming returns the adapter's checked students as yhlist with RESULT_OK,
 * or shows a toast when none are checked; back closes without setting a result.
 */
package com.pritedor.teacher.ui.dp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.jrdp_xzyh_adapter;
import com.pritedor.teacher.bean.jrdpBean;

import java.util.ArrayList;
import java.util.Collection;

public class jrdp_xzyh extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.lb)
    RecyclerView lb;

    jrdp_xzyh_adapter adapter;
    /**
     * Full student list copied from the caller's datas extra.
     */
    ArrayList<jrdpBean.yonghu> list = new ArrayList<>();
    /**
     * Earlier picks copied from the caller's yhlist extra, handed to the adapter together with the
     * full list.
     */
    ArrayList<jrdpBean.yonghu> yhlist = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are cast to collections and copied into the fields. The adapter built in
        // initView reads from these lists.
        list.addAll((Collection<? extends jrdpBean.yonghu>) getIntent().getSerializableExtra("datas"));
        yhlist.addAll((Collection<? extends jrdpBean.yonghu>) getIntent().getSerializableExtra("yhlist"));
        if (list==null){
            finish();
        }
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.jrdp_xzyh_layout);
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title.setText("选择学生");
        iv_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter's checked students become the result; an empty selection keeps the
                // screen open.
                ArrayList<jrdpBean.yonghu> t = adapter.getchecks();
                if(t.size()>0){
                    setResult(RESULT_OK,new Intent().putExtra("yhlist",t));
                    finish();
                }else{
                    showToast("请选择学生");
                }

            }
        });
        lb.setLayoutManager(new LinearLayoutManager(this));
        adapter = new jrdp_xzyh_adapter(this,list,yhlist);
        lb.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }
}
