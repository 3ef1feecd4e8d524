/*
 * Builds a plain-text share Intent and opens the system chooser from the given Activity.
 */
package com.solbevan.app.module;

import android.app.Activity;
import android.content.Intent;

import com.solbevan.app.Application;

/**
 * 分享应用：用系统分享发出介绍文字和分享页地址
 */
public class ShareHelper {

    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share() {
        // replace swaps every occurrence of "app" in the base url, not only a path segment, before
        // share-it.html is appended.
        String url = Application.getBaseUrl().replace("app", "activity") + "share-it.html";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "便利店购物，价格实惠服务到家。" + url);
        activity.startActivity(Intent.createChooser(intent, "分享APP"));
    }
}
