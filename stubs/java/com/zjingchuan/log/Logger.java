// Stand-in for the zjingchuan logger (com.zjingchuan.log.Logger, not served by Maven Central):
// writes the values' text, joined by spaces, to the Android log under the tag "solbevan".
package com.zjingchuan.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "solbevan";

    public static void log(Object... messages) {
        Log.d(TAG, text(messages));
    }

    public static void debug(Object... messages) {
        Log.d(TAG, text(messages));
    }

    public static void info(Object... messages) {
        Log.i(TAG, text(messages));
    }

    public static void verbose(Object... messages) {
        Log.v(TAG, text(messages));
    }

    public static void error(Object... messages) {
        Log.e(TAG, text(messages));
    }

    private static String text(Object... messages) {
        StringBuilder builder = new StringBuilder();
        for (Object message : messages) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(message);
        }
        return builder.toString();
    }
}
