/*
 * Carries an order's code and id, plus a logistics amount, and passes them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the fields in the
 * same order: string, then int, then float. The static CREATOR rebuilds instances from a parcel,
 * and the two public constructors are used for direct creation.
 */
package com.solbevan.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateOrderInfo implements Parcelable {
	private String orderCode; // 订单号
	private int orderId; // 订单id
	/**
	 * No setter or public constructor assigns logistics, so inside this class it only gets a value
	 * from a parcel and otherwise stays 0.
	 */
	private float logistics;

	public CreateOrderInfo() {

	}

	/**
	 * Leaves logistics at its default of 0; only the code and id are set here.
	 */
	public CreateOrderInfo(String orderCode, int orderId) {
		this.orderCode = orderCode;
		this.orderId = orderId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

    public float getLogistics() {
        return logistics;
    }

    @Override
    public String toString() {
        return "CreateOrderInfo{" +
                "orderCode='" + orderCode + '\'' +
                ", orderId=" + orderId +
                ", logistics=" + logistics +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderCode);
        dest.writeInt(this.orderId);
        dest.writeFloat(this.logistics);
    }

    /**
     * Reads the fields back exactly as writeToParcel wrote them; changing the order on one side
     * without the other misaligns every later value.
     */
    protected CreateOrderInfo(Parcel in) {
        this.orderCode = in.readString();
        this.orderId = in.readInt();
        this.logistics = in.readFloat();
    }

    /**
     * Android looks up this static field by name when it unparcels a CreateOrderInfo.
     */
    public static final Creator<CreateOrderInfo> CREATOR = new Creator<CreateOrderInfo>() {
        @Override
        public CreateOrderInfo createFromParcel(Parcel source) {
            return new CreateOrderInfo(source);
        }

        @Override
        public CreateOrderInfo[] newArray(int size) {
            return new CreateOrderInfo[size];
        }
    };
}
