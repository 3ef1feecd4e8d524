/*
 * A horizontal swipe-to-reveal row. Measuring sizes every child after the first to the content's
 * height and sums their widths into menuWidth. Layout places those children side by side past the
 * right edge. Touch handling claims horizontal drags and scrolls the whole group between 0 and
 * menuWidth. On release it snaps fully open or closed.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单：第一个子 View 是内容，其余子 View 依次排在内容右侧作为菜单；
 * 向左滑动超过菜单宽度一半时展开，否则收起
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Sum of the widths of all children after the first. It is recomputed on each measure pass and
     * caps how far scrollX may go.
     */
    private int menuWidth;
    private int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Assumes at least one child; the first child alone decides the row's height.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        // 菜单与内容等高
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Reset before summing, so repeated measure passes do not accumulate the widths.
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width), menuHeightSpec);
            menuWidth += menu.getMeasuredWidth();
        }
        // Width follows the content child; the menu widths do not add to the row's own size
        // because the menus are shown by scrolling.
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content is stretched to the row's full measured width, so the first menu starts
            // just outside the visible area at x = getMeasuredWidth().
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastX is seeded here because onTouchEvent computes each move as a delta from it.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Claims the gesture only when horizontal travel exceeds the touch slop and also
                // exceeds vertical travel. A vertical drag is therefore left to the parent list.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops the enclosing list from taking back the gesture once a horizontal
                    // swipe has started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left makes lastX - x positive, which raises scrollX and
                // reveals the menu. The result is clamped to [0, menuWidth].
                int scrollX = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snaps to the nearer end. For example, with menuWidth 160 a release at scrollX 90
                // is past 80 and opens fully to 160, while 70 closes to 0.
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                break;
        }
        // Always consumes, so after a down reaches this view the rest of the gesture keeps coming
        // here.
        return true;
    }

    /**
     * 立即收起菜单（无动画）
     */
    public void quickClose() {
        scrollTo(0, 0);
    }
}
