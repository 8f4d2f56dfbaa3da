package com.pritedor.teacher.picker;

import android.app.Activity;

import java.util.List;

/**
 * A ConfirmPicker whose content is one or more PickerColumns; holds how the columns look.
 */
public abstract class ColumnPicker extends ConfirmPicker {

    int textSize = 16;
    int selectedTextColor = 0xFF333333;
    int unSelectedTextColor = 0xFF999999;
    LineConfig lineConfig = new LineConfig();
    boolean lineVisible = true;
    int offset = 3;
    boolean canLoop = true;

    public ColumnPicker(Activity activity) {
        super(activity);
    }

    /**
     * Item text size in sp.
     */
    public void setTextSize(int size) {
        textSize = size;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
    }

    /**
     * The lines above and below the selected row.
     */
    public void setLineConfig(LineConfig config) {
        lineConfig = config;
    }

    /**
     * false hides the lines above and below the selected row.
     */
    public void setLineVisible(boolean visible) {
        lineVisible = visible;
    }

    /**
     * How many rows show above and below the middle one; a column is 2 * offset + 1 rows high.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Whether a column longer than it is high scrolls on from its last item back to its first.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * true would draw the columns as a curved 3D wheel; these columns are always drawn flat, which
     * is what false asks for.
     */
    public void setWheelModeEnable(boolean enable) {
    }

    protected PickerColumn makeColumn(List<String> texts, int selectedIndex) {
        return new PickerColumn(activity, this, texts, selectedIndex);
    }
}
