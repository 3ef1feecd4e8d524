/*
 * Plain data holder for one discounted commodity listing, with each field exposed through a getter
 * and setter that do no conversion or checking. It carries both price and discount_price, shop and
 * item identifiers, purchase-limit codes, stock and subsidy settings. Values are whatever the
 * caller or deserializer assigns.
 */
package com.solbevan.app.module.bean;

public class SalesCommodityBean
{
    int discount_id;
    /**
     * Stored separately from price; no shown method compares the two or derives one from the
     * other.
     */
    float discount_price;
    String image;
    int limit_oneAndMany;// 限制购买方式
    int limit_type;// 是否需要办理会员
    int list_num;
    int shop_id;
    int shopItem_id;
    String title;
    String shopName;
    int cate_id;
    /**
     * The discount end time is kept as text; this class neither parses it nor enforces a format.
     */
    String discount_end_time;
    float price;
    /**
     * Exposed through is_subsidy() and setIs_subsidy. Nothing here ties it to subsidy_num, so
     * callers must read the two fields together themselves.
     */
    boolean is_subsidy;
    int subsidy_num;// 购买多少件后可获取补贴
    int item_id;

    public int getCate_id()
    {
        return cate_id;
    }

    public String getDiscount_end_time()
    {
        return discount_end_time;
    }

    public int getDiscount_id()
    {
        return discount_id;
    }

    public float getDiscount_price()
    {
        return discount_price;
    }

    public String getImage()
    {
        return image;
    }

    public int getItem_id()
    {
        return item_id;
    }

    public int getLimit_oneAndMany()
    {
        return limit_oneAndMany;
    }

    public int getLimit_type()
    {
        return limit_type;
    }

    public int getList_num()
    {
        return list_num;
    }

    public float getPrice()
    {
        return price;
    }

    public int getShopItem_id()
    {
        return shopItem_id;
    }

    public String getShopName()
    {
        return shopName;
    }

    public int getShop_id()
    {
        return shop_id;
    }

    public int getStock_num()
    {
        return stock_num;
    }

    public int getSubsidy_num()
    {
        return subsidy_num;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Named after the field itself rather than isSubsidy, so callers must use exactly this name.
     */
    public boolean is_subsidy()
    {
        return is_subsidy;
    }

    public void setCate_id(int cate_id)
    {
        this.cate_id = cate_id;
    }

    public void setDiscount_end_time(String discount_end_time)
    {
        this.discount_end_time = discount_end_time;
    }

    public void setDiscount_id(int discount_id)
    {
        this.discount_id = discount_id;
    }

    public void setDiscount_price(float discount_price)
    {
        this.discount_price = discount_price;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public void setIs_subsidy(boolean is_subsidy)
    {
        this.is_subsidy = is_subsidy;
    }

    public void setItem_id(int item_id)
    {
        this.item_id = item_id;
    }

    public void setLimit_oneAndMany(int limit_oneAndMany)
    {
        this.limit_oneAndMany = limit_oneAndMany;
    }

    public void setLimit_type(int limit_type)
    {
        this.limit_type = limit_type;
    }

    public void setList_num(int list_num)
    {
        this.list_num = list_num;
    }

    public void setPrice(float price)
    {
        this.price = price;
    }

    public void setShopItem_id(int shopItem_id)
    {
        this.shopItem_id = shopItem_id;
    }

    public void setShopName(String shopName)
    {
        this.shopName = shopName;
    }

    public void setShop_id(int shop_id)
    {
        this.shop_id = shop_id;
    }

    public void setStock_num(int stock_num)
    {
        this.stock_num = stock_num;
    }

    public void setSubsidy_num(int subsidy_num)
    {
        this.subsidy_num = subsidy_num;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Declared after the accessors, and served by getStock_num and setStock_num like the other
     * fields.
     */
    int stock_num;

    /**
     * Debug text that leaves out list_num, item_id and stock_num, so those fields will not appear
     * in logs built from it.
     */
    @Override
    public String toString()
    {
        return "SalesCommodityBean{" + "discount_end_time='" + discount_end_time + '\'' + ", discount_id=" + discount_id + ", discount_price=" + discount_price + ", image='" + image + '\'' + ", limit_oneAndMany=" + limit_oneAndMany + ", limit_type=" + limit_type + ", price=" + price
                + ", shop_id=" + shop_id + ", shopItem_id=" + shopItem_id + ", title='" + title + '\'' + ", cate_id=" + cate_id + ", shopName='" + shopName + '\'' + ", is_subsidy=" + is_subsidy + ", subsidy_num=" + subsidy_num + '}';
    }
}
