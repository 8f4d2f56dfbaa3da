/*
 * Cells are sized by the grid's column width, because each ImageView measures its height with the
 * width spec. The cell count is capped at maxCount, but a tap always hands myImgShowActivity the
 * complete list.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.myImgShowActivity;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's pictures as square cells of the grid the caller lays out. A tap opens them all full
 * screen (myImgShowActivity) at the one tapped.
 */
public class CirclePicListAdapter extends RecyclerView.Adapter<CirclePicListAdapter.PicHolder> {

    private final Context context;
    private final List<String> urls;
    private final int maxCount;

    public CirclePicListAdapter(Context context, List<String> urls) {
        // Integer.MAX_VALUE as the cap means every url gets a cell.
        this(context, urls, Integer.MAX_VALUE);
    }

    /** Shows at most maxCount of the pictures; the full-screen view still has them all. */
    public CirclePicListAdapter(Context context, List<String> urls, int maxCount) {
        this.context = context;
        this.urls = urls;
        this.maxCount = maxCount;
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        PicHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The width spec is passed as the height spec, so the cell comes out square. For example,
        // an exact width of 300 px gives a 300 by 300 cell.
        ImageView imageView = new ImageView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // as tall as the column is wide
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        // The WRAP_CONTENT height is overridden by the square onMeasure above. The margins from
        // DensityUtil.dip2px(context, 2) lie outside that square, on all four sides.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtil.dip2px(context, 2);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PicHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final PicHolder holder, int position) {
        GlideUtils.loadingImgDefalteTypeError(context, urls.get(position), holder.imageView, R.drawable.img_defalte_images);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The urls are copied into an ArrayList because putExtra needs a Serializable
                // list. The count is sent as a String. The position is read at tap time with
                // getAdapterPosition, so it follows moves made since binding.
                Intent intent = new Intent(context, myImgShowActivity.class)
                        .putExtra("datas", new ArrayList<>(urls))
                        .putExtra("totalPic", "" + urls.size())
                        .putExtra("position", holder.getAdapterPosition());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 12 urls and maxCount 9, only the first 9 cells are shown.
        return Math.min(urls.size(), maxCount);
    }
}
