package com.pritedor.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A ScrollView with pull-to-refresh and load-more around the content given in XML. Its one
 * scrolling child is a column of: the refresh header ("正在刷新..." while refreshing), the view set
 * with setHeader1, the XML content, and the load-more footer (shown while pull-load is enabled).
 * <p>
 * Pulling down at the top by more than 60dp and letting go calls onRefresh; stopRefresh hides the
 * header. Scrolling down to the bottom, or pulling up there by more than 60dp, calls onLoadMore
 * once until stopLoadMore. Whether more pages exist (isMore, set by setMore or stopLoadMore(more))
 * only changes the footer text; the listener decides whether to load.
 */
public class XScrollView extends ScrollView {

    private final LinearLayout column;
    private final TextView refreshHeader;
    private final LinearLayout header1;
    private final TextView footer;

    private IXScrollViewListener listener;
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean more = true;

    private final float pullDistance;
    private float lastTouchY;
    private float pulledDown;
    private float pulledUp;

    public XScrollView(Context context) {
        this(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pullDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        int padding = (int) (pullDistance / 5);

        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        refreshHeader = textRow(context, "正在刷新...", padding);
        refreshHeader.setVisibility(View.GONE);
        column.addView(refreshHeader);

        header1 = new LinearLayout(context);
        header1.setOrientation(LinearLayout.VERTICAL);
        column.addView(header1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        footer = textRow(context, "", padding);
        column.addView(footer);
        updateFooter();
    }

    private static TextView textRow(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF999999);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Moves the XML content between the header and the footer. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 0) {
            View content = getChildAt(0);
            removeViewAt(0);
            column.addView(content, column.getChildCount() - 1,
                    new LinearLayout.LayoutParams((MarginLayoutParams) content.getLayoutParams()));
        }
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the view above the content, in place of the one set before. */
    public void setHeader1(View view, ViewGroup.LayoutParams params) {
        header1.removeAllViews();
        header1.addView(view, params);
    }

    public void setXScrollViewListener(IXScrollViewListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the footer and turns load-more on or off. */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        updateFooter();
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
        updateFooter();
    }

    public void stopRefresh() {
        refreshing = false;
        refreshHeader.setVisibility(View.GONE);
    }

    public void stopLoadMore() {
        loadingMore = false;
        updateFooter();
    }

    /** Ends a load-more, noting whether more pages may follow. */
    public void stopLoadMore(boolean more) {
        this.more = more;
        stopLoadMore();
    }

    private void updateFooter() {
        footer.setVisibility(pullLoadEnable ? View.VISIBLE : View.GONE);
        footer.setText(loadingMore ? "正在加载..." : more ? "上拉加载更多" : "没有更多了");
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loadingMore && !refreshing && listener != null) {
            loadingMore = true;
            updateFooter();
            listener.onLoadMore();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only a downward scroll that reaches the bottom; the content shrinking also moves the
        // scroll position, but upwards.
        if (t > oldt && !canScrollVertically(1)) {
            startLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                pulledDown = 0;
                pulledUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastTouchY;
                lastTouchY = ev.getY();
                // Only movement made while the content is already at its top (or bottom) counts.
                pulledDown = canScrollVertically(-1) ? 0 : Math.max(0, pulledDown + dy);
                pulledUp = canScrollVertically(1) ? 0 : Math.max(0, pulledUp - dy);
                break;
            case MotionEvent.ACTION_UP:
                if (pulledDown > pullDistance && !refreshing && !loadingMore && listener != null) {
                    refreshing = true;
                    refreshHeader.setVisibility(View.VISIBLE);
                    listener.onRefresh();
                } else if (pulledUp > pullDistance) {
                    startLoadMore();
                }
                pulledDown = 0;
                pulledUp = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulledDown = 0;
                pulledUp = 0;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface IXScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
