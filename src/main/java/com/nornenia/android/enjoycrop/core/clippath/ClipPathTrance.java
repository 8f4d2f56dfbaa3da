package com.nornenia.android.enjoycrop.core.clippath;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A rectangular crop window of the given size. The window keeps the size's proportions and is
 * fitted into the view; the cropped picture comes out at the size itself (e.g. 1080 by 520).
 */
public class ClipPathTrance {

    /** Part of the view's width (or height) the window may take, leaving a dimmed border. */
    private static final float FILL = 0.9f;

    private final int width;
    private final int height;

    public ClipPathTrance(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The window in a view of viewWidth by viewHeight, centred. */
    public RectF getFrame(int viewWidth, int viewHeight) {
        float scale = Math.min(viewWidth * FILL / width, viewHeight * FILL / height);
        float w = width * scale;
        float h = height * scale;
        float left = (viewWidth - w) / 2;
        float top = (viewHeight - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    /** The outline of the window. */
    public Path getPath(RectF frame) {
        Path path = new Path();
        path.addRect(frame, Path.Direction.CW);
        return path;
    }
}
