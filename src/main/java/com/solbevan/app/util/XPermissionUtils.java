/*
 * Asks for runtime permissions and gives one granted-or-denied answer per request.
 * requestPermissions checks each permission and calls back at once when all are held; otherwise it
 * stores the request code and listener in static fields. The Activity must forward its
 * onRequestPermissionsResult here so the stored listener is answered and cleared. Only one request
 * can be pending, because a second call replaces the first.
 */
package com.solbevan.app.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：全部已授予时立即回调，否则发起申请，结果由
 * Activity.onRequestPermissionsResult 转交 onRequestPermissionsResult 后回调
 */
public class XPermissionUtils {

    /**
     * -1 means no request is pending, and onRequestPermissionsResult ignores every result while it
     * holds -1.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;

    public interface OnPermissionListener {

        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        // Only permissions not yet held are collected, so permissions already granted are not
        // asked for again.
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        if (deniedPermissions.isEmpty()) {
            mRequestCode = -1;
            mOnPermissionListener = null;
            listener.onPermissionGranted();
        } else {
            mRequestCode = requestCode;
            mOnPermissionListener = listener;
            ActivityCompat.requestPermissions(activity, deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mRequestCode == -1 || requestCode != mRequestCode || mOnPermissionListener == null) {
            return;
        }
        // The fields are cleared before the callback so the listener can start a new request from
        // inside it without that request being wiped.
        OnPermissionListener listener = mOnPermissionListener;
        mRequestCode = -1;
        mOnPermissionListener = null;
        // An empty grantResults array, which the platform delivers when the request is
        // interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }
}
