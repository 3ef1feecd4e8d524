/*
 * Maps one saved search keyword to a row of the search_history table through ORMLite, with a key
 * the database generates.
 */
package com.solbevan.app.module.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索关键字：热门搜索（服务器）和本地搜索历史（表 search_history）
 */
@DatabaseTable(tableName = "search_history")
public class SearchBean {

    /**
     * Assigned by the database when the row is inserted; it stays at the Java default of 0 until
     * then.
     */
    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField
    String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
