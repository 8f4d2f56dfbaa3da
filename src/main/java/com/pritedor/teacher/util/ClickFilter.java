package com.pritedor.teacher.util;

/**
 * Drops taps that come too fast after the previous one (a double tap sending twice).
 */
public class ClickFilter {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when the previous call was less than half a second ago: the caller ignores this tap.
     */
    public static boolean filter() {
        long now = System.currentTimeMillis();
        boolean tooSoon = now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return tooSoon;
    }
}
