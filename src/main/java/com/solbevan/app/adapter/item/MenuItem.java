/*
 * Immutable pair of icon resource id and title for one menu row, both shown by MenuAdapter.
 */
package com.solbevan.app.adapter.item;

/**
 * 侧边菜单的一项：图标和文字
 */
public class MenuItem {
    public final int icon;
    public final String title;

    public MenuItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
