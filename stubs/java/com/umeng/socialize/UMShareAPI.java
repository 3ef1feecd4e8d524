// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven Central). No sign-in
// service is reached: a platform whose app is not installed reports an error, an installed one
// authorises with an account made from the platform and this device's ANDROID_ID.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    private static UMShareAPI singleton;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    public static synchronized UMShareAPI get(Context context) {
        if (singleton == null) {
            singleton = new UMShareAPI();
        }
        return singleton;
    }

    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new Throwable("没有安装应用 (app not installed): " + platform.getAppPackage());
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    public void doOauthVerify(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        answer(activity, platform, listener, UMAuthListener.ACTION_AUTHORIZE);
    }

    /**
     * The user's profile on the platform (authorising it first, as the SDK does).
     */
    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        answer(activity, platform, listener, UMAuthListener.ACTION_GET_PROFILE);
    }

    private void answer(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener,
                        final int action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (!isInstalled(activity, platform)) {
                    listener.onError(platform, action, notInstalled(platform));
                    return;
                }
                authorized.add(platform);
                String uid = platform.name().toLowerCase() + "_"
                        + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                String name = platform.name().toLowerCase() + " user";
                Map<String, String> data = new HashMap<>();
                data.put("uid", uid);
                data.put("openid", uid);
                data.put("name", name);
                data.put("screen_name", name);
                data.put("nickname", name);
                data.put("iconurl", "");
                data.put("profile_image_url", "");
                data.put("avatar_large", "");
                data.put("headimgurl", "");
                listener.onComplete(platform, action, data);
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        authorized.remove(platform);
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
                }
            });
        }
    }

    /**
     * Does nothing in this stub. In the Umeng SDK, an activity passes its onActivityResult here so
     * the SDK receives the platform's sign-in result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
