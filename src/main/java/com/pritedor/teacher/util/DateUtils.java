package com.pritedor.teacher.util;

/**
 * Date and time helpers.
 */
public class DateUtils {

    /**
     * The current time as a Unix timestamp in seconds, e.g. 1700000000.
     */
    public static long getTime() {
        return System.currentTimeMillis() / 1000;
    }
}
