package com.solbevan.app;

import static com.solbevan.app.LoginTest.login;
import static com.solbevan.app.LoginTest.openLogin;
import static com.solbevan.app.ShopSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.solbevan.app.model.Account;
import com.solbevan.app.net.SessionPreference;
import com.solbevan.app.ui.activity.AccountActivity;
import com.solbevan.app.ui.activity.ClipHeaderActivity;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.ui.activity.MainActivity;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.widgets.EditTextWithDel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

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
        assertEquals("小王", DataSupport.findFirst(Account.class).getUserName());

        app.tap("btn_loginout");
        app.tap("确定");
        app.sync(500);
        assertEquals("退出成功", toast());
        assertTrue(app.current() instanceof MainActivity);
        assertFalse(LoginUtils.getInstance().isLogin());
        assertTrue(SessionPreference.getDefaultPreferences().getAll().isEmpty());
        assertEquals(null, DataSupport.findFirst(Account.class));
        Thread.sleep(1000);
        app.tap("登录/注册");
        app.sync(300);
        assertEquals("138 1111 0004", ((EditTextWithDel) app.find("et_phone")).getText());
    }

    @Test
    public void avatarFromAlbumAndCamera() throws Exception {
        AppDriver app = openAccount("13811110005");
        AccountActivity account = (AccountActivity) app.current();

        Media media = new Media();
        app.tap("layout_header");
        choose(app, "相机");
        Intent camera = app.otherApps.remove(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        picture(account.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(account).receiveResult(camera, Activity.RESULT_OK, null);
        uploadCropped(app, account);

        File picked = new File(account.getFilesDir(), "album.jpg");
        picture(new FileOutputStream(picked));
        app.tap("layout_header");
        choose(app, "相册");
        Intent chooser = app.otherApps.remove(0);
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(account).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(media.add(picked)));
        uploadCropped(app, account);
    }

    @Test
    public void expiredSessionAsksToLogIn() throws Exception {
        AppDriver app = openAccount("13811110006");
        app.back();
        String sid = SessionPreference.getDefaultPreferences().getString("JSESSIONID", "");
        // The session ends on the server (as a logout from elsewhere does); the app still holds it.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "login/login!logout.action").openConnection();
        c.setRequestProperty("Cookie", "JSESSIONID=" + sid);
        assertEquals(200, c.getResponseCode());
        assertTrue(LoginUtils.getInstance().isLogin());
        Thread.sleep(1000);
        app.tap("我的订单（查看全部订单）");
        app.sync(1500);
        assertTrue(app.current() instanceof LoginActivity);
        assertFalse(LoginUtils.getInstance().isLogin());
    }

    private static AppDriver openAccount(String phone) throws Exception {
        AppDriver app = openLogin();
        login(app, phone);
        Thread.sleep(1000);   // the header drops a tap within a second of the last
        app.tap("用户" + phone.substring(7));
        app.sync(300);
        assertTrue(app.current() instanceof AccountActivity);
        return app;
    }

    private static void choose(AppDriver app, String item) throws Exception {
        View v = app.find(item);
        ListView list = (ListView) v.getParent();
        list.performItemClick(v, list.indexOfChild(v), 0);
        app.sync(300);
    }

    /** The crop screen opens on the picture; its square goes up as the new avatar. */
    private static void uploadCropped(AppDriver app, AccountActivity account) throws Exception {
        app.sync(300);
        assertTrue(app.current() instanceof ClipHeaderActivity);
        String before = LoginUtils.getInstance().getAccount().getImage();
        app.tap("bt_ok");
        app.sync(500);
        assertTrue(app.current() == account);
        assertEquals("头像修改成功", toast());
        String image = LoginUtils.getInstance().getAccount().getImage();
        assertTrue(image, image.startsWith("user/") && !image.equals(before));
    }

    private static void picture(OutputStream out) throws Exception {
        try (OutputStream o = out) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /** The system's media store (absent under Robolectric): pictures by content Uri, and file scans. */
    private static class Media extends ContentProvider {
        private final List<File> files = new ArrayList<>();

        Media() {
            ProviderInfo info = new ProviderInfo();
            info.authority = MediaStore.AUTHORITY;
            attachInfo(RuntimeEnvironment.getApplication(), info);
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, this);
        }

        Uri add(File file) {
            files.add(file);
            return Uri.parse("content://media/external/images/media/" + (files.size() - 1));
        }

        private File file(Uri uri) {
            return files.get(Integer.parseInt(uri.getLastPathSegment()));
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, add(new File(arg)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            c.addRow(new Object[]{file(uri).getPath()});
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
