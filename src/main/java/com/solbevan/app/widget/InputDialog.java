/*
 * Text-entry alert whose EditText reports every edit through onTextChanged and whose confirm
 * button returns the trimmed text through onInput, while cancel only dismisses. The listener is
 * called without a null check, so one must be given.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入一行（mode 为 "SINGELINE"）或多行文字：text 为初始内容，hint 为提示，message 不为空时显示在输入框上方
 */
public class InputDialog {

    private final AlertDialog.Builder builder;

    public InputDialog(Context context, String title, String text, String mode, String hint, String message,
                       final OnInputListener listener) {
        final EditText editText = new EditText(context);
        // Only the exact string "SINGELINE" gives a single line; any other mode, null included,
        // gives a multi-line field.
        editText.setSingleLine("SINGELINE".equals(mode));
        editText.setHint(hint);
        editText.setText(text);
        // Puts the cursor after the initial text.
        editText.setSelection(editText.getText().length());
        // Added after setText, so the initial text does not trigger onTextChanged.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.onInput(editText.getText().toString().trim()));
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
    }

    public void show() {
        builder.show();
    }

    public interface OnInputListener {
        void onInput(String text);

        void onTextChanged(String text);
    }
}
