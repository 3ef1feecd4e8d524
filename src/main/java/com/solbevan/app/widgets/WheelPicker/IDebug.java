/*
 * Lets an implementing class switch a debug mode on or off.
 */
package com.solbevan.app.widgets.WheelPicker;

public interface IDebug {
    void setDebug(boolean debug);
}
