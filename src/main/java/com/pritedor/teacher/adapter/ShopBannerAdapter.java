/*
 * Supplies one page view per picture URL to LMBanners. Each call builds a fresh ImageView that is
 * cropped to fill the page, then loads that page's URL through GlideUtils with img_defalte_images
 * passed alongside.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.allure.lbanners.LBaseAdapter;
import com.allure.lbanners.LMBanners;
import com.pritedor.teacher.R;
import com.pritedor.teacher.util.GlideUtils;

/**
 * A product's pictures, one banner page each.
 */
public class ShopBannerAdapter implements LBaseAdapter<String> {

    private Context context;

    public ShopBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LMBanners lBanners, Context context, int position, String data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The view is built with the banner's context argument, but the image load uses the
        // context held since construction.
        GlideUtils.loadNetImage(this.context, data, R.drawable.img_defalte_images, imageView);
        return imageView;
    }
}
