/*
 * Makes the registration fragment's verification-code request depend on the READ_SMS runtime
 * permission. getVerifyCodeWithCheck requests the code straight away when the permission is held,
 * and otherwise asks the user for it. The fragment must pass its onRequestPermissionsResult to
 * this class. There the request code is matched and the code is requested with or without
 * auto-fill.
 */
package com.solbevan.app.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 注册页获取验证码前申请读短信权限：有权限时验证码自动填入，没有时不自动填
 */
public class PermissionHelper {

    /**
     * Request code that links the permission result back to this helper. Results with any other
     * code are ignored.
     */
    private static final int REQUEST_SMS = 31;

    public static void getVerifyCodeWithCheck(RegistFragment fragment) {
        if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.READ_SMS)
                == PackageManager.PERMISSION_GRANTED) {
            fragment.getVerifyCodeWithAuto();
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.READ_SMS}, REQUEST_SMS);
        }
    }

    public static void onRequestPermissionsResult(RegistFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_SMS) {
            return;
        }
        // An empty result array, which happens when the request is interrupted, counts as a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fragment.getVerifyCodeWithAuto();
        } else {
            fragment.getVerifyCodeWithoutAuto();
        }
    }
}
