/*
 * Main list row that carries one ShopItems category as its data; all flags pass straight to
 * MainItem.
 */
package com.solbevan.app.adapter.item;

import com.solbevan.app.module.bean.ShopItems;

/**
 * 首页的一个分类行
 */
public class CategoryItem extends MainItem {
    public CategoryItem(ShopItems shopItems, boolean header, boolean top, int section) {
        super(shopItems, header, top, section);
    }
}
