/*
 * Keeps a per-user shopping cart in a local LitePal table, cartcommodity, where each saved row
 * stands for one unit of a shop item and carries shopId, userId, shopItem_id, discount_id, price
 * and disPrice. Adding a unit inserts a row, so most counts here are row counts and totals are
 * sums over the price columns. Queries are scoped by getUserId, which falls back to 0 with no
 * logged-in account; bindingCart later moves those 0 rows to the real user. Results of a cart
 * check come in through updateCartCommodityTag, which marks rows and then routes to the count,
 * price or discount-price updaters. checkCarInfo and checkCommodity go the other way, grouping
 * rows by item and discount into summaries.
 */
package com.solbevan.app.DataHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.model.Account;
import com.solbevan.app.model.CartCommodity;
import com.solbevan.app.model.CartPrice;
import com.solbevan.app.model.CheckCarInfo;
import com.solbevan.app.model.CheckCarResult;
import com.solbevan.app.model.Commodity;
import com.solbevan.app.model.DiscountBean;
import com.solbevan.app.model.IdNums;
import com.solbevan.app.util.LoginUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.ClusterQuery;
import org.litepal.crud.DataSupport;

/**
 * Singleton reached through getInstance; the private constructor and the holder class keep it to
 * one instance, created when the holder is first used.
 */
public class DataHelper {
    private DataHelper() {

    }

    public static DataHelper getInstance() {
        return DataHelperHolder.instance;
    }


    /**
     * Returns the logged-in account's user id, or 0 when LoginUtils has no account, so rows saved
     * while logged out get userId 0.
     */
    public int getUserId() {
        Account account = LoginUtils.getInstance().getAccount();
        int userID = 0;
        if (account != null) {
            userID = account.getUser_id();
        }
        return userID;
    }

    /**
     * Marks the first stored Account as old and saves it; does nothing when no account row exists.
     */
    public void setAccountIsOld() {
        Account a = Account.findFirst(Account.class);
        if (a != null) {
            a.setIs_old(true);
            a.save();
        }
    }


