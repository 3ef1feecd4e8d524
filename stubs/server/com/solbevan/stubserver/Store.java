package com.solbevan.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the shop backend's data: the catalogue read from stubs/server/seed.json and
 * everything the run builds in memory (users, sessions, addresses, coupons, orders). It also
 * renders the beans the app parses (model.Commodity, Coupon, Order, OrderDetail ...) as JSON.
 */
final class Store {

    static final long MIN = 60_000L, DAY = 86_400_000L;

    // ---------------------------------------------------------------- seed (read with Gson)
    static class Seed {
        int flagshipShopId, couponUsesPerDay;
        List<Integer> activityShops;
        List<Shop> shops;
        List<Cate> cates;
        List<Item> items;
        List<ShopItem> shopItems;
        List<Promo> promos;
        List<Ad> ads;
        List<Icon> icons;
        List<String> hotWords, cancelReasons, refundReasons, complainReasons;
        List<CouponKind> couponKinds;
        NewUserPackage newUserPackage;
        Lottery lottery;
        JsonObject version;
        Map<String, String> pay;
        List<JsonObject> places;
    }

    static class Shop {
        int id;
        String name, address, location, hours, phone, keeper;
        double radius, psf, mds, comment;
        boolean open;
    }

    static class Cate {
        int id;
        String name, colour;
        List<Tag> tags;
    }

    static class Tag {
        int id;
        String title;
    }

    static class Item {
        int id, cate, tag;
        String title, brand, spec;
    }

    static class ShopItem {
        int id, shop, item, stock;
        double price;
        Boolean onShelf;
        Discount discount;

        boolean onShelf() {
            return onShelf == null || onShelf;
        }
    }

    static class Discount {
        int id, stock, limit, buyNum, minNum, days;
        double price;
        long end;
    }

    static class Promo {
        int id;
        String title;
        boolean discount;
        Integer cate;
        List<Integer> coupons;
    }

    static class Ad {
        int id, promo;
        String group, image;
    }

    static class Icon {
        int id, promo;
        String title, image;
    }

    static class CouponKind {
        int id, type, cash, condition, shop, days;
        String name, claimFrom;
    }

    static class NewUserPackage {
        int id;
        String code, title, info;
        boolean on_off;
        List<Integer> coupons;
    }

    static class Lottery {
        int perDay;
        List<Prize> prizes;
    }

    static class Prize {
        int coupon, weight;
    }

    // ---------------------------------------------------------------- run state
    static class User {
        int id;
        String mobile = "", userName = "", image = "", loginType = "", openKey = "", imei = "";
        boolean gotPackage;
        final Set<Integer> favourites = new LinkedHashSet<>();
        final Map<String, Integer> drawsUsed = new HashMap<>(), drawsWon = new HashMap<>();
    }

    static class Address {
        int id, user, sex;
        boolean isDefault;
        String consignee, mobile, province, city, district, street, storey, location, mapName;

        String text() {
            return province + city + district + street + storey;
        }
    }

    static class CouponRec {
        int id, user, order;
        CouponKind kind;
        int status = 1;
        long start, end, usedAt;

        int status(long now) {
            return status == 1 && now > end ? 3 : status;
        }
    }

    static class Line {
        ShopItem si;
        int discountId, num;
        double unit, list;
    }

    static class Log {
        String title, content;
        int status;
        long time;
    }

    static class Complaint {
        int code;
        long time;
        String title, kf = "", content;
        double grade;
    }

    static final String READY = "ready", UNPAID = "unpaid", PAID = "paid", DELIVERING = "delivering",
            DELIVERED = "delivered", RECEIVED = "received", EVALUATED = "evaluated", REFUND = "refund",
            CANCELLED = "cancelled";

    static class Order {
        int id, user, shop, payType, deliveryType, addressId;
        String code, state = READY, bookingTime = "", notes = "", confirmCode, userReason = "", shopReason = "",
                consignee = "", mobile = "", address = "", comment = "", refundReason = "";
        List<Line> lines = new ArrayList<>();
        CouponRec coupon;
        double goods, list, logistics, cut, total, score;
        long created, subTime, payTime, confirmTime, remindAt;
        boolean deleted, complain;
        final List<Log> logs = new ArrayList<>();
        final List<Complaint> complaints = new ArrayList<>();

        void log(String title, String content, int status, long now) {
            Log l = new Log();
            l.title = title;
            l.content = content;
            l.status = status;
            l.time = now;
            logs.add(0, l);
        }

        boolean hasDiscount() {
            for (Line l : lines) if (l.discountId > 0) return true;
            return false;
        }
    }

