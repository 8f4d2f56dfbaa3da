/*
 * Stand-in for com.aspsine.irecyclerview.OnLoadMoreListener (the IRecyclerView library), which no
 * package registry serves.
 */
package com.aspsine.irecyclerview;

/**
 * Told when a scroll comes to rest with the load-more footer, the last row, on screen.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
