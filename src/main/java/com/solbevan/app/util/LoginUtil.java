/*
 * Runs an action only once the user is signed in, going through a login screen when needed.
 * requireLogin calls the callback at once if the session is logged in. Otherwise it stores the
 * callback in a static field and starts this class as an Activity, which launches LogActivity for
 * a result and runs the stored callback on RESULT_OK.
 */
package com.solbevan.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.solbevan.app.LogActivity;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.solbevan.util.ActivityNavigator;
import org.slf4j.LoggerFactory;

public class LoginUtil extends Activity {

    public static abstract interface LoginCallback {
        public abstract void onLoginSucceeded();
    }

    /**
     * Holds one callback at a time, so a second requireLogin before the first login returns
     * replaces it.
     */
    static LoginCallback pendingCallback;

    /**
     * 检查是否登录，未登录时先跳转登录页
     */
    public static void requireLogin(Context context, @NonNull LoginCallback callback) {
        if (UserSession.getInstance().isLogin()) {
            callback.onLoginSucceeded();
        } else {

            // The login screen is started with request code 22.
            pendingCallback = callback;
            DialogUtils.toast(context, "请先登录", false);
            context.startActivity(new Intent(context, LoginUtil.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNavigator.startForResult(this, LogActivity.class, null, 22);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This screen closes on any result, since its only job is to host the login request.
        finish();
        LoggerFactory.getLogger("login").info("resultCode=" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            LoggerFactory.getLogger("login").info("登录成功");
            // 登录成功
            pendingCallback.onLoginSucceeded();

        }
        // Cleared on every outcome, so a cancelled login never fires the callback later.
        pendingCallback = null;

    }


}
