package com.solbevan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbevan.stubserver.BackendStub.Req;
import com.solbevan.stubserver.Store.Address;
import com.solbevan.stubserver.Store.Cate;
import com.solbevan.stubserver.Store.CouponKind;
import com.solbevan.stubserver.Store.CouponRec;
import com.solbevan.stubserver.Store.Discount;
import com.solbevan.stubserver.Store.Line;
import com.solbevan.stubserver.Store.Order;
import com.solbevan.stubserver.Store.Shop;
import com.solbevan.stubserver.Store.ShopItem;
import com.solbevan.stubserver.Store.User;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static com.solbevan.stubserver.Store.*;

/**
 * The backend stand-in's actions (net/ApiManager paths, Struts style "ns/action!method.action"), each
 * answering the {success, msg, data} envelope of the app's net.Result / net.ListResult.
 */
final class Api {

    /** The key of the app's util/AESUtils (its KEY constant); -Dstub.aesKey overrides it. */
    static final String AES_KEY = System.getProperty("stub.aesKey", "YOUR_AES_KEY_16B");
    static final String OK = "000200", EMPTY = "011200", NO_LOGIN = "100500", HAS_REMINDED = "000201",
            NO_COUPON_TODAY = "010504", COLLECTED = "010303", NOT_DELIVERED = "010202", PAID_ALREADY = "010203",
            INVALID = "010204", CANCELLED_ALREADY = "010206", DELIVERING_NOW = "010207", RECEIVED_ALREADY = "010208",
            REMIND_TOO_EARLY = "010211", NOT_CLAIMABLE_YET = "010508", CLAIMED_ALREADY = "010606";

    interface Action {
        JsonObject run(Req r, User u) throws Exception;
    }

    private final Store s;
    private final Random random = new Random();
    private final Map<String, Action> open = new HashMap<>(), closed = new HashMap<>();

    Api(Store s) {
        this.s = s;
        open.put("shopuser/shop-user!listNearbyShops.action", this::nearbyShops);
        open.put("cate/cate!getIndexCate.action", this::indexCate);
        open.put("advert/advert!listAd.action", this::ads);
        open.put("shophotsearch/shop-hot-search!listShopHotSearch.action", this::hotSearch);
        open.put("button/button!getButton.action", this::button);
        open.put("appversion/app-version!versionlist.action", this::version);
        open.put("cate/cate!getCate.action", this::cates);
        open.put("shop/shop-item!listShopItem.action", this::shopItems);
        open.put("shop/shop-item!listShopItemDetail.action", this::shopItemDetail);
        open.put("sms/sms!getVerifyCode.action", this::verifyCode);
        open.put("login/login!login.action", this::login);
        open.put("login/login!logout.action", this::logout);
        open.put("shop/shop!getDayTime.action", this::dayTime);
        open.put("feedback/feedback!saveAddressFeedback.action", this::addressFeedback);
        open.put("feedback/feedback!addFeedback.action", this::feedback);
        open.put("order/order!cancelOrderInfo.action", this::reasons);
        open.put("coupon/coupon!list.action", this::coupons);
        open.put("pay/pay!notify.action", this::payNotify);
        open.put("stub/sms", (r, u) -> ok(o("mobile", r.p("mobile"), "verifyCode", code(r.p("mobile")))));
        open.put("stub/order", this::shopStep);
        open.put("stub/item", this::setItem);

        closed.put("newUserCoupon/new-user-coupon!getCoupon.action", this::newUserPackage);
        closed.put("user/user!saveImei.action", this::saveImei);
        closed.put("user/user!bindingMobile.action", this::bindMobile);
        closed.put("user/user!updatePersonalInfo.action", this::updateInfo);
        closed.put("useraddress/user-address!list.action", this::addresses);
        closed.put("useraddress/user-address!update.action", this::updateAddress);
        closed.put("useraddress/user-address!delete.action", this::deleteAddress);
        closed.put("order/order!createReadyOrder.action", this::createReadyOrder);
        closed.put("order/order!checkCar.action", this::checkCar);
        closed.put("interestitem/interest-item!batchInterest.action", this::batchInterest);
        closed.put("interestitem/interest-item!interest.action", this::interest);
        closed.put("interestitem/interest-item!uninterest.action", this::uninterest);
        closed.put("interestitem/interest-item!list.action", this::interests);
        closed.put("coupon/coupon!couponByOrder.action", this::couponsForOrder);
        closed.put("coupon/coupon!obtainCoupon.action", this::obtainCoupon);
        closed.put("order/order!checkOrder.action", this::checkOrder);
        closed.put("order/order!createOrderNew.action", this::createOrder);
        closed.put("order/order!listOrderNew.action", this::listOrders);
        closed.put("order/order!getOrderStatusCount.action", this::statusCount);
        closed.put("order/order!getOrderNewDetail.action", this::orderDetail);
        closed.put("order/order!cancelOrder.action", this::cancelOrder);
        closed.put("order/order!confirmReceptionNew.action", this::confirmReception);
        closed.put("order/order!orderRefund.action", this::refund);
        closed.put("order/order!delOrder.action", this::deleteOrder);
        closed.put("order/order!orderReminder.action", this::remind);
        closed.put("order/order!findOrder.action", this::findOrders);
        closed.put("order/order!orderComplain.action", this::complain);
        closed.put("order/order!orderComplainList.action", this::complaints);
        closed.put("order/order!orderComplainGrade.action", this::gradeService);
        closed.put("comment/comment!create.action", this::evaluate);
        closed.put("lottery/lottery!getDrawNum.action", this::drawNum);
        closed.put("lottery/lottery!luckDraw.action", this::luckDraw);
        closed.put("pay/pay!getAlipayInfo.action", this::alipayInfo);
        closed.put("pay/pay!getWechatPayInfo.action", this::wechatPayInfo);
    }

    /** The answer for an action, or null when there is no such action. */
    JsonObject handle(Req r) throws Exception {
        synchronized (s) {
            User u = s.session(r.sid);
            Action a = open.get(r.action);
            if (a == null && (a = closed.get(r.action)) != null && u == null) return fail(NO_LOGIN);
            if (a == null) return null;
            try {
                return a.run(r, u);
            } catch (java.security.GeneralSecurityException | IllegalArgumentException | IllegalStateException
                    | com.google.gson.JsonParseException e) {   // undecryptable or malformed parameters
                System.out.println("[BackendStub] " + r.action + ": bad parameters: " + e);
                return fail("参数错误");
            }
        }
    }

