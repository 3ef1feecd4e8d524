/*
 * Event carrying two independent booleans, show and complain, both set in the constructor and each
 * replaceable through its own setter.
 */
package com.solbevan.app.event;

/**
 * 控制意见反馈按钮
 */

public class ControlComplainButtonEvent {

    private boolean show;
    private boolean complain;

    public ControlComplainButtonEvent(boolean show, boolean complain) {
        this.show = show;
        this.complain = complain;
    }

    public boolean isComplain() {
        return complain;
    }

    public void setComplain(boolean complain) {
        this.complain = complain;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
