package com.pritedor.teacher.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The picture grid of a screen that takes pictures or one video (today's review): the same cells
 * as PicAdapter, with its PicClickListener.
 */
public class PicSpAdapter extends PicAdapter {

    public PicSpAdapter(Context context, ArrayList<String> pics) {
        super(context, pics);
    }
}
