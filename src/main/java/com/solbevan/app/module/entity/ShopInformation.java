/*
 * Records one shop the user has visited as an ORMLite row. Callers fill it through the setters
 * before saving, and the row key comes from the database.
 */
package com.solbevan.app.module.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 去过的店铺（表 shop_information）
 */
@DatabaseTable(tableName = "shop_information")
public class ShopInformation {

    @DatabaseField(generatedId = true)
    int id;

    /**
     * The shop's own id from the server, kept separate from the local row key above.
     */
    @DatabaseField
    int shopId;

    @DatabaseField
    String shopName;

    @DatabaseField
    String deliveryTime;

    @DatabaseField
    String telephone;

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
