/*
 * Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (the XRecyclerView library), which no
 * package registry serves. Written from the app's calls only.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A RecyclerView with pull-to-refresh and load-more. setAdapter wraps the given adapter: position
 * 0 is the refresh header ("正在刷新..." while refreshing), position 1 holds the views given to
 * addHeaderView, then come the adapter's rows, and the last position is the footer, which shows
 * "正在加载..." while a load-more runs, or the view given to addFootView.
 * <p>
 * Pulling the list down at its top by more than 60dp and letting go shows the refresh header and
 * calls LoadingListener.onRefresh; refreshComplete hides it. When a scroll comes to rest with the
 * footer on screen, LoadingListener.onLoadMore is called once until loadMoreComplete.
 */
public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;

    private final FrameLayout refreshHeaderContainer;
    private final TextView refreshHeaderView;
    private final LinearLayout headerContainer;
    private final FrameLayout footerContainer;
    private final TextView loadingMoreView;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    private final float pullToRefreshDistance;
    private float lastTouchY;
    private float pulled;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pullToRefreshDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        int padding = (int) (pullToRefreshDistance / 5);

        refreshHeaderContainer = new FrameLayout(context);
        refreshHeaderContainer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Never 0 pixels high: LinearLayoutManager treats a 0-pixel row as off screen.
        refreshHeaderContainer.setMinimumHeight(1);
        refreshHeaderView = textRow(context, "正在刷新...", padding);
        refreshHeaderContainer.addView(refreshHeaderView);

        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        footerContainer = new FrameLayout(context);
        footerContainer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerContainer.setMinimumHeight(1);
        loadingMoreView = textRow(context, "正在加载...", padding);
        footerContainer.addView(loadingMoreView);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && loadingMoreEnabled && !loadingMore && !refreshing
                        && loadingListener != null && isFooterOnScreen()) {
                    loadingMore = true;
                    loadingMoreView.setVisibility(View.VISIBLE);
                    loadingListener.onLoadMore();
                }
            }
        });
    }

    private static TextView textRow(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF999999);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        view.setVisibility(View.GONE);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private boolean isFooterOnScreen() {
        Adapter adapter = getAdapter();
        if (adapter == null || getChildCount() == 0) {
            return false;
        }
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        return last == adapter.getItemCount() - 1;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new WrapperAdapter(adapter));
    }

    public void addHeaderView(View view) {
        headerContainer.addView(view);
    }

    /** Puts the view in the footer row in place of what it showed before. */
    public void addFootView(View view) {
        footerContainer.removeAllViews();
        footerContainer.addView(view);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** Hides the refresh header after a refresh. */
    public void refreshComplete() {
        refreshing = false;
        refreshHeaderView.setVisibility(View.GONE);
    }

    /** Hides "正在加载..." and lets the next scroll to the end load more again. */
    public void loadMoreComplete() {
        loadingMore = false;
        loadingMoreView.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastTouchY;
                lastTouchY = ev.getY();
                // Only the downward movement made while the list is already at its top counts.
                pulled = canScrollVertically(-1) ? 0 : Math.max(0, pulled + dy);
                break;
            case MotionEvent.ACTION_UP:
                if (pulled > pullToRefreshDistance && pullRefreshEnabled && !refreshing && !loadingMore
                        && loadingListener != null) {
                    refreshing = true;
                    refreshHeaderView.setVisibility(View.VISIBLE);
                    scrollToPosition(0);
                    loadingListener.onRefresh();
                }
                pulled = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulled = 0;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Puts the refresh header and header container before the wrapped adapter's rows and the
     * footer after them. Every change of the wrapped adapter is passed on as a full refresh, so the
     * three fixed views are never asked for twice at once.
     */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapperAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 3;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position == 1) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 2);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_REFRESH_HEADER:
                    return new FixedViewHolder(refreshHeaderContainer);
                case TYPE_HEADER:
                    return new FixedViewHolder(headerContainer);
                case TYPE_FOOTER:
                    return new FixedViewHolder(footerContainer);
                default:
                    return adapter.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!(holder instanceof FixedViewHolder)) {
                adapter.onBindViewHolder(holder, position - 2);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }
    }
}
