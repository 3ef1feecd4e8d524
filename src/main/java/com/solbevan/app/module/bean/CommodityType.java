/*
 * Groups commodities under one category id and name; setItems keeps the given list reference as
 * is, and toString prints each element through Commodity.toString.
 */
package com.solbevan.app.module.bean;

import java.util.List;

/**
 * 商品分类对象
 */
public class CommodityType{

    int id;
    String name;
    List<Commodity> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Commodity> getItems() {
        return items;
    }

    public void setItems(List<Commodity> items) {
        this.items = items;
    }


    @Override
    public String toString() {
        return "CommodityType{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", items=" + items +
                '}';
    }

}
