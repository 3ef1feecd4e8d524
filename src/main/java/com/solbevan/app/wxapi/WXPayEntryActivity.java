/*
 * Receives the WeChat SDK's result callback. Both onCreate and onNewIntent pass the delivered
 * intent to the shared WechatPayReq.mWXApi, which calls back onResp. Pay results are routed to the
 * static WechatPayReq.listener, and the activity then closes.
 */
package com.solbevan.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solbevan.app.pay.wechat.WechatPayReq;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果页：微信支付完成后打开，把结果交给 WechatPayReq.listener
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatPayReq.mWXApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when this activity instance
        // is reused.
        setIntent(intent);
        WechatPayReq.mWXApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are not reported to the listener; only payment responses are.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                WechatPayReq.listener.onPaySuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                WechatPayReq.listener.onPayCancel();
            } else {
                WechatPayReq.listener.onPayFailure();
            }
        }
        // finish runs for every response, payment or not.
        finish();
    }
}
