package com.solbevan.app.listener;

/**
 * Callback that passes a confirmed content string back to its listener.
 */
public interface OnConfirmClickListener {

    void setContent(String content);

}
