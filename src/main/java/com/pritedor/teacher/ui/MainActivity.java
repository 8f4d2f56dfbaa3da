/*
 * Hosts the app's top-level pages in a ViewPager with a row of text tabs above or below it.
 * initView builds parallel title and fragment lists, with one pager page and one tab view per
 * entry. onCreate selects the tab named by the intent and may show a points dialog. Tab taps,
 * swipes and a ShowFirstPageEventBean all end in the same selection and recolouring, and picture
 * results are passed on to every page.
 */
package com.pritedor.teacher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.event.ShowFirstPageEventBean;
import com.pritedor.teacher.fragment.DynamicFragment;
import com.pritedor.teacher.fragment.FaxianFragment;
import com.pritedor.teacher.fragment.GYFragment;
import com.pritedor.teacher.fragment.MainFragment;
import com.pritedor.teacher.fragment.ManagerFragment;
import com.pritedor.teacher.fragment.PersonFragment;
import com.pritedor.teacher.fragment.StaticsFragment;
import com.pritedor.teacher.ui.my.MyFragment;
import com.pritedor.teacher.ui.statistics.StatisticsFragment;
import com.pritedor.teacher.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：底部标签切换各个顶层页面
 */
public class MainActivity extends BaseActivity {
    /**
     * 共育页打开时要显示的子页面，推送消息在启动前设置
     */
    public static int currentPage = 0;

    /**
     * titles and fragments are filled together by addTab, so index i is both the i-th tab view and
     * the i-th page.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ViewPager vpMain;
    private LinearLayout llTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HabitApplication.addMainActivity(this);
        // Registered here and unregistered in onDestroy, so showFirstPage receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        // Overwritten on every creation: without a "type1" extra it goes back to 0.
        currentPage = getIntent().getIntExtra("type1", 0);
        // min caps the "type" extra at the last page; with the nine tabs in place, a type of 12
        // opens index 8 (发现) and no extra opens 0 (动态).
        selectTab(Math.min(getIntent().getIntExtra("type", 0), fragments.size() - 1));
        String integral = getIntent().getStringExtra("integral");
        if (!TextUtils.isEmpty(integral)) {
            DialogUtil.showJF(integral, getSupportFragmentManager());
        }
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        // This order fixes the page indexes used by the "type" extra and by showFirstPage's index
        // 0.
        addTab("动态", new DynamicFragment());
        addTab("统计", new StatisticsFragment());
        addTab("管理", new ManagerFragment());
        addTab("共育", new GYFragment());
        addTab("首页", new MainFragment());
        addTab("家园共育习惯培养", new StaticsFragment());
        addTab("我", new MyFragment());
        addTab("个人", new PersonFragment());
        addTab("发现", new FaxianFragment());

        vpMain = findViewById(R.id.vp_main);
        llTabs = findViewById(R.id.ll_tabs);
        // The limit equals the page count, so every page, once created, is kept instead of being
        // destroyed when off screen.
        vpMain.setOffscreenPageLimit(fragments.size());
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(mActivity);
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles.get(i));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            // Width 0 with weight 1 gives every tab the same share of the row.
            llTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Recolours on swipes too, since those do not go through selectTab.
                markTab(position);
                // the habit summary greets with yesterday's points (and red packet) once loaded
                if (fragments.get(position) instanceof StaticsFragment && ((StaticsFragment) fragments.get(position)).getRes() != null) {
                    ((StaticsFragment) fragments.get(position)).showTongjiDialog();
                }
            }
        });
    }

    private void addTab(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    private void selectTab(int index) {
        // setCurrentItem jumps without animation; markTab is also called directly because the
        // pager reports no page change when the index is already current, as at start with index
        // 0.
        vpMain.setCurrentItem(index, false);
        markTab(index);
    }

    /**
     * Colours only the tab at index with appColor and the rest grey; an index outside the tabs
     * greys them all.
     */
    private void markTab(int index) {
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            ((TextView) llTabs.getChildAt(i)).setTextColor(ContextCompat.getColor(mActivity,
                    i == index ? R.color.appColor : R.color.text_gray));
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Pictures taken or picked for a tab (its chooser starts them from this activity) come back
     * here and go on to the tabs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page gets every result, whichever tab started it, so telling results apart by
        // request code is left to each fragment.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs on the main thread, as it changes the pager, and jumps to the first tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFirstPage(ShowFirstPageEventBean event) {
        selectTab(0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
