package com.pritedor.teacher.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one item of a list (shown by its toString()) and hands it with its index to the
 * OnItemPickListener on submit.
 */
public class SinglePicker<T> extends ColumnPicker {

    private final List<T> items;
    private int selectedIndex;
    private boolean weightEnable;
    private int itemWidth;
    private OnItemPickListener<T> onItemPickListener;
    private PickerColumn column;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    /**
     * The item selected when the picker opens; an index outside the list selects the first item.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (column != null) column.setSelectedIndex(index);
    }

    /**
     * true: the column takes the full width.
     */
    public void setWeightEnable(boolean enable) {
        weightEnable = enable;
    }

    /**
     * Column width in dp, used when weight is off.
     */
    public void setItemWidth(int width) {
        itemWidth = width;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        List<String> texts = new ArrayList<>();
        for (T item : items) texts.add(String.valueOf(item));
        column = makeColumn(texts, selectedIndex);

        LinearLayout layout = new LinearLayout(activity);
        layout.setId(com.pritedor.teacher.R.id.picker_columns);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params;
        if (weightEnable) {
            params = new LinearLayout.LayoutParams(0, column.getColumnHeight(), 1f);
        } else {
            params = new LinearLayout.LayoutParams(itemWidth > 0 ? dp(itemWidth) : ViewGroup.LayoutParams.MATCH_PARENT, column.getColumnHeight());
        }
        layout.addView(column, params);
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener == null || items.isEmpty()) return;
        int index = column.getSelectedIndex();
        onItemPickListener.onItemPicked(index, items.get(index));
    }
}
