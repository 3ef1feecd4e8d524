/*
 * Event with an optional start Point; the no-argument constructor leaves it null, so receivers
 * must check.
 */
package com.solbevan.app.event;

import android.graphics.Point;

public class GoodsAddEvent {

    private Point startPoint;

    public GoodsAddEvent() {}

    public GoodsAddEvent(Point startPoint) {
        this.startPoint = startPoint;
    }

    public Point getStartPoint() {
        return startPoint;
    }
}
