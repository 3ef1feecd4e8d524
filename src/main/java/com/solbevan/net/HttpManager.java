/*
 * Owns the single Volley RequestQueue, created lazily on the Application context, together with
 * helpers for FormRequest. getUrl appends params to GET URLs, getHeaders sends the saved cookies,
 * and saveCookies records one cookie from each response in SessionPreference's default
 * preferences.
 */
package com.solbevan.net;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.solbevan.app.Application;
import com.solbevan.app.net.SessionPreference;

import java.util.HashMap;
import java.util.Map;

/**
 * 旧页面的网络请求队列（Volley），与新页面共用 SessionPreference 里的会话 Cookie。
 */
public class HttpManager {

    private static HttpManager instance;

    private final RequestQueue requestQueue;

    private HttpManager() {
        requestQueue = Volley.newRequestQueue(Application.getInstance());
    }

    /**
     * Synchronized so that two threads making the first call cannot create two queues.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * GET 请求把参数加在 url 后面，其它方法的 url 不变
     */
    static String getUrl(String url, int method, Map<String, String> params) {
        if (method != Request.Method.GET || params.isEmpty()) {
            return url;
        }
        // Example: GET "list.action?x=1" with params {p=2} becomes "list.action?x=1&p=2", and the
        // Uri builder encodes the values.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /**
     * 请求头：带上已保存的 Cookie
     */
    static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The stored cookies are joined with "; " into one header, and the header is left out when
        // the joined text is empty.
        String cookie = TextUtils.join("; ", SessionPreference.getCookies());
        if (!TextUtils.isEmpty(cookie)) {
            headers.put("Cookie", cookie);
        }
        return headers;
    }

    /**
     * 保存服务器返回的 Cookie（name=value）
     */
    static void saveCookies(NetworkResponse response) {
        String setCookie = response.headers == null ? null : response.headers.get("Set-Cookie");
        if (TextUtils.isEmpty(setCookie)) {
            return;
        }
        // Only the name=value before the first ';' is kept, e.g. "JSESSIONID=abc; Path=/" stores
        // key JSESSIONID with value abc. A pair with no '=', or with '=' first, is ignored.
        String pair = setCookie.split(";")[0];
        int index = pair.indexOf('=');
        if (index > 0) {
            SharedPreferences.Editor editor = SessionPreference.getDefaultPreferences().edit();
            editor.putString(pair.substring(0, index).trim(), pair.substring(index + 1).trim());
            // commit writes synchronously, so the cookie is stored before the response is
            // delivered.
            editor.commit();
        }
    }
}
