/*
 * Stand-in for com.aspsine.irecyclerview.IRecyclerView (the IRecyclerView library), which no
 * package registry serves. Written from the app's calls only.
 */
package com.aspsine.irecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A RecyclerView whose adapter rows are wrapped between a refresh header, a header container and a
 * load-more footer: position 0 is the refresh header ("正在刷新..." while refreshing), position 1
 * holds the views given to addHeaderView, then come the rows of the adapter given to setIAdapter,
 * and the last position holds the load-more footer.
 * <p>
 * The footer view is inflated from the layout named by the XML attribute
 * {@code app:loadMoreFooterLayout} (the app declares that attribute); without it
 * getLoadMoreFooterView returns null.
 * <p>
 * Pulling the list down at its top by more than 60dp and letting go shows the refresh header and
 * calls the OnRefreshListener; setRefreshing(false) hides the header again. When a scroll comes to
 * rest with the footer on screen the OnLoadMoreListener is called. setRefreshEnabled(false) turns the
 * pull off; setLoadMoreEnabled(false) hides the footer and stops the load-more calls.
 */
public class IRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 2;

    private final FrameLayout refreshHeaderContainer;
    private final TextView refreshHeaderView;
    private final LinearLayout headerContainer;
    private final FrameLayout loadMoreFooterContainer;
    private View loadMoreFooterView;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    private final float pullToRefreshDistance;
    private float lastTouchY;
    private float pulled;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pullToRefreshDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        refreshHeaderContainer = new FrameLayout(context);
        refreshHeaderContainer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The first and last rows are never 0 pixels high: LinearLayoutManager treats a 0-pixel
        // row as off screen, which would make the list look scrolled at its top and hide the
        // footer at its end.
        refreshHeaderContainer.setMinimumHeight(1);
        refreshHeaderView = new TextView(context);
        refreshHeaderView.setText("正在刷新...");
        refreshHeaderView.setTextColor(0xFF999999);
        refreshHeaderView.setGravity(Gravity.CENTER);
        int padding = (int) (pullToRefreshDistance / 5);
        refreshHeaderView.setPadding(padding, padding, padding, padding);
        refreshHeaderView.setVisibility(View.GONE);
        refreshHeaderContainer.addView(refreshHeaderView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        loadMoreFooterContainer = new FrameLayout(context);
        loadMoreFooterContainer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadMoreFooterContainer.setMinimumHeight(1);
        int footerLayout = readLoadMoreFooterLayout(context, attrs);
        if (footerLayout != 0) {
            loadMoreFooterView = LayoutInflater.from(context).inflate(footerLayout, loadMoreFooterContainer, false);
            loadMoreFooterContainer.addView(loadMoreFooterView);
        }

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && loadMoreEnabled && onLoadMoreListener != null
                        && isFooterOnScreen()) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * The layout resource named by app:loadMoreFooterLayout, looked up by name because this class
     * has no R of its own; 0 when the attribute is absent.
     */
    private static int readLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return 0;
        }
        int attr = context.getResources().getIdentifier("loadMoreFooterLayout", "attr", context.getPackageName());
        if (attr == 0) {
            return 0;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        int layout = a.getResourceId(0, 0);
        a.recycle();
        return layout;
    }

    private boolean isFooterOnScreen() {
        Adapter adapter = getAdapter();
        if (adapter == null || getChildCount() == 0) {
            return false;
        }
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        return last == adapter.getItemCount() - 1;
    }

    public void setIAdapter(Adapter adapter) {
        setAdapter(new WrapperAdapter(adapter));
    }

    public void addHeaderView(View view) {
        headerContainer.addView(view);
    }

    /** The row that holds the views given to addHeaderView. */
    public LinearLayout getHeaderContainer() {
        return headerContainer;
    }

    public View getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (loadMoreFooterView != null) {
            loadMoreFooterView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows (true) or hides (false) the refresh header. It does not call the OnRefreshListener;
     * only the pull gesture does.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        refreshHeaderView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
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
                if (!canScrollVertically(-1)) {
                    pulled = Math.max(0, pulled + dy);
                } else {
                    pulled = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulled > pullToRefreshDistance && refreshEnabled && !refreshing && onRefreshListener != null) {
                    setRefreshing(true);
                    scrollToPosition(0);
                    onRefreshListener.onRefresh();
                }
                pulled = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulled = 0;
                break;
        }
        return super.dispatchTouchEvent(ev);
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
                return TYPE_LOAD_MORE_FOOTER;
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
                case TYPE_LOAD_MORE_FOOTER:
                    return new FixedViewHolder(loadMoreFooterContainer);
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
