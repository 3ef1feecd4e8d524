/*
 * Event carrying a remark string, set by the constructor and replaceable through the setter.
 */
package com.solbevan.app.event;

/**
 * 传递备注
 */

public class RemarkEvent {
    String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public RemarkEvent(String remark) {
        this.remark = remark;
    }
}
