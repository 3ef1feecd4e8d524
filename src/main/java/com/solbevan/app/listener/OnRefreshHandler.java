/*
 * Single no-argument callback, refreshStart, signalling that a refresh has begun.
 */
package com.solbevan.app.listener;

public interface OnRefreshHandler {
    void refreshStart();

}
