/*
 * packageInfo() gives the driver a package to register as installed WeChat, and answer() receives
 * every intent the app sends to that package. For a pay request, answer() rebuilds the PayReq from
 * the extras and echoes its prepayId and extData in a PayResp carrying errCode. It sends the reply
 * through the SDK's MMessageActV2, using a context that reports WeChat's package name. errCode is
 * static, so one setting answers every later request until it is changed.
 */
package com.solbevan.app;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Stand-in for WeChat (com.tencent.mm) on the test phone, installed by {@code AppDriver.install}: not
 * the messenger, only the part the app's WeChat SDK reaches. Its package carries the certificate the
 * SDK checks the installed WeChat against (public, in the SDK) and names its pay page in its metadata.
 * It answers a pay request as WeChat does, through the SDK's channel to the app's
 * {@code wxapi.WXPayEntryActivity}: unpaid (the user cancelled) unless a test sets it to pay.
 */
class WeChat {

    static final String PACKAGE = "com.tencent.mm";
    private static final String PAY_PAGE = PACKAGE + ".PayActivity";

    private static int errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    /** Only a test sets it: true answers paid, false (the start) the user cancelled. */
    static void setPaidForTest(boolean paid) {
        errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
    }

    static PackageInfo packageInfo() throws Exception {
        // The certificate is read by reflection from the SDK's own field, so the signature matches
        // whatever the SDK compares against.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        // This metadata names the pay activity that the SDK addresses pay intents to, and answer()
        // recognises a pay request by that same class name.
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PAY_PAGE);
        return info;
    }

    /** Answers an intent the app sent to WeChat, if it is a pay request: the result goes back to the app. */
    static void answer(Intent request) {
        // An intent for any other activity gets no answer.
        if (!PAY_PAGE.equals(request.getComponent().getClassName())) {
            return;
        }
        PayReq req = new PayReq();
        req.fromBundle(request.getExtras());
        PayResp resp = new PayResp();
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The reply goes to the package that the request named as its sender, at its
        // wxapi.WXPayEntryActivity.
        args.targetPkgName = request.getStringExtra("_mmessage_appPackage");
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // The wrapper overrides only getPackageName, so the reply is sent as coming from
        // com.tencent.mm while it is still started through the test application.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        }, args);
    }
}
