/*
 * An AutoScrollViewPager subclass whose constructors and measuring pass straight to the parent
 * class, adding no behavior of its own.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

public class CommodityViewPager extends AutoScrollViewPager {

    public CommodityViewPager(Context context) {
        this(context, null);
    }

    public CommodityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Measurement is left wholly to AutoScrollViewPager.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
