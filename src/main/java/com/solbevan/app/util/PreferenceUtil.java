/*
 * Reads and writes boolean flags in the same preferences file that PreferencesUtils uses, so both
 * share one key space.
 */
package com.solbevan.app.util;

import android.content.Context;

/**
 * 开关设置，与 PreferencesUtils 存在同一个文件
 */
public class PreferenceUtil {

    public static boolean get(Context context, String key, boolean defaultValue) {
        // A key stored there as a string makes getBoolean throw ClassCastException.
        return context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply returns at once and writes in the background.
        context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }
}
