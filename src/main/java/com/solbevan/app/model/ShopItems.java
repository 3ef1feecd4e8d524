/*
 * Home page category floor: id, name, image, jump url and colour, plus the Commodity list shown
 * under it, all read-only through getters.
 */
package com.solbevan.app.model;

import java.util.List;

/**
 * 首页分类楼层
 */

public class ShopItems {
    private int id;
    private String name;
    private String image;
    private String url;        //跳转URL地址
    private String colour;     //分类颜色
    private List<Commodity> items;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getColour() {
        return colour;
    }

    public List<Commodity> getItems() {
        return items;
    }
}
