package com.nornenia.android.enjoycrop.core.clippath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.nornenia.android.enjoycrop.core.BaseLayerView;

/**
 * Dims everything outside the shape's outline and draws the outline as a thin white line.
 */
public class ClipPathLayerView extends BaseLayerView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPathLayerView(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shape == null || getWidth() == 0) {
            return;
        }
        RectF frame = getFrame();
        Path window = shape.getPath(frame);
        // Even-odd filling of the whole view plus the window leaves the window itself clear.
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addPath(window);
        maskPaint.setColor(mask.getColor());
        canvas.drawPath(outside, maskPaint);
        canvas.drawPath(window, linePaint);
    }
}
