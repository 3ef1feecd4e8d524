/*
 * Two no-argument callbacks, one for a left button press and one for a right button press.
 */
package com.solbevan.app.listener;

public interface OnClickButtonListener {
    void leftButton();

    void rightButton();
}
