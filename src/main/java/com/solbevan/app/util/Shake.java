/*
 * Turns accelerometer readings into shake events. onResume registers this listener, and each
 * reading's total force in g is compared with 2.0. A reading that passes fires OnShakeListener
 * unless the last shake was within a second. onPause unregisters, so the two calls should pair
 * with the host's lifecycle.
 */
package com.solbevan.app.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 摇一摇检测：监听加速度传感器，合加速度超过 2g 视为一次摇动，两次摇动至少间隔 1 秒
 */
public class Shake implements SensorEventListener {

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.0f;
    private static final long SHAKE_INTERVAL_MS = 1000;

    private SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    /**
     * Starting one interval in the past lets the very first strong reading fire.
     */
    private long lastShakeTime = -SHAKE_INTERVAL_MS;

    public Shake(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.onShakeListener = listener;
    }

    /**
     * 开始监听；重复调用不会重复注册
     */
    public void onResume() {
        // Unregistering first is what prevents a second registration when onResume runs twice.
        sensorManager.unregisterListener(this);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * 停止监听
     */
    public void onPause() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // A phone at rest reads about 1 g. A reading of about (19.6, 0, 9.8) m/s² gives sqrt(4 +
        // 1) ≈ 2.24 g, which counts as a shake.
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        // elapsedRealtime ignores wall-clock changes, so the one-second gap holds even if the user
        // changes the time.
        long now = SystemClock.elapsedRealtime();
        if (gForce > SHAKE_THRESHOLD_GRAVITY && now - lastShakeTime > SHAKE_INTERVAL_MS) {
            lastShakeTime = now;
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
