/*
 * Opens the store detail page for a package through a market: intent, and tells the user in a
 * dialog when no store app can take it.
 */
package com.solbevan.app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 到应用市场给应用评分
 */
public class AppStoreUtil {

    /**
     * packageName 为空时为本应用；marketPackage 不为空时只用该应用市场打开
     */
    public static void openAppStore(Context context, String packageName, String marketPackage) {
        // A null or empty packageName falls back to this app's own package.
        String target = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + target));
        if (!TextUtils.isEmpty(marketPackage)) {
            // With a store package set, only that app may handle the intent. If it is not
            // installed, startActivity throws and the dialog below is shown.
            intent.setPackage(marketPackage);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // DialogUtil builds an AlertDialog, so this path needs a context that can show
            // windows, such as an Activity.
            DialogUtil.showMessage(context, "没有找到应用市场");
        }
    }
}
