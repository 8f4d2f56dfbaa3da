/*
 * Stand-in for com.aspsine.irecyclerview.OnRefreshListener (the IRecyclerView library), which no
 * package registry serves.
 */
package com.aspsine.irecyclerview;

/**
 * Told when the list is pulled down at its top and let go (setRefreshing does not call it).
 */
public interface OnRefreshListener {
    void onRefresh();
}
