/*
 * Formats epoch milliseconds with shared static SimpleDateFormat instances in the default time
 * zone. Also rounds an "H:mm" string to an hour and zero-pads hour numbers.
 */
package com.solbevan.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {


    static SimpleDateFormat FORMATE_HOUR = new SimpleDateFormat("HH");

    public static String formatTimeHour(long timeMillis) {
        return FORMATE_HOUR.format(new Date(timeMillis));
    }

    /**
     * Rounds up only past the half hour: "9:45" gives 10 and "9:30" stays 9. It does not wrap, so
     * "23:45" gives 24. Input without ':' or with non-numeric parts gives 0.
     */
    public static int getHour(String s) {
        int hour;
        try {
            String[] t = s.split(":");
            hour = Integer.parseInt(t[0]);
            if (Integer.parseInt(t[1]) > 30) {
                hour++;
            }
        } catch (Exception e) {
            hour = 0;
        }

        return hour;
    }

    static SimpleDateFormat DAY_FORMATE = new SimpleDateFormat("yyyy-MM-dd");

    public static String formateDay(long millis) {
        // DateFormat.format(Object) accepts the boxed long as milliseconds, so no Date is built
        // here.
        return DAY_FORMATE.format(millis);
    }

    static SimpleDateFormat FORMATE2 = new SimpleDateFormat("yyyy-MM-dd");

    public static String formatTime2(long millis) {
        return FORMATE2.format(new Date(millis));
    }

    /**
     * Gives the same output as formatTime2.
     */
    public static String formatTime3(long millis) {
        return FORMATE2.format(new Date(millis));
    }

    static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static String formatDateTime(long millis) {
        return DATE_TIME_FORMAT.format(new Date(millis));
    }

    static SimpleDateFormat DATE_HOUR_FORMAT = new SimpleDateFormat("yyyy-MM-dd-HH");

    public static String formatDateHour(long millis) {
        return DATE_HOUR_FORMAT.format(new Date(millis));
    }



    /**
     * Pads single digits, so 7 gives "07". Negative numbers are not padded: -1 gives "-1".
     */
    public static String getHour(int hour) {
        return hour < 10 ? "0" + hour : "" + hour;
    }

}
