/*
 * Walks the first start on a 360 by 740 dp screen with AppDriver.touch, and after each step asks
 * Screen.faults what is wrong with the layout on show. The path runs through the three guide
 * pages, the start button, the update dialog, the dialog closed by 关闭, search, the store tab and
 * cart, and the personal tab to the login screen. Before each layout check, the test makes sure it
 * landed on the expected screen.
 */
package com.solbevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.solbevan.app.ui.activity.CartActivity;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.ui.activity.MainActivity;
import com.solbevan.app.ui.activity.SearchCommodityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The way in from the start on a phone of 360 by 740 dp, by a finger's touches: each screen and
 * dialog on the way has every control and text on the screen, with room and in reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class LayoutTest {

    @Test
    public void everyScreenOnTheWayInIsUsableByTouch() throws Exception {
        // Launched without enter, so the splash and the guide are walked here.
        AppDriver app = new AppDriver().launch(39.9087, 116.3975);
        // The 1500 ms wait lets the splash pass.
        app.sync(1500);
        // Three swipes cross the guide, each page checked before its swipe. The last page, which
        // holds 立即体验, is checked after the loop.
        for (int i = 0; i < 3; i++) {
            usable(app);
            app.swipe("vp_welcome");
        }
        usable(app);
        app.touch("立即体验");
        assertTrue(app.current() instanceof MainActivity);
        app.waitFor("暂不升级", 5000);
        usable(app);
        app.touch("暂不升级");
        // A dismissed dialog must leave no text on screen.
        assertFalse(app.texts().contains("暂不升级"));
        app.waitFor("关闭", 5000);
        usable(app);
        app.touch("关闭");
        assertFalse(app.texts().contains("关闭"));
        usable(app);
        app.touch("搜索");
        assertTrue(app.current() instanceof SearchCommodityActivity);
        usable(app);
        app.back();
        app.touch("rb_mart");
        assertTrue(((RadioButton) app.find("rb_mart")).isChecked());
        usable(app);
        app.touch("购物车");
        assertTrue(app.current() instanceof CartActivity);
        usable(app);
        app.back();
        app.touch("rb_person");
        assertTrue(((RadioButton) app.find("rb_person")).isChecked());
        usable(app);
        app.touch("登录/注册");
        assertTrue(app.current() instanceof LoginActivity);
        usable(app);
    }

    private static void usable(AppDriver app) throws Exception {
        // Expects an empty list of faults, and uses the screen's text as the failure message.
        assertEquals(app.texts(), Collections.emptyList(), Screen.faults(app));
    }
}
