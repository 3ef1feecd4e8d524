/*
 * No-argument callback that AmapLocationManager calls when a location result comes back with an
 * error code.
 */
package com.solbevan.app.listener;

/**
 * 定位失败
 */

public interface OnLocationErrorListener {
    void locationError();
}
