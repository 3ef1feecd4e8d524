package com.solbevan.util;

import android.app.Activity;
import android.content.Context;

/**
 * 页面跳转
 */
public class ActivityNavigator {

    /**
     * 关闭当前页面
     */
    public static void close(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
