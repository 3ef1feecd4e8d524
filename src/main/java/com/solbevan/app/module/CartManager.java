/*
 * Keeps the shopping cart as a list of Commodity entries keyed by shopItemId and limit type, saved
 * as JSON in the private "cart" preferences and reloaded once when the singleton is built. Every
 * local change goes through saveLocal, removeLimitItems or a server callback, and each one ends in
 * changed(), which persists the whole list, refreshes every attached count view and posts the
 * manager on EventBus. The updateCount and removeCommodities methods send a POST through the
 * shared Volley queue and touch the local list only when the response reports success. The current
 * shop id and location are static values that getUserTag joins into one string.
 */
package com.solbevan.app.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.Application;
import com.solbevan.app.module.bean.CartCommodityBean;
import com.solbevan.app.module.bean.CartShop;
import com.solbevan.app.module.bean.CateLimit;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.ItemIdAndLimitType;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 购物车：商品按 (shopItemId, limit_type) 记在本机（SharedPreferences "cart"），
 * 登录用户的改动先提交服务器，成功后再记到本机。每次变化都会把自己 post 到 EventBus，
 * 并刷新登记过的购物车数量控件。
 */
public class CartManager {

    /**
     * 按 (分类, 店铺) 记录该分类的限购商品是否已在购物车
     */
    public static final Map<CateLimit, Boolean> cateLimitMap = new HashMap<>();

    private static CartManager instance;
    /**
     * Held as a string and "0" until setShopId is called; getUserTag reads it together with
     * location.
     */
    private static String shopId = "0";
    private static String location = "";

    private final SharedPreferences preferences;
    /**
     * This is the single in-memory copy of the cart; it is the same list instance for the
     * manager's whole life, and changed() rewrites all of it under the "items" key.
     */
    private final List<Commodity> items;
    /**
     * Views here stay referenced and are updated on every change until detach removes them.
     */
    private final List<TextView> views = new ArrayList<>();

    private CartManager(Context context) {
        preferences = context.getSharedPreferences("cart", Context.MODE_PRIVATE);
        // A missing "items" key parses as "[]", an empty list; the null check covers stored JSON
        // that Gson reads as null.
        List<Commodity> saved = new Gson().fromJson(preferences.getString("items", "[]"),
                new TypeToken<List<Commodity>>() {
                }.getType());
        items = saved == null ? new ArrayList<Commodity>() : saved;
    }

    /**
     * Lazily creates the manager on first call with Application.getInstance() as its context;
     * being synchronized, concurrent first calls build only one instance.
     */
    public static synchronized CartManager getInstance() {
        if (instance == null) {
            instance = new CartManager(Application.getInstance());
        }
        return instance;
    }

    public static String getShopId() {
        return shopId;
    }

    public static void setShopId(String id) {
        shopId = id;
    }

    public static String getLocation() {
        return location;
    }

    /**
     * location 为 "经度,纬度"
     */
    public static void setLocation(String value) {
        location = value;
    }

    /**
     * 反馈里附带的用户标记：当前店铺和位置
     */
    public static String getUserTag() {
        // With shopId "101" and location "116.3975,39.9087" this gives
        // "shopId=101,location=116.3975,39.9087", so the location's own comma appears in the tag.
        return "shopId=" + shopId + ",location=" + location;
    }

    /**
     * 登记显示购物车总数的控件，直到 detach
     */
    public void attach(TextView view) {
        views.add(view);
        // The view shows the current total at once instead of waiting for the next change.
        showCount(view);
    }

    public void detach(TextView view) {
        views.remove(view);
    }

    /**
     * 某商品在购物车里的数量（所有限购类型合计）
     */
    public int getCount(String shopItemId) {
        // Adds every entry with the id, whatever its limit type: entries of 2 at type 0 and 1 at
        // type 1 give 3.
        int count = 0;
        for (Commodity item : items) {
            if (TextUtils.equals(item.getShopItemId(), shopItemId)) {
                count += item.getNum();
            }
        }
        return count;
    }

    /**
     * 某商品某个限购类型的数量
     */
    public int getCountByType(String shopItemId, int limitType) {
        Commodity item = find(shopItemId, limitType);
        return item == null ? 0 : item.getNum();
    }

    public Commodity findCommodity(int shopId, String shopItemId, int limitType) {
        Commodity item = find(shopItemId, limitType);
        // Only the first entry for the key is checked, and it is returned only if it also belongs
        // to the given shop.
        return item != null && item.getShop_id() == shopId ? item : null;
    }

    /**
     * 按店铺分组的购物车
     */
    public List<CartShop> getCartShops() {
        // LinkedHashMap keeps shops in the order their first entry appears: entries for shops 5,
        // 7, 5 give [shop 5 with two items, shop 7 with one].
        Map<Integer, CartShop> shops = new LinkedHashMap<>();
        for (Commodity item : items) {
            CartShop shop = shops.get(item.getShop_id());
            if (shop == null) {
                shop = new CartShop(item.getShop_id(), item.getShop_name(), new ArrayList<Commodity>());
                shops.put(item.getShop_id(), shop);
            }
            shop.getItems().add(item);
        }
        return new ArrayList<>(shops.values());
    }

    /**
     * 把商品的数量记为 count（按 shopItemId 和 limit_type），0 表示移出购物车
     */
    public void saveLocal(Commodity commodity, int count) {
        // Traces: a missing key with count 3 stores the passed object itself with num 3; an
        // existing key takes the new num; count 0 or below removes it; a missing key with count 0
        // changes nothing.
        Commodity item = find(commodity.getShopItemId(), commodity.getLimit_type());
        if (item == null && count > 0) {
            item = commodity;
            items.add(item);
        }
        if (item != null) {
            item.setNum(count);
            // Negative counts are treated the same as 0 and remove the entry.
            if (count <= 0) {
                items.remove(item);
            }
        }
        // Runs even when nothing was added or removed, so the list is still saved and the event
        // still posted.
        changed();
    }

