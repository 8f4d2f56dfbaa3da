/*
 * Settings with two actions: a version check, labelled with the version SystemUtil reads, and
 * logout. Logout clears the stored user, tells subscribers through EventBus, and closes the open
 * activities and main screens. It then opens login with loginType "logout", which LoginActivity
 * hands on to ForgetPwdActivity.
 */
package com.pritedor.teacher.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.event.EventLogoutBean;
import com.pritedor.teacher.ui.base.LoginActivity;
import com.pritedor.teacher.util.LoginUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：检查更新、退出登录
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initView() {
        setTitle("设置");
        TextView tvCheckVersion = findViewById(R.id.tv_check_version);
        // Shows e.g. "检查更新（当前版本 1.2.0）"; when the version cannot be read, the brackets hold an
        // empty name.
        tvCheckVersion.setText("检查更新（当前版本 " + SystemUtil.getVersionName() + "）");
        tvCheckVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtil.checkNewVersion(mActivity);
            }
        });
        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void logout() {
        // The stored user is cleared before the logout event goes out, so subscribers reacting to
        // it already find it cleared.
        LoginUtil.clearUserInfo();
        EventBus.getDefault().post(new EventLogoutBean());
        HabitApplication.closeAllActivity();
        HabitApplication.closeAllMainActivity();
        startActivity(new Intent(mActivity, LoginActivity.class).putExtra("loginType", "logout"));
    }

    @Override
    protected void onDestroy() {
        LoginUtil.unregisterReceiver(mActivity);
        super.onDestroy();
    }
}