    final Seed seed;
    final Map<Integer, Shop> shops = new LinkedHashMap<>();
    final Map<Integer, Item> items = new HashMap<>();
    final Map<Integer, ShopItem> shopItems = new LinkedHashMap<>();
    final Map<Integer, CouponKind> kinds = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();   // mobile -> {code, issuedAt}
    final List<Address> addresses = new ArrayList<>();
    final List<CouponRec> coupons = new ArrayList<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    int nextUser = 10001, nextAddress = 1, nextCoupon = 1, nextOrder = 1001;

    Store() {
        seed = readSeed();
        long now = System.currentTimeMillis();
        for (Shop s : seed.shops) shops.put(s.id, s);
        for (Item i : seed.items) items.put(i.id, i);
        for (CouponKind k : seed.couponKinds) kinds.put(k.id, k);
        for (ShopItem si : seed.shopItems) {
            shopItems.put(si.id, si);
            if (si.discount != null) si.discount.end = now + si.discount.days * DAY;
        }
    }

    private static Seed readSeed() {
        try {
            Path p = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
            InputStream in = Files.exists(p) ? Files.newInputStream(p) : Store.class.getResourceAsStream("/seed.json");
            if (in == null) throw new IllegalStateException("seed.json not found (working dir or class path)");
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(r, Seed.class);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- geometry, time, money
    static double[] lngLat(String loc) {
        try {
            String[] p = loc.split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in km between two "lng,lat" strings; MAX_VALUE when either is unreadable. */
    static double km(String a, String b) {
        double[] p = lngLat(a), q = lngLat(b);
        if (p == null || q == null) return Double.MAX_VALUE;
        double la1 = Math.toRadians(p[1]), la2 = Math.toRadians(q[1]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(q[0] - p[0]) / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    boolean inRange(Shop s, String location) {
        return s != null && km(s.location, location) <= s.radius;
    }

    static int[] hours(String hours) {
        try {
            String[] p = hours.split("-");
            return new int[]{minutes(p[0]), minutes(p[1])};
        } catch (RuntimeException e) {
            return new int[]{0, 1440};
        }
    }

    static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
    }

    /** A shop is open when it trades at all and the time of day is within its delivery hours. */
    static boolean openNow(Shop s) {
        if (!s.open) return false;
        Calendar c = Calendar.getInstance();
        int m = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        int[] h = hours(s.hours);
        return h[0] <= h[1] ? m >= h[0] && m < h[1] : m >= h[0] || m < h[1];
    }

    static String fmt(String pattern, long t) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    static String today() {
        return fmt("yyyy-MM-dd", System.currentTimeMillis());
    }

    static double m(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---------------------------------------------------------------- lookups
    User session(String sid) {
        Integer id = sid == null ? null : sessions.get(sid);
        return id == null ? null : users.get(id);
    }

    Item item(ShopItem si) {
        return items.get(si.item);
    }

    Discount activeDiscount(ShopItem si) {
        Discount d = si.discount;
        return d != null && d.end > System.currentTimeMillis() && d.stock > 0 ? d : null;
    }

    /** Units of a discount the user already bought in live orders, today only when {@code todayOnly}. */
    int boughtWithDiscount(User u, int discountId, boolean todayOnly) {
        int n = 0;
        String today = today();
        for (Order o : orders.values()) {
            if (o.user != u.id || READY.equals(o.state) || CANCELLED.equals(o.state)) continue;
            if (todayOnly && !today.equals(fmt("yyyy-MM-dd", o.subTime))) continue;
            for (Line l : o.lines) if (l.discountId == discountId) n += l.num;
        }
        return n;
    }

    /** How many more units of discount d this user may take in one order (the discount's limits and stock). */
    int discountAllowance(User u, Discount d) {
        int cap = d.stock;
        if (d.limit == 2) cap = Math.min(cap, d.buyNum);
        else if ((d.limit == 1 || d.limit == 3) && u != null)
            cap = Math.min(cap, d.minNum - boughtWithDiscount(u, d.id, d.limit == 1));
        else if (d.limit == 1 || d.limit == 3) cap = Math.min(cap, d.minNum);
        return Math.max(0, cap);
    }

    CouponRec grant(User u, CouponKind k) {
        CouponRec c = new CouponRec();
        c.id = nextCoupon++;
        c.user = u.id;
        c.kind = k;
        c.start = System.currentTimeMillis();
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(c.start + (long) k.days * DAY);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        c.end = end.getTimeInMillis();
        coupons.add(c);
        return c;
    }

    // ---------------------------------------------------------------- JSON views of the beans
    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        throw new IllegalArgumentException(v.getClass().getName());
    }

    /** A JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    /** model.Commodity for a shop item as seen by user u (null = guest). */
    JsonObject commodity(ShopItem si, User u) {
        Item it = item(si);
        Shop sh = shops.get(si.shop);
        Discount d = activeDiscount(si);
        boolean canDiscount = d != null && discountAllowance(u, d) > 0;
        return o("id", si.id, "shopItem_id", si.id, "shopItemId", "" + si.id, "item_id", it.id,
                "shop_id", si.shop, "shop_name", sh.name, "title", it.title, "brand", it.brand,
                "specification", it.spec, "image", "item/" + it.id + ".png", "xt", "item/" + it.id + "_s.png",
                "cate_id", it.cate, "item_tag_id", it.tag, "price", m(si.price), "stock_num", si.stock,
                "discount_id", d == null ? 0 : d.id, "discount_price", d == null ? 0 : m(d.price),
                "discount_stock", d == null ? 0 : d.stock, "discount_limit_type", d == null ? 0 : d.limit,
                "limit_type", d == null ? 0 : d.limit, "discount_buy_num", d == null ? 0 : d.buyNum,
                "discount_min_num", d == null ? 0 : d.minNum, "discount_type", d == null ? 0 : 1,
                "discount_end_time", d == null ? 0L : d.end, "isBuy", d == null || canDiscount,
                "isInterested", u != null && u.favourites.contains(si.id) ? 1 : 0);
    }

    /** model.Commodity as an order line. */
    JsonObject line(Line l) {
        JsonObject c = commodity(l.si, null);
        c.addProperty("num", l.num);
        c.addProperty("price", m(l.list));
        c.addProperty("discount_id", l.discountId);
        c.addProperty("discount_price", l.discountId > 0 ? m(l.unit) : 0);
        c.addProperty("total_price", m(l.unit * l.num));
        if (l.discountId == 0)
            for (String k : new String[]{"discount_limit_type", "limit_type", "discount_stock", "discount_buy_num",
                    "discount_min_num", "discount_type", "discount_end_time"}) c.addProperty(k, 0);
        return c;
    }

    /** model.Coupon. */
    JsonObject coupon(CouponRec c) {
        CouponKind k = c.kind;
        Shop s = shops.get(k.shop);
        return o("id", c.id, "shopName", s == null ? "全平台" : s.name, "cash", k.cash,
                "validityStart", c.start, "validityEnd", c.end, "status", c.status(System.currentTimeMillis()),
                "isPlatform", k.shop == 0 ? 1 : 0, "type", k.type, "conditionMoney", k.condition,
                "typeDesc", k.type == 1 ? "立减券" : "满减券",
                "isPlatformDesc", s == null ? "全平台通用" : "限" + s.name + "使用",
                "dateDesc", fmt("yyyy-MM-dd", c.start) + " 至 " + fmt("yyyy-MM-dd", c.end), "couponName", k.name);
    }

    /** model.Account (inferred keys). */
    static JsonObject account(User u) {
        return o("user_id", u.id, "userid", "" + u.id, "mobile", u.mobile, "userName", u.userName,
                "image", u.image, "is_old", u.gotPackage, "loginType", u.loginType);
    }

    /** model.UserAddress (inferred keys) with its in-range flag for shop s. */
    JsonObject address(Address a, Shop s) {
        boolean in = inRange(s, a.location);
        return o("id", a.id, "user_id", a.user, "consignee", a.consignee, "mobile", a.mobile, "province", a.province,
                "city", a.city, "district", a.district, "street", a.street, "storey", a.storey,
                "location", a.location, "map_name", a.mapName, "sex", a.sex, "is_default", a.isDefault ? 1 : 0,
                "is_recent", 0, "address", a.text(),
                "distance2", in, "distance", in ? 0 : 99999);
    }

    // order states -> orderType, texts, action keys (contant/OrderKey: 1 pay 2 cancel 3 confirm 4 evaluate
    // 5 refund 6 delete 7 remind; 8 = complaint allowed)
    static String orderType(Order o) {
        switch (o.state) {
            case UNPAID: return "1";
            case PAID: case DELIVERING: case DELIVERED: return "2";
            case RECEIVED: return "3";
            case EVALUATED: return "4";
            case REFUND: return "5";
            default: return "0";
        }
    }

    static String statusText(Order o) {
        switch (o.state) {
            case UNPAID: return "待付款";
            case PAID: return "待商家接单";
            case DELIVERING: return "商家配送中";
            case DELIVERED: return "商品已送达";
            case RECEIVED: return "待评价";
            case EVALUATED: return "已评价";
            case REFUND: return "退款/售后";
            case CANCELLED: return "已取消";
            default: return "待提交";
        }
    }

    static List<Integer> statusKey(Order o) {
        switch (o.state) {
            case UNPAID: return list(2, 1);
            case PAID: return list(2, 7, 8);
            case DELIVERING: return list(5, 7, 8);
            case DELIVERED: return list(3, 8);
            case RECEIVED: return list(4, 8);
            case EVALUATED: case REFUND: case CANCELLED: return list(6);
            default: return list();
        }
    }

    static List<Integer> shortcutKey(Order o) {
        switch (o.state) {
            case UNPAID: return list(1);
            case PAID: case DELIVERING: return list(7);
            case DELIVERED: return list(3);
            case RECEIVED: return list(4);
            case EVALUATED: case CANCELLED: return list(6);
            default: return list();
        }
    }

    static List<Integer> list(Integer... v) {
        return new ArrayList<>(java.util.Arrays.asList(v));
    }

    static String payName(int payType) {
        return payType == 1 ? "支付宝" : payType == 2 ? "微信支付" : payType == 3 ? "货到付款" : "未支付";
    }

    String deliveryTimeText(Order o) {
        if (!o.bookingTime.isEmpty()) return bookingText(o.bookingTime);
        return fmt("HH:mm", o.subTime + 60 * MIN);
    }

    /** "yyyy-MM-dd-HH" as sent by the app -> "yyyy-MM-dd HH:00". */
    static String bookingText(String b) {
        int i = b.lastIndexOf('-');
        return b.length() == 13 && i == 10 ? b.substring(0, 10) + " " + b.substring(11) + ":00" : b;
    }

    private int itemNum(Order o) {
        int n = 0;
        for (Line l : o.lines) n += l.num;
        return n;
    }

    private List<JsonObject> lines(Order o) {
        List<JsonObject> r = new ArrayList<>();
        for (Line l : o.lines) r.add(line(l));
        return r;
    }

    /** model.Order (list, search, createOrderNew); never carries logs. */
    JsonObject order(Order o) {
        Shop s = shops.get(o.shop);
        boolean cancelled = CANCELLED.equals(o.state);
        return o("id", o.id, "orderCode", o.code, "shopId", o.shop, "shopName", s.name, "price", m(o.goods),
                "logistics", m(o.logistics), "totalPrice", m(o.total), "subTime", o.subTime, "payTime", o.payTime,
                "deliveryTime", deliveryTimeText(o), "bookingTime", o.bookingTime.isEmpty() ? "" : bookingText(o.bookingTime),
                "confirmTime", o.confirmTime, "payStatus", o.payTime > 0 ? 1 : 0,
                "deliveryStatus", DELIVERING.equals(o.state) ? 1 : DELIVERED.equals(o.state) || o.confirmTime > 0 ? 2 : 0,
                "payType", o.payType, "isCancel", cancelled ? 1 : 0, "coupon", o.coupon == null ? "" : o.coupon.kind.name,
                "consignee", o.consignee, "mobile", o.mobile, "address", o.address, "confirmCode", o.confirmCode,
                "telephone", s.phone, "comment_content", o.comment, "score", o.score, "itemNum", itemNum(o),
                "items", lines(o), "orderType", orderType(o), "deliveryType", o.deliveryType,
                "isCanCancel", UNPAID.equals(o.state) || PAID.equals(o.state) ? 1 : 0,
                "userCancelReason", o.userReason, "shopCancelReason", o.shopReason,
                "reserveDesc", o.bookingTime.isEmpty() ? "" : "预约 " + bookingText(o.bookingTime),
                "complain", o.complain, "orderDesc", statusText(o), "statusKey", statusKey(o), "shortcutKey", shortcutKey(o));
    }

    /** model.OrderDetail. */
    JsonObject detail(Order o) {
        Shop s = shops.get(o.shop);
        List<JsonObject> logs = new ArrayList<>();
        for (Log l : o.logs)
            logs.add(o("title", l.title, "createTimeDesc", fmt("yyyy-MM-dd HH:mm", l.time), "content", l.content, "status", l.status));
        return o("orderCode", o.code, "shopId", o.shop, "shopName", s.name, "price", m(o.goods), "logistics", m(o.logistics),
                "totalPrice", m(o.total), "subTime", o.subTime, "subTime2", fmt("yyyy-MM-dd HH:mm:ss", o.subTime),
                "bookingTime", o.bookingTime.isEmpty() ? "尽快送达（预计" + deliveryTimeText(o) + "）" : bookingText(o.bookingTime),
                "isCancel", CANCELLED.equals(o.state) ? 1 : 0,
                "coupon", o.coupon == null ? "" : o.coupon.kind.name, "cutPrice", m(o.cut), "consignee", o.consignee,
                "mobile", o.mobile, "telephone", s.phone, "address", o.address, "confirmCode", o.confirmCode,
                "drawPrice", m(o.list + o.logistics), "items", lines(o), "orderStatus", statusText(o),
                "deliveryType", "" + o.deliveryType, "deliveryTypeDesc", o.deliveryType == 1 ? "到店自提" : "送货上门",
                "userCancelReason", o.userReason, "shopCancelReason", o.shopReason, "payType", payName(o.payType),
                "notes", o.notes, "logs", logs, "complain", o.complain, "statusKey", statusKey(o), "shortcutKey", shortcutKey(o));
    }
}
