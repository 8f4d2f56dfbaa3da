package com.pritedor.teacher.ui;

import android.os.Bundle;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.GYMailListDetailFragment;

/**
 * The letters between one parent and one teacher: hosts GYMailListDetailFragment with the extras
 * GYMailListAdapter puts in the intent (DATA_EXTRA1 the parent's id, DATA_EXTRA2 the teacher's
 * name, DATA_EXTRA3 the teacher's id).
 */
public class GYMailDetailActivity extends BaseActivity {

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_gy_host);
    }

    @Override
    protected void initView() {
        setTitle("共育信箱");
        Bundle bundle = new Bundle();
        bundle.putString("DATA_EXTRA1", getIntent().getStringExtra("DATA_EXTRA1"));
        bundle.putString("DATA_EXTRA2", getIntent().getStringExtra("DATA_EXTRA2"));
        bundle.putString("DATA_EXTRA3", getIntent().getStringExtra("DATA_EXTRA3"));
        GYMailListDetailFragment fragment = new GYMailListDetailFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).commit();
    }

    @Override
    protected void loadData() {

    }
}
