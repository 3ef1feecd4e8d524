/*
 * Formats and parses day dates as yyyy-MM-dd in the default time zone. A new SimpleDateFormat is
 * made per call because that class is not thread-safe.
 */
package com.solbevan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the older screens.
 */
public class DateUtil {

    /** A timestamp in milliseconds as yyyy-MM-dd. */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** A date text (yyyy-MM-dd, a time after it is ignored) as milliseconds; 0 when unreadable. */
    public static long parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Seconds left before a verify code may be requested again, e.g. 59 as "59秒后重发". */
    public static String formatCountdown(int seconds) {
        return seconds + "秒后重发";
    }
}
