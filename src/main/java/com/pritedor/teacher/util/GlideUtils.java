package com.pritedor.teacher.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;

/**
 * Image loading through Glide 3.7.
 */
public class GlideUtils {

    /**
     * Loads the url into the view, showing the default picture while loading and on failure.
     */
    public static void loadingImgDefalteType(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.img_defalte_images)
                .error(R.drawable.img_defalte_images)
                .into(imageView);
    }

    /**
     * Loads the url into the view without the fade-in, showing errorRes while loading and on
     * failure.
     */
    public static void loadingImgDefalteTypeErrorNoAnim(Context context, String url, ImageView imageView, @DrawableRes int errorRes) {
        Glide.with(context)
                .load(url)
                .placeholder(errorRes)
                .error(errorRes)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Fetches the original image into Glide's disk cache, so a later load of the same url shows
     * without waiting for the network.
     * May be called from any thread.
     */
    public static void downloadImg(String url) {
        Glide.with(HabitApplication.getContext())
                .load(url)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }
}
