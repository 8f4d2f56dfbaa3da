/*
 * Follows the scrolling of an IRecyclerView on behalf of a screen. dispatchTouchEvent watches each
 * touch before the list handles it, and an OnScrollListener passes every scroll on with the
 * current offset. Finger-down sets the dragging and firstScroll flags and records the offset. The
 * first scroll report then clears firstScroll. Lifting or cancelling compares the offset with the
 * recorded one to pick a ScrollState. While no callbacks are set, the flags are not updated and
 * nothing is reported.
 */
package com.pritedor.teacher.custom.view.observableView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.aspsine.irecyclerview.IRecyclerView;

/**
 * An IRecyclerView that reports its scroll offset and touches to ObservableScrollViewCallbacks.
 */
public class ObservableRecyclerView extends IRecyclerView {

    private ObservableScrollViewCallbacks callbacks;
    private boolean dragging;
    /**
     * True from finger-down until the first scroll report after it, so the callback can tell the
     * start of a gesture from the rest of it.
     */
    private boolean firstScroll;
    /**
     * Offset at finger-down, compared on up or cancel; for example down at 120 and up at 300 gives
     * UP, and down at 120 and up at 80 gives DOWN.
     */
    private int downScrollY;

    public ObservableRecyclerView(Context context) {
        this(context, null);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (callbacks != null) {
                    // Scrolls that go on after the finger is lifted, such as a fling, are reported
                    // with dragging false.
                    callbacks.onScrollChanged(computeVerticalScrollOffset(), firstScroll, dragging);
                    firstScroll = false;
                }
            }
        });
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = true;
                    firstScroll = true;
                    downScrollY = computeVerticalScrollOffset();
                    callbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    int scrollY = computeVerticalScrollOffset();
                    ScrollState state = ScrollState.STOP;
                    if (scrollY > downScrollY) {
                        state = ScrollState.UP;
                    } else if (scrollY < downScrollY) {
                        state = ScrollState.DOWN;
                    }
                    callbacks.onUpOrCancelMotionEvent(state);
                    break;
            }
        }
        // The event always reaches super after it is noted, so tracking never consumes a touch.
        return super.dispatchTouchEvent(ev);
    }
}
