package com.solbevan.app;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;

import com.solbevan.app.ui.activity.ClipHeaderActivity;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.widgets.ClipZoomImage.ClipImageLayout;
import com.solbevan.app.widgets.EditTextWithDel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class H8ScratchTest {
    @Test
    public void login() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditTextWithDel phone = a.findViewById(R.id.et_phone);
        EditText code = a.findViewById(R.id.et_verifyCode);
        Button login = a.findViewById(R.id.btn_login);
        Button getCode = a.findViewById(R.id.btn_get_code);
        assertFalse(getCode.isEnabled());
        phone.getView().setText("13800138000");
        System.out.println("PHONE[" + phone.getView().getText() + "] sel=" + phone.getView().getSelectionEnd());
        assertEquals("138 0013 8000", phone.getView().getText().toString());
        assertTrue(getCode.isEnabled());
        assertFalse(login.isEnabled());
        code.setText("1234");
        assertTrue(login.isEnabled());
        phone.getView().getText().delete(12, 13);
        System.out.println("PHONE2[" + phone.getView().getText() + "]");
        assertFalse(login.isEnabled());
        phone.getView().getText().insert(5, "9");
        System.out.println("PHONE3[" + phone.getView().getText() + "] sel=" + phone.getView().getSelectionEnd());
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.iv_del).performClick();
        assertEquals("", phone.getText());
    }

    @Test
    public void clip() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "src.jpg");
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClipHeaderActivity.class);
        i.putExtra("argweburl", Uri.fromFile(f));
        ClipHeaderActivity a = Robolectric.buildActivity(ClipHeaderActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        ClipImageLayout l = a.findViewById(R.id.clipImageLayout);
        System.out.println("LAYOUT " + l.getWidth() + "x" + l.getHeight() + " drawable=" + l.getZoomImageView().getDrawable());
        a.findViewById(R.id.ib_turn_left).performClick();
        ShadowLooper.idleMainLooper();
        Bitmap c = l.clip();
        System.out.println("CLIP " + (c == null ? null : c.getWidth() + "x" + c.getHeight()));
        a.findViewById(R.id.bt_ok).performClick();
        System.out.println("RESULT " + org.robolectric.Shadows.shadowOf(a).getResultCode() + " " + org.robolectric.Shadows.shadowOf(a).getResultIntent());
    }
}
