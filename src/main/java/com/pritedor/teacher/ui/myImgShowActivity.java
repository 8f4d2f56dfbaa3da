/*
 * Full-screen viewer that reads its inputs from the intent in initView, picks one of two pager
 * adapters, and keeps the page counter in step with the selected page. The picture adapter builds
 * one ImageView per page on demand and loads each address with Glide. The video adapter has a
 * single page that starts playing as soon as it is built. The adapter and showIndex both read
 * datas and totalPic, so initView sets them before the pager gets its adapter.
 */
package com.pritedor.teacher.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures full screen, one page each, swiped through; "2/5" on top tells which. Extras: datas
 * (the addresses), totalPic (the count shown after the slash), position (the page to open at).
 * With videotype "1" the one page plays the video at spurl instead. A tap on a picture closes.
 */
public class myImgShowActivity extends BaseActivity {

    /**
     * Never null once initView has run. A missing extra becomes an empty list, which gives the
     * picture pager zero pages.
     */
    private List<String> datas;
    /**
     * Optional; when it is empty or null, showIndex uses the list's size as the total.
     */
    private String totalPic;
    private TextView tvIndex;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_img_show);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        // The extra must hold an ArrayList of strings; any other Serializable makes this cast
        // throw ClassCastException.
        datas = (ArrayList<String>) getIntent().getSerializableExtra("datas");
        if (datas == null) {
            datas = new ArrayList<>();
        }
        totalPic = getIntent().getStringExtra("totalPic");
        int position = getIntent().getIntExtra("position", 0);
        // Only the exact string "1" selects video; null or any other value gives the picture
        // pager.
        boolean video = "1".equals(getIntent().getStringExtra("videotype"));
        String spurl = getIntent().getStringExtra("spurl");

        tvIndex = findViewById(R.id.tv_img_show_index);
        ViewPager viewPager = findViewById(R.id.vp_img_show);
        viewPager.setAdapter(video ? new VideoPagerAdapter(spurl) : new PicPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps without animation; ViewPager keeps the item within 0 to count minus one.
        viewPager.setCurrentItem(position, false);
        // Called directly because opening on the page that is already current, such as 0, fires no
        // onPageSelected.
        showIndex(position);
        // With video, or with zero or one pictures, the counter is hidden, though showIndex has
        // already set its text.
        if (video || datas.size() <= 1) {
            tvIndex.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

    }

    private void showIndex(int position) {
        // Example: position 1 with totalPic null and 5 pictures gives "2/5"; with totalPic "9" it
        // gives "2/9".
        tvIndex.setText((position + 1) + "/" + (TextUtils.isEmpty(totalPic) ? datas.size() : totalPic));
    }

    private class PicPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, so an identity check is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The page is added to container before it is returned, as PagerAdapter expects of
            // instantiateItem.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // If loading fails, img_defalte_images is shown in its place.
            Glide.with(mActivity).load(datas.get(position)).error(R.drawable.img_defalte_images).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class VideoPagerAdapter extends PagerAdapter {
        private final String url;

        VideoPagerAdapter(String url) {
            this.url = url;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(mActivity);
            VideoView videoView = new VideoView(mActivity);
            page.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoView.setMediaController(new MediaController(mActivity));
            videoView.setVideoPath(url);
            // Playback starts when the page is built, without waiting for the page to be selected.
            videoView.start();
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the page takes its VideoView out of the hierarchy.
            container.removeView((View) object);
        }
    }
}
