/*
 * Holds one shop entry with its contact, delivery and flag fields plus lists of shop items and
 * icons, all read through getters. Only psf and mds have setters, so after construction those two
 * are the only values these methods can change. Icon is an inner class describing one icon with an
 * id, image, url and title.
 */
package com.solbevan.app.model;

import java.util.List;

public class CateIndexShop {
    private int shopId;
    private String shopName;
    private String telephone;
    private String deliveryTime;
    private float psf;
    private float mds;
    private boolean close;
    /**
     * Both lists stay null unless filled in from outside; their getters return them as-is, with no
     * empty-list fallback.
     */
    private List<ShopItems> shopItems;
    private List<Icon> icon;

    public List<ShopItems> getShopItems() {
        return shopItems;
    }

    public List<Icon> getIcon() {
        return icon;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopId() {
        return shopId;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public float getPsf() {
        return psf;
    }

    public void setPsf(float psf) {
        this.psf = psf;
    }

    public float getMds() {
        return mds;
    }

    public void setMds(float mds) {
        this.mds = mds;
    }

    /**
     * close has no setter and is false unless set when the object is built.
     */
    public boolean isClose() {
        return close;
    }

    /**
     * Nested lists print through their elements' toString; Icon does not override it, so each icon
     * prints as its class name and hash code.
     */
    @Override
    public String toString() {
        return "CateIndexShop{" +
                "shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", telephone='" + telephone + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", psf=" + psf +
                ", mds=" + mds +
                ", close=" + close +
                ", shopItems=" + shopItems +
                ", icon=" + icon +
                '}';
    }

    /**
     * A non-static inner class, so every Icon instance is tied to an enclosing CateIndexShop and
     * needs one to be created.
     */
    public class Icon {
        private int id;
        private String image;
        private String url;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
