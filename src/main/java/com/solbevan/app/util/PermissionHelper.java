/*
 * Probes camera access by briefly opening the camera and always releasing it.
 */
package com.solbevan.app.util;

import android.hardware.Camera;

/**
 * 权限检测
 */
public class PermissionHelper {

    /**
     * Tries to open the camera. Returns true when it cannot be opened, i.e. the camera permission
     * is disabled (the caller then offers the app's settings page).
     */
    public static boolean isCameraEnable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            // open() gives null when the device has no camera it can use.
            return camera == null;
        } catch (Exception e) {
            // Any failure to open, including a permission refusal or the camera being held by
            // another app, reports true.
            return true;
        } finally {
            // Releasing in finally covers every path, so later opens are not blocked by this
            // probe.
            if (camera != null) {
                camera.release();
            }
        }
    }
}
