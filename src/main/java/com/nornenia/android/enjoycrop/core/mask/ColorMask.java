package com.nornenia.android.enjoycrop.core.mask;

/**
 * The colour laid over the part of the picture outside the crop window.
 */
public class ColorMask {

    private final int color;

    public ColorMask(int color) {
        this.color = color;
    }

    /** Black at 60% opacity: the picture stays visible around the window, dimmed. */
    public static ColorMask getTranslucentMask() {
        return new ColorMask(0x99000000);
    }

    public int getColor() {
        return color;
    }
}
