package com.solbevan.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

// scratch check by H4, deleted after use
@RunWith(RobolectricTestRunner.class)
public class H4Scratch {
    @Test
    public void run() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppDriver.server();
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        AppDriver d = new AppDriver();
        d.setLocation(39.9087, 116.3975);
        Method start = AppDriver.class.getDeclaredMethod("start", Intent.class);
        start.setAccessible(true);
        start.invoke(d, new Intent(app, com.solbevan.app.ui.activity.MainActivity.class));
        d.sync(300);
        d.setLocation(39.9087, 116.3975);
        d.sync(7000);
        android.view.View item0 = d.find("item0");
        System.out.println("item0 shown=" + item0.isShown() + " w=" + item0.getWidth() + " h=" + item0.getHeight() + " name=" + ((android.widget.TextView) item0.findViewById(R.id.tv_commodity_name)).getText());
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) d.find("recy_index");
        System.out.println("rv count=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount() + " h=" + rv.getHeight());
        for (int i = 0; i < rv.getChildCount(); i++) { android.view.View c = rv.getChildAt(i); System.out.println(" child " + c.getClass().getSimpleName() + " " + c.getLeft() + "," + c.getTop() + " " + c.getWidth() + "x" + c.getHeight()); }

        System.out.println("base=" + Application.getBaseUrl() + " api=" + com.solbevan.app.net.ApiManager.cateIndexUrl);
        System.out.println("== main: " + d.texts());
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) continue;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            String cmd = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            if (cmd.equals("tap")) d.tap(arg);
            else if (cmd.equals("ptr")) ((in.srain.cube.views.ptr.PtrFrameLayout) d.find("ptr_framelayout")).autoRefresh();
            else if (cmd.equals("apps")) System.out.println("APPS " + d.otherApps);
            else if (cmd.equals("back")) d.back();
            else if (cmd.equals("wait")) d.sync(Long.parseLong(arg));
            else if (cmd.equals("type")) d.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            d.sync(800);
            System.out.println("== after " + step + " (" + d.current().getClass().getSimpleName() + "): " + d.texts());
        }
    }

    static void dump(android.view.View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " shown=" + v.isShown() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
