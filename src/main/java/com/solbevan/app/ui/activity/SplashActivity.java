/*
 * Startup screen that reads two stored strings to decide isFirstStart, then requests four runtime
 * permissions. Whether the permissions are granted or denied, it then goes to MainActivity after a
 * one-second countdown when isFirstStart is true, or to WelcomeActivity otherwise. In both cases
 * the splash screen is closed. System permission results are passed to XPermissionUtils so that
 * its listener is called.
 */
package com.solbevan.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solbevan.app.R;
import com.solbevan.app.WelcomeActivity;
import com.solbevan.app.util.ActivityUtil;
import com.solbevan.app.util.BackgroundThread;
import com.solbevan.app.util.PreferencesUtils;
import com.solbevan.app.util.XPermissionUtils;

public class SplashActivity extends Activity {

  private boolean isFirstStart;
  /**
   * Request code passed along with the permission request.
   */
  int EXTERNAL = 4;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    // 延迟加载
    BackgroundThread.getHandler().postDelayed(new Runnable() {
      @Override public void run() {
        AsyncInit();
        //异步初始化
      }
    }, 300);
  }

  private void AsyncInit() {
    //之前的版本
    String sharePreferenString =
        PreferencesUtils.getString(this, "first_start");
    //当前版本的
    String versionCode =
        PreferencesUtils.getString(this, "versionCode");
    // isFirstStart stays false unless both stored strings are non-empty.
    if (!TextUtils.isEmpty(sharePreferenString) && !TextUtils.isEmpty(versionCode)) {
      // True when first_start is "isFirstStart". Otherwise it is true when versionCode differs
      // from "share_prefren_versionCode". For example, first_start "x" with versionCode
      // "share_prefren_versionCode" gives false, which leads to WelcomeActivity.
      isFirstStart = sharePreferenString.equals("isFirstStart") ? true : !versionCode.equals("share_prefren_versionCode") ? true:false;
    }
    openMultiPermission();
  }

  private void open(final Class<MainActivity> mainActivityClass) {
    // Timer每隔100ms触发一次，并且1s后结束
    CountDownTimer timer = new CountDownTimer(1000, 100) {
      @Override public void onFinish() {
        final Intent intent = new Intent(SplashActivity.this, mainActivityClass);
        startActivity(intent);
        // Finishing the splash screen keeps it out of the back stack, so Back from the main screen
        // does not return here.
        SplashActivity.this.finish();
      }

      @Override public void onTick(long l) {
      }
    };
    timer.start();
  }

  private void openMultiPermission() {
    XPermissionUtils.requestPermissions(this, EXTERNAL,
        new String[] {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION
        }, new XPermissionUtils.OnPermissionListener() {
          @Override
          public void onPermissionGranted() {
            if (isFirstStart) {
              open(MainActivity.class);
            } else {
              ActivityUtil.readyGoThenKill(SplashActivity.this, WelcomeActivity.class);
            }
          }

          @Override
          public void onPermissionDenied() {
            // The denied path matches the granted path, so navigation never depends on which
            // permissions the user allowed.
            if (isFirstStart) {
              open(MainActivity.class);
            } else {
              ActivityUtil.readyGoThenKill(SplashActivity.this, WelcomeActivity.class);
            }
          }
        });
  }

  @Override public void onRequestPermissionsResult(int requestCode,
      @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Without forwarding the results, XPermissionUtils would never call the granted or denied
    // callback, and the splash screen would not move on.
    XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
