package com.solbevan.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// scratch check by P5, deleted after use
@RunWith(RobolectricTestRunner.class)
public class P5Scratch {
    @Test
    public void run() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppDriver app = new AppDriver().launch(39.9087, 116.3975);
        app.sync(1500);
        for (int i = 0; i < 3; i++) app.swipe("vp_welcome");
        app.find("立即体验").performClick();
        for (int i = 0; i < 20; i++) { app.sync(50); app.setLocation(39.9087, 116.3975); }
        app.sync(4000);
        System.out.println("== " + app.texts());
    }
}