    // ---------------------------------------------------------------- envelope
    static JsonObject ok(Object data) {
        return answer(true, OK, data);
    }

    static JsonObject rows(List<?> rows) {
        return ok(o("rows", rows));
    }

    static JsonObject fail(String msg) {
        return answer(false, msg, null);
    }

    static JsonObject answer(boolean success, String msg, Object data) {
        JsonObject o = o("success", success, "msg", msg);
        if (data != null) o.add("data", el(data));
        return o;
    }

    String code(String mobile) {
        String[] c = s.sms.get(mobile);
        return c == null ? "" : c[0];
    }

    /** hex( Base64( AES/ECB/PKCS5Padding(text) ) ) as util/AESUtils.enStringJson writes it. */
    static String decrypt(String hex) throws Exception {
        hex = hex.trim();
        byte[] b64 = new byte[hex.length() / 2];
        for (int i = 0; i < b64.length; i++) b64[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] raw = Base64.getDecoder().decode(new String(b64, StandardCharsets.US_ASCII).replaceAll("\\s", ""));
        return new String(c.doFinal(raw), StandardCharsets.UTF_8);
    }

    static String str(JsonObject o, String... keys) {
        for (String k : keys)
            if (o.has(k) && !o.get(k).isJsonNull()) return o.get(k).getAsString();
        return "";
    }

