package com.nornenia.android.enjoycrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nornenia.android.enjoycrop.core.BaseLayerView;
import com.nornenia.android.enjoycrop.core.clippath.ClipPathTrance;

/**
 * The crop area: the picture, which one finger moves and two fingers zoom, under the layer view
 * that shows the crop window. The picture starts just covering the window, centred on it; with
 * restrict on it can't be zoomed or moved so far that the window shows anything but picture.
 * crop() returns what lies in the window, at the shape's size.
 */
public class EnjoyCropLayout extends FrameLayout {

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private BaseLayerView layerView;
    private Bitmap bitmap;
    private boolean restrict;
    /** Whether the picture has had its starting place in the window. */
    private boolean placed;
    private float lastX, lastY;

    public EnjoyCropLayout(Context context) {
        this(context, null);
    }

    public EnjoyCropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        placed = false;
        place();
    }

    /** Puts the layer over the picture, replacing any earlier one. */
    public void setLayerView(BaseLayerView layerView) {
        if (this.layerView != null) {
            removeView(this.layerView);
        }
        this.layerView = layerView;
        addView(layerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placed = false;
        place();
    }

    public void setRestrict(boolean restrict) {
        this.restrict = restrict;
        applyMatrix();
    }

    /** The part of the picture inside the window, scaled to the shape's width and height. */
    public Bitmap crop() {
        RectF frame = layerView.getFrame();
        ClipPathTrance shape = layerView.getShape();
        Bitmap out = Bitmap.createBitmap(shape.getWidth(), shape.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // JPEG has no transparency: window parts without picture come out white.
        canvas.drawColor(Color.WHITE);
        Matrix toOut = new Matrix(matrix);
        toOut.postTranslate(-frame.left, -frame.top);
        toOut.postScale(shape.getWidth() / frame.width(), shape.getHeight() / frame.height());
        canvas.drawBitmap(bitmap, toOut, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            placed = false;
        }
        place();
    }

    /** Scales the picture to just cover the window and centres it there, once it can be measured. */
    private void place() {
        if (placed || bitmap == null || layerView == null || layerView.getShape() == null || getWidth() == 0
                || layerView.getWidth() == 0) {
            return;
        }
        RectF frame = layerView.getFrame();
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        placed = true;
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        // One finger drags; with two the picture follows the middle point between them.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        x /= count;
        y /= count;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            applyMatrix();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void applyMatrix() {
        if (restrict && placed) {
            keepWindowCovered();
        }
        imageView.setImageMatrix(matrix);
        imageView.invalidate();
    }

    /** Zooms the picture back up to the window's size and moves it back over the window. */
    private void keepWindowCovered() {
        RectF frame = layerView.getFrame();
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        if (image.width() < frame.width() || image.height() < frame.height()) {
            float scale = Math.max(frame.width() / image.width(), frame.height() / image.height());
            matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(image);
        }
        float dx = 0, dy = 0;
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
    }
}
