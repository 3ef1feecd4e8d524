/*
 * Static navigation helpers. Both readyGo overloads funnel into ActivityNavigator.start,
 * readyGoThenKill also finishes the current screen, and launchAppDetail opens a store detail page
 * through a market: intent.
 */
package com.solbevan.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.solbevan.util.ActivityNavigator;

/**
 * 页面跳转
 */
public class ActivityUtil {

    public static void readyGo(Context context, Class<?> clazz) {
        readyGo(context, clazz, null);
    }

    public static void readyGo(Context context, Class<?> clazz, Bundle bundle) {
        // The last argument passed to ActivityNavigator.start is always null from these overloads.
        ActivityNavigator.start(context, clazz, bundle, null);
    }

    public static void readyGoThenKill(Activity activity, Class<?> clazz) {
        // The new screen is started before finish, while the activity is still valid for sending
        // the intent.
        readyGo(activity, clazz);
        activity.finish();
    }

    /**
     * 打开应用市场的应用详情页
     *
     * @param appPkg    应用包名
     * @param marketPkg 应用市场包名，为空时由系统选择市场
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // Starting an activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles market: links, the failure is only logged and the user
            // sees nothing.
            e.printStackTrace();
        }
    }
}
