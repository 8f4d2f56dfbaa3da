/*
 * Stand-in for com.jzxiang.pickerview.listener.OnDateSetListener (the TimePickerDialog library),
 * which no package registry serves.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/**
 * Told the picked moment in milliseconds when the user confirms a TimePickerDialog.
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
