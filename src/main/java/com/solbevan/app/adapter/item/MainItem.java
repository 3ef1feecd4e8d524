/*
 * Immutable value for one main list row, holding its data, its header and top flags and its
 * section.
 */
package com.solbevan.app.adapter.item;

/**
 * 首页列表的一行：分类行（header）显示 data，顶部行（top）为广告区；
 * getType：分类行 0，其它 1。section 为行所在的区（顶部 0，分类 1）。
 */
public class MainItem {
    private final Object data;
    private final boolean header;
    private final boolean top;
    private final int section;

    public MainItem(Object data, boolean header, boolean top, int section) {
        this.data = data;
        this.header = header;
        this.top = top;
        this.section = section;
    }

    public Object getData() {
        return data;
    }

    public int getType() {
        // Only the header flag decides the type; top plays no part, so a top row that is not a
        // header is type 1.
        return header ? 0 : 1;
    }

    public boolean isTop() {
        return top;
    }

    public int getSection() {
        return section;
    }
}
