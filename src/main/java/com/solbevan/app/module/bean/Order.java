/*
 * Holds one order for display and passes it between Android components through Parcelable.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor reads them back
 * in that same sequence, with the line items carried as a typed list of Commodity. Status and
 * payment values are kept as integer or string codes, and getOrderTypeDes and getPayMethodDes turn
 * them into Chinese display labels. Cancellation takes priority over the order-type code when the
 * label is built. score, comment_content and telephone are outside the parcelled set, so a copy
 * rebuilt from a parcel has them at 0 or null.
 */
package com.solbevan.app.module.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class Order implements Parcelable
{
    int    id;
    String orderCode;
    int    shopId;
    String shopName;
    float  price;
    float  logistics; //运费
    float  totalPrice;
    /**
     * The time fields are carried as plain longs; this class applies no unit, conversion or check
     * to them.
     */
    long   bookingTime;
    long   payTime;//支付时间
    long   subTime;
    float  score;
    float  rewardPoint;//获取到红包值
    long   confirmTime;
    long   deliveryTime;
    String address;
    String consignee;
    int    itemNum;
    int    isCanCancel; //订单是否可以取消
    /**
     * Kept as a string code and parsed on every call to getOrderType; setOrderType(int) stores its
     * decimal text, so both setters feed the same parse.
     */
    String orderType;//1未付款订单 2已付款订单 3已确认订单或已送达 4已完成订单
    String comment_content;//评论内容
    int    payType;//支付方式

    float usedPoint;//消费的红包值

    /**
     * getOrderTypeDes checks this before orderType, so a value of 1 hides whatever order-type code
     * is set.
     */
    int isCancel;// 0订单没有被取消 1订单已被取消

    /**
     * Required by the Parcelable contract; Android uses it to rebuild Order objects and arrays,
     * and it delegates to the Parcel constructor.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>()
    {
        @Override
        public Order createFromParcel(Parcel in)
        {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size)
        {
            return new Order[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a read without the matching write shifts every later value and corrupts the rebuilt order.
     * items is rebuilt through Commodity.CREATOR.
     */
    protected Order(Parcel in)
    {
        id = in.readInt();
        orderCode = in.readString();
        shopId = in.readInt();
        shopName = in.readString();
        price = in.readFloat();
        logistics = in.readFloat();
        totalPrice = in.readFloat();
        subTime = in.readLong();
        payTime = in.readLong();
        deliveryTime = in.readLong();
        bookingTime = in.readLong();
        confirmTime = in.readLong();
        payStatus = in.readInt();
        deliveryStatus = in.readInt();
        payType = in.readInt();
        isCancel = in.readInt();
        coupon = in.readString();
        rewardPoint = in.readFloat();
        usedPoint = in.readFloat();
        consignee = in.readString();
        mobile = in.readString();
        address = in.readString();
        confirmCode = in.readString();
        itemNum = in.readInt();
        items = in.createTypedArrayList(Commodity.CREATOR);
        orderType = in.readString();
        isCanCancel = in.readInt();
        userCancelReason = in.readString();
        shopCancelReason = in.readString();
    }

    /**
     * Leaves every field at its Java default (0, 0f, 0L or null) until the setters fill it.
     */
    public Order(){}

    /**
     * Returns 0 because no parcelled field is a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getAddress()
    {
        return address;
    }

    public long getBookingTime()
    {
        return bookingTime;
    }

    public String getComment_content()
    {
        return comment_content;
    }

    public String getConfirmCode()
    {
        return confirmCode;
    }

    public long getConfirmTime()
    {
        return confirmTime;
    }

    public String getConsignee()
    {
        return consignee;
    }

    public String getCoupon()
    {
        return coupon;
    }

    public int getDeliveryStatus()
    {
        return deliveryStatus;
    }

    public long getDeliveryTime()
    {
        return deliveryTime;
    }

    public int getId()
    {
        return id;
    }

    public int getIsCanCancel()
    {
        return isCanCancel;
    }

    public int getIsCancel()
    {
        return isCancel;
    }

    public int getItemNum()
    {
        return itemNum;
    }

    public List<Commodity> getItems()
    {
        return items;
    }

    public float getLogistics()
    {
        return logistics;
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getOrderCode()
    {
        return orderCode;
    }

    /**
     * Builds the status label. A cancelled order (isCancel 1) is labelled by which cancel reason
     * is present, checking the shop reason first. Otherwise the parsed order type picks the label,
     * and 0 or any unknown code gives an empty string. Example: isCancel 0 with orderType "2"
     * gives 待收货, and isCancel 1 with both reasons set gives 商家取消了订单.
     */
    public String getOrderTypeDes()//订单类型描述
    {
        String state;
        if (getIsCancel() == 1)
        {  //订单已经取消
            // The shop reason wins over the user reason here, which is the reverse of getReason.
            if (!TextUtils.isEmpty(shopCancelReason))
            {
                state = "商家取消了订单";
            } else if (!TextUtils.isEmpty(userCancelReason))
            {
                state = "用户取消了订单";
            } else
            {
                state = "已取消";
            }
        } else
        {
            // getOrderType throws NumberFormatException here if orderType holds text that is not
            // an integer.
            switch (getOrderType())
            {
                case 0://订单未知
                    state = "";
                    break;
                case 1:
                    state = "待付款";
                    break;
                case 2:
                    state = "待收货";
                    break;
                case 3:
                    state = "待评价";
                    break;
                case 4:
                    state = "已评价";
                    break;
                default:
                    state = "";
                    break;
            }
        }
        return state;
    }

    /**
     * Parses orderType: null or empty gives 0, and "4" gives 4. Any other non-integer text makes
     * Integer.valueOf throw NumberFormatException, and the boxed result is unboxed on return.
     */
    public int getOrderType()
    {   //1未付款订单 2已付款订单 3已确认订单或已送达 4已完成订单
        return TextUtils.isEmpty(orderType) ? 0 : Integer.valueOf(orderType);
    }

    /**
     * Maps payType to a display label. An unset payType (0) reads 未知, while any code outside 0 to
     * 3, such as 5, gets the separate unsupported-method label.
     */
    public String getPayMethodDes()
    {
        String des;
        switch (payType)
        {// 订单支付方式 0未知 1支付宝 2微信支付 3货到支付
            case 0:
                des = "未知";
                break;
            case 1:
                des = "支付宝支付";
                break;
            case 2:
                des = "微信支付";
                break;
            case 3:
                des = "货到付款";
                break;
            default:
                des = "不支持的支付方式";
                break;
        }
        return des;
    }

    public int getPayStatus()
    {
        return payStatus;
    }

    public long getPayTime()
    {
        return payTime;
    }

    public int getPayType()
    {
        return payType;
    }

    public float getPrice()
    {
        return price;
    }

    /**
     * Returns the user's cancel reason when it is non-empty, otherwise the shop's, which may
     * itself be null or empty. With both set, the user's reason is returned.
     */
    public String getReason()
    {
        return TextUtils.isEmpty(userCancelReason) ? shopCancelReason : userCancelReason;
    }

    public float getRewardPoint()
    {
        return rewardPoint;
    }

    public float getScore()
    {
        return score;
    }

    public String getShopCancelReason()
    {
        return shopCancelReason;
    }

    public int getShopId()
    {
        return shopId;
    }

    public String getShopName()
    {
        return shopName;
    }

    public long getSubTime()
    {
        return subTime;
    }

    public String getTelephone()
    {
        return telephone;
    }

    public float getTotalPrice()
    {
        return totalPrice;
    }

    public float getUsedPoint()
    {
        return usedPoint;
    }

    public String getUserCancelReason()
    {
        return userCancelReason;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setBookingTime(long bookingTime)
    {
        this.bookingTime = bookingTime;
    }

    public void setComment_content(String comment_content)
    {
        this.comment_content = comment_content;
    }

    public void setConfirmCode(String confirmCode)
    {
        this.confirmCode = confirmCode;
    }

    public void setConfirmTime(long confirmTime)
    {
        this.confirmTime = confirmTime;
    }

    public void setConsignee(String consignee)
    {
        this.consignee = consignee;
    }

    public void setCoupon(String coupon)
    {
        this.coupon = coupon;
    }

    public void setDeliveryStatus(int deliveryStatus)
    {
        this.deliveryStatus = deliveryStatus;
    }

    public void setDeliveryTime(long deliveryTime)
    {
        this.deliveryTime = deliveryTime;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setIsCanCancel(int isCanCancel)
    {
        this.isCanCancel = isCanCancel;
    }

    public void setIsCancel(int isCancel)
    {
        this.isCancel = isCancel;
    }

    public void setItemNum(int itemNum)
    {
        this.itemNum = itemNum;
    }

    public void setItems(List<Commodity> items)
    {
        this.items = items;
    }

    public void setLogistics(float logistics)
    {
        this.logistics = logistics;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setOrderCode(String orderCode)
    {
        this.orderCode = orderCode;
    }

    /**
     * Stores the decimal text so that getOrderType reads it back unchanged; for example, 3 becomes
     * "3" and parses to 3 again.
     */
    public void setOrderType(int orderType)
    {
        this.orderType = String.valueOf(orderType);
    }

    /**
     * Stores the raw code without validation, so malformed text only fails later, inside
     * getOrderType.
     */
    public void setOrderType(String orderType)
    {
        this.orderType = orderType;
    }

    public void setPayStatus(int payStatus)
    {
        this.payStatus = payStatus;
    }

    public void setPayTime(long payTime)
    {
        this.payTime = payTime;
    }

    public void setPayType(int payType)
    {
        this.payType = payType;
    }

    public void setPrice(float price)
    {
        this.price = price;
    }

    public void setRewardPoint(float rewardPoint)
    {
        this.rewardPoint = rewardPoint;
    }

    /**
     * The int overload widens the value to float; magnitudes above 2^24 can lose precision in the
     * conversion.
     */
    public void setRewardPoint(int rewardPoint)
    {
        this.rewardPoint = rewardPoint;
    }

    public void setScore(float score)
    {
        this.score = score;
    }

    public void setShopCancelReason(String shopCancelReason)
    {
        this.shopCancelReason = shopCancelReason;
    }

    public void setShopId(int shopId)
    {
        this.shopId = shopId;
    }

    public void setShopName(String shopName)
    {
        this.shopName = shopName;
    }

    public void setSubTime(long subTime)
    {
        this.subTime = subTime;
    }

    public void setTelephone(String telephone)
    {
        this.telephone = telephone;
    }

    public void setTotalPrice(float totalPrice)
    {
        this.totalPrice = totalPrice;
    }

    public void setUsedPoint(float usedPoint)
    {
        this.usedPoint = usedPoint;
    }

    /**
     * Same widening as the int setRewardPoint overload: the int is converted to float before it is
     * stored.
     */
    public void setUsedPoint(int usedPoint)
    {
        this.usedPoint = usedPoint;
    }

    public void setUserCancelReason(String userCancelReason)
    {
        this.userCancelReason = userCancelReason;
    }

    int payStatus; //支付状态
    String mobile;
    String coupon;//优惠券
    String confirmCode;    //   订单确认码
    int    deliveryStatus; //配送状态

    /**
     * Line items, written with writeTypedList and read with Commodity.CREATOR, so Commodity must
     * stay Parcelable. itemNum is a separate field and is not computed from this list's size.
     */
    List<Commodity> items;

    String userCancelReason; //客户取消理由
    String shopCancelReason; //商家取消理由
    /**
     * Reached only through its getter and setter; it is neither parcelled nor printed by toString.
     */
    String telephone;


    /**
     * Writes the parcelled fields in the order the Parcel constructor reads them, and flags is not
     * used. A new field must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeString(orderCode);
        dest.writeInt(shopId);
        dest.writeString(shopName);
        dest.writeFloat(price);
        dest.writeFloat(logistics);
        dest.writeFloat(totalPrice);
        dest.writeLong(subTime);
        dest.writeLong(payTime);
        dest.writeLong(deliveryTime);
        dest.writeLong(bookingTime);
        dest.writeLong(confirmTime);
        dest.writeInt(payStatus);
        dest.writeInt(deliveryStatus);
        dest.writeInt(payType);
        dest.writeInt(isCancel);
        dest.writeString(coupon);
        dest.writeFloat(rewardPoint);
        dest.writeFloat(usedPoint);
        dest.writeString(consignee);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeString(confirmCode);
        dest.writeInt(itemNum);
        dest.writeTypedList(items);
        dest.writeString(orderType);
        dest.writeInt(isCanCancel);
        dest.writeString(userCancelReason);
        dest.writeString(shopCancelReason);
    }

    /**
     * Debug text covering the parcelled fields; score, comment_content and telephone are not
     * printed.
     */
    @Override
    public String toString()
    {
        return "Order{id=" + id + ", orderCode='" + orderCode + '\'' + ", shopId=" + shopId + ", shopName='" + shopName + '\'' + ", price=" + price + ", logistics=" + logistics + ", totalPrice=" + totalPrice + ", subTime=" + subTime + ", payTime=" + payTime + ", deliveryTime="
                + deliveryTime + ", bookingTime=" + bookingTime + ", confirmTime=" + confirmTime + ", payStatus=" + payStatus + ", deliveryStatus=" + deliveryStatus + ", payType=" + payType + ", isCancel=" + isCancel + ", coupon='" + coupon + '\'' + ", rewardPoint=" + rewardPoint + ", usedPoint=" + usedPoint + ", consignee='" + consignee + '\'' + ", mobile='" + mobile + '\'' + ", address='" + address + '\'' + ", confirmCode='" + confirmCode + '\'' + ", itemNum=" + itemNum + ", items=" + items + ", orderType='" + orderType + '\'' + ", isCanCancel=" + isCanCancel + ", userCancelReason='" + userCancelReason + '\'' + ", shopCancelReason='" + shopCancelReason + '\'' + '}';
    }
}
