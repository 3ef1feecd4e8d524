/*
 * Keeps the current shop's ShopInfo in memory and mirrors it to a single LitePal row so it
 * survives an app restart. Reads go through getShopInfo(), which loads the first stored row while
 * the field is still null; setShopInfo() replaces the stored row and the field together. A
 * close-notice flag combines the shop's open state with whether the user has dismissed the notice.
 */
package com.solbevan.app.contant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solbevan.app.model.ShopInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 店铺信息缓存管理
 */

public class ShopInfoManager implements Parcelable {

    private ShopInfo shopInfo;
    private boolean clickCloseFlag;
    private static ShopInfoManager mInstance;
    public static List<Integer> activityShopIds = new ArrayList<>();

    static {
        activityShopIds.clear();
        activityShopIds.add(75);
        activityShopIds.add(79);
        activityShopIds.add(96);
        activityShopIds.add(134);
        activityShopIds.add(146);
    }

    public static ShopInfoManager getmInstance() {
        if (mInstance == null) {
            synchronized (ShopInfoManager.class) {
                if (mInstance == null) {
                    mInstance = new ShopInfoManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 重启APP，用LitePal保存的数据做缓存,拿到对象以后 需要判空
     */
    public ShopInfo getShopInfo() {
        if (shopInfo == null) {
            try {
                // A failed read is swallowed and leaves the field null; the lookup is then retried
                // on the next call.
                shopInfo = DataSupport.findFirst(ShopInfo.class);
            } catch (Exception e) {
            }
        }
        return shopInfo;
    }

    /**
     * 拿到店铺ID,没有店铺信息时返回0
     */
    public int getShopId() {
        int shopId;
        if (shopInfo != null) {
            shopId = shopInfo.getShopId();
        } else {
            ShopInfo shopInfo = getShopInfo();
            shopId = shopInfo == null ? 0 : shopInfo.getShopId();
        }
        return shopId;
    }

    /**
     * 保存店铺信息
     */
    public void setShopInfo(ShopInfo shopInfo) {
        try {
            // Deletes every stored row first so at most one remains; the new row is saved
            // asynchronously after this returns. A null shopInfo throws on the save, is caught,
            // and the field still becomes null.
            DataSupport.deleteAll(ShopInfo.class);
            shopInfo.saveAsync();
        } catch (Exception e) {
        }
        this.shopInfo = shopInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.shopInfo, flags);
    }

    private ShopInfoManager() {
    }

    protected ShopInfoManager(Parcel in) {
        this.shopInfo = in.readParcelable(ShopInfo.class.getClassLoader());
    }

    public static final Creator<ShopInfoManager> CREATOR = new Creator<ShopInfoManager>() {
        @Override
        public ShopInfoManager createFromParcel(Parcel source) {
            return new ShopInfoManager(source);
        }

        @Override
        public ShopInfoManager[] newArray(int size) {
            return new ShopInfoManager[size];
        }
    };

    public boolean showShopCloseFlag() {
        // Reads the field directly, so until something has loaded it into memory this returns
        // false even when a row is stored.
        if (shopInfo == null || shopInfo.isOpen() || clickCloseFlag)
            return false;
        return true;
    }

    public void setClickCloseFlag(boolean clickCloseFlag) {
        this.clickCloseFlag = clickCloseFlag;
    }
}
