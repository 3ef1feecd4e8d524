/*
 * LitePal row pairing a search keyword with a long time value; both can be set freely through
 * setters.
 */
package com.solbevan.app.model;

import org.litepal.crud.DataSupport;

/**
 * 搜索关键字（热门搜索和本地搜索历史）
 */

public class SearchBean extends DataSupport {
    private String keyword;
    private long time;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
