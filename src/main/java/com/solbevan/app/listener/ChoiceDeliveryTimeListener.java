/*
 * Callback that returns a chosen delivery time together with its time range as strings.
 */
package com.solbevan.app.listener;

public interface ChoiceDeliveryTimeListener {
    void setTime(String time, String timeRange);
}
