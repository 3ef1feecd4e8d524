/*
 * Gives the app's version name by delegating to StringUtils.getVersionName.
 */
package com.solbevan.util;

import android.content.Context;

import com.solbevan.app.util.StringUtils;

/**
 * 应用版本信息
 */
public class AppVersion {

    /**
     * 当前版本名，例如 "1.0"
     */
    public static String getVersionName(Context context) {
        return StringUtils.getVersionName(context);
    }
}
