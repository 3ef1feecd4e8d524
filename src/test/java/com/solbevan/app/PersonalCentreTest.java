/*
 * Drives the app from the personal tab, reached through CouponTest.openMine, and checks each entry
 * by what it leaves behind: the screen now current, the latest toast, a view's text, or the newest
 * intent in app.otherApps, where the driver records what the app hands to other apps. Each test
 * builds its own AppDriver, so the tests share no state. The feedback test also reads the server's
 * recorded feedback through CouponTest's reflection helpers.
 */
package com.solbevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevan.app.ui.activity.FeedbackActivity;
import com.solbevan.app.ui.activity.MainActivity;
import com.solbevan.app.ui.activity.SettingActivity;
import com.solbevan.app.ui.activity.WebInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

/**
 * The personal tab's own entries: settings (cache, location settings, copyright page, about),
 * feedback, the version check, the service phone and the app-store page.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    @Test
    public void settingsCacheLocationCopyrightAndAbout() throws Exception {
        AppDriver app = CouponTest.openMine();
        // 300 × 1024 bytes written straight into the cache dir give the settings screen a size it
        // shows in KB. The later "0" and the file's disappearance therefore prove that the clear
        // ran.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p9-image.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        app.tap("设置");
        assertTrue(app.current() instanceof SettingActivity);
        assertTrue(((TextView) app.find("tv_cache")).getText().toString().endsWith("KB"));
        app.tap("清除缓存");
        app.tap("确定");
        // The toast and the emptied size are read only after a 500 ms sync of the driver has run
        // what the confirm tap set off.
        app.sync(500);
        assertEquals("清除成功", ShopSteps.toast());
        assertEquals("0", ((TextView) app.find("tv_cache")).getText().toString());
        assertFalse(cached.exists());

        app.tap("定位服务设置");
        // The location settings belong to another app, so only the action of the last intent that
        // left the app is checked.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, app.otherApps.get(app.otherApps.size() - 1).getAction());

        app.tap("版权信息");
        assertTrue(app.current() instanceof WebInfoActivity);
        app.find("版权信息");
        String url = shadowOf((WebView) app.find("webview")).getLastLoadedUrl();
        assertEquals("file:///android_asset/copyrightinformation.html", url);
        try (InputStream page = app.current().getAssets().open("copyrightinformation.html")) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("版权"));
        }
        app.back();   // the page's loading dialog
        app.back();

        app.tap("关于我们");
        app.find("关于");
        // The version line must equal "V " plus the installed package's versionName, so it follows
        // the build without edits here.
        app.find("V " + app.current().getPackageManager().getPackageInfo("com.solbevan.app", 0).versionName);
        assertTrue(((ImageView) app.find("ic_logo")).getDrawable() != null);
        app.tap("iv_back");
        assertTrue(app.current() instanceof SettingActivity);
    }

    @Test
    public void feedbackCountsRefusesShortAndSends() throws Exception {
        AppDriver app = CouponTest.openMine();
        app.tap("帮助与反馈");
        assertTrue(app.current() instanceof FeedbackActivity);
        // The counter starts at 150. The text typed next is 6 characters with its three spaces,
        // and 150 − 6 = 144, so the counter counts spaces. The refusal that follows shows the
        // length check counts only the 3 trimmed characters, which is below 5.
        app.find("150");
        app.type("et_feedback_content", "  太慢了 ");
        app.find("144");
        app.tap("提交");
        assertEquals("字数少于5个字", ShopSteps.toast());
        assertTrue(app.current() instanceof FeedbackActivity);

        app.type("et_feedback_content", "送货太慢了，希望改进");
        // A 10-digit number gets past the app and is refused by the server. The 11-digit one typed
        // afterwards is accepted.
        app.type("et_feedback_phone", "1390000093");
        app.tap("提交");
        app.sync(500);
        assertEquals("手机号码格式不正确", ShopSteps.toast()); // the server refuses it
        assertTrue(app.current() instanceof FeedbackActivity);
        app.type("et_feedback_phone", "13900000931");
        app.tap("提交");
        app.sync(500);
        assertEquals("感谢您的反馈", ShopSteps.toast());
        assertTrue(app.current() instanceof MainActivity);
        // CouponTest.field reads the store's "feedback" list by reflection. The newest entry must
        // carry both the text and the accepted number.
        List<?> received = (List<?>) CouponTest.field(CouponTest.store(), "feedback");
        String last = received.get(received.size() - 1).toString();
        assertTrue(last, last.contains("送货太慢了，希望改进") && last.contains("13900000931"));
    }

    @Test
    public void versionCheckServicePhoneAndStorePage() throws Exception {
        AppDriver app = CouponTest.openMine();
        // The 500 ms sync lets whatever the tab fetches on opening arrive before the tap.
        // Splitting on the button text with limit −1 then counts it: one occurrence gives 2
        // pieces, two occurrences give 3.
        app.sync(500);
        app.tap("版本更新");
        String shown = app.texts();
        assertEquals(shown, 2, shown.split("立即升级", -1).length);   // one dialog, not two
        assertTrue(shown.contains("1.1.0"));
        assertTrue(shown.contains("2. 订单支持催单与投诉"));
        app.tap("立即升级");
        // The hand-off to the package installer is looked for 2000 ms after the tap, and it is
        // recognised by the APK MIME type.
        app.sync(2000);
        Intent install = app.otherApps.get(app.otherApps.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());

        app.tap("联系客服");
        Intent dial = app.otherApps.get(app.otherApps.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected number is read from the service_phone resource, so the check follows that
        // string if it changes.
        assertEquals("tel:" + app.current().getString(R.string.service_phone), dial.getDataString());

        app.tap("给个好评");
        Intent market = app.otherApps.get(app.otherApps.size() - 1);
        assertEquals("market://details?id=com.solbevan.app", market.getDataString());
    }
}
