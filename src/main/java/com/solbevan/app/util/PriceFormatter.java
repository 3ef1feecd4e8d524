/*
 * Pure formatting helpers: masking a phone number, and splitting a millisecond duration into a
 * CountdownTime.
 */
package com.solbevan.app.util;

/**
 * 手机号和倒计时的显示格式（价格用 StringUtils.formatPrice）
 */
public class PriceFormatter {

    /**
     * 手机号中间四位隐藏，例如 13812345678 显示为 138****5678
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Any string of at least 11 chars keeps its first 3 chars and everything from index 7 on,
        // so a 12-char input shows 5 trailing chars.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 毫秒数分成时、分、秒，例如 3723000 为 1 时 2 分 3 秒
     */
    public static CountdownTime toCountdownTime(long millis) {
        // Negative durations become zero and leftover milliseconds are dropped. Hours are not
        // wrapped, so 90,000,000 ms gives 25:00:00.
        long seconds = Math.max(millis, 0) / 1000;
        return new CountdownTime((int) (seconds / 3600), (int) (seconds / 60 % 60), (int) (seconds % 60));
    }
}
