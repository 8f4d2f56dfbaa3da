package com.pritedor.teacher.picker;

/**
 * Called by a picker with several columns when the user saves, with the picked value of each.
 * DateWeekNoonPicker passes the date, the half day ("上午"/"下午") and the week day.
 */
public interface OnMoreItemPickListener<T> {

    void onItemPicked(T first, T second, T third);
}
