/*
 * Static helpers for short custom toasts and for a prebuilt sold-out alert. Each toast method
 * inflates its own layout, cancels the previous toast of the same kind if its view is visible,
 * shows the new one on the UI thread and cancels it after a fixed delay. The toast and exitToast
 * fields hold the latest toast of each kind.
 */
package com.solbevan.app.widgets.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevan.app.R;
import com.solbevan.app.util.DisplayUtil;

public class DialogUtils {
    private static Toast toast;
    private static Toast exitToast;

    public static void toast(Context context, String msg, boolean success) {
        // The context must be an Activity, because both the layout inflater and runOnUiThread come
        // from it.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View layout = inflater.inflate(R.layout.layout_toast,null);
        TextView text = (TextView) layout.findViewById(R.id.tv_toast);
        ImageView imageView = (ImageView) layout.findViewById(R.id.iv_toast);
        if (success) {
            imageView.setImageResource(R.mipmap.dialog_icon_success);
        } else {
            imageView.setImageResource(R.mipmap.dialog_icon_failure);
        }
        text.setText(msg);
        if (toast != null && toast.getView().getVisibility() == View.VISIBLE) {
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // 0 is Toast.LENGTH_SHORT; the delayed cancel below ends the toast after 1000 ms.
        toast.setDuration(0);
        toast.setView(layout);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast.show();
                // The Handler is created inside the UI-thread runnable, so the delayed cancel also
                // runs on the UI thread.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, 1000);
            }
        });
    }

    public static void toastExitApp(Context context) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View layout = inflater.inflate(R.layout.layout_toast_exit,null);
        if (exitToast != null && exitToast.getView().getVisibility() == View.VISIBLE) {
            exitToast.cancel();
        }
        exitToast = new Toast(context);
        // Placed 60 dp above the bottom edge, converted to pixels for this display.
        exitToast.setGravity(Gravity.BOTTOM, 0, DisplayUtil.dip2px(context, 60));
        exitToast.setDuration(0);
        exitToast.setView(layout);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exitToast.show();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitToast.cancel();
                    }
                }, 1500);
            }
        });
    }

    /**
     * Returns the alert without showing it; the caller displays it and sets any listeners.
     */
    public static DialogAlert showSaleOut() {
        DialogAlert alert = DialogAlert.newInstance();
        alert.setTitle("活动商品已售罄")
                .setContent("如需原价购买请前往商品详情确认")
                .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setCancelMsg("我知道了")
                .setConfirmMsg("继续购买");
        return alert;
    }
}
