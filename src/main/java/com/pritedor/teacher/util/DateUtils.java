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

    /**
     * The weekday name of a day number, 0 (or 7) Sunday to 6 Saturday: "1" gives "周一". Anything
     * else gives "".
     */
    public static String getWeek(String week) {
        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        try {
            return names[Integer.parseInt(week) % 7];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Today as "yyyy.MM.dd", the form the attendance centre's days are written in.
     */
    public static String getToday() {
        return new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date());
    }

    /**
     * Today as "yyyy-MM-dd", the date part of the times the server takes.
     */
    public static String getTodayT() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    /**
     * Today with its weekday, "yyyy.MM.dd 星期X".
     */
    public static String getTodayAndWeekP() {
        return new java.text.SimpleDateFormat("yyyy.MM.dd EEEE", java.util.Locale.CHINA).format(new java.util.Date());
    }

    /**
     * A day written "yyyy.MM.dd" (anything after a space is dropped) as "yyyy-MM-dd":
     * "2019.10.21 星期一" gives "2019-10-21".
     */
    public static String formatYMD(String day) {
        return day.split(" ")[0].replace(".", "-");
    }
}
