/*
 * Lazily starts one background-priority HandlerThread for the process and hands out a Handler on
 * its looper. Work posted through getHandler runs in order on that single thread, which nothing
 * here quits.
 */
package com.solbevan.app.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 一个共用的后台线程，任务通过 getHandler() 投递
 */
public class BackgroundThread extends HandlerThread {

    private static BackgroundThread sInstance;
    private static Handler sHandler;

    private BackgroundThread() {
        super("BackgroundThread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
    }

    /**
     * synchronized so that racing first callers start only one thread and create only one Handler.
     */
    private static synchronized void ensureThread() {
        if (sInstance == null) {
            sInstance = new BackgroundThread();
            sInstance.start();
            // getLooper blocks until the started thread has prepared its looper, so the Handler is
            // always built on a ready looper.
            sHandler = new Handler(sInstance.getLooper());
        }
    }

    public static Handler getHandler() {
        ensureThread();
        return sHandler;
    }
}
