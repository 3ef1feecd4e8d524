/*
 * Runs the app under Robolectric as a user would and reads back what the screen shows. The static
 * part starts once per JVM: a BackendStub, a gps thread, and an https handler that sends amap.com
 * requests to that backend. Each AppDriver keeps a stack of ActivityControllers that mirrors the
 * app's back stack. sync is the heartbeat: it idles the background loopers, moves the main looper
 * on in 50 ms steps, lets follow() push started activities and pop finished ones, and draws every
 * window. Input methods act and then call sync; queries read the window list from
 * WindowManagerGlobal. launch must run before any other instance method, and the static running
 * field points the gps thread at the driver launched last.
 */
package com.solbevan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.solbevan.stubserver.BackendStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.cert.Certificate;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Drives the app the way a user does: starts it from its launcher activity against the backend
 * stand-in, follows the activities it starts, taps, types, goes back and reads the screen.
 * Used by the tests and by {@link AppRunner} (the README's start command).
 */
public class AppDriver {

    /**
     * Null until the first server() call, then kept for the rest of this class's static lifetime
     * and shared by every driver.
     */
    private static BackendStub server;

    /** The backend stand-in, started once per JVM on a free port; the app's base URL points at it. */
    public static synchronized BackendStub server() {
        if (server == null) {
            startGps();
            // The https handler reads solbevan.baseUrl on every amap.com request, so the property
            // has to be set before routeAmap can send anything there.
            server = BackendStub.start(0);
            System.setProperty("solbevan.baseUrl", server.baseUrl());
            routeAmap();
        }
        return server;
    }

    /**
     * AMap's search SDK calls https://restapi.amap.com; the JVM's https handler sends those calls to
     * the place-search stand-in on this machine (the port from solbevan.baseUrl, read at call time),
     * other hosts keep the JDK's. One handler per JVM, shared by every sandbox: JDK classes only.
     */
    private static void routeAmap() {
        // A system property is JVM-wide, unlike this class's statics, which each Robolectric
        // sandbox loads again. It therefore works as a once-only flag.
        // URL.setURLStreamHandlerFactory throws an Error on a second call in the same JVM, so
        // every later caller returns here.
        if (System.getProperties().putIfAbsent("solbevan.amapRouted", "true") != null) {
            return;
        }
        URL jdkHttps;
        try {
            // Built before the factory is installed, so this URL carries the JDK's own https
            // handler. new URL(jdkHttps, spec) reuses that handler whenever spec is also https,
            // which keeps non-amap requests out of the handler defined below and avoids recursion
            // into it.
            jdkHttps = new URL("https://localhost/");
        } catch (java.net.MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        // Returning null for every other protocol (http, file, jar and so on) makes URL fall back
        // to its built-in handler for them.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws java.io.IOException {
                if (!u.getHost().endsWith("amap.com")) {
                    // Parsing the address again against jdkHttps hands the connection to the JDK's
                    // handler rather than to this one.
                    return new URL(jdkHttps, u.toString()).openConnection();
                }
                URL local = new URL(new URL(System.getProperty("solbevan.baseUrl")), u.getFile());
                // Wrapped because the caller asked for an https URL and may cast the result to
                // HttpsURLConnection.
                return new Forward(u, (HttpURLConnection) local.openConnection(Proxy.NO_PROXY));
            }

            @Override
            protected URLConnection openConnection(URL u, Proxy p) throws java.io.IOException {
                // The requested proxy is ignored, so the proxy-taking overload routes exactly like
                // the plain one.
                return openConnection(u);
            }
        });
    }

    /** An https connection that hands every call to a plain http one. */
    private static final class Forward extends HttpsURLConnection {
        /**
         * Only the overridden methods reach this connection. Any other URLConnection method works
         * on Forward's own inherited fields and has no effect on the request that is sent.
         */
        private final HttpURLConnection to;

        Forward(URL url, HttpURLConnection to) {
            // super keeps the original https URL, so getURL() still reports the amap address while
            // the bytes travel over the plain http connection.
            super(url);
            this.to = to;
        }

        /**
         * No TLS session exists, so the cipher suite is empty, there are no local certificates and
         * the server certificate array is empty.
         */
        @Override public String getCipherSuite() { return ""; }
        @Override public Certificate[] getLocalCertificates() { return null; }
        @Override public Certificate[] getServerCertificates() { return new Certificate[0]; }
        @Override public void connect() throws java.io.IOException { to.connect(); }
        @Override public void disconnect() { to.disconnect(); }
        @Override public boolean usingProxy() { return false; }
        @Override public void setRequestMethod(String m) throws java.net.ProtocolException { to.setRequestMethod(m); }
        @Override public String getRequestMethod() { return to.getRequestMethod(); }
        @Override public void setRequestProperty(String k, String v) { to.setRequestProperty(k, v); }
        @Override public void addRequestProperty(String k, String v) { to.addRequestProperty(k, v); }
        @Override public String getRequestProperty(String k) { return to.getRequestProperty(k); }
        @Override public Map<String, List<String>> getRequestProperties() { return to.getRequestProperties(); }
        @Override public void setDoOutput(boolean b) { to.setDoOutput(b); }
        @Override public boolean getDoOutput() { return to.getDoOutput(); }
        @Override public void setDoInput(boolean b) { to.setDoInput(b); }
        @Override public void setUseCaches(boolean b) { to.setUseCaches(b); }
        @Override public void setConnectTimeout(int t) { to.setConnectTimeout(t); }
        @Override public int getConnectTimeout() { return to.getConnectTimeout(); }
        @Override public void setReadTimeout(int t) { to.setReadTimeout(t); }
        @Override public int getReadTimeout() { return to.getReadTimeout(); }
        @Override public void setInstanceFollowRedirects(boolean b) { to.setInstanceFollowRedirects(b); }
        @Override public void setChunkedStreamingMode(int n) { to.setChunkedStreamingMode(n); }
        @Override public void setFixedLengthStreamingMode(int n) { to.setFixedLengthStreamingMode(n); }
        @Override public void setFixedLengthStreamingMode(long n) { to.setFixedLengthStreamingMode(n); }
        @Override public java.io.OutputStream getOutputStream() throws java.io.IOException { return to.getOutputStream(); }
        @Override public java.io.InputStream getInputStream() throws java.io.IOException { return to.getInputStream(); }
        @Override public java.io.InputStream getErrorStream() { return to.getErrorStream(); }
        @Override public int getResponseCode() throws java.io.IOException { return to.getResponseCode(); }
        @Override public String getResponseMessage() throws java.io.IOException { return to.getResponseMessage(); }
        @Override public String getHeaderField(String k) { return to.getHeaderField(k); }
        @Override public String getHeaderField(int n) { return to.getHeaderField(n); }
        @Override public String getHeaderFieldKey(int n) { return to.getHeaderFieldKey(n); }
        @Override public Map<String, List<String>> getHeaderFields() { return to.getHeaderFields(); }
        @Override public int getContentLength() { return to.getContentLength(); }
        @Override public long getContentLengthLong() { return to.getContentLengthLong(); }
        @Override public String getContentType() { return to.getContentType(); }
        @Override public String getContentEncoding() { return to.getContentEncoding(); }
    }

    /**
     * The head is the foreground activity. start pushes each controller and follow pops it once
     * its activity is finishing; ArrayDeque iterates from the head, so iteration runs from top to
     * bottom.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Intents the app sent outside its own package, in the order they were sent. photo() removes
     * the last one.
     */
    public final List<Intent> otherApps = new ArrayList<>();
    /**
     * Every activity this driver has started, never pruned. windows() uses it to hide the decor
     * views of activities that are not current.
     */
    private final List<Activity> created = new ArrayList<>();

    /** Grants what the user would allow, sets the GPS fix (none if NaN) and starts the launcher activity. */
    public AppDriver launch(double lat, double lng) throws Exception {
        // Called first so the backend, its base URL property and the gps thread all exist before
        // any app code runs.
        server();
        // A new process: singletons of an earlier app in this JVM are gone.
        reset(com.solbevan.app.util.LoginUtils.class, "instance", null);
        // Static state survives between launches in the same sandbox. reset assigns each field by
        // its exact declared name, so a renamed field makes getDeclaredField throw
        // NoSuchFieldException. With defaultInstance null, EventBus.getDefault builds a new bus
        // that holds no subscribers from the previous launch.
        reset(com.solbevan.app.util.ButtonUtils.class, "lastClickTime", 0L);
        reset(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        reset(com.solbevan.app.contant.ShopInfoManager.class, "mInstance", null);
        // Gets a new empty map rather than null, the same kind of value the field starts with.
        reset(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // GET_PERMISSIONS fills requestedPermissions with the manifest's requested permissions,
        // and all of them are granted at once.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // A new Media per launch, so album pictures from an earlier launch are not carried over.
        media = new Media();
        // A phone's IMEI; each launch is another phone (the stand-in gives the new-user package once per device).
        shadowOf((android.telephony.TelephonyManager) app.getSystemService("phone"))
                .setDeviceId(String.format("86%013d", System.nanoTime() % 10_000_000_000_000L));
        // Set before the location and the first activity, so the gps thread's next tick already
        // serves this driver, and a driver launched earlier stops receiving fixes.
        running = this;
        // With NaN, lng is ignored and fix stays null, so the gps thread sends nothing until
        // setLocation is called.
        if (!Double.isNaN(lat)) {
            setLocation(lat, lng);
        }
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, and
        // start then fails on the null intent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launcher);
        // sync(500) advances 550 ms of app time in 11 steps; see sync.
        sync(500);
        return this;
    }

    /** From the splash through the guide's pages into the main screen, as on a first start. */
    public AppDriver enter() throws Exception {
        // The screen holding vp_welcome must be shown after this wait. Three swipes from the first
        // page reach the fourth, and find throws AssertionError if the button text is not on
        // screen by then.
        sync(1500);
        for (int i = 0; i < 3; i++) {
            swipe("vp_welcome");
        }
        tap("立即体验");
        return this;
    }

    /**
     * Static fields only: f.set(null, ...) throws NullPointerException for an instance field. A
     * Long such as 0L is unboxed into a long field.
     */
    private static void reset(Class<?> cls, String field, Object value) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Installs another app on the phone (a package entry in its package manager); WeChat is its stand-in {@link WeChat}. */
    public void install(String packageName) throws Exception {
        // Any package other than WeChat.PACKAGE is installed as a bare PackageInfo with only its
        // name set. follow() routes intents aimed at WeChat.PACKAGE to WeChat.answer.
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(WeChat.PACKAGE.equals(packageName) ? WeChat.packageInfo() : app);
    }

    /**
     * volatile because the test thread writes it and the gps thread reads it. setLocation always
     * installs a new array and never writes into the old one.
     */
    private volatile double[] fix;

    /** Moves the phone's GPS; like a device's, it keeps sending fixes (every 300 ms while the app runs). */
    public void setLocation(double lat, double lng) {
        fix = new double[] {lat, lng};
    }

    /**
     * Set by launch and read by the gps thread on every tick.
     */
    private static volatile AppDriver running;

    /** The GPS of the driver last launched sends a fix every 300 ms of real time, as a device's does. */
    private static void startGps() {
        // The loop never ends. It is a daemon thread, so it does not keep the JVM alive after the
        // tests, and any exception during a tick is dropped without stopping the thread.
        Thread gps = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(300);
                    AppDriver d = running;
                    if (d != null && d.fix != null) {
                        d.sendFix();
                    }
                } catch (Exception ignored) {
                    // the next fix comes anyway
                }
            }
        }, "gps");
        gps.setDaemon(true);
        gps.start();
    }

    private void sendFix() {
        // Both coordinates are read out before the Location is built.
        double lat = fix[0], lng = fix[1];
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        // Taken from SystemClock, Robolectric's clock, so a freshness check that compares against
        // elapsedRealtimeNanos finds the fix current.
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // The provider is switched on before every fix, so the GPS counts as enabled from the
        // first fix onwards.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        // Only in-package intents with an explicit component arrive here (see follow), so
        // getComponent() is never null on this path.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // A previous top that is already finishing is left alone here; follow() pauses, stops and
        // destroys it when it pops it.
        if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
            stack.peek().pause().stop();
        }
        // setup() takes the new activity through create, start, postCreate, resume and visible, so
        // its window is attached before the next sync.
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        created.add(stack.peek().get());
    }

    public Activity current() {
        // Null once the last activity has been popped; AppRunner stops there.
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets ms of app time pass, with real time for the network, and follows started/finished activities. */
    public void sync(long ms) throws Exception {
        // The bound is inclusive, so the loop runs ms/50 + 1 times. For example, sync(300) makes 7
        // steps, which is 350 ms of app time and about 35 ms of real sleep; sync(0) still makes
        // one step. The short sleep gives network threads real time to respond.
        for (long t = 0; t <= ms; t += 50) {
            Thread.sleep(5);
            // The main looper is excluded because it moves on with idleFor below. Threads that
            // have not started or have died are skipped, since their loopers cannot be idled.
            for (Looper l : ShadowLooper.getAllLoopers()) {
                if (l != Looper.getMainLooper() && l.getThread().isAlive()
                        && l.getThread().getState() != Thread.State.NEW) {
                    try {
                        shadowOf(l).idle();
                    } catch (IllegalStateException quit) {
                        // the looper's thread quit in between
                    }
                }
            }
            // Each step moves app time by 50 ms, so delayed posts come due in order.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Run after every step, so an activity started in the middle of a sync is already
            // resumed before the next step's messages run.
            follow();
        }
        for (View root : windows()) {
            // One bitmap is reused and is replaced only when a window outgrows it. Math.max(1,
            // ...) keeps createBitmap from rejecting a zero size, as it does before layout. The
            // drawn pixels are never read.
            if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frame)); // a frame: scrollers and pagers move on as they are drawn (the whole window: drawing skips what lies outside)
        }
    }

    private Bitmap frame;

    /**
     * Two phases. First it drains every start request: in-package ones are pushed and all others
     * are recorded. Then it pops finishing activities from the top, hands back their results and
     * brings the activity below to the foreground.
     */
    private void follow() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // getNextStartedActivity removes what it returns, so the loop ends once every queue is
        // empty.
        while ((next = nextStarted(app)) != null) {
            // An implicit intent, such as a camera or album request, has no component and is
            // recorded in otherApps for photo() to answer.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            } else {
                otherApps.add(next);
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(WeChat.PACKAGE)) {
                    WeChat.answer(next);
                }
            }
        }
        // A while loop rather than an if, so a top activity and the one below it that finish
        // together are both popped.
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            Activity finished = done.get();
            done.pause().stop().destroy();
            if (!stack.isEmpty()) {
                Activity prev = stack.peek().get();
                try {
                    // The finished activity's own intent identifies the startActivityForResult
                    // request; its result code and data come from what it set with setResult.
                    shadowOf(prev).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started with startActivity: no result to hand back
                }
                // A previous activity that is finishing itself is not resumed, because the next
                // pass of the while loop pops it.
                if (!prev.isFinishing()) {
                    stack.peek().restart().start().resume();
                }
            }
        }
    }

    private Intent nextStarted(android.app.Application app) {
        // Activities are searched from the top down before the Application, whose queue holds
        // starts made from the application context.
        for (ActivityController<? extends Activity> c : stack) {
            Intent i = shadowOf(c.get()).getNextStartedActivity();
            if (i != null) {
                return i;
            }
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /** The root views of every window on screen, the topmost last. */
    @SuppressWarnings("unchecked")
    public List<View> windows() throws Exception {
        // WindowManagerGlobal is a hidden class. Its mViews list holds the root view of every
        // window that was added, in the order it was added, and is read by reflection.
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Object global = g.getMethod("getInstance").invoke(null);
        Field f = g.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> out = new ArrayList<>();
        List<View> others = new ArrayList<>();
        // Decor views of every activity other than the current one are collected so that they can
        // be excluded below.
        for (Activity a : created) {
            if (a != current()) {
                others.add(a.getWindow().getDecorView());
            }
        }
        // Insertion order is mViews order, except that the current activity's decor view goes to
        // index 0. For example, mViews holding [dialog, current decor] first gives [dialog], then
        // [decor, dialog].
        for (View v : (List<View>) f.get(global)) {
            Activity owner = owner(v.getContext());
            // a dialog left by an activity that has gone (Android closes those windows) or lies below is not seen
            if (v.isShown() && !others.contains(v) && (owner == null || owner == current())) {
                // the activity's own window lies below its dialogs, even those shown before it was added
                out.add(current() != null && v == current().getWindow().getDecorView() ? 0 : out.size(), v);
            }
        }
        return out;
    }

    private static Activity owner(android.content.Context c) {
        // Unwraps ContextWrappers, such as a dialog's ContextThemeWrapper, until it reaches an
        // Activity. A context with no activity underneath gives null, and its windows count as
        // belonging to the current screen.
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Finds a shown view by id name or by its text, topmost window first. */
    public View find(String idOrText) throws Exception {
        List<View> roots = windows();
        // getIdentifier returns 0 when no id has that name, and then only the text is matched.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idOrText, "id", "com.solbevan.app");
        // Windows are searched from the topmost down. Within one window an id match beats a text
        // match, but a text in a higher window beats an id in a lower one.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = id != 0 ? roots.get(i).findViewById(id) : null;
            // findViewById can return a hidden view; in that case the search falls through to the
            // text match in the same window.
            if (v != null && v.isShown()) {
                return v;
            }
            v = byText(roots.get(i), idOrText);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no view '" + idOrText + "' on screen:\n" + texts());
    }

    private View byText(View v, String text) {
        // Hidden subtrees are skipped. Unlike onScreen, this does not require a visible rect, so a
        // shown view scrolled out of sight can still match.
        if (!v.isShown()) {
            return null;
        }
        // contentEquals needs the whole text to match exactly, character by character and
        // case-sensitively.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void tap(String idOrText) throws Exception {
        reset(com.solbevan.app.util.ButtonUtils.class, "lastClickTime", 0L); // taps are seconds apart
        View v = find(idOrText);
        // Climbs from a label to the first clickable ancestor, for example from a TextView to the
        // clickable row that holds it. It stops below an AdapterView, whose rows are clicked
        // through performItemClick, and at the root view, which is clicked even if it is not
        // clickable.
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.isClickable() && v.getParent() instanceof AdapterView) { // a list's row, e.g. a dialog's item
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            // The position is looked up from the row view, and the item id comes from the adapter
            // at that position.
            list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)));
        } else {
            v.performClick();
        }
        sync(300);
    }

    /** A finger's touch at the middle of the view's shown part, through its window as the phone delivers it. */
    public void touch(String idOrText) throws Exception {
        reset(com.solbevan.app.util.ButtonUtils.class, "lastClickTime", 0L);
        List<View> roots = windows();
        View v = null;
        // Searched from the topmost window down. onScreen requires a visible rect, so a view on a
        // page scrolled away is not touched, unlike with find.
        for (int i = roots.size() - 1; i >= 0 && v == null; i--) {
            v = onScreen(roots.get(i), idOrText);
        }
        if (v == null) {
            throw new AssertionError("no view '" + idOrText + "' on screen to touch:\n" + texts());
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        int[] root = new int[2];
        v.getGlobalVisibleRect(shown);
        v.getRootView().getLocationOnScreen(root);
        // Window coordinates are the centre of the visible part minus the root's screen offset.
        // For a dialog window at screen (40, 500), a view shown around (200, 700) is touched at
        // (160, 200).
        float x = shown.centerX() - root[0];
        float y = shown.centerY() - root[1];
        long t = android.os.SystemClock.uptimeMillis();
        // Dispatched through the window root, so the touch lands on whatever view is topmost at
        // that point, unlike tap's performClick. An UP 80 ms after the DOWN is well inside the
        // default long-press timeout, so it counts as a click.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        sync(300);
    }

    /** The view with that id name or text that shows on the screen (not on a page scrolled away). */
    private static View onScreen(View v, String idOrText) {
        // An empty global visible rect means the view is clipped away or scrolled off screen.
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        // Matches either the id name that Screen.idName gives for the view or its exact text; the
        // first match in depth-first order wins.
        if (idOrText.equals(Screen.idName(v)) || v instanceof TextView && idOrText.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) v).getChildAt(i), idOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Drags a finger from right to left across the view (next page of a pager). */
    public void swipe(String id) throws Exception {
        View v = find(id);
        int[] at = new int[2];
        // Window coordinates match the root-level dispatch used below.
        v.getLocationInWindow(at);
        float y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // For a view 1000 px wide at x 0, the finger goes down at 900, moves in eight steps of 100
        // px every 20 ms down to 100, and lifts at 100 after 200 ms. That fast 80 % drag pages
        // forward, and sync(600) lets the page settle.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + v.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            float x = at[0] + v.getWidth() * (0.9f - 0.1f * i);
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, at[0] + v.getWidth() * 0.1f, y, 0));
        sync(600);
    }

    public void type(String id, String text) throws Exception {
        View v = find(id);
        // When the id names a container, its first EditText in depth-first order is used; with
        // none, e is null and this fails.
        EditText e = v instanceof EditText ? (EditText) v : firstEditText((ViewGroup) v);
        e.requestFocus();
        // setText fires the field's TextWatchers but sends no key events. requestFocus comes first
        // so focus listeners run as they would for a user.
        e.setText(text);
        sync(100);
    }

    /** Logs in on the login screen on top, as a user does: phone, the code the server sent, log in. */
    public void login(String mobile) throws Exception {
        type("et_phone", mobile);
        tap("btn_get_code");
        // Polls the backend for the code it sent. Each sync(100) advances 150 ms of app time, so
        // this waits at most about 15 s of app time.
        for (int t = 0; t < 100 && server().smsCode(mobile) == null; t++) {
            sync(100);
        }
        type("et_verifyCode", server().smsCode(mobile));
        tap("btn_login");
        // Waits until LoginActivity is no longer on top, within the same limit.
        for (int t = 0; t < 100 && current() instanceof com.solbevan.app.ui.activity.LoginActivity; t++) {
            sync(100);
        }
        sync(300);
    }

    private static EditText firstEditText(ViewGroup g) {
        // Depth-first and pre-order: a nested EditText in an earlier child beats a direct child
        // that comes later.
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            EditText e = c instanceof EditText ? (EditText) c : c instanceof ViewGroup ? firstEditText((ViewGroup) c) : null;
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    public void back() throws Exception {
        // A showing dialog takes the back press first, as on a phone. Otherwise the current
        // activity gets a key down and key up, the pair Activity needs to reach onBackPressed.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            d.onBackPressed();
        } else {
            current().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            current().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        sync(300);
    }

    /** Waits (app time and real time) until the screen shows the text, or fails. */
    public void waitFor(String text, long ms) throws Exception {
        // Each round counts 100 toward ms while sync(100) advances 150 ms of app time. texts() is
        // matched as a substring, so part of a view's text is enough.
        for (long t = 0; t < ms; t += 100) {
            if (texts().contains(text)) {
                return;
            }
            sync(100);
        }
        throw new AssertionError("'" + text + "' not shown:\n" + texts());
    }

    /** The texts a user sees, window by window. */
    public String texts() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (View root : windows()) {
            // One line per window, such as "[LoginActivity] | a | b", from the lowest window to
            // the topmost.
            sb.append("[").append(root.getContext().getClass().getSimpleName()).append("]");
            collect(root, sb);
            sb.append('\n');
        }
        return sb.toString();
    }

    private void collect(View v, StringBuilder sb) {
        // Hidden views and views with an empty visible rect (clipped or scrolled off) are left
        // out, along with their children.
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // An empty field shows its hint instead, as the user sees it.
            if (t.length() == 0 && v instanceof EditText) {
                t = ((EditText) v).getHint();
            }
            if (t != null && t.length() > 0) {
                // Newlines become spaces, so each window stays on one output line.
                sb.append(" | ").append(t.toString().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Draws every window on screen, the topmost last, into a PNG (real pixels only in NATIVE graphics mode). */
    public void shot(File png) throws Exception {
        List<View> roots = windows();
        // The first root sets the picture size: it is the current activity's decor view when that
        // window is shown. An empty window list makes get(0) throw.
        View screen = roots.get(0);
        Bitmap b = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        for (View root : roots) {
            // a dialog's window sits where its gravity puts it on the phone, over a dimmed screen
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) root.getLayoutParams();
            android.graphics.Rect at = new android.graphics.Rect();
            // The screen is drawn at the origin; every other window is placed by its gravity and
            // x/y offsets. A 300×200 centred dialog on a 1080×2220 screen lands at (390, 1010).
            android.view.Gravity.apply(root == screen ? android.view.Gravity.TOP | android.view.Gravity.LEFT : lp.gravity,
                    root.getWidth(), root.getHeight(), new android.graphics.Rect(0, 0, b.getWidth(), b.getHeight()), lp.x, lp.y, at);
            if (root != screen && (lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim is black at alpha dimAmount·255, for example 153 for 0.6, over
                // everything drawn so far and below this window.
                canvas.drawColor(android.graphics.Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Media media;

    /**
     * The camera or album app the app asked last answers with a plain picture: the camera writes it
     * to the file it was given, the album hands back its address in the media store ({@link Media}).
     */
    public void photo() throws Exception {
        // Takes away the last intent sent to another app; it has to be a camera or album request.
        // The result goes to the current activity, so the activity that asked must still be on
        // top.
        Intent asked = otherApps.remove(otherApps.size() - 1);
        Activity a = current();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            // The camera writes through the content resolver to the EXTRA_OUTPUT Uri and answers
            // with no data intent.
            picture(a.getContentResolver().openOutputStream((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, null);
        } else {
            File picked = new File(a.getFilesDir(), "album.jpg");
            picture(new FileOutputStream(picked));
            // The album answers with the Uri that media.add gives for album.jpg in the app's files
            // directory.
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(media.add(picked)));
        }
        sync(300);
    }

    private static void picture(OutputStream out) throws Exception {
        try (OutputStream o = out) {
            // A 400×300 bitmap is saved as JPEG at quality 90; try-with-resources closes the
            // stream even when compress fails.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /** Moves the phone with a force of g times gravity: an accelerometer reading along x, with gravity on z. */
    public void shake(float g) throws Exception {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        // x = sqrt(g² − 1) · GRAVITY_EARTH, so the reading's magnitude sqrt(x² + z²) is g ·
        // GRAVITY_EARTH. For g = 2, x ≈ 16.99 and the magnitude ≈ 19.61. A g of 1 or less gives x
        // = 0, which is gravity alone.
        float x = (float) Math.sqrt(Math.max(0, g * g - 1)) * SensorManager.GRAVITY_EARTH;
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, 0, SensorManager.GRAVITY_EARTH})
                .setTimestamp(System.nanoTime())
                .build());
        sync(100);
    }

    /** Calls the shown page's bridge the way its script does: window.JavaScriptInterface, off the main thread (arg null: none). */
    public void js(String method, String arg) throws Exception {
        // The bridge is the object registered as JavaScriptInterface on the view with id webview.
        // Its method is found with getMethod, so it must be public and take either no arguments or
        // one String.
        Object bridge = shadowOf((WebView) find("webview")).getJavascriptInterface("JavaScriptInterface");
        Exception[] failed = new Exception[1];
        Thread js = new Thread(() -> {
            try {
                if (arg == null) {
                    bridge.getClass().getMethod(method).invoke(bridge);
                } else {
                    bridge.getClass().getMethod(method, String.class).invoke(bridge, arg);
                }
            } catch (Exception e) {
                // The failure, for example NoSuchMethodException or an InvocationTargetException
                // wrapping the app's own exception, is kept so it can be thrown again on the test
                // thread after join.
                failed[0] = e;
            }
        });
        js.start();
        js.join();
        if (failed[0] != null) {
            throw failed[0];
        }
        // Gives work the bridge posted to the main thread a second of app time to run.
        sync(1000);
    }
}
