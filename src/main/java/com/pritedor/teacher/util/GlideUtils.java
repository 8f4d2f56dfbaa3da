package com.pritedor.teacher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;

import java.io.File;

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
     * Loads a local picture file (a path) into the view without the fade-in, showing errorRes
     * while loading and on failure.
     */
    public static void loadingImgDefalteTypeErrorLocal(Context context, String path, ImageView imageView, @DrawableRes int errorRes) {
        Glide.with(context)
                .load(new File(path))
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

    /**
     * Loads the url cropped to a circle, with no placeholder.
     */
    public static void loadingImgCircle(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .transform(new CircleTransform(context))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Loads the url cropped to a circle, showing errorRes while loading and on failure.
     */
    public static void loadingImgCircle(Context context, String url, ImageView imageView, @DrawableRes int errorRes) {
        Glide.with(context)
                .load(url)
                .placeholder(errorRes)
                .error(errorRes)
                .transform(new CircleTransform(context))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Loads the url centre-cropped with corners rounded by radius dp, showing errorRes while
     * loading and on failure.
     */
    public static void loadingImgCircle(Context context, String url, ImageView imageView, int radius, @DrawableRes int errorRes) {
        Glide.with(context)
                .load(url)
                .placeholder(errorRes)
                .error(errorRes)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, radius))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Loads the url, showing errorRes while loading and on failure.
     */
    public static void loadingImgDefalteTypeError(Context context, String url, ImageView imageView, @DrawableRes int errorRes) {
        Glide.with(context)
                .load(url)
                .placeholder(errorRes)
                .error(errorRes)
                .dontAnimate()
                .into(imageView);
    }

    /** Told when the picture has loaded; it sets the drawable itself. */
    public interface OnLoadImgCompletListener {
        void onLoadImgComplet(GlideDrawable resource);
    }

    /**
     * Loads the url for the view, showing errorRes while loading and on failure; the loaded
     * picture goes to the listener instead of the view.
     */
    public static void loadingImgDefalteTypeErrorWithListener(Context context, String url, ImageView imageView, @DrawableRes int errorRes, final OnLoadImgCompletListener listener) {
        Glide.with(context)
                .load(url)
                .placeholder(errorRes)
                .error(errorRes)
                .dontAnimate()
                .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        listener.onLoadImgComplet(resource);
                    }
                });
    }

    /**
     * Loads the url, showing errorRes while loading and on failure.
     */
    public static void loadimg(Context context, String url, ImageView imageView, @DrawableRes int errorRes) {
        Glide.with(context)
                .load(url)
                .placeholder(errorRes)
                .error(errorRes)
                .into(imageView);
    }

    /**
     * Loads the url, showing errorRes while loading and on failure.
     */
    public static void loadNetImage(Context context, String url, @DrawableRes int errorRes, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(errorRes)
                .error(errorRes)
                .into(imageView);
    }

    /**
     * Loads the url at a small size (the view's own), showing errorRes while loading and on
     * failure.
     */
    public static void loadNetImageSmall(Context context, String url, @DrawableRes int errorRes, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(errorRes)
                .error(errorRes)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Loads the url centre-cropped with corners rounded by radius dp, as the rounded
     * loadingImgCircle does.
     */
    public static void loadingImgRound(Context context, String url, ImageView imageView, int radius, @DrawableRes int errorRes) {
        loadingImgCircle(context, url, imageView, radius, errorRes);
    }

    /**
     * Crops the picture to the largest centred circle.
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return "GlideUtils.CircleTransform";
        }
    }
}
