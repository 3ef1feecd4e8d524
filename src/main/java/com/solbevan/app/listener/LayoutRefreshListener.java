/*
 * Callback that receives a changing float fraction as a layout refresh progresses.
 */
package com.solbevan.app.listener;

public interface LayoutRefreshListener {
    //获取改变的状态值
    void refreshFraction(float fraction);


}
