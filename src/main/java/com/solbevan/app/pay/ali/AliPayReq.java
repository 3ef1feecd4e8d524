/*
 * Runs an Alipay payment for an already signed order string and turns the SDK's result map into a
 * single listener call. send starts a background thread for the blocking PayTask call, then posts
 * the map to the main thread. There, onResult picks the listener method from resultStatus.
 */
package com.solbevan.app.pay.ali;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 调起支付宝支付：PayTask 需在子线程调用，结果回到主线程后按 resultStatus 分发
 */
public class AliPayReq {

    private Activity activity;
    private String orderInfo;
    private OnAliPayListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * context must be an Activity, because it is cast here and PayTask is built from it; any other
     * Context throws ClassCastException.
     */
    public AliPayReq(Context context, String orderInfo, OnAliPayListener listener) {
        this.activity = (Activity) context;
        this.orderInfo = orderInfo;
        this.listener = listener;
    }

    public void send() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Posting to the main looper means every listener method runs on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result);
                    }
                });
            }
        }).start();
    }

    private void onResult(Map<String, String> result) {
        String resultStatus = result.get("resultStatus");
        if ("9000".equals(resultStatus)) {//支付成功
            listener.onPaySuccess();
        } else if ("8000".equals(resultStatus)) {//支付结果确认中
            listener.onPaying();
        } else if ("6001".equals(resultStatus)) {//用户中途取消
            listener.onPayCancel();
        } else if ("6002".equals(resultStatus)) {//网络连接出错
            listener.onPayNetError();
        } else if ("5000".equals(resultStatus)) {//重复请求
            listener.onPayMoreReq();
        } else {
            // Every other status, including a map with no resultStatus at all, counts as a
            // failure. The memo is shown when present, otherwise the default text.
            String memo = result.get("memo");
            listener.onPayFailure(TextUtils.isEmpty(memo) ? "支付失败" : memo);
        }
    }

    public interface OnAliPayListener {
        void onPaying();

        void onPaySuccess();

        void onPayFailure(String errorInfo);

        void onPayCancel();

        void onPayNetError();

        void onPayMoreReq();
    }
}