    public void removeLocalItem(Commodity commodity) {
        saveLocal(commodity, 0);
    }

    public void removeLimitItems(List<ItemIdAndLimitType> keys) {
        for (ItemIdAndLimitType key : keys) {
            // Each key removes at most one entry, the first that find returns.
            Commodity item = find(key.getShopItemId(), key.getLimitType());
            if (item != null) {
                items.remove(item);
            }
        }
        changed();
    }

    /**
     * 登录用户修改购物车数量：服务器成功后本机数量改为 newCount。isLimit 表示按限购商品加入，
     * 改的是该商品限购类型的条目，否则是普通（limit_type 0）条目；新条目的 cartId 和限购类型取自返回的 data。
     * 返回的 data 为该购物车条目（库存等）。listener 可为 null。
     */
    public void updateCount(final String shopItemId, int oldCount, final int newCount, final boolean isLimit,
                            final Response.Listener<ApiResponse<CartCommodityBean>> listener) {
        // The POST sends the new absolute count; only a successful response updates the local
        // entry, and listener is called afterwards either way.
        ApiRequest<CartCommodityBean> request = new ApiRequest<>(Request.Method.POST, App.getApiUrl("/cart/cart!updateCartItem.action"),
                new Response.Listener<ApiResponse<CartCommodityBean>>() {
                    @Override
                    public void onResponse(ApiResponse<CartCommodityBean> response) {
                        if (response.isSuccess()) {
                            Commodity item = null;
                            for (Commodity c : items) {
                                // The item == null guard keeps the first entry that has the same
                                // id and the same isLimit flag, not the last.
                                if (item == null && TextUtils.equals(c.getShopItemId(), shopItemId) && c.isLimit() == isLimit) {
                                    item = c;
                                }
                            }
                            // With no matching entry a new one is built; its cartId and limit type
                            // are set only when the response has data, otherwise limit_type keeps
                            // the Commodity default.
                            if (item == null) {
                                item = new Commodity();
                                item.setShopItemId(shopItemId);
                                if (response.getData() != null) {
                                    item.setCartId(response.getData().getCartId());
                                    item.setLimit_type(response.getData().getLimit_type());
                                }
                            }
                            // A newCount of 0 or below removes the entry through saveLocal's
                            // removal rule.
                            saveLocal(item, newCount);
                        }
                        if (listener != null) {
                            listener.onResponse(response);
                        }
                    }
                }, new TypeToken<ApiResponse<CartCommodityBean>>() {
        }.getType());
        request.addParam("shopItemId", shopItemId);
        // num is the new total, not a difference from oldCount.
        request.addParam("num", String.valueOf(newCount));
        request.addParam("isLimit", isLimit ? "1" : "0");
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * 登录用户删除购物车条目（cartId）
     */
    public void deleteCartItem(String cartId, Response.Listener<ApiResponse<Void>> listener) {
        List<String> ids = new ArrayList<>();
        ids.add(cartId);
        removeCommodities(ids, listener);
    }

    /**
     * 登录用户删除多个购物车条目（cartId），成功后本机同时移除。listener 可为 null。
     */
    public void removeCommodities(final List<String> cartIds, final Response.Listener<ApiResponse<Void>> listener) {
        // The ids are copied so the callback and the request parameter see the list as it was at
        // call time.
        final List<String> ids = new ArrayList<>(cartIds);
        ApiRequest<Void> request = new ApiRequest<>(Request.Method.POST, App.getApiUrl("/cart/cart!deleteCartItem.action"),
                new Response.Listener<ApiResponse<Void>>() {
                    @Override
                    public void onResponse(ApiResponse<Void> response) {
                        if (response.isSuccess()) {
                            Iterator<Commodity> it = items.iterator();
                            while (it.hasNext()) {
                                // Compares the cart id's decimal text, so a cartId of 15 matches
                                // the string "15".
                                if (ids.contains(String.valueOf(it.next().getCartId()))) {
                                    it.remove();
                                }
                            }
                            changed();
                        }
                        if (listener != null) {
                            listener.onResponse(response);
                        }
                    }
                }, new TypeToken<ApiResponse<Void>>() {
        }.getType());
        // The ids go as one comma-joined value, for example "12,15".
        request.addParam("ids", TextUtils.join(",", ids));
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * Returns the first entry whose id and limit type both match, or null when there is none.
     */
    private Commodity find(String shopItemId, int limitType) {
        for (Commodity item : items) {
            if (TextUtils.equals(item.getShopItemId(), shopItemId) && item.getLimit_type() == limitType) {
                return item;
            }
        }
        return null;
    }

    private void changed() {
        // Persists, then refreshes the views, then posts; apply writes the preferences
        // asynchronously.
        preferences.edit().putString("items", new Gson().toJson(items)).apply();
        for (TextView view : views) {
            showCount(view);
        }
        // Subscribers receive this CartManager itself, not a copy of the list.
        EventBus.getDefault().post(this);
    }

    private void showCount(TextView view) {
        // The badge is the sum of num over all entries and shops; at 0 the view is hidden instead
        // of showing "0".
        int count = 0;
        for (Commodity item : items) {
            count += item.getNum();
        }
        view.setText(String.valueOf(count));
        view.setVisibility(count > 0 ? TextView.VISIBLE : TextView.GONE);
    }
}
