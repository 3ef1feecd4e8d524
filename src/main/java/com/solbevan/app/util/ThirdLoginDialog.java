/*
 * Shows a titled list of three login choices and forwards the tapped row to one ThirdLoginListener
 * callback; the dialog is built once in the constructor and show() can be called again to display
 * it.
 */
package com.solbevan.app.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 选择第三方登录：微信、QQ、微博
 */
public class ThirdLoginDialog {

    private final AlertDialog.Builder builder;

    public ThirdLoginDialog(Context context, final ThirdLoginListener listener) {
        builder = new AlertDialog.Builder(context).setTitle("第三方登录")
                .setItems(new String[]{"微信", "QQ", "微博"}, (dialog, which) -> {
                    // Index 0 calls onWeixinLogin, 1 calls onQqLogin and any other index calls
                    // onSinaLogin, so the listener must be non-null and the items array order must
                    // match these branches.
                    if (which == 0) {
                        listener.onWeixinLogin();
                    } else if (which == 1) {
                        listener.onQqLogin();
                    } else {
                        listener.onSinaLogin();
                    }
                });
    }

    public void show() {
        builder.show();
    }

    public interface ThirdLoginListener {
        void onQqLogin();

        void onWeixinLogin();

        void onSinaLogin();
    }
}
