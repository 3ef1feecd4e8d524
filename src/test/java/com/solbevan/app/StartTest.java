/*
 * Launches a fresh AppDriver at fixed coordinates and steps through the start. The first test
 * checks that the splash gives way to a four-page guide whose last page enters the main screen.
 * The second finishes the guide in one launch and shows that a second launch goes straight to the
 * main screen.
 */
package com.solbevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.solbevan.app.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: splash, the guide pages on a first start, and leaving the guide into the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsGuideThenMain() throws Exception {
        AppDriver app = new AppDriver().launch(39.9087, 116.3975);
        // 1500 ms of driven time carries the app past the splash to the guide.
        app.sync(1500);
        assertTrue(app.current() instanceof WelcomeActivity);
        ViewPager pager = (ViewPager) app.find("vp_welcome");
        assertEquals(4, pager.getAdapter().getCount());
        // Three swipes move from page 0 to page 3, the last of the adapter's four pages.
        for (int i = 0; i < 3; i++) {
            app.swipe("vp_welcome");
        }
        assertEquals(3, pager.getCurrentItem());
        app.tap("立即体验");
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void secondStartGoesStraightToMain() throws Exception {
        AppDriver first = new AppDriver().launch(39.9087, 116.3975);
        first.sync(1500);
        for (int i = 0; i < 3; i++) {
            first.swipe("vp_welcome");
        }
        first.tap("立即体验");
        AppDriver second = new AppDriver().launch(39.9087, 116.3975);
        second.sync(1500);
        assertTrue(second.current() instanceof MainActivity);
    }
}
