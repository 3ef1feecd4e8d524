/*
 * Wraps an activity's window content so that a drag from the left edge slides it right and can
 * finish the activity. attachToActivity must run first: it moves the decor view's first child into
 * this layout and installs this layout in the decor. Touches go to a ViewDragHelper whose callback
 * captures only the content view. On release the view settles to the left or the right edge, and
 * computeScroll drives that animation frame by frame. When a settle to the right reaches idle, the
 * activity finishes.
 */
package com.solbevan.app.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包住 Activity 的内容：从左边缘向右滑动超过三分之一宽度（或快速滑动）时关闭 Activity，否则滑回原位。
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    private Activity mActivity;
    private View mContentView;
    private ViewDragHelper mDragHelper;
    private boolean mEnable = true;
    /**
     * Set on release when the settle target is the right edge, and read once the drag goes idle.
     */
    private boolean mFinishing;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 把 DecorView 的内容移入本布局，再把本布局放入 DecorView
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only child 0 is moved into this layout; the layout then becomes a child of the decor in
        // its place.
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    /**
     * 可以开始滑动的边缘，例如 EDGE_LEFT
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * 内容滑出屏幕右侧后关闭 Activity
     */
    public void scrollToFinishActivity() {
        // Animates through the view's property animator, not the drag helper, so finishing here
        // does not pass through onViewDragStateChanged. mContentView and mActivity are null until
        // attachToActivity runs.
        mContentView.animate().translationX(getWidth()).withEndAction(new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When gestures are disabled, touches pass on to the children and this layout never
        // intercepts them.
        if (!mEnable) {
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps this layout receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while the settle still has steps, so another frame is
        // requested until it ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content view can be captured, and only when that pointer touched the left
            // edge.
            return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            mDragHelper.captureChildView(mContentView, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero horizontal range lets the helper treat horizontal moves over the content
            // as a drag.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left between 0 and the width. Example with width 1080: -50 becomes 0 and 1200
            // becomes 1080.
            return Math.min(getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward velocity finishes. At zero velocity the position decides, and any
            // leftward velocity returns the view. Example with width 1080, so the threshold is
            // 360: a release at 400 with xvel 0 settles to 1080, while 300 settles back to 0.
            int left = xvel > 0 || xvel == 0 && releasedChild.getLeft() > getWidth() / 3 ? getWidth() : 0;
            mFinishing = left > 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // The isFinishing check keeps finish from being called on an activity that is already
            // finishing.
            if (state == ViewDragHelper.STATE_IDLE && mFinishing && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        }
    }
}
