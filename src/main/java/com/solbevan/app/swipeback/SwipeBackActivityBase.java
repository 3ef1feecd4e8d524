package com.solbevan.app.swipeback;

/**
 * 滑动返回基类接口，所有需要使用滑动返回的基类都要去实现该接口
 */
public interface SwipeBackActivityBase {
    /**
     * 得到滑动返回的Layout
     */
    SwipeBackLayout getSwipeBackLayout();

    /**
     * 设置滑动返回是否可用
     */
    void setSwipeBackEnable(boolean enable);

    /**
     * 滑动退出Activity
     */
    void scrollToFinishActivity();
}
