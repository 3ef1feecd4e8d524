/*
 * Static helpers for opening and closing screens. start and startForResult build an explicit
 * intent to the target class, with optional extras, through the shared intent helper. start adds a
 * scale-up animation from a view when one is laid out. toHome returns to MainActivity, and close
 * finishes the context when it is an activity.
 */
package com.solbevan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.solbevan.app.ui.activity.MainActivity;

/**
 * 页面跳转
 */
public class ActivityNavigator {

    public static void start(Context context, Class<?> cls) {
        start(context, cls, null, null);
    }

    /**
     * 打开页面，args 为参数（可为 null）；view 不为 null 时页面从这个控件放大打开
     */
    public static void start(Context context, Class<?> cls, Bundle args, View view) {
        Intent intent = intent(context, cls, args);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity throws unless NEW_TASK
            // is set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle options = null;
        // A view not yet laid out has width 0 and gets no animation; otherwise the scale starts
        // from the view's full bounds.
        if (view != null && view.getWidth() > 0) {
            options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
        }
        ContextCompat.startActivity(context, intent, options);
    }

    /**
     * 打开页面并等待结果，caller 是 Activity 或 Fragment
     */
    public static void startForResult(Object caller, Class<?> cls, Bundle args, int requestCode) {
        if (caller instanceof Fragment) {
            Fragment fragment = (Fragment) caller;
            fragment.startActivityForResult(intent(fragment.getActivity(), cls, args), requestCode);
        } else if (caller instanceof Activity) {
            Activity activity = (Activity) caller;
            activity.startActivityForResult(intent(activity, cls, args), requestCode);
        } else {
            // Any other caller must be a Context: the screen is started without waiting for a
            // result, requestCode is dropped, and a caller that is not a Context throws
            // ClassCastException.
            start((Context) caller, cls, args, null);
        }
    }

    /**
     * 回到首页，关闭它上面的页面
     */
    public static void toHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP closes the screens above an existing MainActivity, and SINGLE_TOP reuses that
        // instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 关闭当前页面
     */
    public static void close(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private static Intent intent(Context context, Class<?> cls, Bundle args) {
        Intent intent = new Intent(context, cls);
        if (args != null) {
            intent.putExtras(args);
        }
        return intent;
    }
}
