/*
 * Add-to-cart effect: a red dot is added to the window's decor view at the centre of start, slides
 * to the centre of target over 500 ms, and is then removed.
 */
package com.solbevan.app.widget.anim;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 加入购物车的动画：一个小圆点从 start 飞到 target（购物车图标）
 */
public class CartAnimationHelper {

    public static void animateToCart(Activity activity, View start, View target) {
        if (start == null || target == null) {
            return;
        }
        // The decor view covers the whole window, so coordinates from getLocationInWindow serve
        // directly as child positions; it is a FrameLayout, hence the FrameLayout params.
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] from = new int[2];
        int[] to = new int[2];
        start.getLocationInWindow(from);
        target.getLocationInWindow(to);
        // Dot size in pixels, e.g. 480 dpi gives 60 px.
        int size = start.getResources().getDisplayMetrics().densityDpi / 8;
        final View dot = new View(activity);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.RED);
        dot.setBackground(shape);
        decor.addView(dot, new FrameLayout.LayoutParams(size, size));
        dot.setX(from[0] + start.getWidth() / 2f);
        dot.setY(from[1] + start.getHeight() / 2f);
        dot.animate()
                .x(to[0] + target.getWidth() / 2f)
                .y(to[1] + target.getHeight() / 2f)
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the dot at the end stops finished dots from piling up in the
                        // decor view.
                        decor.removeView(dot);
                    }
                });
    }
}
