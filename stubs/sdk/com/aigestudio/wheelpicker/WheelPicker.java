/*
 * Stand-in for com.aigestudio.wheelpicker.WheelPicker (the WheelPicker library), which no package
 * registry serves: a wheel five rows high that shows its data (each item by its toString()) and
 * selects the row in the middle. Written from the app's calls only.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The first item is selected when data is set. Scrolling the wheel selects the row that stops in
 * the middle; tapping a row selects it and scrolls it to the middle. Each new selection is
 * reported to the OnItemSelectedListener.
 */
public class WheelPicker extends ListView {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ROWS = 5;

    private final int rowHeight;
    private final List<Object> data = new ArrayList<>();
    private int selectedPosition;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        // Room for two rows above the first item and below the last, so each can reach the middle.
        setPadding(0, 2 * rowHeight, 0, 2 * rowHeight);
        setClipToPadding(false);
        setDivider(null);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(new RowAdapter(context));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
                smoothScrollToPositionFromTop(position, 0);
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) settle();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setData(List<?> items) {
        data.clear();
        data.addAll(items);
        selectedPosition = 0;
        ((RowAdapter) getAdapter()).notifyDataSetChanged();
        // Before the first layout the list starts at its top by itself (and its padding is not
        // known yet for setSelectionFromTop to add).
        if (isLaidOut()) setSelectionFromTop(0, 0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * After a scroll: selects the row nearest the middle and lines it up there.
     */
    private void settle() {
        int middle = getPaddingTop() + rowHeight / 2;
        View nearest = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (nearest == null || Math.abs((child.getTop() + child.getBottom()) / 2 - middle)
                    < Math.abs((nearest.getTop() + nearest.getBottom()) / 2 - middle)) {
                nearest = child;
            }
        }
        if (nearest == null) return;
        int position = getPositionForView(nearest);
        if (position == INVALID_POSITION) return;
        select(position);
        if (nearest.getTop() != getPaddingTop()) smoothScrollToPositionFromTop(position, 0);
    }

    private void select(int position) {
        if (position == selectedPosition) return;
        selectedPosition = position;
        ((RowAdapter) getAdapter()).notifyDataSetChanged();
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(this, data.get(position), position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(VISIBLE_ROWS * rowHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class RowAdapter extends ArrayAdapter<Object> {

        RowAdapter(Context context) {
            super(context, 0, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            tv.setText(String.valueOf(getItem(position)));
            tv.setTextColor(position == selectedPosition ? 0xFF333333 : 0xFF999999);
            return tv;
        }
    }
}
