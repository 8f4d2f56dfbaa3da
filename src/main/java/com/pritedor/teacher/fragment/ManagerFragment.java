package com.pritedor.teacher.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pritedor.teacher.BaseFragment;
import com.pritedor.teacher.R;

/**
 * The 管理 tab only hides the back button and sets the title; it loads no data.
 */
public class ManagerFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    public View initView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.fragment_manager, null, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initFindViewById(View view) {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("管理");
    }

    @Override
    protected void loadData() {

    }
}
