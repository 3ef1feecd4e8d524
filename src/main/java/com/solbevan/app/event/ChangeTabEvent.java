/*
 * Immutable event carrying one int tab value fixed at construction.
 */
package com.solbevan.app.event;

public class ChangeTabEvent {

    private int tab;

    public ChangeTabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
