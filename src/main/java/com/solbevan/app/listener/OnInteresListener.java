package com.solbevan.app.listener;

/**
 * Callbacks for an interes request: success or failure, each with a message, or a network error.
 */
public interface OnInteresListener {
    void interesSuccess(String msg);
    void interesFail(String msg);
    void netError();
}
