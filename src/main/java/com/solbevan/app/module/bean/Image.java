/*
 * Carries one picture under up to three addresses, and getUrl decides which one the caller gets.
 */
package com.solbevan.app.module.bean;

import android.text.TextUtils;

public class Image {


    String image;//纯数字的图片地址

    String url;//完整的地址

    String nativeUrl;//直接指向本地的地址

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns nativeUrl when it is non-empty and otherwise url, so a local address takes
     * precedence. Example: nativeUrl "" and url set returns url; image is never consulted here.
     */
    public String getUrl() {
       return !TextUtils.isEmpty(nativeUrl) ? nativeUrl :url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    @Override
    public String toString() {
        return "Image{" +
                "image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", nativeUrl='" + nativeUrl + '\'' +
                '}';
    }
}