    /**
     * Removes every unit row of the item for the current user, across all discounts; failures are
     * printed and swallowed.
     */
    public void delCartCommodity(int shopItemId) {
        try {
            DataSupport.deleteAll(CartCommodity.class, "shopItem_id = ? and userId = ?", shopItemId + "", getUserId() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the check type to every row of the item for the current user, then applies the extra
     * data for that type: 3 overwrites the count column, 4 applies a new price when it is above
     * zero and then each returned discount entry.
     */
    public void updateCartCommodityTag(CheckCarResult checkCarResult) {

        ContentValues values = new ContentValues();
        int type = checkCarResult.getType();
        values.put("checktype", type + "");
        int updateAll = DataSupport.updateAll(CartCommodity.class, values, "userId = ? and shopItem_id = ?", getUserId() + "", checkCarResult.getShopItem_id() + "");
        KLog.i(updateAll);
        if (type == 3) {
            updateType3Count(checkCarResult.getShopItem_id(), checkCarResult.getCount());
        } else if (type == 4) {
            if (checkCarResult.getPrice() > 0) {
                updatePrice(checkCarResult.getShopItem_id(), checkCarResult.getPrice());
            }

            if (!checkCarResult.getDiscount().isEmpty()) {
                for (DiscountBean d : checkCarResult.getDiscount()) {
                    updateDiscountPrice(checkCarResult.getShopItem_id(), d.getDiscount_id(), d.getNum(), d.getDiscount_price());
                }
            }

        }
    }


    /**
     * Builds a CartPrice for one item: price comes from the first row, disPrice from any one
     * discounted row if there is one, else it equals price, and count is only the rows with
     * discount_id 0.
     */
    public CartPrice getItemCartPrice(int shopItemId) {
        CartPrice cartPrice = new CartPrice();
        try {
            // If the item has no row for this user, findFirst yields null and getPrice throws; the
            // catch then returns the CartPrice with its default values.
            float price = DataSupport.where("shopItem_id = ? and userId = ?", shopItemId + "", getUserId() + "").findFirst(CartCommodity.class).getPrice();
            float disPrice = price;
            List<CartCommodity> discount = DataSupport.where("shopItem_id = ? and userId = ? and discount_id > 0", shopItemId + "", getUserId() + "").limit(1).find(CartCommodity.class);
            if (!discount.isEmpty()) {
                disPrice = discount.get(0).getDisPrice();
            }
            // Example: 2 normal units and 1 unit under discount 7 give count 2, not 3.
            int count = DataSupport.where("shopItem_id = ? and userId = ? and discount_id = ?", shopItemId + "", getUserId() + "", "0").count(CartCommodity.class);

            cartPrice.setPrice(price);
            cartPrice.setDisPrice(disPrice);
            cartPrice.setCount(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cartPrice;
    }


    /**
     * 清除购物车
     */
    public void delCart() {
        KLog.i("清除购物车");
        ShopInfoManager shopInfoManager = ShopInfoManager.getmInstance();
        try {
            // Limited to the current shop from ShopInfoManager, so carts of other shops stay.
            int i = DataSupport.deleteAll(CartCommodity.class, "shopId = ? and userId = ?", shopInfoManager.getShopId() + "", getUserId() + "");
            KLog.i(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清除选中
     *
     * @param commodityList
     */
    public void delChoiceCart(List<CartCommodity> commodityList) {
        KLog.i("清除选中购物车数据");
        ShopInfoManager shopInfoManager = ShopInfoManager.getmInstance();
        try {
            // One delete per selected entry, matching on its shopItem_id, so every unit row of
            // that item in this shop goes, whatever its discount.
            for (CartCommodity c : commodityList) {
                int i = DataSupport.deleteAll(CartCommodity.class, "shopId = ? and userId = ? and shopItem_id = ?", shopInfoManager.getShopId() + "", getUserId() + "", c.getShopItem_id() + "");
                KLog.i(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Matches on shopItem_id only, with no user or shop filter, so the new price lands on that
     * item's rows for every userId.
     */
    public void updatePrice(int shopItemId, float price) {
        ContentValues values = new ContentValues();
        values.put("price", price);
        try {
            int i = DataSupport.updateAll(CartCommodity.class, values, "shopItem_id = ?", shopItemId + "");
            KLog.i(i);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A num of 0 means no units are affected, so nothing is queried.
     */
    public void updateDiscountPrice(int shopItemId, int disCountId, int num, float disPrice) {
        if (num == 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("disPrice", disPrice);
        // Resetting discount_id to 0 turns the updated rows into normal rows, so the same rows are
        // not picked again by a later call for this discount id.
        values.put("discount_id", 0);

        try {
            // Example: disCountId 7, num 2 and three rows under discount 7: two of them get the
            // new disPrice and discount_id 0, the third stays under discount 7. No user filter is
            // applied.
            List<CartCommodity> commoditiesList = DataSupport.where("discount_id = ? and shopItem_id = ?", disCountId + "", shopItemId + "")
                    .limit(num).find(CartCommodity.class);
            for (CartCommodity item : commoditiesList) {
                DataSupport.update(CartCommodity.class, values, item.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sets the count column of all the item's rows for this user to num; an exception is caught
     * with no output.
     */
    public void updateType3Count(int shopItemId, int num) {
        ContentValues values = new ContentValues();
        values.put("count", num);
        try {

            int i = DataSupport.updateAll(CartCommodity.class, values, "shopItem_id = ? and userId = ?", shopItemId + "", getUserId() + "");

            KLog.i(i);
        } catch (Exception e) {
        }

    }

    /**
     * Returns one CheckCarInfo per shop item in the current shop and user's cart, with lists of
     * discount ids, discount prices and unit counts.
     */
    public List<CheckCarInfo> checkCarInfo() {

        List<CheckCarInfo> checkCarInfos = new ArrayList<>();
        int userId = getUserId();
        try {
            // The inner query counts rows per (discount_id, shopitem_id); the outer one joins
            // those groups per item with group_concat. Example: item 5 with two normal rows priced
            // 10 and one row under discount 7 with disPrice 8 gives discount_id "0,7", d_price
            // "10,8" and d_num "2,1".
            String sql = "select a.shopitem_id,group_concat(a.discount_id)  as discount_id ," +
                    "group_concat(a.disPrice)  as d_price , a.price, " +
                    " group_concat(a.nums)  as d_num from \n" +
                    "(SELECT shopitem_id,discount_id,price,disPrice,count(1) as nums FROM cartcommodity where shopId = ? and userId = ? GROUP BY discount_id,shopitem_id order by shopitem_id)a group by a.shopitem_id";


            Cursor cursor = DataSupport.findBySQL(sql, ShopInfoManager.getmInstance().getShopId() + "", userId + "");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String shopItem_id = cursor.getString(cursor.getColumnIndex("shopitem_id"));
                String price = cursor.getString(cursor.getColumnIndex("price"));
                String d_price = cursor.getString(cursor.getColumnIndex("d_price"));
                String discount_id = cursor.getString(cursor.getColumnIndex("discount_id"));
                String d_num = cursor.getString(cursor.getColumnIndex("d_num"));
                CheckCarInfo checkCarInfo = new CheckCarInfo();
                checkCarInfo.setShopItem_id(shopItem_id);
                checkCarInfo.setPrice(price);
                // Splitting on commas turns each concatenated column back into a list of strings,
                // one entry per inner group.
                checkCarInfo.setDiscount_price(Arrays.asList(d_price.split(",")));
                checkCarInfo.setDiscount_id(Arrays.asList(discount_id.split(",")));
                checkCarInfo.setNum(Arrays.asList(d_num.split(",")));
                checkCarInfo.setUser_id(userId + "");
                checkCarInfos.add(checkCarInfo);
                cursor.moveToNext();
            }
            // Closed only when the loop finishes without an exception.
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return checkCarInfos;
    }


    /**
     * Number of unit rows for the current shop and user, or 0 if the query fails.
     */
    public int getCartCount() {
        int count = 0;
        int shopId = ShopInfoManager.getmInstance().getShopId();
        try {
            count = DataSupport.where("shopId = ? and userId = ?", shopId + "", getUserId() + "").count(CartCommodity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public void clearAccount() {
        // Deletes all Account rows, not only the current user's.
        DataSupport.deleteAll(Account.class);
    }


    /**
     * Lazy holder: the JVM builds the instance the first time getInstance reads this field, and
     * class initialisation makes that happen once.
     */
    private static class DataHelperHolder {
        private static final DataHelper instance = new DataHelper();
    }

    /**
     * Counts every unit row of the item for the current user, across all discounts and shops.
     */
    public int getCartItemCount(int shopItemid) {
        int count = 0;
        try {
            count = DataSupport.where("shopItem_id = ? and userId = ?", shopItemid + "", getUserId() + "").count(CartCommodity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;

    }

    /**
     * Saves one new normal unit from an existing cart row: discount_id is forced to 0 and disPrice
     * copies price.
     */
    public boolean addCommodityInCart(CartCommodity commodity) {
        CartCommodity com = new CartCommodity();
        com.setTitle(commodity.getTitle());
        com.setItemId(commodity.getItemId());
        com.setShopId(commodity.getShopId());
        com.setUserId(getUserId());
        com.setShopItem_id(commodity.getShopItem_id());
        com.setDiscount_id(0);
        com.setImg(commodity.getImg());
        com.setPrice(commodity.getPrice());
        com.setDisPrice(commodity.getPrice());
        com.setCreateTime(System.currentTimeMillis());
        com.setStock(commodity.getStock());
        // Runs before save, so rows already in the cart for this item get the same stock as the
        // new one.
        updateStock(commodity.getShopItem_id(), commodity.getStock());
        return com.save();
    }


    /**
     * 勾选商品的总价
     */
    public float getChoiceCommoditySumPrice(HashSet<String> shopItemIds) {
        ShopInfoManager shopInfoManager = ShopInfoManager.getmInstance();
        float sumPrice = 0;
        if (shopItemIds.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // first slot holds the statement, the rest are the bound ids
            String[] sqlAndArgs = new String[shopItemIds.size() + 1];
            int index = 1;
            for (String s : shopItemIds) {
                sb.append("?,");
                sqlAndArgs[index++] = s;
            }
            String sql = String.format("select sum(disPrice) as disprice from cartcommodity where shopId = %s and userId = %s and shopItem_id in (%s)", shopInfoManager.getShopId(), getUserId(), sb.substring(0, sb.length() - 1));
            sqlAndArgs[0] = sql;
            KLog.i(sql);
            try {
                Cursor cursor = DataSupport.findBySQL(sqlAndArgs);
                cursor.moveToFirst();
                // The aggregate query yields a single row, so the loop reads one value; SQL NULL
                // for no matches reads as 0.
                while (!cursor.isAfterLast()) {
                    sumPrice = cursor.getFloat(cursor.getColumnIndex("disprice"));
                    cursor.moveToNext();
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        KLog.i(sumPrice);
        return sumPrice;
    }

    /**
     * Hands all rows saved with userId 0 to the current user and returns how many were moved; with
     * nobody logged in the id is still 0 and the rows stay as they are.
     */
    public int bindingCart() {
        int userId = getUserId();
        KLog.e("userId:" + userId);
        ContentValues values = new ContentValues();
        values.put("userId", userId + "");
        int updateCount = 0;
        try {

            updateCount = DataSupport.updateAll(CartCommodity.class, values, "userId = ?", "0");

        } catch (Exception e) {
            e.printStackTrace();
        }
        KLog.i("updateCount:" + updateCount);
        return updateCount;
    }

    /**
     * Counts the item's rows for the current user under the given discountId; 0 counts
     * normal-priced units.
     */
    public int getNormalCount(int shopItemid, int discountId) {
        int count = 0;
        try {
            count = DataSupport.where("shopItem_id = ? and userId = ? and discount_id = ?", shopItemid + "", getUserId() + "", discountId + "").count(CartCommodity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 判断商品是否可以继续加，折扣为正常时的取最小限购
     *
     * @param commodity
     * @return
     */

    public boolean isBuyDisCommodinty(Commodity commodity) {
        boolean isBuyDis = true;
        try {
            int totalNum = DataHelper.getInstance().getCartItemCount(commodity.getShopItem_id());
            // For a discounted item, the discount's own stock, its per-type limit and the item's
            // total stock all must still have room.
            if (commodity.getDiscount_id() != 0) {
                //查看折扣下商品数量
                int disNum = DataHelper.getInstance().getNormalCount(commodity.getShopItem_id(), commodity.getDiscount_id());
                KLog.i("num:" + disNum);
                if (!commodity.isBuy()) {
                    return false;
                }

                KLog.i("discount_stock:" + commodity.getDiscount_stock());
                // Example: discount_stock 5 with 5 units already under that discount returns
                // false.
                if (disNum >= commodity.getDiscount_stock()) {
                    return false;
                }
                // Limit type 2 is compared with discount_buy_num; types 1 and 3 with
                // discount_min_num; other types add no limit here.
                if (commodity.getDiscount_limit_type() == 2) {
                    if (disNum >= commodity.getDiscount_buy_num()) {
                        return false;
                    }

                } else if (commodity.getDiscount_limit_type() == 3 || commodity.getDiscount_limit_type() == 1) {
                    if (disNum >= commodity.getDiscount_min_num()) {
                        return false;
                    }
                }
                // Total stock is checked against all units of the item, normal and discounted
                // together.
                if (totalNum >= commodity.getStock_num()) {
                    return false;
                }
            } else {
                if (totalNum >= commodity.getStock_num()) {
                    return false;
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBuyDis;
    }

    /**
     * Deletes the item's row with the largest id for the current user, the most recently saved
     * one.
     */
    public void removeNormal(int shopItemId) {
        int id = 0;
        // This query sits outside the try: with no matching row, get(0) throws and the exception
        // reaches the caller.
        id = DataSupport.select("id").where("shopItem_id = ? and userId = ?", shopItemId + "", getUserId() + "").order("id desc").find(CartCommodity.class).get(0).getId();
        try {
            DataSupport.delete(CartCommodity.class, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves one unit from a catalogue Commodity, keeping its discount_id; disPrice takes
     * discount_price when discounted and that value is above 0, otherwise the list price.
     */
    public boolean addCommodity(Commodity commodity) {
        CartCommodity com = new CartCommodity();
        com.setTitle(commodity.getTitle());
        com.setItemId(commodity.getItem_id());
        com.setShopId(commodity.getShop_id());
        com.setUserId(getUserId());
        com.setImg(commodity.getXt());
        com.setShopItem_id(commodity.getShopItem_id());
        com.setDiscount_id(commodity.getDiscount_id());
        com.setPrice(commodity.getPrice());
        if (commodity.getDiscount_id() > 0) {
            com.setDisPrice(commodity.getDiscount_price() > 0 ? commodity.getDiscount_price() : commodity.getPrice());
        } else {
            com.setDisPrice(commodity.getPrice());
        }

        com.setCreateTime(System.currentTimeMillis());
        com.setStock(commodity.getStock_num());
        // As in addCommodityInCart, existing rows of the item get the new stock before the unit is
        // saved.
        updateStock(commodity.getShopItem_id(), commodity.getStock_num());
        return com.save();
    }

    /**
     * Writes the stock value to that item's rows for all users.
     */
    public void updateStock(int shopItemId, int stock) {
        ContentValues values = new ContentValues();
        values.put("stock", stock + "");
        try {
            DataSupport.updateAll(CartCommodity.class, values, "shopItem_id = ?", shopItemId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the current shop and user's rows into a HashSet; on a failed query the set is
     * empty.
     */
    public Set<CartCommodity> getSumCartCommodity() {
        ShopInfoManager shopInfoManager = ShopInfoManager.getmInstance();
        Set<CartCommodity> shopItemIdSet = new HashSet<>();
        List<CartCommodity> discount = new ArrayList<>();

        try {
            discount = DataSupport.where("shopId = ? and userId = ?", shopInfoManager.getShopId() + "", getUserId() + "").find(CartCommodity.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        for (CartCommodity c : discount) {
            shopItemIdSet.add(c);
        }

        return shopItemIdSet;
    }

    /**
     * 核对商品
     *
     * @return
     */

    public List<IdNums> checkCommodity(int shopId) {
        List<IdNums> idNumsList = new ArrayList<>();
        try {
            // Example: two normal units and one under discount 7 of item 5 give rows (5, 0, 2) and
            // (5, 7, 1).
            String sql = String.format("SELECT shopitem_id,discount_id,count(1) as nums FROM cartcommodity where shopId = %s and userId = %s  GROUP BY discount_id,shopitem_id order by shopitem_id", shopId, getUserId());
            Cursor cursor = DataSupport.findBySQL(sql);
            KLog.i(sql);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                IdNums idNums = new IdNums();
                int shopItemId = cursor.getColumnIndex("shopitem_id");
                int discountId = cursor.getColumnIndex("discount_id");
                int nums = cursor.getColumnIndex("nums");
                idNums.setShopItemId(cursor.getInt(shopItemId));
                idNums.setDiscountId(cursor.getInt(discountId));
                idNums.setNums(cursor.getInt(nums));
                idNumsList.add(idNums);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idNumsList;
    }

    /**
     * 获取商品统计
     */
    public CartPrice getCalCart() {
        ShopInfoManager shopInfoManager = ShopInfoManager.getmInstance();
        CartPrice cartPrice = new CartPrice();
        // Counted through getCartCount before the sums, so the count is kept even if the sums
        // throw.
        cartPrice.setCount(getCartCount());
        try {
            ClusterQuery query = DataSupport.where("shopId = ? and userId = ?", shopInfoManager.getShopId() + "", getUserId() + "");
            cartPrice.setPrice(query.sum(CartCommodity.class, "price", float.class));
            cartPrice.setDisPrice(query.sum(CartCommodity.class, "disPrice", float.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        KLog.i(cartPrice);
        return cartPrice;
    }

    /**
     * 根据选中来统计商品
     *
     * @param choiceCarts
     * @return
     */
    public CartPrice getChoiceCommodityPrice(List<CartCommodity> choiceCarts) {
        ShopInfoManager shopInfoManager = ShopInfoManager.getmInstance();
        CartPrice cartPrice = new CartPrice();
        float sumDisPrice = 0;
        float sumPrice = 0;
        if (choiceCarts.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (CartCommodity s : choiceCarts) {
                // A repeated shopItem_id only repeats a value in the IN list and does not change
                // the sums.
                sb.append(s.getShopItem_id() + ",");

            }
            // Trimming the last character drops the trailing comma, e.g. "3,9," becomes "3,9".
            String sql = String.format("select sum(disPrice) as disprice , sum(price) as price from cartcommodity where shopId = %s and userId = %s and shopItem_id in (%s)", shopInfoManager.getShopId(), getUserId(), sb.substring(0, sb.length() - 1));
            KLog.i(sql);
            try {
                Cursor cursor = DataSupport.findBySQL(sql);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    sumPrice = cursor.getFloat(cursor.getColumnIndex("price"));
                    sumDisPrice = cursor.getFloat(cursor.getColumnIndex("disprice"));
                    cursor.moveToNext();
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With an empty list or a failed query both totals stay 0.
        cartPrice.setPrice(sumPrice);
        cartPrice.setDisPrice(sumDisPrice);
        return cartPrice;
    }


}
