package com.solbevan.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's backend (the server behind net/ApiManager, which can't be had): a small
 * HTTP server on the loopback interface. The API lives under /app/ (GET or POST; query string,
 * url-encoded or multipart parameters), images under /app/image/&lt;path&gt;, the update package at
 * /app/download/app.apk and the H5 pages under /activity/. Test hooks for the shop's and the payment
 * service's side are under /stub/ (see {@link Api}).
 */
public final class BackendStub {

    static final long STARTED = System.currentTimeMillis();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static byte[] apk;

    private final Store store = new Store();
    private final Api api = new Api(store);
    private final PlaceSearch places = new PlaceSearch(store.seed.places);
    private final HttpServer server;
    private final ExecutorService pool;
    private final boolean log = Boolean.getBoolean("stub.log");

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The root the stand-in publishes its pages under. The app's agreement address is the base URL with
     * "app" taken out, so a base URL of "/app/" alone would give a path starting with "//", which the JDK's
     * HTTP server refuses before a handler sees it. Paths without the root are served the same.
     */
    static final String ROOT = "/api";

    /** The value for the app's base URL (Application.getBaseUrl / -Dsolbevan.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + ROOT + "/app/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS verification code sent to the mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            String[] c = store.sms.get(mobile);
            return c == null ? null : c[0];
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
        BackendStub stub = start(port);
        System.out.println("[BackendStub] backend stand-in serving " + stub.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- request
    /** One request: its action path and its parameters from the query, a form body or multipart parts. */
    static final class Req {
        String method, path, action, host, sid, setSession;
        final Map<String, List<String>> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        String p(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? "" : v.get(0);
        }

        /** An address on this stand-in, under its published root, as the client reached it. */
        String url(String path) {
            return "http://" + host + ROOT + path;
        }

        boolean has(String k) {
            return params.containsKey(k);
        }

        List<String> all(String k) {
            return params.getOrDefault(k, Collections.emptyList());
        }

        int i(String k, int def) {
            return p(k).trim().isEmpty() ? def : Api.num(p(k), def);
        }

        void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        void form(String raw) {
            if (raw == null) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int e = pair.indexOf('=');
                add(dec(e < 0 ? pair : pair.substring(0, e)), e < 0 ? "" : dec(pair.substring(e + 1)));
            }
        }

