/*
 * Constants gathered in an interface, so any class can use them as ArgKey.X or by implementing it:
 * mostly string keys, plus two delivery-mode values, a currency symbol, two view resource ids and
 * one store id. Matching depends on the string values, not the constant names, and several values
 * differ in spelling from their names.
 */
package com.solbevan.app.contant;

import com.solbevan.app.R;

public interface ArgKey {
    String ACCOUNT = "accout";
    String MOBILE = "mobile";
    String SHOPID = "shopid";
    String TITLE = "title";
    String PAYTYPE = "paytype";
    String ARGWEBURL = "argweburl";
    String SHARE = "share";
    String BOOKINGTIME = "bookingtime";
    String DELIVERY = "devivery";
    /**
     * These two are values, not keys: "0" and "1" are the delivery modes, distinguished by string
     * comparison.
     */
    String DELIVERY_HOME = "0";     //送货上门
    String DELIVERY_SELF = "1";     //到店自取
    String BOOLEAN = "boolean";
    String USERADDRESS = "useraddress";
    String CANCEL = "cancel";
    String WXPAYSUCCESS = "wxpaysuccess";
    String WXPAYOTHERERROR = "wxpayOtherError";
    String WXPAYCANCEL = "wxpaycancel";
    String LATLNG = "latlng";
    String ISOPEN = "isopen";
    String ORDERPOSITION = "orderposition";
    String ONEDIT = "onedit";
    String LOCATION = "location";
    String SEARCHLATLNG = "searchlatlng";
    String ORDERID = "order_id";
    String REMARK = "remark";               //备注
    String REASONTYPE = "reason_type";      //退单原因
    String ORDERINFO = "orderInfo";
    String CURRENTITEM = "current_item";
    String DELIVERY_TYPE = "delivery_type";     //送货时间类型
    String DELIVERY_TIME = "delivery_time";
    /**
     * Built from character code 165 when the interface is initialised rather than written as a
     * literal, so it is not a compile-time constant.
     */
    String RMB = String.valueOf((char) 165);
    String REFUND = "refund";
    /**
     * These two hold generated view resource ids from R, unlike the string keys around them.
     */
    int INDEX = R.id.rb_index;
    int MART = R.id.rb_mart;
    String NEWUSERCOUPONS = "newusercoupons";
    String SHOPITEMID = "shopitemid";
    String GETCOMMODITYDETAIL = "commoditydetail";
    int FlagShipStoreId = 422;

    String GETCOUPONISSUCCESS = "getcoupontissuccess";
    String FROMADDUSERADDRESS = "FROMADDUSERADDRESS";
    String SHOPINFO = "shopinfo";
    String LOGISTICS = "logistics";     //物流
}
