/*
 * Robolectric tests of the account screen, each driven through AppDriver after logging in with the
 * LoginTest helpers. They check toasts and on-screen text, as well as the stored LitePal Account
 * row and the session preferences. One test ends the session on the server with a plain HTTP call
 * while the app still holds it.
 */
package com.solbevan.app;

import static com.solbevan.app.LoginTest.login;
import static com.solbevan.app.LoginTest.openLogin;
import static com.solbevan.app.ShopSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.solbevan.app.model.Account;
import com.solbevan.app.net.SessionPreference;
import com.solbevan.app.ui.activity.AccountActivity;
import com.solbevan.app.ui.activity.ClipHeaderActivity;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.ui.activity.MainActivity;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.widgets.ClipZoomImage.ClipImageLayout;
import com.solbevan.app.widgets.EditTextWithDel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The account: nickname, avatar from the album or the camera (cropped and uploaded), logging out,
 * and a session the server no longer knows.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void nicknameThenLogOut() throws Exception {
        AppDriver app = openAccount("13811110004");
        app.tap("user_name");
        app.type("et_content", "小王");
        app.tap("tv_confirm");
        app.sync(500);
        assertEquals("昵称修改成功", toast());
        app.find("小王");
        // The new nickname must reach both the screen and the locally stored Account row.
        assertEquals("小王", DataSupport.findFirst(Account.class).getUserName());

        app.tap("btn_loginout");
        app.tap("确定");
        app.sync(500);
        assertEquals("退出成功", toast());
        assertTrue(app.current() instanceof MainActivity);
        assertFalse(LoginUtils.getInstance().isLogin());
        // Logging out must empty the session preferences and delete the stored Account row.
        assertTrue(SessionPreference.getDefaultPreferences().getAll().isEmpty());
        assertEquals(null, DataSupport.findFirst(Account.class));
        Thread.sleep(1000);
        app.tap("登录/注册");
        app.sync(300);
        // The phone number of the last login is filled in again, shown in 3-4-4 groups.
        assertEquals("138 1111 0004", ((EditTextWithDel) app.find("et_phone")).getText());
    }

    @Test
    public void avatarFromAlbumAndCamera() throws Exception {
        AppDriver app = openAccount("13811110005");
        AccountActivity account = (AccountActivity) app.current();

        app.tap("layout_header");
        app.tap("相机");
        // otherApps records intents sent outside the app; taking a photo sends an image-capture
        // intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, app.otherApps.get(0).getAction());
        app.photo();
        uploadCropped(app, account);

        app.tap("layout_header");
        app.tap("相册");
        // The album is offered through a chooser, so the pick intent is the EXTRA_INTENT wrapped
        // inside it.
        assertEquals(Intent.ACTION_PICK, ((Intent) app.otherApps.get(0).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        app.photo();
        app.sync(300);
        View picture = ((ClipImageLayout) app.find("clipImageLayout")).getZoomImageView();
        app.tap("ib_turn_left");
        // Each left turn adds -90 degrees and each right turn +90: -90, then -180, then back to
        // -90.
        assertEquals(-90f, picture.getRotation(), 0f);
        app.tap("ib_turn_left");
        assertEquals(-180f, picture.getRotation(), 0f);
        app.tap("ib_turn_right");
        assertEquals(-90f, picture.getRotation(), 0f);
        uploadCropped(app, account);
    }

    @Test
    public void expiredSessionAsksToLogIn() throws Exception {
        AppDriver app = openAccount("13811110006");
        app.back();
        // Takes the session cookie the app stored so the logout below ends that exact server
        // session.
        String sid = SessionPreference.getDefaultPreferences().getString("JSESSIONID", "");
        // The session ends on the server (as a logout from elsewhere does); the app still holds it.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "login/login!logout.action").openConnection();
        c.setRequestProperty("Cookie", "JSESSIONID=" + sid);
        // A 200 only shows the server took the logout; the app's local state still says logged in.
        assertEquals(200, c.getResponseCode());
        assertTrue(LoginUtils.getInstance().isLogin());
        Thread.sleep(1000);
        app.tap("我的订单（查看全部订单）");
        app.sync(1500);
        // The next server request finds the session unknown, so the app clears its login and opens
        // the login screen.
        assertTrue(app.current() instanceof LoginActivity);
        assertFalse(LoginUtils.getInstance().isLogin());
    }

    private static AppDriver openAccount(String phone) throws Exception {
        AppDriver app = openLogin();
        login(app, phone);
        Thread.sleep(1000);   // the header drops a tap within a second of the last
        // The header is labelled "用户" plus the last four digits of the phone: "13811110004" gives
        // "用户0004".
        app.tap("用户" + phone.substring(7));
        app.sync(300);
        assertTrue(app.current() instanceof AccountActivity);
        return app;
    }

    /** The crop screen opens on the picture; its square goes up as the new avatar. */
    private static void uploadCropped(AppDriver app, AccountActivity account) throws Exception {
        app.sync(300);
        assertTrue(app.current() instanceof ClipHeaderActivity);
        String before = LoginUtils.getInstance().getAccount().getImage();
        app.tap("bt_ok");
        app.sync(500);
        // Confirming the crop must return to the same AccountActivity instance, not a new one.
        assertTrue(app.current() == account);
        assertEquals("头像修改成功", toast());
        String image = LoginUtils.getInstance().getAccount().getImage();
        // On failure the image path itself is the assertion message; the new avatar is stored
        // under "user/" and differs from the old one.
        assertTrue(image, image.startsWith("user/") && !image.equals(before));
    }
}
