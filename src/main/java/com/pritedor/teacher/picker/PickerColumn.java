package com.pritedor.teacher.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * One column of a picker: a list of texts, 2 * offset + 1 rows high, in which a tap selects a row.
 * The selected row is drawn in the selected text colour between two lines and scrolls to the
 * middle. With looping on and more items than rows, the list repeats so it can be scrolled past
 * its end back to its start. A picker whose columns depend on each other listens to a tap with
 * setOnSelectListener and swaps the items of another column with setItems.
 */
public class PickerColumn extends ListView {

    /**
     * How many times a looping list is repeated; it starts in the middle copy.
     */
    private static final int LOOP_COPIES = 200;

    /**
     * Told the index of a row the user tapped.
     */
    public interface OnSelectListener {
        void onSelected(int index);
    }

    private final ColumnPicker style;
    private final int rowHeight;
    private List<String> items;
    private boolean looping;
    private int selectedIndex;
    private OnSelectListener onSelectListener;

    public PickerColumn(Context context, ColumnPicker style, List<String> items, int selectedIndex) {
        super(context);
        this.style = style;
        this.rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, style.textSize * 2.5f, context.getResources().getDisplayMetrics());
        useItems(items, selectedIndex);
        setDivider(null);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(new RowAdapter());
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PickerColumn.this.selectedIndex = position % PickerColumn.this.items.size();
                ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                smoothScrollToPositionFromTop(position, PickerColumn.this.style.offset * rowHeight);
                if (onSelectListener != null) onSelectListener.onSelected(PickerColumn.this.selectedIndex);
            }
        });
        scrollToSelected();
    }

    private void useItems(List<String> items, int selectedIndex) {
        this.items = items;
        this.looping = style.canLoop && items.size() > 2 * style.offset + 1;
        this.selectedIndex = selectedIndex >= 0 && selectedIndex < items.size() ? selectedIndex : 0;
    }

    /**
     * Shows other items, with the given one selected (the first when out of range).
     */
    public void setItems(List<String> items, int selectedIndex) {
        useItems(items, selectedIndex);
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        scrollToSelected();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /**
     * The height that shows 2 * offset + 1 rows.
     */
    public int getColumnHeight() {
        return rowHeight * (2 * style.offset + 1);
    }

    /**
     * Index into the item list; 0 when the list is empty.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        if (index < 0 || index >= items.size()) return;
        selectedIndex = index;
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        scrollToSelected();
    }

    private void scrollToSelected() {
        int position = looping ? LOOP_COPIES / 2 * items.size() + selectedIndex : selectedIndex;
        setSelectionFromTop(position, style.offset * rowHeight);
    }

    private class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return looping ? items.size() * LOOP_COPIES : items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position % items.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
            }
            tv.setText(getItem(position));
            boolean selected = position % items.size() == selectedIndex;
            tv.setTextColor(selected ? style.selectedTextColor : style.unSelectedTextColor);
            tv.setBackground(selected && style.lineVisible ? new RowLines(style.lineConfig.getColor()) : null);
            return tv;
        }
    }

    /**
     * A line along the top and the bottom edge of the selected row.
     */
    private static class RowLines extends Drawable {

        private final Paint paint = new Paint();

        RowLines(int color) {
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float stroke = Math.max(1, b.height() / 40f);
            canvas.drawRect(b.left, b.top, b.right, b.top + stroke, paint);
            canvas.drawRect(b.left, b.bottom - stroke, b.right, b.bottom, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
