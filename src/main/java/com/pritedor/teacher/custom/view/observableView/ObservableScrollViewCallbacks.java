package com.pritedor.teacher.custom.view.observableView;

/**
 * Scroll reports of an ObservableRecyclerView.
 */
public interface ObservableScrollViewCallbacks {
    /**
     * Called whenever the list scrolls. scrollY is the content's scroll offset in pixels (0 at the
     * top); firstScroll is true for the first report after a finger went down; dragging is true
     * while a finger is on the list.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /**
     * Called when a finger goes down on the list.
     */
    void onDownMotionEvent();

    /**
     * Called when the finger is lifted or the touch is cancelled, with the direction the content
     * moved since the finger went down.
     */
    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