    static int num(String v, int def) {
        try {
            return (int) Math.round(Double.parseDouble(v.trim()));
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double dbl(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String promoUrl(Req r, String query) {
        return r.url("/activity/promo.html?" + query);
    }

    // ---------------------------------------------------------------- shops, catalogue
    private JsonObject shopInfo(Shop sh, String from) {
        double[] p = lngLat(sh.location);
        double d = km(sh.location, from);
        return o("id", sh.id, "shopId", sh.id, "shopName", sh.name, "userName", sh.keeper, "mobile", sh.phone,
                "shopAddress", sh.address, "status", sh.open ? 1 : 0, "deliveryTime", sh.hours, "comment", sh.comment,
                "distance", d == Double.MAX_VALUE ? 0 : Math.round(d * 1000) / 1000.0, "isInterested", 0,
                "image", "shop/" + sh.id + ".png", "location", sh.location, "longitude", p[0], "latitude", p[1],
                "open", openNow(sh), "psf", sh.psf, "mds", sh.mds);
    }

    private JsonObject nearbyShops(Req r, User u) {
        String loc = r.p("location");
        List<Shop> list = new ArrayList<>(s.shops.values());
        boolean located = lngLat(loc) != null;
        list.removeIf(sh -> located && km(sh.location, loc) > 50);
        list.sort(Comparator.comparingDouble(sh -> km(sh.location, loc)));
        List<JsonObject> out = new ArrayList<>();
        for (Shop sh : list) out.add(shopInfo(sh, loc));
        return ok(out);
    }

    /** The nearest trading shop whose delivery area covers the location, else the flagship store. */
    Shop serving(String location) {
        Shop best = null;
        for (Shop sh : s.shops.values())
            if (sh.open && sh.id != s.seed.flagshipShopId && s.inRange(sh, location)
                    && (best == null || km(sh.location, location) < km(best.location, location))) best = sh;
        return best != null ? best : s.shops.get(s.seed.flagshipShopId);
    }

    private List<ShopItem> itemsOf(int shopId) {
        List<ShopItem> l = new ArrayList<>();
        for (ShopItem si : s.shopItems.values()) if (si.shop == shopId && si.onShelf()) l.add(si);
        return l;
    }

    private JsonObject indexCate(Req r, User u) {
        int id = r.i("shop_id", 0);
        Shop sh = id != 0 ? s.shops.get(id) : serving(r.p("location"));
        if (sh == null) return rows(new ArrayList<>());
        List<JsonObject> sections = new ArrayList<>();
        for (Cate c : s.seed.cates) {
            List<JsonObject> items = new ArrayList<>();
            for (ShopItem si : itemsOf(sh.id)) if (s.item(si).cate == c.id && items.size() < 3) items.add(s.commodity(si, u));
            if (!items.isEmpty())
                sections.add(o("id", c.id, "name", c.name, "image", "banner/cate" + c.id + ".png",
                        "url", promoUrl(r, "cate=" + c.id), "colour", c.colour, "nativeUrl", "", "items", items));
        }
        List<JsonObject> icons = new ArrayList<>();
        for (Store.Icon i : s.seed.icons)
            icons.add(o("id", i.id, "image", i.image, "url", promoUrl(r, "pid=" + i.promo), "title", i.title));
        return rows(Collections.singletonList(o("shopId", sh.id, "shopName", sh.name, "telephone", sh.phone,
                "deliveryTime", sh.hours, "psf", sh.psf, "mds", sh.mds, "close", !openNow(sh), "icon", icons,
                "shopItems", sections)));
    }

    private JsonObject ads(Req r, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Ad a : s.seed.ads)
            if (a.group.equals(r.p("groupName")))
                out.add(o("image", a.image, "url", promoUrl(r, "pid=" + a.promo), "nativeUrl", ""));
        return ok(out);
    }

    private JsonObject hotSearch(Req r, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (String w : s.seed.hotWords) out.add(o("keyword", w));
        return rows(out);
    }

    private JsonObject button(Req r, User u) {
        Store.NewUserPackage p = s.seed.newUserPackage;
        if (!p.code.equals(r.p("code"))) return fail(EMPTY);
        return ok(o("id", p.id, "title", p.title, "on_off", p.on_off, "info", p.info, "code", p.code));
    }

    private JsonObject version(Req r, User u) {
        String type = r.p("applyType");
        JsonObject v = s.seed.version.deepCopy();
        if (!type.isEmpty() && !type.equals(v.get("apply_type").getAsString())) return fail(EMPTY);
        v.addProperty("apk_url", r.url("/app/download/app.apk"));
        v.addProperty("size", BackendStub.apk().length);
        v.addProperty("create_date", BackendStub.STARTED);
        return ok(v);
    }

    private JsonObject cates(Req r, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Cate c : s.seed.cates) {
            List<JsonObject> tags = new ArrayList<>();
            for (Store.Tag t : c.tags) tags.add(o("id", t.id, "tagId", t.id, "title", t.title));
            out.add(o("id", c.id, "cateId", c.id, "name", c.name, "tags", tags));
        }
        return ok(out);
    }

    private JsonObject shopItems(Req r, User u) {
        int shop = r.i("shopId", 0), cate = r.i("cateId", 0), tag = r.i("cateTagId", 0), last = r.i("lastId", 0);
        String title = r.p("title").trim();
        List<JsonObject> out = new ArrayList<>();
        for (ShopItem si : itemsOf(shop)) {
            Store.Item it = s.item(si);
            if ((cate == 0 || it.cate == cate) && (tag == 0 || it.tag == tag) && si.id > last
                    && (title.isEmpty() || it.title.contains(title) || it.brand.contains(title))
                    && (last == 0 || out.size() < 20)) out.add(s.commodity(si, u));
        }
        return ok(out);
    }

    private JsonObject shopItemDetail(Req r, User u) {
        ShopItem si = s.shopItems.get(r.i("id", 0));
        return si == null || !si.onShelf() ? fail("商品已下架") : ok(s.commodity(si, u));
    }

    private JsonObject dayTime(Req r, User u) {
        int[] h = hours(r.p("shopTime").isEmpty() ? "08:00-22:00" : r.p("shopTime"));
        int nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        List<String> d1 = new ArrayList<>(), all = new ArrayList<>();
        for (int x = (h[0] + 59) / 60; x < h[1] / 60; x++) {
            String slot = String.format("%02d:00-%02d:00", x, x + 1);
            all.add(slot);
            if (x > nowHour) d1.add(slot);
        }
        return ok(o("day1", d1, "day2", all, "day3", all));
    }

    private JsonObject reasons(Req r, User u) {
        String t = r.p("type");
        return ok("1".equals(t) ? s.seed.cancelReasons : "2".equals(t) ? s.seed.complainReasons : s.seed.refundReasons);
    }

    // ---------------------------------------------------------------- login, account
    private JsonObject verifyCode(Req r, User u) {
        String mobile = r.p("mobile").replace(" ", "");
        if (!mobile.matches("1\\d{10}")) return fail("手机号码格式不正确");
        long now = System.currentTimeMillis();
        String[] c = s.sms.get(mobile);
        if (c == null || now - Long.parseLong(c[1]) > 60_000) {   // within a minute the same code is sent again
            c = new String[]{String.format("%04d", random.nextInt(10000)), "" + now};
            s.sms.put(mobile, c);
        }
        System.out.println("[BackendStub] SMS to " + mobile + ": verification code " + c[0]);
        return ok(o("verifyCode", "", "isRegist", userByMobile(mobile) != null ? 1 : 0));
    }

    private User userByMobile(String mobile) {
        for (User x : s.users.values()) if (!mobile.isEmpty() && mobile.equals(x.mobile)) return x;
        return null;
    }

    /** Checks and uses up the code sent to the mobile (valid 5 minutes). */
    private boolean useCode(String mobile, String code) {
        String[] c = s.sms.get(mobile);
        if (c == null || !c[0].equals(code) || System.currentTimeMillis() - Long.parseLong(c[1]) > 5 * MIN) return false;
        s.sms.remove(mobile);
        return true;
    }

    private User newUser() {
        User x = new User();
        x.id = s.nextUser++;
        s.users.put(x.id, x);
        return x;
    }

    private JsonObject login(Req r, User u) {
        User x = null;
        String type = r.has("wx") ? "wx" : r.has("tx") ? "tx" : r.has("wb") ? "wb" : "";
        if (!type.isEmpty()) {
            String key = type + ":" + r.p(type);
            if (r.p(type).isEmpty()) return fail("登录失败");
            for (User y : s.users.values()) if (key.equals(y.openKey)) x = y;
            if (x == null) {
                x = newUser();
                x.openKey = key;
                x.userName = r.p("userName");
                x.image = r.p("img");
            }
            x.loginType = type;
        } else {
            String mobile = r.p("mobile").replace(" ", "");
            if (!useCode(mobile, r.p("verifyCode"))) return fail("验证码错误");
            x = userByMobile(mobile);
            if (x == null) {
                x = newUser();
                x.mobile = mobile;
                x.userName = "用户" + mobile.substring(mobile.length() - 4);
            }
            x.loginType = "";
        }
        if (!r.p("imei").isEmpty()) x.imei = r.p("imei");
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        s.sessions.put(token, x.id);
        r.setSession = token;
        return ok(account(x));
    }

    private JsonObject logout(Req r, User u) {
        if (r.sid != null) s.sessions.remove(r.sid);
        return ok(null);
    }

    private JsonObject bindMobile(Req r, User u) {
        String mobile = r.p("mobile").replace(" ", "");
        if (!useCode(mobile, r.p("verifyCode"))) return fail("验证码错误");
        User other = userByMobile(mobile);
        if (other != null && other != u) return fail("该手机号已绑定其他账号");
        u.mobile = mobile;
        return ok(null);
    }

    private JsonObject updateInfo(Req r, User u) {
        byte[] img = r.files.get("image");
        if (img != null) {
            String name = r.fileNames.getOrDefault("image", "");
            u.image = "user/" + u.id + "_" + System.currentTimeMillis() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
            s.uploads.put(u.image, img);
            return answer(true, "头像修改成功", o("image", u.image));
        }
        if (r.p("userName").trim().isEmpty()) return fail("请输入昵称");
        u.userName = r.p("userName").trim();
        return answer(true, "昵称修改成功", o());
    }

    private JsonObject saveImei(Req r, User u) {
        u.imei = r.p("imei");
        return ok(null);
    }

    /** New-user package: once per user, and once per device (IMEI). */
    private JsonObject newUserPackage(Req r, User u) {
        boolean deviceUsed = false;
        for (User x : s.users.values())
            if (x != u && x.gotPackage && !u.imei.isEmpty() && u.imei.equals(x.imei)) deviceUsed = true;
        if (u.gotPackage || deviceUsed) {
            boolean received = u.gotPackage;
            u.gotPackage = true;
            return ok(o("rows", new ArrayList<>(), "is_ok", received, "is_old", true));
        }
        u.gotPackage = true;
        List<JsonObject> rows = new ArrayList<>();
        for (int k : s.seed.newUserPackage.coupons) rows.add(s.coupon(s.grant(u, s.kinds.get(k))));
        return ok(o("rows", rows, "is_ok", false, "is_old", false));
    }

    // ---------------------------------------------------------------- addresses
    private Address address(User u, int id) {
        for (Address a : s.addresses) if (a.id == id && a.user == u.id) return a;
        return null;
    }

    private List<Address> addressesOf(User u) {
        List<Address> l = new ArrayList<>();
        for (Address a : s.addresses) if (a.user == u.id) l.add(a);
        l.sort((a, b) -> a.isDefault != b.isDefault ? (a.isDefault ? -1 : 1) : b.id - a.id);
        return l;
    }

    private JsonObject addresses(Req r, User u) {
        Shop sh = s.shops.get(r.i("shop_id", 0));
        List<JsonObject> out = new ArrayList<>();
        for (Address a : addressesOf(u)) out.add(s.address(a, sh));
        return ok(o("address", out));
    }

    private JsonObject updateAddress(Req r, User u) {
        int id = r.i("id", 0);
        Address a = id > 0 ? address(u, id) : new Address();
        if (a == null) return fail("地址不存在");
        if (lngLat(r.p("location")) == null && (id == 0 || r.has("location"))) return fail("请在地图上选择收货地址");
        if (id == 0) {
            a.id = s.nextAddress++;
            a.user = u.id;
            a.isDefault = addressesOf(u).isEmpty();
            s.addresses.add(a);
        }
        a.consignee = r.p("consignee");
        a.mobile = r.p("mobile");
        a.province = r.p("province");
        a.city = r.p("city");
        a.district = r.p("district");
        a.street = r.p("street");
        a.storey = r.p("storey");
        a.sex = r.i("sex", 1);
        if (r.has("location")) a.location = r.p("location");
        a.mapName = r.has("mapName") ? r.p("mapName") : r.p("map_name");
        if ("1".equals(r.p("isDefault"))) {
            for (Address b : addressesOf(u)) b.isDefault = false;
            a.isDefault = true;
        }
        return ok(a.id);
    }

    private JsonObject deleteAddress(Req r, User u) {
        Address a = address(u, r.i("id", 0));
        if (a == null) return fail("地址不存在");
        s.addresses.remove(a);
        List<Address> rest = addressesOf(u);
        if (a.isDefault && !rest.isEmpty()) rest.get(0).isDefault = true;
        return answer(true, "删除成功", null);
    }

    // ---------------------------------------------------------------- favourites
    private JsonObject interest(Req r, User u) {
        ShopItem si = s.shopItems.get(r.i("itemId", 0));
        if (si == null) return fail("商品不存在");
        u.favourites.add(si.id);
        return ok(null);
    }

    private JsonObject uninterest(Req r, User u) {
        u.favourites.remove(r.i("itemId", 0));
        return ok(null);
    }

    private JsonObject batchInterest(Req r, User u) {
        boolean added = false, any = false;
        for (String id : r.all("itemIds")) {
            ShopItem si = s.shopItems.get(num(id, 0));
            if (si == null) continue;
            any = true;
            added |= u.favourites.add(si.id);
        }
        if (!any) return fail("商品不存在");
        return added ? ok(null) : answer(true, COLLECTED, null);
    }

    private JsonObject interests(Req r, User u) {
        int current = r.i("shop_id", 0);
        Map<Integer, List<JsonObject>> byShop = new LinkedHashMap<>();
        if (s.shops.containsKey(current)) byShop.put(current, new ArrayList<>());
        for (int id : u.favourites) {
            ShopItem si = s.shopItems.get(id);
            if (si.onShelf()) byShop.computeIfAbsent(si.shop, k -> new ArrayList<>()).add(s.commodity(si, u));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, List<JsonObject>> e : byShop.entrySet())
            if (!e.getValue().isEmpty())
                out.add(o("shop_id", e.getKey(), "shop_name", s.shops.get(e.getKey()).name, "shop_items", e.getValue()));
        return rows(out);
    }

    // ---------------------------------------------------------------- cart -> ready order -> order
    /** Order lines checked against shelf, shop, stock and discount limits; null when any is off. */
    private List<Line> validLines(User u, Shop sh, List<int[]> groups) {
        Map<Integer, Integer> perItem = new HashMap<>(), perDiscount = new HashMap<>();
        List<Line> lines = new ArrayList<>();
        for (int[] g : groups) {
            ShopItem si = s.shopItems.get(g[0]);
            if (si == null || !si.onShelf() || si.shop != sh.id || g[2] <= 0) return null;
            Discount d = s.activeDiscount(si);
            if (g[1] > 0 && (d == null || d.id != g[1])) return null;
            perItem.merge(si.id, g[2], Integer::sum);
            if (g[1] > 0) perDiscount.merge(d.id, g[2], Integer::sum);
            Line l = new Line();
            l.si = si;
            l.discountId = g[1];
            l.num = g[2];
            l.list = si.price;
            l.unit = g[1] > 0 ? d.price : si.price;
            lines.add(l);
        }
        for (Map.Entry<Integer, Integer> e : perItem.entrySet())
            if (e.getValue() > s.shopItems.get(e.getKey()).stock) return null;
        for (Line l : lines)
            if (l.discountId > 0 && perDiscount.get(l.discountId) > s.discountAllowance(u, l.si.discount)) return null;
        return lines.isEmpty() ? null : lines;
    }

    private JsonObject createReadyOrder(Req r, User u) throws Exception {
        String param = decrypt(r.p("param"));
        JsonObject json = new JsonParser().parse(decrypt(r.p("json"))).getAsJsonObject();
        List<int[]> groups = new ArrayList<>();
        for (String pair : param.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) continue;
            if (kv[0].equals("shopItems")) groups.add(new int[]{num(kv[1], 0), 0, 0});
            else if (!groups.isEmpty() && kv[0].equals("discountIds")) groups.get(groups.size() - 1)[1] = num(kv[1], 0);
            else if (!groups.isEmpty() && kv[0].equals("nums")) groups.get(groups.size() - 1)[2] = num(kv[1], 0);
        }
        Shop sh = s.shops.get(num(str(json, "shop_id", "shopId"), 0));
        if (sh == null) return fail("店铺不存在");
        List<Line> lines = validLines(u, sh, groups);
        if (lines == null) return fail("购物车中部分商品状态发生变化，请重新确认");
        Order o = new Order();
        o.id = s.nextOrder++;
        o.user = u.id;
        o.shop = sh.id;
        o.created = System.currentTimeMillis();
        o.code = fmt("yyyyMMddHHmmss", o.created) + o.id;
        o.deliveryType = num(str(json, "deliveryType"), 0);
        o.lines = lines;
        for (Line l : lines) {
            o.goods += l.unit * l.num;
            o.list += l.list * l.num;
        }
        o.logistics = o.goods >= sh.mds ? 0 : sh.psf;
        s.orders.put(o.id, o);
        return ok(o("orderCode", o.code, "orderId", o.id, "logistics", m(o.logistics)));
    }

