/*
 * Adds a swipe-back gesture to an activity. onCreate builds a SwipeBackLayout for this activity,
 * onPostCreate attaches it to the activity, and the SwipeBackActivityBase methods pass their calls
 * on to that layout.
 */
package com.solbevan.app.base;

import android.os.Bundle;

import com.solbevan.app.swipeback.SwipeBackActivityBase;
import com.solbevan.app.swipeback.SwipeBackLayout;

/**
 * 可从屏幕左边缘滑动返回的 Activity 基类
 */
public abstract class BaseSwipeBackCompatActivity extends BaseAppCompatActivity implements SwipeBackActivityBase {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is null until this line runs, so the methods that use it must not be called
        // before onCreate.
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate has finished, so a content view that a subclass set in
        // its onCreate is already in place when the layout attaches.
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        mSwipeBackLayout.scrollToFinishActivity();
    }
}
