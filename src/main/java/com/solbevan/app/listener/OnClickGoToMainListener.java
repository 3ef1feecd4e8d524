/*
 * Single no-argument callback named open, for going to the main screen.
 */
package com.solbevan.app.listener;

public interface OnClickGoToMainListener {
    void open();
}
