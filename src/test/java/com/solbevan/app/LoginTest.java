/*
 * Tests logging in through AppDriver: SMS login with codes read from the server by smsCode,
 * refused numbers and codes, a third-party sign-in followed by binding a phone, the agreement
 * page, and the personal tab's entries that lead to login. openMine and openLogin bring the app to
 * the personal tab or the login screen. typePhone writes straight into the phone field, and login
 * runs the whole SMS flow. Login state is read from LoginUtils and SessionPreference.
 */
package com.solbevan.app;

import static com.solbevan.app.ShopSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.webkit.WebView;

import com.solbevan.app.net.SessionPreference;
import com.solbevan.app.ui.activity.BindingPhoneActivity;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.ui.activity.MainActivity;
import com.solbevan.app.ui.activity.WebInfoActivity;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.widgets.EditTextWithDel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.Scanner;

/**
 * Logging in: phone and SMS code, third-party sign-in and binding a phone, the agreement, and the
 * screens that ask a logged-out user to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void smsLoginKeepsSessionAndShowsUser() throws Exception {
        AppDriver app = openLogin();
        typePhone(app, "13811110001");
        // The field groups the digits 3, 4, 4 with spaces.
        assertEquals("138 1111 0001", ((EditTextWithDel) app.find("et_phone")).getText());
        assertFalse(app.find("btn_login").isEnabled());
        app.tap("btn_get_code");
        assertEquals("获取验证码成功", toast());
        // The countdown starts at 59 seconds while the code button stays disabled.
        assertTrue(app.texts().contains("59秒后重发"));
        assertFalse(app.find("btn_get_code").isEnabled());
        app.type("et_verifyCode", AppDriver.server().smsCode("13811110001"));
        app.tap("btn_login");
        app.sync(500);
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(LoginUtils.getInstance().isLogin());
        // A successful login stores a session id under JSESSIONID.
        assertFalse(SessionPreference.getDefaultPreferences().getString("JSESSIONID", "").isEmpty());
        // The name shown ends in the number's last four digits, as 0001 for 13811110001.
        app.find("用户0001");
    }

    @Test
    public void wrongPhoneOrCodeIsRefused() throws Exception {
        AppDriver app = openLogin();
        // Seven digits leave the code button disabled.
        typePhone(app, "1381111");
        assertFalse(app.find("btn_get_code").isEnabled());
        // Eleven digits that do not start with 1 are sent anyway, and the request is refused.
        typePhone(app, "23811110002");
        app.tap("btn_get_code");
        assertEquals("获取验证码失败，请重试", toast());
        typePhone(app, "13811110002");
        app.tap("btn_get_code");
        String code = AppDriver.server().smsCode("13811110002");
        // Always types a wrong code: 0000, or 1111 when the real code is 0000.
        app.type("et_verifyCode", code.equals("0000") ? "1111" : "0000");
        app.tap("btn_login");
        assertEquals("登录失败", toast());
        assertTrue(app.current() instanceof LoginActivity);
        assertFalse(LoginUtils.getInstance().isLogin());
    }

    @Test
    public void thirdPartySignInThenBindPhone() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "p8device");
        AppDriver app = openLogin();
        app.tap("layout_third");
        app.tap("微信");
        // Without the sign-in app installed, the tap fails with a message starting 失败：, and the
        // login screen stays.
        assertTrue(toast().startsWith("失败："));
        assertTrue(app.current() instanceof LoginActivity);

        // Once the package is installed, the same tap goes on to binding a phone.
        app.install("com.tencent.mm");
        app.tap("微信");
        app.sync(500);
        assertTrue(app.current() instanceof BindingPhoneActivity);
        typePhone(app, "13811110003");
        app.tap("btn_get_code");
        app.type("et_verifyCode", AppDriver.server().smsCode("13811110003"));
        app.tap("btn_confirm");
        app.sync(500);
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(LoginUtils.getInstance().isLogin());
        // The account records the login type wx and the bound number.
        assertEquals("wx", LoginUtils.getInstance().getAccount().getLoginType());
        assertEquals("13811110003", LoginUtils.getInstance().getAccount().getMobile());
        app.find("weixin user");
    }

    @Test
    public void agreementPageFromServer() throws Exception {
        AppDriver app = openLogin();
        app.tap("tv_agreement");
        assertTrue(app.current() instanceof WebInfoActivity);
        app.find("用户协议");
        WebView web = (WebView) app.find("webview");
        // Robolectric records the URL without loading it, so the test fetches the page itself.
        // With the \A delimiter, Scanner returns the whole stream as one token.
        String url = shadowOf(web).getLastLoadedUrl();
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("<h1>用户协议</h1>"));
        }
        // The loading dialog stays up until the page reports 100 percent.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Robolectric's WebView loads nothing: the page's progress is reported as a browser would.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(loading.isShowing());
    }

    @Test
    public void loggedOutScreensAskToLogIn() throws Exception {
        AppDriver app = openMine();
        for (String entry : new String[]{"登录/注册", "我的订单（查看全部订单）", "我的收藏"}) {
            Thread.sleep(1000);   // taps within a second of the last are dropped
            app.tap(entry);
            // The 1100 ms wait lets the login screen open.
            app.sync(1100);
            assertTrue(entry, app.current() instanceof LoginActivity);
            app.back();
            assertTrue(app.current() instanceof MainActivity);
        }
    }

    /**
     * Launches with a fix, goes through the first start and opens the personal tab.
     */
    static AppDriver openMine() throws Exception {
        AppDriver app = new AppDriver().launch(39.9087, 116.3975);
        app.enter();
        app.tap("rb_person");
        return app;
    }

    static AppDriver openLogin() throws Exception {
        AppDriver app = openMine();
        app.tap("登录/注册");
        app.sync(300);
        assertTrue(app.current() instanceof LoginActivity);
        return app;
    }

    static void typePhone(AppDriver app, String phone) throws Exception {
        ((EditTextWithDel) app.find("et_phone")).getView().setText(phone);
        app.sync(100);
    }

    static void login(AppDriver app, String phone) throws Exception {
        typePhone(app, phone);
        app.tap("btn_get_code");
        // The code comes from the server for this number, so any phone it accepts can log in.
        app.type("et_verifyCode", AppDriver.server().smsCode(phone));
        app.tap("btn_login");
        app.sync(500);
    }
}