    private JsonObject checkCar(Req r, User u) throws Exception {
        JsonArray infos = new JsonParser().parse(decrypt(r.p("jjj"))).getAsJsonArray();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : infos) {
            JsonObject in = e.getAsJsonObject();
            int id = num(str(in, "shopItem_id"), 0);
            ShopItem si = s.shopItems.get(id);
            List<String> ids = strings(in, "discount_id"), nums = strings(in, "num"), prices = strings(in, "discount_price");
            int total = 0;
            for (String n : nums) total += num(n, 0);
            int type = 0, count = 0;
            List<JsonObject> moved = new ArrayList<>();
            if (si == null || !si.onShelf()) type = 1;
            else if (si.stock <= 0) type = 2;
            else if (total > si.stock) {
                type = 3;
                count = si.stock;
            } else {
                boolean changed = Math.abs(dbl(str(in, "price")) - si.price) > 0.001;
                Discount d = s.activeDiscount(si);
                int allowance = d == null ? 0 : s.discountAllowance(u, d);
                for (int i = 0; i < ids.size(); i++) {
                    int did = num(ids.get(i), 0), n = i < nums.size() ? num(nums.get(i), 0) : 0;
                    double dp = i < prices.size() ? dbl(prices.get(i)) : -1;
                    if (did == 0) {    // units at the normal price: their new price goes back with them
                        if (Math.abs(dp - si.price) > 0.001) moved.add(o("discount_id", 0, "num", n, "discount_price", m(si.price)));
                        continue;
                    }
                    int losing = d == null || d.id != did || Math.abs(dp - d.price) > 0.001 ? n : Math.max(0, n - allowance);
                    if (d != null && d.id == did) allowance = Math.max(0, allowance - n);
                    if (losing > 0) moved.add(o("discount_id", did, "num", losing, "discount_price", m(si.price)));
                }
                if (changed || !moved.isEmpty()) type = 4;
            }
            if (type != 0)
                out.add(o("shopItem_id", id, "type", type, "count", count,
                        "price", si == null ? 0 : m(si.price), "discount", moved));
        }
        return ok(out);
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> l = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsString());
        else if (o.has(key) && !o.get(key).isJsonNull()) Collections.addAll(l, o.get(key).getAsString().split(","));
        return l;
    }

    /** The user's order, with time-outs applied (a ready order or an unpaid order lapses after 30 minutes). */
    private Order order(User u, int id) {
        Order o = s.orders.get(id);
        if (o == null || o.user != u.id || o.deleted) return null;
        refresh(o);
        return o;
    }

    private void refresh(Order o) {
        if (UNPAID.equals(o.state) && System.currentTimeMillis() - o.subTime > 30 * MIN) cancel(o, "", "", "超时未支付，订单已自动取消");
    }

    private boolean lapsed(Order o) {
        return READY.equals(o.state) && System.currentTimeMillis() - o.created > 30 * MIN;
    }

    private boolean couponQuotaUsed(User u) {
        int n = 0;
        String today = today();
        for (CouponRec c : s.coupons) if (c.user == u.id && c.status == 2 && today.equals(fmt("yyyy-MM-dd", c.usedAt))) n++;
        return n >= s.seed.couponUsesPerDay;
    }

    private boolean applicable(CouponRec c, Order o) {
        long now = System.currentTimeMillis();
        CouponKind k = c.kind;
        return c.user == o.user && c.status(now) == 1 && now >= c.start && (k.shop == 0 || k.shop == o.shop)
                && (k.type == 1 || o.goods >= k.condition);
    }

    private JsonObject couponsForOrder(Req r, User u) {
        Order o = order(u, r.i("order_id", 0));
        if (o == null) return fail("订单不存在");
        if (couponQuotaUsed(u)) return fail(NO_COUPON_TODAY);
        List<CouponRec> l = new ArrayList<>();
        for (CouponRec c : s.coupons) if (applicable(c, o)) l.add(c);
        l.sort((a, b) -> b.kind.cash != a.kind.cash ? b.kind.cash - a.kind.cash : Long.compare(a.end, b.end));
        List<JsonObject> out = new ArrayList<>();
        for (CouponRec c : l) out.add(s.coupon(c));
        return rows(out);
    }

    /** 000200 while the order can still be submitted and paid. */
    private JsonObject payable(Order o) {
        if (o == null || lapsed(o) || CANCELLED.equals(o.state)) return fail(INVALID);
        if (!READY.equals(o.state) && !UNPAID.equals(o.state)) return fail(PAID_ALREADY);
        return ok(null);
    }

    /** null when the order is submitted and waiting for payment, else the refusal. */
    private JsonObject unpaid(Order o) {
        if (o == null || READY.equals(o.state) || CANCELLED.equals(o.state)) return fail(INVALID);
        return UNPAID.equals(o.state) ? null : fail(PAID_ALREADY);
    }

    private JsonObject checkOrder(Req r, User u) {
        return payable(order(u, r.i("order_id", 0)));
    }

    private JsonObject createOrder(Req r, User u) throws Exception {
        JsonObject json = new JsonParser().parse(decrypt(r.p("json"))).getAsJsonObject();
        Order o = order(u, num(str(json, "order_id", "orderId"), 0));
        JsonObject check = payable(o);
        if (!check.get("success").getAsBoolean()) return check;
        int payType = num(str(json, "payType"), 0);
        if (payType < 1 || payType > 3) return fail("请选择支付方式");
        if (payType == 3 && o.hasDiscount()) return fail("秒杀商品不支持货到付款");
        long now = System.currentTimeMillis();
        if (UNPAID.equals(o.state)) {   // submitted before and not paid: only the way of payment changes
            o.payType = payType;
            if (payType == 3) toCashOnDelivery(o, now);
            return ok(s.order(o));
        }
        Shop sh = s.shops.get(o.shop);
        o.deliveryType = num(str(json, "deliveryType"), o.deliveryType);
        Address a = address(u, num(str(json, "addressId"), 0));
        if (o.deliveryType == 0 && a == null) return fail("请选择收货地址");
        if (o.deliveryType == 0 && !s.inRange(sh, a.location)) return fail("收货地址不在配送范围内");
        String couponId = str(json, "couponId");
        CouponRec coupon = null;
        if (!couponId.isEmpty() && !"0".equals(couponId)) {
            for (CouponRec c : s.coupons) if (c.id == num(couponId, 0) && c.user == u.id) coupon = c;
            if (coupon == null || !applicable(coupon, o)) return fail("优惠券不可用");
            if (couponQuotaUsed(u)) return fail("今天优惠次数已用完");
        }
        List<int[]> groups = new ArrayList<>();
        for (Line l : o.lines) groups.add(new int[]{l.si.id, l.discountId, l.num});
        if (validLines(u, sh, groups) == null) return fail("商品库存不足，请返回购物车重新确认");
        for (Line l : o.lines) {
            l.si.stock -= l.num;
            if (l.discountId > 0) l.si.discount.stock -= l.num;
        }
        if (coupon != null) {
            coupon.status = 2;
            coupon.order = o.id;
            coupon.usedAt = now;
            o.coupon = coupon;
            o.cut = Math.min(coupon.kind.cash, o.goods);
        }
        o.total = Math.max(0, o.goods + o.logistics - o.cut);
        if (a != null) {
            o.addressId = a.id;
            o.consignee = a.consignee + (a.sex == 1 ? " 先生" : " 女士");
            o.mobile = a.mobile;
            o.address = a.text();
        }
        o.bookingTime = str(json, "bookingTime");
        o.notes = str(json, "notes");
        o.payType = payType;
        o.subTime = now;
        o.confirmCode = String.format("%04d", random.nextInt(10000));
        o.state = UNPAID;
        o.log("订单已提交", "订单号：" + o.code + "，请在30分钟内完成支付", 2010, now);
        if (payType == 3) toCashOnDelivery(o, now);
        return ok(s.order(o));
    }

    private void toCashOnDelivery(Order o, long now) {
        o.state = PAID;
        o.log("订单已提交", "货到付款，请在收货时付款给配送员，等待商家接单", 2020, now);
    }

    // ---------------------------------------------------------------- payment (billing stand-in side)
    private JsonObject alipayInfo(Req r, User u) {
        Order o = order(u, r.i("order_id", 0));
        JsonObject refused = unpaid(o);
        if (refused != null) return refused;
        String info = "seller_id=" + enc(s.seed.pay.get("alipaySeller"))
                + "&out_trade_no=" + enc(o.code) + "&subject=" + enc(s.shops.get(o.shop).name + "订单")
                + "&total_amount=" + enc(String.format("%.2f", o.total))
                + "&notify_url=" + enc(r.url("/app/pay/pay!notify.action?order_id=" + o.id + "&payType=1"));
        return ok(info + "&sign_type=MD5&sign=" + md5(info + s.seed.pay.get("signKey")));
    }

    private JsonObject wechatPayInfo(Req r, User u) {
        Order o = order(u, r.i("order_id", 0));
        JsonObject refused = unpaid(o);
        if (refused != null) return refused;
        Map<String, String> p = new java.util.TreeMap<>();
        p.put("appid", s.seed.pay.get("wxAppId"));
        p.put("partnerid", s.seed.pay.get("wxPartnerId"));
        p.put("prepayid", "wx" + fmt("yyyyMMddHHmmss", System.currentTimeMillis()) + o.id);
        p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.put("timestamp", "" + System.currentTimeMillis() / 1000);
        p.put("package", "Sign=WXPay");
        StringBuilder sb = new StringBuilder();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            out.addProperty(e.getKey(), e.getValue());
        }
        out.addProperty("sign", md5(sb + "key=" + s.seed.pay.get("signKey")).toUpperCase());
        return ok(out);
    }

    /** The payment service's notification: the only way an online order becomes paid. */
    private JsonObject payNotify(Req r, User u) {
        Order o = s.orders.get(r.i("order_id", 0));
        if (o == null) return fail("订单不存在");
        refresh(o);
        if (!UNPAID.equals(o.state)) return fail(CANCELLED.equals(o.state) || READY.equals(o.state) ? INVALID : PAID_ALREADY);
        long now = System.currentTimeMillis();
        o.state = PAID;
        o.payTime = now;
        if (r.i("payType", 0) > 0) o.payType = r.i("payType", 0);
        o.log("支付成功", "已通过" + payName(o.payType).replace("微信支付", "微信") + "支付¥" + String.format("%.2f", o.total) + "，等待商家接单", 2020, now);
        return ok(true);
    }

    static String enc(String v) {
        return URLEncoder.encode(v == null ? "" : v, StandardCharsets.UTF_8);
    }

    static String md5(String v) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- orders
    private List<Order> ordersOf(User u) {
        List<Order> l = new ArrayList<>();
        for (Order o : s.orders.values())
            if (o.user == u.id && !o.deleted && !READY.equals(o.state)) {
                refresh(o);
                l.add(o);
            }
        l.sort((a, b) -> b.id - a.id);
        return l;
    }

    private JsonObject listOrders(Req r, User u) {
        String type = r.p("orderType");
        int last = r.i("lastId", 0);
        List<JsonObject> out = new ArrayList<>();
        for (Order o : ordersOf(u))
            if ((type.isEmpty() || "0".equals(type) || type.equals(orderType(o))) && (last <= 0 || o.id < last) && out.size() < 10)
                out.add(s.order(o));
        return ok(out);
    }

    private JsonObject statusCount(Req r, User u) {
        int[] n = new int[6];
        for (Order o : ordersOf(u)) n[num(orderType(o), 0)]++;
        return ok(Store.list(n[1], n[2], n[3], n[5]));
    }

    private JsonObject orderDetail(Req r, User u) {
        Order o = order(u, r.i("order_id", 0));
        return o == null || READY.equals(o.state) ? fail(EMPTY) : ok(s.detail(o));
    }

    private JsonObject findOrders(Req r, User u) {
        String q = r.p("content").trim();
        List<JsonObject> out = new ArrayList<>();
        for (Order o : ordersOf(u)) {
            boolean hit = q.isEmpty() || o.code.contains(q) || s.shops.get(o.shop).name.contains(q);
            for (Line l : o.lines) hit |= s.item(l.si).title.contains(q);
            if (hit) out.add(s.order(o));
        }
        return ok(out);
    }

    /** Ends an order: stock, discount stock and coupon go back. */
    private void cancel(Order o, String userReason, String shopReason, String text) {
        for (Line l : o.lines) {
            l.si.stock += l.num;
            if (l.discountId > 0 && l.si.discount != null && l.si.discount.id == l.discountId) l.si.discount.stock += l.num;
        }
        if (o.coupon != null) {
            o.coupon.status = 1;
            o.coupon.order = 0;
            o.coupon.usedAt = 0;
        }
        o.userReason = userReason;
        o.shopReason = shopReason;
        o.state = CANCELLED;
        o.log("订单已取消", text, 2130, System.currentTimeMillis());
    }

    /** The code for an action the order's state does not allow (contant/OrderKey). */
    private static String refusal(Order o) {
        switch (o.state) {
            case CANCELLED: return CANCELLED_ALREADY;
            case DELIVERING: case DELIVERED: return DELIVERING_NOW;
            case RECEIVED: case EVALUATED: return RECEIVED_ALREADY;
            case REFUND: return "已申请退款，请等待处理";
            default: return INVALID;
        }
    }

    private JsonObject cancelOrder(Req r, User u) {
        Order o = order(u, r.i("order_id", 0));
        if (o == null) return fail("订单不存在");
        if (!UNPAID.equals(o.state) && !PAID.equals(o.state)) return fail(refusal(o));
        String reason = r.p("reason");
        cancel(o, reason.isEmpty() ? "用户取消" : reason, "", "取消原因：" + (reason.isEmpty() ? "用户取消" : reason)
                + (o.payTime > 0 ? "，款项将原路退回" : ""));
        return ok(true);
    }

    private JsonObject confirmReception(Req r, User u) {
        Order o = order(u, r.i("order_id", 0));
        if (o == null) return fail("订单不存在");
        if (!DELIVERED.equals(o.state))
            return fail(UNPAID.equals(o.state) || PAID.equals(o.state) || DELIVERING.equals(o.state) ? NOT_DELIVERED : refusal(o));
        long now = System.currentTimeMillis();
        o.state = RECEIVED;
        o.confirmTime = now;
        u.drawsWon.merge(today(), 1, Integer::sum);
        o.log("已确认收货", "感谢您的光临，确认收货获得1次摇奖机会", 2100, now);
        return ok(true);
    }

    private JsonObject refund(Req r, User u) {
        Order o = order(u, r.i("order_id", 0));
        if (o == null) return fail("订单不存在");
        if (UNPAID.equals(o.state)) return fail("订单尚未支付，可直接取消订单");
        if (!PAID.equals(o.state) && !DELIVERING.equals(o.state) && !DELIVERED.equals(o.state))
            return fail(refusal(o));
        o.state = REFUND;
        o.refundReason = r.p("reason");
        o.log("已申请退款", "退款原因：" + o.refundReason + "，商家同意后款项将原路退回", 2120, System.currentTimeMillis());
        return ok(true);
    }

    private JsonObject deleteOrder(Req r, User u) {
        Order o = order(u, r.i("order_id", 0));
        if (o == null) return fail("订单不存在");
        if (!statusKey(o).contains(6)) return fail("订单进行中，不能删除");
        o.deleted = true;
        return ok(true);
    }

    private JsonObject remind(Req r, User u) {
        Order o = order(u, r.i("order_id", 0));
        if (o == null) return fail("订单不存在");
        if (!PAID.equals(o.state) && !DELIVERING.equals(o.state)) return fail("当前订单不能催单");
        long now = System.currentTimeMillis();
        if (now - (o.payTime > 0 ? o.payTime : o.subTime) < 30 * MIN) return fail(REMIND_TOO_EARLY);
        if (o.remindAt > 0 && now - o.remindAt < 3 * MIN) return fail(HAS_REMINDED);
        o.remindAt = now;
        o.log("已催单", "商家已收到您的催单，会尽快为您送达", 2150, now);
        return ok("催单成功");
    }

    private JsonObject complain(Req r, User u) {
        Order o = order(u, r.i("order_id", 0));
        if (o == null) return fail("订单不存在");
        if (!statusKey(o).contains(8)) return fail("当前订单不能投诉");
        if (r.p("content").replace(",", "").trim().isEmpty()) return fail("请填写投诉内容");
        long now = System.currentTimeMillis();
        addComplaint(o, 1, "您提交了投诉", "", r.p("content"), 0, now);
        addComplaint(o, 2, "客服已受理", "小美", "您的投诉已受理，我们会在24小时内处理并联系您" + (r.p("mobile").isEmpty() ? "" : "（" + r.p("mobile") + "）"), 0, now);
        o.complain = true;
        return ok(true);
    }

    private static void addComplaint(Order o, int code, String title, String kf, String content, double grade, long now) {
        Store.Complaint c = new Store.Complaint();
        c.code = code;
        c.title = title;
        c.kf = kf;
        c.content = content;
        c.grade = grade;
        c.time = now;
        o.complaints.add(c);
    }

    private JsonObject complaints(Req r, User u) {
        Order o = order(u, r.i("order_id", 0));
        if (o == null || o.complaints.isEmpty()) return fail(EMPTY);
        List<JsonObject> out = new ArrayList<>();
        for (Store.Complaint c : o.complaints)
            out.add(0, o("code", c.code, "createTime", c.time, "title", c.title, "kfName", c.kf, "content", c.content, "grade", c.grade));
        return ok(out);
    }

    private JsonObject gradeService(Req r, User u) {
        Order o = order(u, r.i("order_id", 0));
        if (o == null || o.complaints.isEmpty()) return fail("订单不存在");
        int last = o.complaints.get(o.complaints.size() - 1).code;
        if (last == 4) return fail("您已评价过本次服务");
        if (last != 3) return fail("投诉处理完成后才能评价服务");
        int grade = r.i("grade", 0);
        if (grade < 1 || grade > 5) return fail("请选择评分");
        addComplaint(o, 4, "您评价了本次服务", "", r.p("content"), grade, System.currentTimeMillis());
        return ok(true);
    }

    private JsonObject evaluate(Req r, User u) {
        Order o = order(u, r.i("orderId", 0));
        if (o == null) return fail("订单不存在");
        if (EVALUATED.equals(o.state)) return fail("订单已评价");
        if (!RECEIVED.equals(o.state)) return fail("确认收货后才能评价");
        int score = r.i("score", 0);
        if (score < 1 || score > 5) return fail("请选择评分");
        o.state = EVALUATED;
        o.score = score;
        o.comment = r.p("content");
        o.log("已评价", "感谢您的评价", 2110, System.currentTimeMillis());
        return ok(true);
    }

    // ---------------------------------------------------------------- coupons, lottery, feedback
    private JsonObject coupons(Req r, User u) {
        List<JsonObject> out = new ArrayList<>();
        if (u == null) return rows(out);   // the coupon screen needs success:true even for a guest
        int status = r.i("status", 1);
        long now = System.currentTimeMillis();
        List<CouponRec> l = new ArrayList<>();
        for (CouponRec c : s.coupons) if (c.user == u.id && c.status(now) == status) l.add(c);
        l.sort((a, b) -> status == 1 ? Long.compare(a.end, b.end) : b.id - a.id);
        for (CouponRec c : l) out.add(s.coupon(c));
        return rows(out);
    }

    private JsonObject obtainCoupon(Req r, User u) {
        CouponKind k = s.kinds.get(r.i("configId", 0));
        boolean offered = false;
        for (Store.Promo p : s.seed.promos) if (k != null && p.coupons != null && p.coupons.contains(k.id)) offered = true;
        if (!offered) return fail("优惠券不存在");
        if (k.claimFrom != null && k.claimFrom.compareTo(today()) > 0) return fail(NOT_CLAIMABLE_YET);
        for (CouponRec c : s.coupons) if (c.user == u.id && c.kind == k) return fail(CLAIMED_ALREADY);
        s.grant(u, k);
        return ok(null);
    }

    private int drawsLeft(User u) {
        String d = today();
        return Math.max(0, s.seed.lottery.perDay + u.drawsWon.getOrDefault(d, 0) - u.drawsUsed.getOrDefault(d, 0));
    }

    private JsonObject drawNum(Req r, User u) {
        return ok(drawsLeft(u));
    }

    private JsonObject luckDraw(Req r, User u) {
        if (drawsLeft(u) == 0)
            return ok(o("status", 1, "money", "0", "couponType", 0, "conditionMoney", 0, "validDay", "", "detailType", "0"));
        u.drawsUsed.merge(today(), 1, Integer::sum);
        int sum = 0;
        for (Store.Prize p : s.seed.lottery.prizes) sum += p.weight;
        int x = random.nextInt(Math.max(1, sum));
        Store.Prize won = null;
        for (Store.Prize p : s.seed.lottery.prizes) if (won == null && (x -= p.weight) < 0) won = p;
        if (won == null || won.coupon == 0)
            return ok(o("status", 2, "money", "0", "couponType", 0, "conditionMoney", 0, "validDay", "", "detailType", "0"));
        CouponRec c = s.grant(u, s.kinds.get(won.coupon));
        return ok(o("status", 3, "money", "" + c.kind.cash, "couponType", c.kind.type, "conditionMoney", c.kind.condition,
                "validDay", fmt("yyyy-MM-dd", c.start) + " 至 " + fmt("yyyy-MM-dd", c.end), "detailType", "2",
                "couponName", c.kind.name));
    }

    private JsonObject feedback(Req r, User u) {
        if (r.p("content").trim().length() < 5) return fail("反馈内容不能少于5个字");
        if (!r.p("mobile").isEmpty() && !r.p("mobile").matches("1\\d{10}")) return fail("手机号码格式不正确");
        s.feedback.add(o("user", u == null ? 0 : u.id, "content", r.p("content"), "mobile", r.p("mobile"),
                "time", System.currentTimeMillis()));
        return answer(true, "感谢您的反馈", null);
    }

    private JsonObject addressFeedback(Req r, User u) {
        if (lngLat(r.p("location")) == null) return fail("无法获取您的位置");
        s.feedback.add(o("type", "openShopHere", "location", r.p("location"), "province", r.p("province"),
                "city", r.p("city"), "device_id", r.p("device_id"), "time", System.currentTimeMillis()));
        return answer(true, "提交成功，我们会尽快在您附近开店", null);
    }

    // ---------------------------------------------------------------- the shop's side (test hooks, not called by the app)
    /** step = dispatch | deliver | resolve (a complaint) | cancel (by the shop, with reason); no order_id: the user's newest order. */
    private JsonObject shopStep(Req r, User u) {
        Order o = s.orders.get(r.i("order_id", newest(u)));
        if (o == null) return fail("订单不存在");
        long now = System.currentTimeMillis();
        String step = r.p("step");
        if ("dispatch".equals(step) && PAID.equals(o.state)) {
            o.state = DELIVERING;
            o.log("商家配送中", "配送员正在为您送货，如有疑问可联系商家", 2082, now);
        } else if ("deliver".equals(step) && (PAID.equals(o.state) || DELIVERING.equals(o.state))) {
            o.state = DELIVERED;
            o.log("商品已送达", "请核对商品后确认收货", 2090, now);
        } else if ("resolve".equals(step) && !o.complaints.isEmpty() && o.complaints.get(o.complaints.size() - 1).code < 3) {
            addComplaint(o, 3, "投诉已处理", "小美", "已与商家核实并处理，请对本次服务进行评价", 0, now);
        } else if ("cancel".equals(step) && (UNPAID.equals(o.state) || PAID.equals(o.state))) {
            String reason = r.p("reason").isEmpty() ? "商品缺货" : r.p("reason");
            cancel(o, "", reason, "商家取消了订单：" + reason);
        } else return fail("当前订单状态不能执行该操作");
        return ok(true);
    }

    private int newest(User u) {
        int id = 0;
        for (Order o : s.orders.values())
            if (u != null && o.user == u.id && !READY.equals(o.state) && o.id > id) id = o.id;
        return id;
    }

    /** Changes a shop item as the shop's staff would: stock, price, on/off shelf. */
    private JsonObject setItem(Req r, User u) {
        ShopItem si = s.shopItems.get(r.i("id", 0));
        if (si == null) return fail("商品不存在");
        if (r.has("stock")) si.stock = r.i("stock", si.stock);
        if (r.has("price") && dbl(r.p("price")) > 0) si.price = dbl(r.p("price"));
        if (r.has("onShelf")) si.onShelf = Boolean.parseBoolean(r.p("onShelf"));
        return ok(s.commodity(si, null));
    }
}
