package com.solbevan.app.listener;

/**
 * No-argument callback, dimissFinish, fired once a dialog has finished dismissing.
 */
public interface OnDialogDismissListener {
    void dimissFinish();
}
