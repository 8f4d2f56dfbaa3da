/*
 * A three-page intro: a pager whose pages are text views built in code from PAGES, each with the
 * background from COLORS at the same index. The start button shows only on the last page. It opens
 * login and closes the guide, so back does not return to it.
 */
package com.pritedor.teacher.ui.base;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;

/**
 * 引导页：首次安装时展示，最后一页进入登录
 */
public class GuideActivity extends BaseActivity {
    private static final String[] PAGES = {"记录孩子的每一个好习惯", "家校共育，及时沟通", "开始使用多维习惯"};
    /**
     * Indexed by the same position as PAGES, so it needs at least as many entries.
     */
    private static final int[] COLORS = {0xFF2E9BF0, 0xFF3CB371, 0xFFF5A623};

    private ViewPager vpGuide;
    private TextView tvStart;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initView() {
        vpGuide = findViewById(R.id.vp_guide);
        tvStart = findViewById(R.id.tv_start);
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view itself is the key returned by instantiateItem, so the check is one
                // of identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(mActivity);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                page.setTextColor(Color.WHITE);
                page.setBackgroundColor(COLORS[position]);
                page.setText(PAGES[position]);
                // The view is added to the container here and removed in destroyItem, as the pager
                // creates and drops pages around the current one.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager does not call this for the first page, so the button's state before
                // any swipe comes from the layout.
                tvStart.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, LoginActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
