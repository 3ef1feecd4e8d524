/*
 * Builds an alert once in the constructor; show() displays it, only the positive button reaches
 * ConfirmListener, and cancel just dismisses.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 确认对话框。cancelText / confirmText 为空时用"取消" / "确定"；
 * cancelText 和 type 都为空字符串时只有确定按钮（提示用）。
 */
public class ConfirmDialog {

    private final AlertDialog.Builder builder;

    public ConfirmDialog(Context context, String title, String message, String cancelText, String confirmText,
                         ConfirmListener listener) {
        // The short constructor passes a non-empty type, so its dialogs always get a cancel
        // button.
        this(context, title, message, cancelText, confirmText, "WARNING", listener);
    }

    public ConfirmDialog(Context context, String title, String message, String cancelText, String confirmText,
                         String type, final ConfirmListener listener) {
        builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                });
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // The cancel button is left out only when cancelText and type are both empty; cancelText
        // "" with type "WARNING" still shows "取消".
        if (!TextUtils.isEmpty(cancelText) || !TextUtils.isEmpty(type)) {
            builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, null);
        }
    }

    public void show() {
        builder.show();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
