/*
 * Callbacks for claiming a new-user package with click, or declining it with cancel.
 */
package com.solbevan.app.listener;

public interface OnClickGetNewUserPackageListener {
    void click();
    void cancel();
}
