/*
 * Turns the caller's list of picture paths into a grid. The item count is the list size, plus one
 * add cell while the size is below maxSize, and onBindViewHolder recognises the add cell by
 * position == pics.size(). Each cell is a FrameLayout built in code that takes its height from its
 * width, with item_pic inflated inside it. Taps are reported as positions through
 * PicClickListener; the adapter never changes the list itself.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.util.DensityUtil;
import com.pritedor.teacher.util.DisPlayUtils;
import com.pritedor.teacher.util.GlideUtils;

import java.util.ArrayList;

/**
 * The pictures chosen for a post, as square cells with a delete mark, followed by a "+" cell for
 * adding more while there are fewer than the maximum. The list is the caller's: it changes it and
 * calls notifyDataSetChanged.
 */
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicHolder> {

    /**
     * The positions passed to onItemClick and onItemDel are indexes into the picture list, because
     * the add cell always comes last. They are read at tap time.
     */
    public interface PicClickListener {
        void onItemClick(int position);

        /** The "+" cell. */
        void onEmptyBtnClick();

        void onItemDel(int position);
    }

    private final Context context;
    private final ArrayList<String> pics;
    /**
     * Nine by default: with 8 pictures there are 9 cells, the last being the add cell, and with 9
     * the add cell disappears.
     */
    private int maxSize = 9;
    private PicClickListener picClickListener;

    public PicAdapter(Context context, ArrayList<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    /**
     * Takes effect at the next getItemCount, so call notifyDataSetChanged after changing it while
     * the grid is shown.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setPicClickListener(PicClickListener listener) {
        picClickListener = listener;
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        final ImageView ivPic;
        final TextView tvDel;
        final TextView tvAdd;

        PicHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvDel = itemView.findViewById(R.id.tv_pic_del);
            tvAdd = itemView.findViewById(R.id.tv_pic_add);
        }
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous FrameLayout passes the width spec as both specs, so the cell is square
        // whatever height the layout asks for.
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // as tall as the column is wide
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        // Each cell spans its full column width, with 4dp margins on every side converted to
        // pixels.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtil.dip2px(context, 4);
        params.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(params);
        // attachToRoot is true, so the layout is placed inside the square cell, and the cell
        // becomes the holder's itemView.
        LayoutInflater.from(context).inflate(R.layout.item_pic, cell, true);
        return new PicHolder(cell);
    }

    @Override
    public void onBindViewHolder(final PicHolder holder, int position) {
        if (position == pics.size()) {
            // The add cell may be a recycled picture cell, so its image is cleared and the delete
            // mark hidden.
            holder.ivPic.setImageDrawable(null);
            DisPlayUtils.setViewGone(holder.tvDel);
            DisPlayUtils.setViewVisible(holder.tvAdd);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picClickListener != null) {
                        picClickListener.onEmptyBtnClick();
                    }
                }
            });
            return;
        }
        // Picture cells undo the add-cell state, because the same holder may have shown the add
        // button before.
        DisPlayUtils.setViewVisible(holder.tvDel);
        DisPlayUtils.setViewGone(holder.tvAdd);
        GlideUtils.loadingImgDefalteTypeError(context, pics.get(position), holder.ivPic, R.drawable.img_defalte_images);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picClickListener != null) {
                    // getAdapterPosition is read at tap time; it can be RecyclerView.NO_POSITION
                    // (-1) while the cell is being removed.
                    picClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picClickListener != null) {
                    picClickListener.onItemDel(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With maxSize 9, no pictures give 1 cell (the add cell alone), 5 give 6 cells and 9 give
        // 9. If the list grows past maxSize, every picture is still shown.
        return pics.size() < maxSize ? pics.size() + 1 : pics.size();
    }
}
