/*
 * Runs the first start with the phone-state permission denied and no device id, and checks that
 * the app asks for the permission after the new-user login. It then grants the permission and sets
 * an id through Robolectric's shadows. Once the coupon dialog is closed, the id must appear in the
 * server's user record.
 */
package com.solbevan.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Device binding: after the new-user package, the home screen asks for the phone-state permission
 * and, once it is granted, sends the device id to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindingTest {

    @Test
    public void deviceIdSentOnceThePermissionIsGranted() throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        AppDriver app = new AppDriver().launch(39.9087, 116.3975);
        // The permission is denied and the id cleared before entering the app, so the first device
        // check finds nothing.
        shadowOf(context).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId(null);   // denied: nothing to read
        app.enter();
        app.waitFor("暂不升级", 5000);
        app.tap("暂不升级");
        app.waitFor("新人专享礼包", 3000);
        app.tap("立即领取");
        app.sync(500);
        app.login("13900000941");
        app.waitFor("为了保障您的账户安全，请允许我们获取您的设备信息", 3000);
        app.find("领取成功，优惠券已放入您的账户");
        assertEquals("", CouponTest.field(CouponTest.user("13900000941"), "imei"));   // nothing readable yet

        app.tap("快速设置");
        // The settings shortcut opens the app's details page in the system settings; AppDriver
        // records it as the last intent sent to another app.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.otherApps.get(app.otherApps.size() - 1).getAction());
        // The grant and the id are set while the app is away, as a user would set them in
        // settings.
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(phone).setDeviceId("860000000000941");
        app.tap("ib_close");   // closing the new-user coupons runs the device check again
        app.sync(500);
        assertEquals("860000000000941", CouponTest.field(CouponTest.user("13900000941"), "imei"));
    }
}
