/*
 * Scales pages down to 85% and fades them to half opacity as they move one page width away from
 * the centre; pages further away are made fully transparent.
 */
package com.solbevan.app.widgets.zoomheader;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages beside the current one shrink and fade as they move away from the centre.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        // Example: at position 0.1 the scale is 0.9 and alpha is 0.5 + (0.05 / 0.15) * 0.5 ≈
        // 0.667; from |position| 0.15 onwards the scale stays at 0.85 and alpha at 0.5.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
