/*
 * Stateless checks: whether a string is an 11-digit mobile number, and whether the phone-state
 * permission is currently granted.
 */
package com.solbevan.app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

/**
 * 校验工具
 */
public class CheckTools {

    /**
     * 是否为11位手机号码
     */
    public static boolean isMobile(String mobile) {
        // Requires '1', then a digit from 3 to 9, then nine more digits. 13812345678 passes, while
        // 12812345678 and 1381234567 fail.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 是否有读取手机状态（IMEI）的权限
     */
    public static boolean isCanReadPhoneState(Context context) {
        // Only reports the grant; nothing here requests the permission.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
