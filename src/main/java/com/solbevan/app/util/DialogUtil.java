/*
 * Shows a message dialog whose single button only dismisses it. The context must be able to host a
 * dialog window, such as an Activity.
 */
package com.solbevan.app.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 提示对话框
 */
public class DialogUtil {

    /**
     * 显示一条消息，只有"确定"按钮
     */
    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