        void multipart(byte[] body, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2;   // skip CRLF after the boundary
                int next = indexOf(body, sep, start);
                if (next < 0 || start >= body.length) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name"), file = attr(head, "filename");
                if (name != null && file != null) {
                    files.put(name, content);
                    fileNames.put(name, file);
                } else if (name != null) add(name, new String(content, StandardCharsets.UTF_8));
                at = next;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException notEncoded) {   // AMap's encrypted background call
                return s;
            }
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String raw = ex.getRequestURI().getRawPath();
        if (raw.startsWith(ROOT + "/")) raw = raw.substring(ROOT.length());   // "/api//activity/x", the agreement, too
        r.path = raw.replaceAll("/{2,}", "/");
        r.host = ex.getRequestHeaders().getFirst("Host");
        if (r.host == null || r.host.isEmpty()) r.host = "127.0.0.1:" + port();
        r.action = r.path.startsWith("/app/") ? URLDecoder.decode(r.path.substring(5), StandardCharsets.UTF_8) : r.path.substring(1);
        r.form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data") && type.contains("boundary=")) {
            String b = type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim();
            r.multipart(body, b.replace("\"", ""));
        } else if (body.length > 0) r.form(new String(body, StandardCharsets.UTF_8));
        for (String cookies : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList()))
            for (String c : cookies.split(";"))
                if (c.trim().startsWith("JSESSIONID=")) r.sid = c.trim().substring(11);
        return r;
    }

    // ---------------------------------------------------------------- dispatch
    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = read(ex);
            if (r.path.startsWith("/app/image/")) {
                String p = r.action.substring("image/".length());
                byte[] up;
                synchronized (store) {
                    up = store.uploads.get(p);
                }
                if (up != null) send(ex, 200, "image/jpeg", up);
                else send(ex, 200, "image/png", png(p));
            } else if (r.path.equals("/app/download/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else if (r.path.startsWith("/activity/")) {
                String page = page(r);
                if (page == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject res = r.path.startsWith("/app/") || r.path.startsWith("/stub/") ? api.handle(r)
                        : r.path.startsWith("/v3/") ? places.handle(r) : null;
                int status = res == null ? 404 : 200;
                if (res == null) res = Api.answer(false, "no such action: " + r.path, null);
                if (r.setSession != null)
                    ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + r.setSession + "; Path=/; HttpOnly");
                String json = GSON.toJson(res);
                if (log) System.out.println("[BackendStub] " + r.method + " " + r.action + " " + r.params.keySet() + " -> " + json);
                send(ex, status, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    GSON.toJson(Api.answer(false, "100000", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- generated files
    /** A solid PNG whose colour comes from the path's hash (banners wide, the rest square). */
    static byte[] png(String path) throws IOException {
        int c = path.hashCode();
        int rgb = ((80 + ((c >> 16) & 0x7f)) << 16) | ((80 + ((c >> 8) & 0x7f)) << 8) | (80 + (c & 0x7f));
        boolean wide = path.startsWith("ad/") || path.startsWith("banner/");
        int w = wide ? 360 : 120, h = wide ? 150 : 120;
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int i = y * (1 + 3 * w) + 1 + 3 * x;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int4(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    /** The update package offered by the version check: a small generated archive. */
    static synchronized byte[] apk() {
        if (apk == null) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(b)) {
                z.putNextEntry(new ZipEntry("README.txt"));
                z.write("Update package served by the backend stand-in (stubs/server).\n".getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            apk = b.toByteArray();
        }
        return apk;
    }

    // ---------------------------------------------------------------- H5 pages
    private static final String HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>%s</title>"
            + "<style>body{font-family:sans-serif;margin:0;padding:12px;color:#333}h1{font-size:20px}"
            + ".c{border:1px solid #ddd;border-radius:6px;padding:8px;margin:8px 0}button{margin:4px 4px 0 0;padding:6px 10px}"
            + "img{width:72px;height:72px;float:left;margin-right:8px}.p{color:#f04848}.o{clear:both}</style></head><body><h1>%s</h1>";

    private String page(Req r) throws IOException {
        switch (r.path) {
            case "/activity/explanation.html":
                return String.format(HEAD, "用户协议", "用户协议")
                        + "<p>欢迎使用社区便利店购物服务。注册或登录即表示您同意本协议。</p>"
                        + "<p>1. 您应使用本人手机号注册并妥善保管账号；验证码仅用于登录与绑定手机。</p>"
                        + "<p>2. 商品价格、库存与配送费以下单时页面显示为准；秒杀商品限购规则以活动说明为准。</p>"
                        + "<p>3. 订单在商家配送前可取消，配送中可申请退款；收货后可对订单进行评价或投诉。</p>"
                        + "<p>4. 我们仅为提供配送服务而收集收货地址、联系电话与位置信息，不会向第三方出售。</p></body></html>";
            case "/activity/share-it.html":
                return String.format(HEAD, "社区便利店", "社区便利店 · 送货上门")
                        + "<p>便利店购物，价格实惠，服务到家。每日新品推荐、秒杀活动，新人优惠券免费领。</p>"
                        + "<p><a href=\"/app/download/app.apk\">下载客户端</a></p></body></html>";
            case "/activity/promo.html":
                synchronized (store) {
                    return promo(r);
                }
            default:
                return null;
        }
    }

    /**
     * An activity page (ads, channel icons, home sections). Its buttons call the app's bridge
     * window.JavaScriptInterface (ui/activity/BannerWebActivity.AndroidForJs); the app calls back
     * sold_out(id) and yes_rec(configId).
     */
    private String promo(Req r) {
        Store.Promo promo = null;
        for (Store.Promo p : store.seed.promos) if (p.id == r.i("pid", 0)) promo = p;
        int cate = promo != null && promo.cate != null ? promo.cate : r.i("cate", 0);
        String title = promo != null ? promo.title : "分类推荐";
        for (Store.Cate c : store.seed.cates) if (promo == null && c.id == cate) title = c.name;
        int shop = store.shops.containsKey(r.i("shopid", 0)) ? r.i("shopid", 0) : store.seed.shops.get(0).id;
        Store.User user = store.users.get(r.i("userid", 0));
        StringBuilder h = new StringBuilder(String.format(HEAD, title, title));
        Map<Integer, JsonObject> items = new HashMap<>();
        if (promo == null || promo.coupons == null) {
            for (Store.ShopItem si : store.shopItems.values()) {
                if (si.shop != shop || !si.onShelf()) continue;
                boolean discounted = store.activeDiscount(si) != null;
                if (promo != null && promo.discount ? !discounted : store.item(si).cate != cate) continue;
                JsonObject c = store.commodity(si, user);
                items.put(si.id, c);
                double dp = c.get("discount_price").getAsDouble();
                h.append("<div class=\"c\"><img src=\"/app/image/").append(c.get("xt").getAsString()).append("\"><b>")
                        .append(c.get("title").getAsString()).append("</b><br><span class=\"p\">¥")
                        .append(String.format("%.2f", dp > 0 ? dp : si.price)).append("</span>")
                        .append(dp > 0 ? " <s>¥" + String.format("%.2f", si.price) + "</s>" : "")
                        .append("<div class=\"o\"><button id=\"add").append(si.id).append("\" onclick=\"add(").append(si.id).append(")\"")
                        .append(si.stock > 0 ? ">加入购物车" : " disabled>已抢光").append("</button><button onclick=\"detail(")
                        .append(si.id).append(")\">查看详情</button></div></div>");
            }
            if (items.isEmpty()) h.append("<p>活动商品已抢光，看看别的吧</p>");
        } else {
            for (int k : promo.coupons) {
                Store.CouponKind kind = store.kinds.get(k);
                h.append("<div class=\"c\"><b>").append(kind.name).append("</b><br>")
                        .append(kind.type == 1 ? "立减" + kind.cash + "元" : "满" + kind.condition + "减" + kind.cash)
                        .append(kind.claimFrom != null ? "（" + kind.claimFrom + " 起可领）" : "")
                        .append("<div class=\"o\"><button id=\"cp").append(k).append("\" onclick=\"claim(").append(k)
                        .append(")\">立即领取</button></div></div>");
            }
        }
        return h.append("<button onclick=\"home()\">返回首页</button><script>")
                .append("var items=").append(new Gson().toJson(items)).append(";")
                .append("function app(){return window.JavaScriptInterface;}")
                .append("function add(id){var c=items[id];if(c.discount_id>0&&!c.isBuy){app().bought(JSON.stringify({pop_title:'提示',")
                .append("pop_cont:'您已参加过该商品的限购活动，可按原价购买',pop_btn1:'我知道了',pop_btn2:'去看看',shopItem_id:c.shopItem_id}));return;}")
                .append("app().addCommodity(JSON.stringify(c));}")
                .append("function detail(id){app().showDetails(''+id);}")
                .append("function claim(id){var b=document.getElementById('cp'+id);if(b.getAttribute('data-got')){app().haveReceive('您已领取过该优惠券');return;}")
                .append("app().obtainCoupon(JSON.stringify({configId:''+id,discount_id:'0'}));}")
                .append("function home(){app().toHomePage();}")
                .append("function sold_out(id){var b=document.getElementById('add'+id);if(b){b.disabled=true;b.innerHTML='已抢光';}}")
                .append("function yes_rec(id){var b=document.getElementById('cp'+id);if(b){b.setAttribute('data-got','1');b.innerHTML='已领取';}}")
                .append("</script></body></html>").toString();
    }
}
