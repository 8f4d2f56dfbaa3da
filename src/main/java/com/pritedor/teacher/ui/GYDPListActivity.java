package com.pritedor.teacher.ui;

import android.os.Bundle;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.GYDPListFragment;

/**
 * One teacher's reviews: hosts GYDPListFragment, passing on the teacher's id (DATA_EXTRA1) and
 * nickname (DATA_EXTRA2) that GongyuDPAdapter puts in the intent.
 */
public class GYDPListActivity extends BaseActivity {

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_gy_host);
    }

    @Override
    protected void initView() {
        String nickName = getIntent().getStringExtra("DATA_EXTRA2");
        setTitle(nickName + "的点评");
        Bundle bundle = new Bundle();
        bundle.putString("DATA_EXTRA1", getIntent().getStringExtra("DATA_EXTRA1"));
        bundle.putString("DATA_EXTRA2", nickName);
        GYDPListFragment fragment = new GYDPListFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).commit();
    }

    @Override
    protected void loadData() {

    }
}
