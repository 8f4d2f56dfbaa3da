/*
 * Builds a management page titled "管理" whose entries each open another screen; it loads no data of
 * its own. Each click listener is a lambda that starts its activity with getActivity() at tap
 * time. The send-notice entry passes AppConstant.CLASSID as "classId". The share entry screenshots
 * the fragment's root view, saves it with FileUtils.saveBitmap into HabitApplication.images, and
 * passes the result to ShareActivity under LOCAL_IMGURL.
 */
package com.pritedor.teacher.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseFragment;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.ShareActivity;
import com.pritedor.teacher.ui.bangdan.WeekBDActivity;
import com.pritedor.teacher.ui.banji.ClassNoticeDynamicActivity;
import com.pritedor.teacher.ui.banji.NoticeDelListActivity;
import com.pritedor.teacher.ui.chat.ContactsActivity;
import com.pritedor.teacher.ui.dp.TodayReviewActivity;
import com.pritedor.teacher.ui.faxian.ShopActivity;
import com.pritedor.teacher.ui.kaoqin.KaoqinCenterActivity;
import com.pritedor.teacher.util.FileUtils;
import com.pritedor.teacher.util.ScreenShotUtil;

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

    /**
     * Uses ivBack and tvTitle, so the view bindings must already be in place when this runs.
     */
    @Override
    protected void initFindViewById(View view) {
        // The back arrow is hidden and the title set in code rather than in the shared header
        // layout.
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("管理");
        // The entries below are looked up by id on the root view, since they have no bound fields.
        view.findViewById(R.id.tv_manager_notice_del).setOnClickListener(v -> startActivity(new Intent(getActivity(), NoticeDelListActivity.class)));
        view.findViewById(R.id.tv_manager_notice_send).setOnClickListener(v -> startActivity(new Intent(getActivity(), ClassNoticeDynamicActivity.class).putExtra("classId", AppConstant.CLASSID)));
        view.findViewById(R.id.tv_manager_kaoqin_center).setOnClickListener(v -> startActivity(new Intent(getActivity(), KaoqinCenterActivity.class)));
        // shares a picture of this page, taken at the tap
        view.findViewById(R.id.tv_manager_share).setOnClickListener(v -> startActivity(new Intent(getActivity(), ShareActivity.class)
                .putExtra(ShareActivity.LOCAL_IMGURL, FileUtils.saveBitmap(HabitApplication.images, ScreenShotUtil.getShot(view)))));
        view.findViewById(R.id.tv_manager_star_board).setOnClickListener(v -> startActivity(new Intent(getActivity(), WeekBDActivity.class)));
        view.findViewById(R.id.tv_manager_today_review).setOnClickListener(v -> startActivity(new Intent(getActivity(), TodayReviewActivity.class)));
        view.findViewById(R.id.tv_manager_contacts).setOnClickListener(v -> startActivity(new Intent(getActivity(), ContactsActivity.class)));
        view.findViewById(R.id.tv_manager_shop).setOnClickListener(v -> startActivity(new Intent(getActivity(), ShopActivity.class)));
    }

    @Override
    protected void loadData() {

    }
}
