package com.pritedor.teacher.util;

/**
 * Null-safe conversions of the string values the server sends.
 */
public class StrUtil {

    /**
     * The string as an int, or 0 when it is null, empty or not a whole number. "12" gives 12.
     */
    public static int nullToInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The string itself, or "" when it is null.
     */
    public static String nullToStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * The string as a double, or 0 when it is null, empty or not a number. "12.5" gives 12.5.
     */
    public static double nullToDouble(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
