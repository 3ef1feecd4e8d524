/*
 * Formats epoch milliseconds as order timestamps in the default time zone, with seconds for order
 * items and minutes for search items, using shared static SimpleDateFormat instances.
 */
package com.solbevan.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormateUtil {

    static SimpleDateFormat FORMATEORDER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String orderItemFormatTime(long timeMillis) {
        return FORMATEORDER.format(new Date(timeMillis));
    }

    static SimpleDateFormat FORMATEYMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static String orderSearchItemFormatTime(long timeMillis) {
        return FORMATEYMDHM.format(new Date(timeMillis));
    }
}
