/*
 * Sends a URL to the right place: http and https addresses open in BannerWebActivity, passed under
 * the "argweburl" key, or are loaded into the given WebView, and every other address goes to the
 * system as an ACTION_VIEW intent. sameSite compares scheme and authority for callers that must
 * tell one site from another.
 */
package com.solbevan.app.module;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.solbevan.app.ui.activity.BannerWebActivity;
import com.solbevan.util.ActivityNavigator;

/**
 * 打开地址：http(s) 地址在活动页（BannerWebActivity）里打开，其它地址（tel: 等）交给系统。
 */
public class UrlRouter {

    private final Context context;

    private UrlRouter(Context context) {
        this.context = context;
    }

    public static UrlRouter with(Context context) {
        return new UrlRouter(context);
    }

    public void open(String url) {
        // Null and empty URLs are ignored; handleUrl has no such check.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isWebUrl(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("argweburl", url);
            ActivityNavigator.start(context, BannerWebActivity.class, bundle, null);
        } else {
            openBySystem(url);
        }
    }

    /**
     * 网页里点到的地址：http(s) 地址在这个 WebView 里继续加载并返回 false；
     * 其它地址交给系统，返回 true。
     */
    public boolean handleUrl(WebView view, String url) {
        if (isWebUrl(url)) {
            view.loadUrl(url);
            return false;
        }
        openBySystem(url);
        return true;
    }

    private static boolean isWebUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * 是否与 page 同一站点（scheme 与 host:port 都相同）：只有同站的页面留在带脚本桥的 WebView 里。
     */
    public static boolean sameSite(String url, String page) {
        Uri link = Uri.parse(url), home = Uri.parse(page);
        return TextUtils.equals(link.getScheme(), home.getScheme()) && TextUtils.equals(link.getAuthority(), home.getAuthority());
    }

    public void openBySystem(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the scheme, the error is only logged and nothing
            // opens.
            e.printStackTrace();
        }
    }
}
