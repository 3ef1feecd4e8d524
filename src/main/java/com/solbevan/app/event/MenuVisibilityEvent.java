/*
 * Immutable event whose flag tells subscribers to show the side menu (true) or hide it (false).
 */
package com.solbevan.app.event;

/**
 * 显示或隐藏侧边菜单
 */
public class MenuVisibilityEvent {
    private final boolean visible;

    public MenuVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
