package com.pritedor.teacher.custom.view.IRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pritedor.teacher.R;

/**
 * Footer of a paged list. GONE shows nothing, LOADING a spinner with "正在加载...", THE_END "没有更多了"
 * and ERROR "加载失败". Loading more is allowed only in GONE and ERROR, so a page that is still
 * loading or a list that has ended is not asked for again.
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private final View loadingView;
    private final View errorView;
    private final View theEndView;
    private Status status;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_load_more_footer_view, this, true);
        loadingView = findViewById(R.id.load_more_loading_view);
        errorView = findViewById(R.id.load_more_error_view);
        theEndView = findViewById(R.id.load_more_the_end_view);
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        this.status = status;
        loadingView.setVisibility(status == Status.LOADING ? View.VISIBLE : View.GONE);
        errorView.setVisibility(status == Status.ERROR ? View.VISIBLE : View.GONE);
        theEndView.setVisibility(status == Status.THE_END ? View.VISIBLE : View.GONE);
    }

    public boolean canLoadMore() {
        return status == Status.GONE || status == Status.ERROR;
    }
}
