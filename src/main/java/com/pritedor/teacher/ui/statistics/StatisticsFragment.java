/*
 * Serves as the statistics hub screen. It hides the back arrow, sets the title, and routes each
 * tappable entry to a destination: four of them start activities and one places the service phone
 * call. loadData and initData are empty, so this screen fetches nothing itself.
 */
package com.pritedor.teacher.ui.statistics;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.BaseFragment;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.SystemUtil;
import com.pritedor.teacher.util.DisPlayUtils;

/**
 * class describe：数据统计页面
 */

public class StatisticsFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public View initView(LayoutInflater inflater) {
        // The layout is inflated with no parent, so it is not attached here.
        return inflater.inflate(R.layout.fragment_statistics, null, false);
    }

    @Override
    protected void initFindViewById(View view) {
        DisPlayUtils.setViewGone(iv_back);
        tv_title.setText("统计");
    }

    /**
     * Each of the five ids leads to exactly one destination in the switch below.
     */
    @OnClick({R.id.ll_statistics_kaoqin, R.id.ll_statistics_jiaoshi, R.id.ll_statistics_yuebang, R.id.ll_statistics_wanchenglv, R.id.tv_call_service_phone})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_statistics_kaoqin:
                startActivity(new Intent(mContext, KaoqinStatisticsActivity.class));
                break;
            case R.id.ll_statistics_jiaoshi:
                startActivity(new Intent(mContext, TeacherRankActivity.class));
                break;
            case R.id.ll_statistics_yuebang:
                startActivity(new Intent(mContext, EverydayHabitMonthActivity.class));
                break;
            case R.id.ll_statistics_wanchenglv:
                startActivity(new Intent(mContext, EverydayHabitFinishActivity.class));
                break;
            case R.id.tv_call_service_phone:
                SystemUtil.callServicePhone(mContext);
                break;
        }
    }

    /**
     * There is nothing to load; this screen only navigates.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {

    }
}
