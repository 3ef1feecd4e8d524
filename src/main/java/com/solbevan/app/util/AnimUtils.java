/*
 * Slide-up entrance for a view: a translate animation that moves it from one own-height below its
 * place up to its place in 300 ms.
 */
package com.solbevan.app.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具
 */
public class AnimUtils {

    /**
     * 从底部滑入
     */
    public static void slideToUp(View view) {
        // Y runs from 1.0 to 0.0 of the view's own height, so a 200 px tall view starts 200 px
        // lower.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(300);
        view.startAnimation(slide);
    }
}
