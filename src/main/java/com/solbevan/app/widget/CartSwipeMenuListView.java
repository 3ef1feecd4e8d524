/*
 * A swipe-menu list that keeps its parent from taking horizontal drags. Row swipes therefore reach
 * the menu, while vertical drags can still scroll the parent.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CartSwipeMenuListView extends com.baoyz.swipemenulistview.SwipeMenuListView {
    public CartSwipeMenuListView(Context context) {
        super(context);
    }

    public CartSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Position of the last ACTION_DOWN, used to tell the direction of a drag.
     */
    float downX, downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The parent is blocked from the start, before the drag direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                float moveXDistance = x - downX;
                float moveYDistance = y - downY;
                // A move of 30 right and 10 down is horizontal and keeps the parent blocked. A
                // move of 5 across and 20 down, or any tie, lets the parent intercept.
                if (Math.abs(moveXDistance) > Math.abs(moveYDistance)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
