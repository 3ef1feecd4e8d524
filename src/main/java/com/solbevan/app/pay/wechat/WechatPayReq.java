/*
 * Wraps the WeChat SDK payment call: Builder copies the fields of a WechatPayInfo and an Activity
 * into a new request object, and send registers the app id with a freshly created IWXAPI and hands
 * a PayReq to the WeChat app. The API handle and a pay listener sit in public static fields, so
 * every instance shares them and each send replaces the handle.
 */
package com.solbevan.app.pay.wechat;

import android.app.Activity;
import android.content.Context;

import com.solbevan.app.listener.OnWechatPayListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPayReq {

    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    private Activity activity;

    public static IWXAPI mWXApi;
    public static OnWechatPayListener listener;

    public void send(){
        mWXApi = WXAPIFactory.createWXAPI(activity, null);
        mWXApi.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId= prepayId;
        // Falls back to the literal Sign=WXPay when no package value is set; Builder.create
        // already sets that same literal.
        request.packageValue = packageValue != null ? packageValue : "Sign=WXPay";
        request.nonceStr= nonceStr;
        request.timeStamp= timeStamp;
        request.sign= sign;
        request.extData= "app data";
        mWXApi.sendReq(request);
    }

    public static class Builder {

        private WechatPayInfo wechatPayInfo;
        private Activity activity;

        /**
         * The Context must be an Activity, otherwise the cast throws ClassCastException.
         */
        public Builder with(Context context){
            this.activity = (Activity) context;
            return this;
        }

        public Builder setPayInfo(WechatPayInfo wechatPayInfo){
            this.wechatPayInfo = wechatPayInfo;
            return this;
        }

        /**
         * setPayInfo must be called first; a null payment info makes the first getter call throw
         * NullPointerException.
         */
        public WechatPayReq create(){
            WechatPayReq wechatPayReq = new WechatPayReq();
            wechatPayReq.activity = activity;
            wechatPayReq.appId = wechatPayInfo.getAppid();
            wechatPayReq.partnerId = wechatPayInfo.getPartnerid();
            wechatPayReq.prepayId = wechatPayInfo.getPrepayid();
            wechatPayReq.packageValue = "Sign=WXPay";
            wechatPayReq.nonceStr = wechatPayInfo.getNoncestr();
            wechatPayReq.timeStamp = wechatPayInfo.getTimestamp();
            wechatPayReq.sign = wechatPayInfo.getSign();
            return wechatPayReq;
        }

    }


}
