/*
 * A ViewPager subclass that adds no behavior beyond the two standard constructors.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 订单、优惠券等分页列表所用的 ViewPager
 */
public class SuperViewPager extends ViewPager {
    public SuperViewPager(Context context) {
        super(context);
    }

    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
