/*
 * Static URL helpers that delegate to Application, trimming one trailing slash from the server
 * address so a path starting with "/" joins with a single separator.
 */
package com.solbevan.app;

/**
 * 旧页面的地址拼接，都以 Application 的服务器地址为准。
 * path 以 "/" 开头，例如 App.getApiUrl("/cart/cart!listCartItem.action")。
 */
public class App {

    /**
     * 服务器地址，末尾不带 "/"
     */
    public static String getBaseUrl() {
        String url = Application.getBaseUrl();
        // Only one slash is removed; for example "base/" becomes "base" and "base//" becomes
        // "base/".
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String getApiUrl(String path) {
        return getBaseUrl() + path;
    }

    public static String getImageUrl(String path) {
        return Application.getImageUrl(path);
    }

    /**
     * 商品图片按商品的 item_id 编号
     */
    public static String getCommodityImageUrl(int itemId) {
        return getImageUrl(String.valueOf(itemId));
    }
}
