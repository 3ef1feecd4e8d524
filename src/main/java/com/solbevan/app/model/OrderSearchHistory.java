/*
 * LitePal row storing one local order search keyword, read and written through its getter and
 * setter.
 */
package com.solbevan.app.model;

import org.litepal.crud.DataSupport;

/**
 * 订单搜索历史（本地）
 */
public class OrderSearchHistory extends DataSupport {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
