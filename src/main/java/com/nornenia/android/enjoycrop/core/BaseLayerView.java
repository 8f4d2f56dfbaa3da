package com.nornenia.android.enjoycrop.core;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import com.nornenia.android.enjoycrop.core.clippath.ClipPathTrance;
import com.nornenia.android.enjoycrop.core.mask.ColorMask;

/**
 * The layer drawn over the picture: it shows the crop window that its shape gives and covers the
 * rest with the mask. EnjoyCropLayout asks it for the window when it places and crops the picture.
 */
public abstract class BaseLayerView extends View {

    protected ColorMask mask = ColorMask.getTranslucentMask();
    protected ClipPathTrance shape;

    public BaseLayerView(Context context) {
        super(context);
    }

    public void setMask(ColorMask mask) {
        this.mask = mask;
        invalidate();
    }

    public void setShape(ClipPathTrance shape) {
        this.shape = shape;
        invalidate();
    }

    public ClipPathTrance getShape() {
        return shape;
    }

    /** The crop window in this view's coordinates (the layer covers the whole crop layout). */
    public RectF getFrame() {
        return shape.getFrame(getWidth(), getHeight());
    }
}
