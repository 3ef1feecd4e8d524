/*
 * Swipe-to-refresh layout that can judge the pull gesture by a separately supplied scrolling view
 * instead of its direct child. Once setScrollView supplies one, canChildScrollUp reports whether
 * that view can still scroll toward its top. Otherwise the stock check applies.
 */
package com.solbevan.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class FrameSwipeRefreshLayout extends SwipeRefreshLayout {
    private ViewGroup scrollView;

    public FrameSwipeRefreshLayout(Context context) {
        super(context);
    }

    public FrameSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 这里给当前的滑动控件做判断
     */
    @Override
    public boolean canChildScrollUp() {
        if (scrollView!=null) {
            // Before API 14, a list counts as scrolled when its first visible item is past
            // position 0 or when the first child's top sits above the top padding.
            if (Build.VERSION.SDK_INT < 14) {
                if (scrollView instanceof AbsListView) {
                    final AbsListView absListView = (AbsListView) scrollView;
                    return absListView.getChildCount() > 0
                            && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                            .getTop() < absListView.getPaddingTop());
                } else {
                    return ViewCompat.canScrollVertically(scrollView, -1) || scrollView.getScrollY() > 0;
                }
            } else {
                // A true result blocks the refresh gesture, so the pull scrolls the content
                // instead.
                return ViewCompat.canScrollVertically(scrollView, -1);
            }
        }else {
            return super.canChildScrollUp();
        }
    }

    public void setScrollView(ViewGroup scrollView) {
        this.scrollView = scrollView;
    }
}
