/*
 * Fetches signed payment parameters for an order from the server and hands them to the Alipay or
 * WeChat request wrapper. Both methods post the order id, parse the reply into Result through
 * JsonCallBack, and on success build a request object that starts the payment. A failed reply or a
 * network error goes straight to the caller's listener instead. The WeChat path also checks that
 * WeChat is installed, and it stores the listener in a static field that the WeChat callback page
 * reads later.
 */
package com.solbevan.app.pay;

import android.content.Context;

import com.solbevan.app.Application;
import com.solbevan.app.listener.OnWechatPayListener;
import com.solbevan.app.model.Order;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.pay.ali.AliPayReq;
import com.solbevan.app.pay.wechat.WechatPayInfo;
import com.solbevan.app.pay.wechat.WechatPayReq;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 支付入口：先向服务器取签好的支付参数，再交给支付宝 / 微信
 */
public class PayAPI {

    /**
     * Built once when the class is initialised, so the base URL must already be set by then; later
     * changes to it are not picked up.
     */
    private static final String aliPayInfoUrl = Application.getBaseUrl() + "pay/pay!getAlipayInfo.action";

    private static final String wechatPayInfoUrl = Application.getBaseUrl() + "pay/pay!getWechatPayInfo.action";

    private static PayAPI instance;

    private PayAPI() {
    }

    /**
     * Synchronized lazy singleton. The class has no instance fields, so one instance serves every
     * payment.
     */
    public static synchronized PayAPI getInstance() {
        if (instance == null) {
            instance = new PayAPI();
        }
        return instance;
    }

    /**
     * 支付宝支付
     */
    public void aliPay(final Context context, Order order, final AliPayReq.OnAliPayListener listener) {
        OkHttpUtils.post().url(aliPayInfoUrl)
                .addParams("order_id", order.getId() + "")
                .build()
                .execute(new JsonCallBack<String>(new TypeToken<Result<String>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onPayNetError();
                    }

                    @Override
                    public void onResponse(Result<String> response, int id) {
                        // On success, data carries the signed order string, which is passed
                        // unchanged to AliPayReq. Otherwise the server message becomes the failure
                        // text.
                        if (response.isSuccess()) {
                            new AliPayReq(context, response.getData(), listener).send();
                        } else {
                            listener.onPayFailure(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 微信支付
     */
    public void wechatPay(final Context context, int orderId, final OnWechatPayListener listener) {
        OkHttpUtils.post().url(wechatPayInfoUrl)
                .addParams("order_id", orderId + "")
                .build()
                .execute(new JsonCallBack<WechatPayInfo>(new TypeToken<Result<WechatPayInfo>>() {
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onPayFailure();
                    }

                    @Override
                    public void onResponse(Result<WechatPayInfo> response, int id) {
                        // The checks run in order: a bad or empty reply fails first, then a
                        // missing WeChat app reports notInstall, and only after both is the
                        // payment sent.
                        if (!response.isSuccess() || response.getData() == null) {
                            listener.onPayFailure();
                        } else if (!WXAPIFactory.createWXAPI(context, null).isWXAppInstalled()) {
                            listener.notInstall();
                        } else {
                            // 支付结果由微信回调页通过 WechatPayReq.listener 返回
                            WechatPayReq.listener = listener;
                            // This runs only after the static listener has been set, so the
                            // callback page finds it in place. A second wechatPay call before then
                            // overwrites that field with the newer listener.
                            new WechatPayReq.Builder().with(context).setPayInfo(response.getData()).create().send();
                        }
                    }
                });
    }
}
