/*
 * Runs the app as one JUnit test driven by system properties: it launches it at a location, then
 * runs the steps in -Dsteps one by one through AppDriver. After every step it advances 500 ms,
 * prints the top activity, any new toast, the screen's texts and Screen's FAULT lines. It stops
 * early when no activity is left, and otherwise ends with a last screenshot and the intents sent
 * to other apps.
 */
package com.solbevan.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The README's start command: starts the backend stand-in and the app from its launcher under
 * Robolectric, runs the steps given in -Dsteps (separated by ';') and prints what the screen shows
 * after each, with a PNG per "shot".
 * Prints as FAULT lines what a user can't use on each screen ({@link Screen}); the step layout prints each view's place and size.
 * Steps: tap:ID_OR_TEXT, swipe:ID, smscode:ID=MOBILE (types the code the stand-in sent), type:ID=TEXT, back, wait:MS, waitfor:TEXT, shot:NAME, location:LAT,LNG,
 * shop:dispatch|deliver|resolve|cancel (the shop's step on the logged-in user's newest order),
 * app:PACKAGE (installs that app on the phone, e.g. app:com.tencent.mm; the phone has none otherwise),
 * photo (the camera or album the app asked last answers with a picture), shake:G (the phone moved with G times gravity),
 * js:METHOD[=ARG] (the shown page's script calls the app's bridge window.JavaScriptInterface).
 * Not named *Test, so it runs only when asked: mvn -q test -Dtest=AppRunner -Dsteps=...
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        // "LAT,LNG" split at commas; a value without a comma makes at[1] throw.
        String[] at = System.getProperty("location", "39.9087,116.3975").split(",");
        AppDriver app = new AppDriver().launch(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
        // startWait gives the milliseconds of app time to let pass before the first printout.
        app.sync(Long.getLong("startWait", 3000));
        show(app, "start");
        int n = 0;
        // Blank entries are skipped, so doubled or trailing semicolons do no harm.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            // Only the first colon splits a step, so "waitfor:a:b" waits for "a:b".
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            switch (step.contains(":") ? step.substring(0, step.indexOf(':')) : step) {
                case "tap": app.tap(arg); break;
                case "swipe": app.swipe(arg); break;
                // The text starts after the first '=': "type:et_phone=123" types 123 into
                // et_phone.
                case "type": app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                // smscode reads the code the backend has recorded for the mobile number so far.
                case "smscode": app.type(arg.substring(0, arg.indexOf('=')), AppDriver.server().smsCode(arg.substring(arg.indexOf('=') + 1))); break;
                case "back": app.back(); break;
                case "wait": wait(app, Long.parseLong(arg)); break;
                case "waitfor": app.waitFor(arg, 10000); break;
                case "shop": System.out.println("shop " + arg + ": " + shop(arg)); break;
                case "app": app.install(arg); break;
                case "photo": app.photo(); break;
                case "shake": app.shake(Float.parseFloat(arg)); break;
                // "js:ready" calls ready() with no argument; "js:go=a=b" calls go("a=b").
                case "js": app.js(arg.split("=", 2)[0], arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : null); break;
                case "location": app.setLocation(Double.parseDouble(arg.split(",")[0]), Double.parseDouble(arg.split(",")[1])); break;
                case "layout": System.out.println(Screen.dump(app)); break;
                // Screenshots are numbered in order: the first "shot:home" writes
                // target/shots/1-home.png, or the same name under -Dshots.
                case "shot": app.shot(new File(System.getProperty("shots", "target/shots") + "/" + (++n) + "-" + arg + ".png")); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            // Every step is followed by another 550 ms of app time (see AppDriver.sync) before
            // anything is printed.
            app.sync(500);
            show(app, step);
            for (String fault : Screen.faults(app)) {
                System.out.println("FAULT " + fault);
            }
            if (app.current() == null) {
                return;   // the app closed itself (Application.exitApp)
            }
        }
        app.shot(new File(System.getProperty("shots", "target/shots") + "/last.png"));
        System.out.println("other apps asked for: " + app.otherApps);
    }

    /** Lets ms pass, in app time and in real time (for the network), as a user waits. */
    private static void wait(AppDriver app, long ms) throws Exception {
        for (long t = 0; t < ms; t += 100) {
            // Each round sleeps 85 ms, and sync(100) adds about 15 ms more, so a round lasts about
            // 100 ms of real time and 150 ms of app time. wait:1000 runs 10 rounds.
            Thread.sleep(85);
            app.sync(100);
        }
    }

    /** The shop moves the logged-in user's newest order on, through the stand-in's /stub/order hook. */
    private static String shop(String step) throws Exception {
        return ShopSteps.call("stub/order?step=" + step, null).toString();
    }

    /**
     * The number of toasts shown at the last printout. When more have appeared since, show prints
     * ShopSteps.toast() once, so several toasts in one step produce a single line.
     */
    private int toasts;

    private void show(AppDriver app, String step) throws Exception {
        System.out.println("== after " + step + ": " + (app.current() == null ? "the app has closed" : app.current().getClass().getName()));
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("(toast) " + ShopSteps.toast());
        }
        System.out.println(app.texts());
    }
}
