/*
 * Builds rounded GradientDrawable backgrounds from dp sizes and color resources, and blends two
 * color resources channel by channel. Sizes go through DisplayUtil.dip2px and colors through
 * ContextCompat.getColor.
 */
package com.solbevan.app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

/**
 * 颜色和圆角背景
 */
public class ColorUtil {

    /**
     * 圆角纯色背景，radius 单位 dp
     */
    public static GradientDrawable getDrawable(Context context, int radius, int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in dp and is converted with rounding, so 4 dp at density 2.0 gives 8 px.
        drawable.setCornerRadius(DisplayUtil.dip2px(context, radius));
        drawable.setColor(ContextCompat.getColor(context, colorRes));
        return drawable;
    }

    /**
     * 圆角描边背景，radius 和 lineWidth 单位 dp
     */
    public static GradientDrawable getDrawableWithLine(Context context, int radius, int lineWidth, int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DisplayUtil.dip2px(context, radius));
        // No fill color is set, so the inside stays transparent and only the stroke shows.
        drawable.setStroke(DisplayUtil.dip2px(context, lineWidth), ContextCompat.getColor(context, colorRes));
        return drawable;
    }

    /**
     * 按 fraction（0~1）在起止两个颜色之间取色
     */
    public static int getNewColorByStartEndColor(Context context, float fraction, int startColorRes, int endColorRes) {
        int start = ContextCompat.getColor(context, startColorRes);
        int end = ContextCompat.getColor(context, endColorRes);
        // Alpha, red, green and blue each move linearly and are truncated. From opaque black to
        // opaque white at fraction 0.5, each color channel is 0 + 255 × 0.5 = 127.5, which gives
        // 127, while alpha stays 255. Fraction 0 returns start and fraction 1 returns end.
        return Color.argb(
                (int) (Color.alpha(start) + (Color.alpha(end) - Color.alpha(start)) * fraction),
                (int) (Color.red(start) + (Color.red(end) - Color.red(start)) * fraction),
                (int) (Color.green(start) + (Color.green(end) - Color.green(start)) * fraction),
                (int) (Color.blue(start) + (Color.blue(end) - Color.blue(start)) * fraction));
    }
}
