package com.weltafen.util.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A TextView drawn on a rounded rectangle of one solid colour. Until setSolidColor is called it
 * keeps the background its layout gives it; refresh applies the colour set.
 */
public class ShapeTextView extends AppCompatTextView {

    private Integer solidColor;

    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The fill colour used from the next refresh on. */
    public void setSolidColor(int color) {
        solidColor = color;
    }

    /** Redraws the background with the colour set. */
    public void refresh() {
        if (solidColor == null) {
            return;
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solidColor);
        shape.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics()));
        setBackground(shape);
    }
}
