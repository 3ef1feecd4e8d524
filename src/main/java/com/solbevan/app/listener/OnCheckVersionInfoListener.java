/*
 * Callback that receives the VersionInfo produced by a version check.
 */
package com.solbevan.app.listener;

import com.solbevan.app.model.VersionInfo;

public interface OnCheckVersionInfoListener {
    void setVersionInfo(VersionInfo info);
}
