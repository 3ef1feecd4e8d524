/*
 * Main list row with null data; its flags pass through to MainItem.
 */
package com.solbevan.app.adapter.item;

/**
 * 首页顶部的广告行，没有数据
 */
public class TopItem extends MainItem {
    public TopItem(boolean header, boolean top, int section) {
        super(null, header, top, section);
    }
}
