package com.pritedor.teacher.picker;

import android.graphics.Color;

/**
 * Style of the two lines that mark the selected row of each picker column.
 */
public class LineConfig {

    private int color = 0xFF83CDE6;
    private int alpha = 255;

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * 0 (invisible) to 255 (opaque); replaces the alpha of the colour.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * The colour with the alpha applied.
     */
    public int getColor() {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
