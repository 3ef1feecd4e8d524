/*
 * Stores string settings in a private preferences file whose name PreferenceUtil also uses.
 */
package com.solbevan.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置的读写
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "solbevan_preferences";

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously and returns whether the write succeeded.
        return settings.edit().putString(key, value).commit();
    }

    /**
     * @return 未保存时为 null
     */
    public static String getString(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, null);
    }
}
