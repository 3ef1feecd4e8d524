/*
 * Immutable event carrying one int tag id, fixed at construction.
 */
package com.solbevan.app.event;

public class SelectTagEvent {
    private int tagId;

    public SelectTagEvent(int id) {
        this.tagId = id;
    }

    public int getTagId() {
        return tagId;
    }
}
