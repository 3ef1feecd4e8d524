/*
 * Mutable hour, minute and second triple for a countdown, printed as zero-padded clock text.
 */
package com.solbevan.app.util;

/**
 * 倒计时的时、分、秒
 */
public class CountdownTime {
    public int hour;
    public int minute;
    public int second;

    public CountdownTime(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    @Override
    public String toString() {
        // The padding is a minimum width, so 5:3:9 prints 05:03:09 and 125 hours prints 125:00:00.
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }
}
