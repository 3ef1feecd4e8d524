/*
 * Holds one favourited shop with its id, name and commodity list, exposed only through getters;
 * shop_id is a string here, unlike the int shop_id in Commodity.
 */
package com.solbevan.app.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的商家Bean类
 */
public class FavouriteShop implements Serializable{

    String shop_id;
    String shop_name;
    List<Commodity> shop_items;

    public String getShop_id() {
        return shop_id;
    }

    public List<Commodity> getShop_items() {
        return shop_items;
    }

    public String getShop_name() {
        return shop_name;
    }

    @Override
    public String toString() {
        return "FavouriteShop{" +
                "shop_id=" + shop_id +
                ", Shop_name='" + shop_name + '\'' +
                ", shop_items=" + shop_items +
                '}';
    }
}
