/*
 * Groups a shop's id and name with its list of Commodity items, read through getters only.
 */
package com.solbevan.app.model;

import java.util.List;

public class CollectionBean {
    int shop_id;
    String shop_name;
    List<Commodity> shop_items;

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public List<Commodity> getShop_items() {
        return shop_items;
    }
}
