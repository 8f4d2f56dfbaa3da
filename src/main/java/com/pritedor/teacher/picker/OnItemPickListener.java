package com.pritedor.teacher.picker;

/**
 * Called by SinglePicker when the user saves: the index of the picked item in the list given to
 * the picker, and the item itself.
 */
public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
