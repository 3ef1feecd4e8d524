/*
 * Sets up the process at start: it stores itself as the static instance, initializes session
 * preferences, the LitePal database and one shared OkHttp client whose cookie jar keeps the
 * session, and tracks each created activity until it is destroyed. The static URL helpers read
 * that instance, so they work only after onCreate has run. exitApp walks the tracked list to
 * finish every open activity. Cookies flow from responses into SessionPreference and back into
 * requests through SessionCookieJar.
 */
package com.solbevan.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.solbevan.app.net.SessionPreference;
import com.zhy.http.okhttp.OkHttpUtils;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 应用入口：初始化会话、数据库和网络，记录打开的 Activity 以便退出应用。
 */
public class Application extends android.app.Application {

    /**
     * Set in onCreate; getBaseUrl dereferences it, so the URL helpers must only be called after
     * that.
     */
    private static Application instance;

    /**
     * Every activity still open, oldest first; exitApp finishes them all.
     */
    private final List<Activity> activities = new LinkedList<>();

    public static Application getInstance() {
        return instance;
    }

    /**
     * The system property solbevan.baseUrl wins over the string resource base_url.
     */
    public static String getBaseUrl() {
        // A missing or empty property falls back to the resource; no slash is added or removed
        // here.
        String url = System.getProperty("solbevan.baseUrl");
        if (TextUtils.isEmpty(url)) {
            url = instance.getString(R.string.base_url);
        }
        return url;
    }

    /**
     * Absolute URLs are returned unchanged; a relative path is served from the image folder.
     */
    public static String getImageUrl(String path) {
        // Null and empty both give an empty string rather than a URL.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // For example "a.jpg" with base "B/" yields "B/image/a.jpg"; the base is used exactly as
        // getBaseUrl returns it.
        return getBaseUrl() + "image/" + path;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the static helpers work from this point on.
        instance = this;
        SessionPreference.init(this);
        LitePal.initialize(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new SessionCookieJar())
                .build();
        // Installed globally for OkHttpUtils, so requests made through it share the session cookie
        // jar.
        OkHttpUtils.initClient(client);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appended in creation order and removed on destroy, so the list holds only
                // activities not yet destroyed.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * 退出应用：关闭所有打开的 Activity
     */
    public void exitApp() {
        // Iterates over a copy because finishing can lead to onActivityDestroyed removing entries
        // from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are skipped so finish is not called on them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once instead of waiting for each destroy callback.
        activities.clear();
    }

    /**
     * Keeps the session: every cookie received is stored name → value in SessionPreference, and
     * the stored ones go out with every request.
     */
    private static class SessionCookieJar implements CookieJar {

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            SharedPreferences.Editor editor = SessionPreference.getDefaultPreferences().edit();
            for (Cookie cookie : cookies) {
                // The cookie name is the key, so a newer cookie with the same name overwrites the
                // older one; expiry, domain and path are not stored.
                editor.putString(cookie.name(), cookie.value());
            }
            // commit writes synchronously, so the values are stored before response handling
            // continues.
            editor.commit();
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            Map<String, ?> all = SessionPreference.getDefaultPreferences().getAll();
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                // Each stored pair is rebuilt as a cookie for the current request's host, with its
                // value turned into a string by String.valueOf.
                cookies.add(new Cookie.Builder()
                        .name(entry.getKey())
                        .value(String.valueOf(entry.getValue()))
                        .domain(url.host())
                        .build());
            }
            return cookies;
        }
    }
}
