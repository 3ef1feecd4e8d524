package com.solbevan.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// scratch check by P6, deleted after use
@RunWith(RobolectricTestRunner.class)
public class P6Scratch {
    @Test
    public void run() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppDriver app = new AppDriver().launch(39.9087, 116.3975);
        app.sync(1500);
        for (int i = 0; i < 3; i++) app.swipe("vp_welcome");
        app.setLocation(39.9087, 116.3975);
        android.view.View v = app.find("立即体验"); while (!v.isClickable()) v = (android.view.View) v.getParent(); v.performClick();
        for (int i = 0; i < 30; i++) { app.setLocation(39.9087, 116.3975); app.sync(100); }
        System.out.println(app.texts());
    }
}
