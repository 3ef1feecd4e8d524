/*
 * Popup content sent by the H5 page's bought call: title, body and two button labels, plus the
 * shopItem_id of the item to open on confirm; the fields are package-visible and read through
 * getters.
 */
package com.solbevan.app.model;

/**
 * <br/>功能简述:H5 页面 bought 接口传来的弹窗内容，确认后进入商品详情
 */
public class PopBean {
    String pop_title;
    String pop_cont;
    String pop_btn1;
    String pop_btn2;
    int shopItem_id;

    public String getPop_title() {
        return pop_title;
    }

    public String getPop_cont() {
        return pop_cont;
    }

    public String getPop_btn1() {
        return pop_btn1;
    }

    public String getPop_btn2() {
        return pop_btn2;
    }

    public int getShopItem_id() {
        return shopItem_id;
    }
}
