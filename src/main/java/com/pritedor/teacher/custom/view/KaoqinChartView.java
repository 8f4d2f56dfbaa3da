package com.pritedor.teacher.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pritedor.teacher.R;

/**
 * The attendance centre's ring: clockwise from the top, the share of the class that punched
 * (attend colour), then those on leave (leave colour), then those missing (miss colour); what is
 * left of the ring stays grey. An empty class draws a grey ring.
 */
public class KaoqinChartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int miss;
    private int leave;
    private int attend;
    private int total;

    public KaoqinChartView(Context context) {
        this(context, null);
    }

    public KaoqinChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KaoqinChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** The counts as the server sends them; null or "" counts as 0. */
    public void setData(String miss, String leave, String attend, String total) {
        this.miss = parse(miss);
        this.leave = parse(leave);
        this.attend = parse(attend);
        this.total = parse(total);
        invalidate();
    }

    private static int parse(String num) {
        return TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num.trim());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 8;
        paint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);

        paint.setColor(getResources().getColor(R.color.kaoqin_chart_empty));
        canvas.drawArc(oval, 0, 360, false, paint);
        if (total <= 0) {
            return;
        }
        float start = -90;
        start = arc(canvas, start, attend, R.color.kaoqin_attend);
        start = arc(canvas, start, leave, R.color.kaoqin_leave);
        arc(canvas, start, miss, R.color.kaoqin_miss);
    }

    /** Draws count's share of the ring from start and returns where it ends. */
    private float arc(Canvas canvas, float start, int count, int color) {
        float sweep = 360f * count / total;
        if (sweep > 0) {
            paint.setColor(getResources().getColor(color));
            canvas.drawArc(oval, start, sweep, false, paint);
        }
        return start + sweep;
    }
}
