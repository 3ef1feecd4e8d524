/*
 * Debounces clicks using a single shared record of the last accepted click time and button id.
 */
package com.solbevan.app.util;

/**
 * 防止按钮连续点击
 */
public class ButtonUtils {

    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    /**
     * 两次点击间隔小于 1 秒视为连续点击
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    /**
     * 同一按钮两次点击间隔小于 diff 毫秒视为连续点击
     */
    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        // A rejected click does not move lastClickTime, so the window counts from the last
        // accepted click: accepted at 0 ms, rejected at 600, accepted at 1100. A different
        // buttonId is always accepted and resets the record.
        if (lastButtonId == buttonId && lastClickTime > 0 && time - lastClickTime < diff) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
