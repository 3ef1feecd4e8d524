/*
 * Wraps one private SharedPreferences file as a process-wide string store. get creates the single
 * instance on its first call, and put and getAsString read and write through it.
 */
package com.solbevan.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solbevan.app.Application;

/**
 * 本地缓存的字符串（SharedPreferences "ACache"），整个应用共用一份
 */
public class ACache {

    private static ACache instance;

    private final SharedPreferences preferences;

    private ACache() {
        // The file comes from Application.getInstance(), not from the passed context, so the
        // application object must exist before the first get.
        preferences = Application.getInstance().getSharedPreferences("ACache", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache();
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, while the new value can be read back at once.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, double value) {
        // Stored as text via String.valueOf, so 12.5 becomes "12.5" and ten million becomes
        // "1.0E7".
        put(key, String.valueOf(value));
    }

    /**
     * 没有时为 null
     */
    public String getAsString(String key) {
        return preferences.getString(key, null);
    }
}
