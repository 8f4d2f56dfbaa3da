/*
 * Stand-in for com.allure.lbanners.LMBanners (the LMBanners library), which no package registry
 * serves. Written from the app's calls only.
 */
package com.allure.lbanners;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A banner: one page per item, each page made by the LBaseAdapter, paged by swiping and, while the
 * timer runs, turned to the next page (after the last, the first) every few seconds. setAdapter
 * starts the timer; the app stops and restarts it with its screen's lifecycle.
 */
public class LMBanners extends FrameLayout {

    private static final long INTERVAL_MS = 3000;

    private final ViewPager pager;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public LMBanners(Context context) {
        this(context, null);
    }

    public LMBanners(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LMBanners(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one page per item of data (null shows none) and starts the timer. */
    public <T> void setAdapter(final LBaseAdapter<T> adapter, final List<T> data) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data == null ? 0 : data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = adapter.getView(LMBanners.this, getContext(), position, data.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        startImageTimerTask();
    }

    public void startImageTimerTask() {
        removeCallbacks(nextPage);
        postDelayed(nextPage, INTERVAL_MS);
    }

    public void stopImageTimerTask() {
        removeCallbacks(nextPage);
    }

    /** Stops the timer for good (the screen is going away). */
    public void clearImageTimerTask() {
        removeCallbacks(nextPage);
    }
}
