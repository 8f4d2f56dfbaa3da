/*
 * Stand-in for com.jzxiang.pickerview.data.Type (the TimePickerDialog library), which no package
 * registry serves: the columns a TimePickerDialog shows.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /**
     * A year, a month and a day column; the only kind the app asks for.
     */
    YEAR_MONTH_DAY
}
