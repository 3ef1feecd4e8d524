/*
 * Parcelable bundle that carries the chosen cart lines and a CreateOrderInfo together to the
 * confirm-order screen. The list is written with writeTypedList and rebuilt with
 * CartCommodity.CREATOR. The order info is written with writeParcelable and read back with
 * CreateOrderInfo's class loader. The read order must match the write order, list first and order
 * info second.
 */
package com.solbevan.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 结算的商品和预订单信息，由购物车传给确认订单页
 */
public class CartShop implements Parcelable {
    private List<CartCommodity> cartCommodityList;
    private CreateOrderInfo createOrderInfo;

    /**
     * Empty instance for callers that fill it through the setters.
     */
    public CartShop() {
    }

    public List<CartCommodity> getCartCommodityList() {
        return cartCommodityList;
    }

    public void setCartCommodityList(List<CartCommodity> cartCommodityList) {
        this.cartCommodityList = cartCommodityList;
    }

    public CreateOrderInfo getCreateOrderInfo() {
        return createOrderInfo;
    }

    public void setCreateOrderInfo(CreateOrderInfo createOrderInfo) {
        this.createOrderInfo = createOrderInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and reads back as null rather than as an empty list.
        dest.writeTypedList(this.cartCommodityList);
        dest.writeParcelable(this.createOrderInfo, flags);
    }

    protected CartShop(Parcel in) {
        this.cartCommodityList = in.createTypedArrayList(CartCommodity.CREATOR);
        // CreateOrderInfo's class loader lets the Parcel find that class when it unmarshals.
        this.createOrderInfo = in.readParcelable(CreateOrderInfo.class.getClassLoader());
    }

    public static final Creator<CartShop> CREATOR = new Creator<CartShop>() {
        @Override
        public CartShop createFromParcel(Parcel source) {
            return new CartShop(source);
        }

        @Override
        public CartShop[] newArray(int size) {
            return new CartShop[size];
        }
    };
}
