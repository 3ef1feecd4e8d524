/*
 * Holds one order: amounts, timestamps, status codes, receiver details, the item list and logs,
 * mostly behind plain getters and setters. getPayMethodDes turns payType into a Chinese label.
 * getOrderTypeDes first checks cancellation and otherwise labels the numeric type that
 * getOrderType parses from a string field. Orders move between Android components as Parcelables,
 * so writeToParcel and the Parcel constructor must handle every field in one shared order.
 */
package com.solbevan.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Order implements Parcelable {
    int id; // 订单id
    String orderCode; // 订单号
    int shopId; // 店铺id
    String shopName; // 店铺名
    /**
     * The three money fields are independent floats; nothing in the class derives totalPrice from
     * price and logistics, so callers must set each one.
     */
    float price; // 产品价格 ,item合计
    float logistics; // 物流费
    float totalPrice; // 实际支付的钱
    /**
     * The three long times and the two string times are stored and returned unchanged; the class
     * never formats or compares them.
     */
    long subTime; // 提交时间
    long payTime; // 支付时间
    String deliveryTime; // 寄送时间
    String bookingTime; // 预定到货时间
    long confirmTime; // 确认收货时间
    int payStatus; // 支付状态
    int deliveryStatus; // 发货状态
    /**
     * Any value outside 0 to 3 gets the unsupported-method label in getPayMethodDes.
     */
    int payType; // 1 支付宝支付 2微信支付 3货到付款
    /**
     * Only the value 1 counts as cancelled in getOrderTypeDes; every other value, including 2 or
     * -1, falls through to the order type labels.
     */
    int isCancel; // 0订单未取消，1订单已经被取消
    String coupon; // 优惠券编号 兑换码编号

    /**
     * Both point fields are floats, but each also has an int setter further down; both overloads
     * store into the same field.
     */
    float rewardPoint; // 赠送积分数
    float usedPoint; // 使用积分数

    String consignee; // 收货人姓名
    String mobile; // 收货人手机号
    String address; // 收货人地址

    String confirmCode; // 签收码

    String telephone;

    String comment_content;

    float score;

    int itemNum; // 商品数量

    List<Commodity> items; // 商品信息

    /**
     * Kept as text. setOrderType(int) writes decimal text and getOrderType parses it back, so
     * setting 3 stores "3" and reads back as 3.
     */
    String orderType;

    int deliveryType; // 送货方式

    /**
     * Only stored and returned; getOrderTypeDes does not consult it.
     */
    int isCanCancel; // 是否可以取消

    /**
     * Together with shopCancelReason, this decides which cancelled label getOrderTypeDes shows and
     * what getReason returns.
     */
    String userCancelReason; // 取消人取消原因

    String shopCancelReason; // 商家取消原因

    String reserveDesc; // 预订时间描述

    boolean complain; // 是否投诉过

    /**
     * There is no setter, so within this class only the Parcel constructor assigns the log list.
     */
    private List<Logs> logs; // 订单操作记录

    String orderDesc;
    
    List<Integer> statusKey; // 订单状态
    
    List<Integer> shortcutKey; // 显示快捷方式

    public List<Integer> getShortcutKey() {
        return shortcutKey;
    }

    public void setShortcutKey(List<Integer> shortcutKey) {
        this.shortcutKey = shortcutKey;
    }

    public List<Integer> getStatusKey() {
        return statusKey;
    }

    public void setStatusKey(List<Integer> statusKey) {
        this.statusKey = statusKey;
    }

    public List<Logs> getLogs() {
        return logs;
    }

    /**
     * Uses a switch whose default branch covers every value not listed, so the starting empty
     * string is always replaced. For example, 2 gives the label for code 2 on the payType field,
     * while 4 or -1 gives the unsupported label.
     */
    public String getPayMethodDes() {  
        String payMethodDes = "";
        switch (payType) {
            case 0:
                payMethodDes = "未知";
                break;
            case 1:
                payMethodDes = "支付宝支付";
                break;
            case 2:
                payMethodDes = "微信支付";
                break;
            case 3:
                payMethodDes = "货到付款";
                break;
            default:
                payMethodDes = "不支持的支付方式";
                break;
        }
        return payMethodDes;
    }

    /**
     * Cancellation takes priority over the order type. When isCancel is 1, a non-empty shop reason
     * gives the shop-cancelled label even if a user reason is also set; otherwise a user reason
     * gives the user-cancelled label, and with neither the plain cancelled label is used.
     * Otherwise the type picks one of five labels, and a type of 0 (empty text) or anything above
     * 5 returns an empty string.
     */
    public String getOrderTypeDes() {
        String orderTypeDes = "";
        if (getIsCancel() == 1) {
            if(!TextUtils.isEmpty(shopCancelReason)) {
                orderTypeDes = "商家取消了订单";
            }else if(!TextUtils.isEmpty(userCancelReason)){
                orderTypeDes = "用户取消了订单";
            }else {
                orderTypeDes = "已取消";
            }
        } else {
            // orderType:1待付款2待收货3待评价4已评价5退款/售后
            switch (getOrderType()) {
                case 1:
                    orderTypeDes = "待付款";
                    break;
                case 2:
                    orderTypeDes = "待收货";
                    break;
                case 3:
                    orderTypeDes = "待评价";
                    break;
                case 4:
                    orderTypeDes = "已评价";
                    break;
                case 5:
                    orderTypeDes = "退款/售后";
                    break;
            }
        }
        return orderTypeDes;
    }

    /**
     * Leaves numbers at 0, complain false, and every string and list null.
     */
    public Order() {

    }

    /**
     * Leaves out telephone, comment_content, score, deliveryType, reserveDesc, complain, logs,
     * orderDesc, statusKey and shortcutKey.
     */
    @Override
    public String toString() {
        return "Order{" +
                "id=" + id +
                ", orderCode='" + orderCode + '\'' +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", price=" + price +
                ", logistics=" + logistics +
                ", totalPrice=" + totalPrice +
                ", subTime=" + subTime +
                ", payTime=" + payTime +
                ", deliveryTime=" + deliveryTime +
                ", bookingTime=" + bookingTime +
                ", confirmTime=" + confirmTime +
                ", payStatus=" + payStatus +
                ", deliveryStatus=" + deliveryStatus +
                ", payType=" + payType +
                ", isCancel=" + isCancel +
                ", coupon='" + coupon + '\'' +
                ", rewardPoint=" + rewardPoint +
                ", usedPoint=" + usedPoint +
                ", consignee='" + consignee + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", confirmCode='" + confirmCode + '\'' +
                ", itemNum=" + itemNum +
                ", items=" + items +
                ", orderType='" + orderType + '\'' +
                ", isCanCancel=" + isCanCancel +
                ", userCancelReason='" + userCancelReason + '\'' +
                ", shopCancelReason='" + shopCancelReason + '\'' +
                '}';
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    /**
     * Prefers the user's reason and falls back to the shop's reason, which may itself be null,
     * only when the user's reason is null or empty. This is the reverse of getOrderTypeDes: with
     * both reasons set, this returns the user's text while the label names the shop.
     */
    public String getReason() {
        return TextUtils.isEmpty(userCancelReason) ? shopCancelReason : userCancelReason;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    public void setRewardPoint(float rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public void setUsedPoint(float usedPoint) {
        this.usedPoint = usedPoint;
    }

    /**
     * Stores the text unchecked, so a value like "abc" only fails later, when getOrderType parses
     * it.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getIsCanCancel() {
        return isCanCancel;
    }

    public void setIsCanCancel(int isCanCancel) {
        this.isCanCancel = isCanCancel;
    }

    public String getUserCancelReason() {
        return userCancelReason;
    }

    public void setUserCancelReason(String userCancelReason) {
        this.userCancelReason = userCancelReason;
    }

    public String getShopCancelReason() {
        return shopCancelReason;
    }

    public void setShopCancelReason(String shopCancelReason) {
        this.shopCancelReason = shopCancelReason;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public List<Commodity> getItems() {
        return items;
    }

    public void setItems(List<Commodity> items) {
        this.items = items;
    }

    /**
     * Null or empty text reads as 0. Any other text goes through Integer.valueOf, so non-numeric
     * text such as "2a" throws NumberFormatException; the resulting Integer is unboxed to int.
     */
    public int getOrderType() {
        return TextUtils.isEmpty(orderType) ? 0 : Integer.valueOf(orderType);
    }

    public void setOrderType(int orderType) {
        this.orderType = String.valueOf(orderType);
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getLogistics() {
        return logistics;
    }

    public void setLogistics(float logistics) {
        this.logistics = logistics;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getSubTime() {
        return subTime;
    }

    public void setSubTime(long subTime) {
        this.subTime = subTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public float getRewardPoint() {
        return rewardPoint;
    }

    /**
     * This int overload widens the value to float. A call with an int argument selects it over
     * setRewardPoint(float).
     */
    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public float getUsedPoint() {
        return usedPoint;
    }

    public void setUsedPoint(int usedPoint) {
        this.usedPoint = usedPoint;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

	/**
	 * The accessor names use delivery_type while the field is deliveryType; both refer to the same
	 * int.
	 */
	public int getDelivery_type() {
		return deliveryType;
	}

	public void setDelivery_type(int delivery_type) {
		this.deliveryType = delivery_type;
	}
	
	public boolean isComplain() {
		return complain;
	}

	public void setComplain(boolean complain) {
		this.complain = complain;
	}

	public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getReserveDesc() {
        return reserveDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field, including the private logs and the two key lists, is written in a fixed
     * sequence that the Parcel constructor reads back one for one. Inserting, removing or
     * reordering a write without the matching read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.orderCode);
        dest.writeInt(this.shopId);
        dest.writeString(this.shopName);
        dest.writeFloat(this.price);
        dest.writeFloat(this.logistics);
        dest.writeFloat(this.totalPrice);
        dest.writeLong(this.subTime);
        dest.writeLong(this.payTime);
        dest.writeString(this.deliveryTime);
        dest.writeString(this.bookingTime);
        dest.writeLong(this.confirmTime);
        dest.writeInt(this.payStatus);
        dest.writeInt(this.deliveryStatus);
        dest.writeInt(this.payType);
        dest.writeInt(this.isCancel);
        dest.writeString(this.coupon);
        dest.writeFloat(this.rewardPoint);
        dest.writeFloat(this.usedPoint);
        dest.writeString(this.consignee);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeString(this.confirmCode);
        dest.writeString(this.telephone);
        dest.writeString(this.comment_content);
        dest.writeFloat(this.score);
        dest.writeInt(this.itemNum);
        // writeTypedList writes each Commodity through its own Parcelable code, and writes a count
        // of -1 for a null list.
        dest.writeTypedList(this.items);
        dest.writeString(this.orderType);
        dest.writeInt(this.deliveryType);
        dest.writeInt(this.isCanCancel);
        dest.writeString(this.userCancelReason);
        dest.writeString(this.shopCancelReason);
        dest.writeString(this.reserveDesc);
        // The boolean goes out as a byte, 1 for true and 0 for false, since the read side compares
        // it with 0.
        dest.writeByte(this.complain ? (byte) 1 : (byte) 0);
        // writeList tags each element with its type; the reading side supplies Logs' class loader
        // to rebuild the elements.
        dest.writeList(this.logs);
        dest.writeString(this.orderDesc);
        dest.writeList(this.statusKey);
        dest.writeList(this.shortcutKey);
    }

    /**
     * Mirrors writeToParcel step for step; the reads must stay in the same sequence as the writes.
     */
    protected Order(Parcel in) {
        this.id = in.readInt();
        this.orderCode = in.readString();
        this.shopId = in.readInt();
        this.shopName = in.readString();
        this.price = in.readFloat();
        this.logistics = in.readFloat();
        this.totalPrice = in.readFloat();
        this.subTime = in.readLong();
        this.payTime = in.readLong();
        this.deliveryTime = in.readString();
        this.bookingTime = in.readString();
        this.confirmTime = in.readLong();
        this.payStatus = in.readInt();
        this.deliveryStatus = in.readInt();
        this.payType = in.readInt();
        this.isCancel = in.readInt();
        this.coupon = in.readString();
        this.rewardPoint = in.readFloat();
        this.usedPoint = in.readFloat();
        this.consignee = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.confirmCode = in.readString();
        this.telephone = in.readString();
        this.comment_content = in.readString();
        this.score = in.readFloat();
        this.itemNum = in.readInt();
        // createTypedArrayList returns null when the written count was -1, so a null item list
        // stays null after the round trip.
        this.items = in.createTypedArrayList(Commodity.CREATOR);
        this.orderType = in.readString();
        this.deliveryType = in.readInt();
        this.isCanCancel = in.readInt();
        this.userCancelReason = in.readString();
        this.shopCancelReason = in.readString();
        this.reserveDesc = in.readString();
        this.complain = in.readByte() != 0;
        // The lists are created before readList fills them, and readList adds nothing for a -1
        // count. A null logs, statusKey or shortcutKey list on the writing side therefore arrives
        // as an empty list, not null.
        this.logs = new ArrayList<Logs>();
        in.readList(this.logs, Logs.class.getClassLoader());
        this.orderDesc = in.readString();
        this.statusKey = new ArrayList<Integer>();
        in.readList(this.statusKey, Integer.class.getClassLoader());
        this.shortcutKey = new ArrayList<Integer>();
        in.readList(this.shortcutKey, Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to unparcel Orders; newArray supplies typed
     * arrays when Orders are parcelled as an array.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
