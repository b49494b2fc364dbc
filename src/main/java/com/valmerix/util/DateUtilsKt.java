package com.valmerix.util;

/**
 * The date helpers of DateUtilsKt.kt under the class name their callers use
 * (DateUtilsKt.timeAgo(...)); each member hands on to the file's top-level function.
 */
public final class DateUtilsKt {

    private DateUtilsKt() {
    }

    public static long toDotNetTicks(long utcMillis) {
        return DateUtilsKtKt.toDotNetTicks(utcMillis);
    }

    public static String formatDateWithYear(String date) {
        return DateUtilsKtKt.formatDateWithYear(date);
    }

    public static int daysSince(String date) {
        return DateUtilsKtKt.daysSince(date);
    }

    public static String formatMonthDay(String date) {
        return DateUtilsKtKt.formatMonthDay(date);
    }

    public static String timeAgo(String date) {
        return DateUtilsKtKt.timeAgo(date);
    }

    public static boolean isPastDateTime(String endDate) {
        return DateUtilsKtKt.isPastDateTime(endDate);
    }

    public static boolean isPastTimestamp(String endDate) {
        return DateUtilsKtKt.isPastTimestamp(endDate);
    }
}
