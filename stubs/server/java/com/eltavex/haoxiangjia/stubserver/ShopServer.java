/*
 * A stand-in for the shop's REST backend, written for this project's tests and start command.
 * It is not part of the app: it goes on the test class path and the start command's.
 *
 * It answers every call the app makes under /api/v2/ (whatever the host; the app is pointed at it
 * with the JVM system property shop.server, read in MiaoDoApplication), computed from its own
 * in-memory state (ShopData, seeded from shop-seed.json). Every answer is HTTP 200 with the
 * envelope {code, success, message, data}; the bearer token names the user, and calls that need a
 * login answer code 401 without a valid one. The SMS gateway is part of it: each request makes a
 * new code, printed to the log and readable with lastSmsCode(phone). Balance payment really
 * deducts; WeChat and Alipay only hand out prepay data, so their orders stay unpaid.
 * Any other GET path ending in .png (goods, category, video cover and avatar images) is answered
 * with an uploaded avatar or a tiny generated PNG. A path handed to answerPlain (a test's) gets
 * that plain text instead of the envelope.
 *
 * Run alone: java -cp <gson jar>:<classes>:<resources> com.eltavex.haoxiangjia.stubserver.ShopServer PORT
 */
package com.eltavex.haoxiangjia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import com.eltavex.haoxiangjia.stubserver.ShopData.BonusRecord;
import com.eltavex.haoxiangjia.stubserver.ShopData.CartLine;
import com.eltavex.haoxiangjia.stubserver.ShopData.Category;
import com.eltavex.haoxiangjia.stubserver.ShopData.Comment;
import com.eltavex.haoxiangjia.stubserver.ShopData.Favorite;
import com.eltavex.haoxiangjia.stubserver.ShopData.Feedback;
import com.eltavex.haoxiangjia.stubserver.ShopData.Goods;
import com.eltavex.haoxiangjia.stubserver.ShopData.Img;
import com.eltavex.haoxiangjia.stubserver.ShopData.Like;
import com.eltavex.haoxiangjia.stubserver.ShopData.Message;
import com.eltavex.haoxiangjia.stubserver.ShopData.Order;
import com.eltavex.haoxiangjia.stubserver.ShopData.OrderLine;
import com.eltavex.haoxiangjia.stubserver.ShopData.Store;
import com.eltavex.haoxiangjia.stubserver.ShopData.Tag;
import com.eltavex.haoxiangjia.stubserver.ShopData.User;
import com.eltavex.haoxiangjia.stubserver.ShopData.Video;

public class ShopServer {

    private static final String API = "/api/v2/";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_PARTNER_ID = "1900000109";
    private static final String ALIPAY_APP_ID = "2021000000000000";
    private static final byte[] PNG = tinyPng();

    private final HttpServer server;
    private final ExecutorService executor;
    private final ShopData data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    /** token -> user id */
    private final Map<String, String> tokens = new HashMap<>();
    /** mobile -> the last code sent to it */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** path -> uploaded avatar image */
    private final Map<String, byte[]> avatars = new HashMap<>();
    /** path after /api/v2/ -> a plain-text answer given there instead of the envelope */
    private final Map<String, String> plainAnswers = new HashMap<>();
    private final String signKey;

    private ShopServer(HttpServer server, ShopData data) {
        this.server = server;
        this.data = data;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        this.signKey = hex(randomBytes(16));
    }

    /** Starts the server on 127.0.0.1 at the given port (0 = a free port). */
    public static ShopServer start(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ShopServer shop = new ShopServer(httpServer, ShopData.load());
        httpServer.createContext("/", shop::handle);
        httpServer.setExecutor(shop.executor);
        httpServer.start();
        return shop;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:43210, the value for the system property shop.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this phone number, or null if none is waiting. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** From now on answers this path (after /api/v2/) with plain text, as a page in front of the shop might. */
    public synchronized void answerPlain(String path, String text) {
        plainAnswers.put(path, text);
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[shop server] listening on " + shop.baseUrl());
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            int at = path.indexOf(API);
            if (at < 0) {
                serveFile(exchange, path);
                return;
            }
            String body = new String(readAll(exchange), StandardCharsets.UTF_8);
            String plain;
            synchronized (this) {
                plain = plainAnswers.get(path.substring(at + API.length()));
            }
            if (plain != null) {
                send(exchange, 200, "text/plain; charset=utf-8", plain.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            JsonObject reply;
            try {
                synchronized (this) {
                    reply = route(path.substring(at + API.length()).split("/"), parseBody(body), userOf(authorization));
                }
            } catch (JsonParseException | IllegalStateException | NumberFormatException | ArithmeticException e) {
                reply = fail(400, "请求格式错误");
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = fail(500, "服务器内部错误");
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String name = path.startsWith("/") ? path.substring(1) : path;
        byte[] bytes;
        synchronized (this) {
            bytes = avatars.get(name);
        }
        if (bytes == null && (name.endsWith(".png") || name.endsWith(".jpg"))) {
            bytes = PNG;
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "image/png", bytes);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A form body (always empty here) or anything that is not a JSON object reads as {}. */
    private static JsonObject parseBody(String text) {
        String t = text.trim();
        if (!t.startsWith("{")) {
            return new JsonObject();
        }
        return new JsonParser().parse(t).getAsJsonObject();
    }

    private User userOf(String authorization) {
        if (authorization == null) {
            return null;
        }
        String token = authorization.trim();
        if (token.toLowerCase().startsWith("bearer")) {
            token = token.substring("bearer".length()).trim();
        }
        String userId = tokens.get(token);
        return userId == null ? null : ShopData.find(data.users, userId);
    }

    // ------------------------------------------------------------------ routing

    private static boolean is(String[] p, int length, String... head) {
        if (p.length != length) {
            return false;
        }
        for (int i = 0; i < head.length; i++) {
            if (!p[i].equals(head[i])) {
                return false;
            }
        }
        return true;
    }

    private JsonObject route(String[] p, JsonObject body, User user) {
        // open to everyone
        if (is(p, 1, "goods")) {
            return items(feed());
        }
        if (is(p, 3, "goods", "detail")) {
            return goodsDetail(p[2], body, user);
        }
        if (is(p, 3, "goods", "info")) {
            return goodsInfo(p[2]);
        }
        if (is(p, 6, "goods", "list", "category")) {
            return goodsPage(goodsInCategory(p[3]), p[4], p[5]);
        }
        if (is(p, 6, "goods", "list", "tag")) {
            return goodsPage(goodsWithTag(p[3]), p[4], p[5]);
        }
        if (is(p, 3, "category", "list")) {
            return categoryList(p[2]);
        }
        if (is(p, 1, "search")) {
            return searchHome();
        }
        if (is(p, 2, "search", "suggest")) {
            return searchSuggest(body);
        }
        if (is(p, 3, "search")) {
            return search(body, p[1], p[2]);
        }
        if (is(p, 2, "store", "search")) {
            return storeSearch(body);
        }
        if (is(p, 6, "comment", "list", "parent")) {
            return replies(p[3], p[4], p[5]);
        }
        if (is(p, 7, "comment", "list", "video")) {
            return comments(true, p[3], p[5], p[6]);
        }
        if (is(p, 7, "comment", "list", "goods")) {
            return comments(false, p[3], p[5], p[6]);
        }
        if (is(p, 2, "user", "login")) {
            return login(body);
        }
        if (is(p, 3, "user", "sms", "send") || is(p, 2, "sms", "send")) {
            return sendSms(body);
        }
        if (is(p, 3, "user", "sms", "validate")) {
            return validateSms(body);
        }

        // everything else needs a login
        if (user == null) {
            return fail(401, "请您重新登录");
        }
        if (is(p, 2, "sms", "validate")) {
            return checkSms(body);
        }
        if (is(p, 4, "comment", "list")) {
            return ok(messageList(user, false, p[2], p[3]));
        }
        if (is(p, 2, "comment", "create")) {
            return createComment(user, body);
        }
        if (is(p, 2, "user", "info")) {
            return ok(userJson(user));
        }
        if (is(p, 2, "user", "update")) {
            return updateUser(user, body);
        }
        if (is(p, 2, "user", "vip")) {
            return vip(user);
        }
        if (is(p, 1, "bonus")) {
            return bonus(user);
        }
        if (is(p, 2, "bonus", "video")) {
            return videoBonus(user, body);
        }
        if (is(p, 3, "cart", "list", "user")) {
            return cartList(user, body);
        }
        if (is(p, 2, "cart", "create")) {
            return cartCreate(user, body);
        }
        if (is(p, 3, "cart", "update")) {
            return cartUpdate(user, p[2], body);
        }
        if (is(p, 3, "cart", "delete")) {
            return cartDelete(user, Collections.singletonList(p[2]));
        }
        if (is(p, 2, "cart", "delete")) {
            return cartDelete(user, strings(body.get("cartIds")));
        }
        if (is(p, 3, "cart", "checkall")) {
            return cartCheckAll(user, Boolean.parseBoolean(p[2]));
        }
        if (is(p, 3, "cart", "check")) {
            return cartCheck(user, p[2]);
        }
        if (is(p, 1, "favorite")) {
            return favorite(user, body);
        }
        if (is(p, 1, "thumbup")) {
            return thumbUp(user, body);
        }
        if (is(p, 5, "favorite", "list", "goods")) {
            return favorites(user, false, p[3], p[4]);
        }
        if (is(p, 5, "favorite", "list", "video")) {
            return favorites(user, true, p[3], p[4]);
        }
        if (is(p, 6, "message", "list", "user")) {
            if (!p[3].equals(user.id)) {
                return fail(403, "无权查看");
            }
            return ok(messageList(user, true, p[4], p[5]));
        }
        if (is(p, 3, "message", "info")) {
            return messageInfo(user, p[2]);
        }
        if (is(p, 3, "message", "create", "user")) {
            return feedback(user, body);
        }
        if (is(p, 7, "order", "list", "user")) {
            return orderList(user, p[3], p[4], p[5], p[6]);
        }
        if (is(p, 3, "order", "info")) {
            Order order = orderOf(user, p[2]);
            return order == null ? fail(404, "订单不存在") : ok(orderJson(order));
        }
        if (is(p, 3, "order", "cancel")) {
            return cancelOrder(user, p[2]);
        }
        if (is(p, 2, "order", "create")) {
            return createOrder(user, body);
        }
        if (is(p, 3, "order", "create", "cart")) {
            return createCartOrder(user, body);
        }
        if (is(p, 4, "order", "user", "update")) {
            return modifyOrder(user, p[3], body);
        }
        if (is(p, 4, "payment", "wechat", "pay")) {
            return wechatPay(user, p[3]);
        }
        if (is(p, 4, "payment", "alipay", "pay")) {
            return aliPay(user, p[3]);
        }
        if (is(p, 4, "payment", "balance", "pay")) {
            return balancePay(user, p[3]);
        }
        if (is(p, 4, "payment", "wechat", "query") || is(p, 4, "payment", "alipay", "query")) {
            return payQuery(user, p[3]);
        }
        return fail(404, "接口不存在");
    }

    // ------------------------------------------------------------------ envelope and JSON helpers

    private static JsonObject envelope(int code, boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = envelope(200, true, "ok");
        o.add("data", data);
        return o;
    }

    /** An error envelope; code 404 carries its text as message.message, the way the app reads 404s. */
    private static JsonObject fail(int code, String message) {
        if (code != 404) {
            return envelope(code, false, message);
        }
        JsonObject text = new JsonObject();
        text.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", false);
        o.add("message", text);
        return o;
    }

    /** The goods lists the app reads from a top-level "items" array. */
    private static JsonObject items(JsonArray items) {
        JsonObject o = envelope(200, true, "ok");
        o.add("items", items);
        o.addProperty("total", items.size());
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static Integer integer(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.trim().isEmpty() ? null : new BigDecimal(s.trim()).intValue();
    }

    private static BigDecimal decimal(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive()) {
                    list.add(item.getAsString());
                }
            }
        }
        return list;
    }

    /** The array under key, or else the first array in the body whose items are (or are not) objects. */
    private static JsonArray array(JsonObject body, String key, boolean ofObjects) {
        JsonElement e = body.get(key);
        if (e != null && e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                JsonArray a = entry.getValue().getAsJsonArray();
                if (a.size() == 0 || a.get(0).isJsonObject() == ofObjects) {
                    return a;
                }
            }
        }
        return null;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonPrimitive number(BigDecimal value) {
        return new JsonPrimitive(value.setScale(2, RoundingMode.HALF_UP));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static <T> List<T> page(List<T> list, String size, String page) {
        int s = Integer.parseInt(size);
        int p = Math.max(1, Integer.parseInt(page));
        int from = Math.min(list.size(), (p - 1) * s);
        return list.subList(from, Math.min(list.size(), from + s));
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private String url(String path) {
        return baseUrl() + "/" + path;
    }

    private JsonArray thumbs(List<String> paths) {
        JsonArray a = new JsonArray();
        for (String path : paths) {
            JsonObject t = new JsonObject();
            t.addProperty("url", url(path));
            a.add(t);
        }
        return a;
    }

    private JsonArray images(List<Img> imgs) {
        JsonArray a = new JsonArray();
        if (imgs != null) {
            for (Img img : imgs) {
                JsonObject dimensions = new JsonObject();
                dimensions.addProperty("width", img.width);
                dimensions.addProperty("height", img.height);
                JsonObject o = new JsonObject();
                o.addProperty("url", url(img.url));
                o.add("dimensions", dimensions);
                a.add(o);
            }
        }
        return a;
    }

    private static JsonObject stock(int n) {
        JsonObject o = new JsonObject();
        o.addProperty("number", n);
        return o;
    }

    // ------------------------------------------------------------------ goods, categories, search

    private boolean onSale(Goods g) {
        return g != null && !g.deleted && g.isSale;
    }

    /** The goods fields every list reads. */
    private JsonObject goodsJson(Goods g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("name", g.name);
        o.addProperty("description", g.description);
        o.addProperty("price", g.price);
        o.addProperty("marketPrice", g.marketPrice);
        o.addProperty("weight", g.weight);
        o.addProperty("weightUnit", g.weightUnit);
        o.addProperty("categoryId", g.categoryId);
        o.add("stock", stock(g.stock));
        o.add("parentStock", stock(g.parentStock));
        o.addProperty("deleted", g.deleted);
        o.addProperty("isSale", g.isSale);
        o.add("thumbnail", thumbs(g.thumbnail));
        JsonArray collections = new JsonArray();
        if (g.specGroup != null) {
            for (Goods other : data.goods) {
                if (other != g && g.specGroup.equals(other.specGroup) && !other.deleted) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", other.id);
                    c.addProperty("name", other.name);
                    collections.add(c);
                }
            }
        }
        o.add("collections", collections);
        return o;
    }

    private JsonObject goodsDetailJson(Goods g) {
        JsonObject o = goodsJson(g);
        o.add("detail", images(g.detail));
        o.add("specification", images(g.specification));
        o.add("other", images(g.other));
        return o;
    }

    private JsonArray feed() {
        JsonArray a = new JsonArray();
        for (Video v : data.videos) {
            Goods g = ShopData.find(data.goods, v.goodsId);
            if (g != null && !g.deleted) {
                a.add(feedItem(v, g));
            }
        }
        return a;
    }

    /** A video with its goods; the id is the goods id, as the feed's callers use it. */
    private JsonObject feedItem(Video v, Goods g) {
        JsonObject o = goodsJson(g);
        o.addProperty("videoId", v.id);
        o.addProperty("video", url(v.video));
        o.addProperty("videoThumbnail", v.thumbnail);
        return o;
    }

    private JsonObject goodsDetail(String id, JsonObject body, User user) {
        Goods g = ShopData.find(data.goods, id);
        if (g == null || g.deleted) {
            return fail(404, "商品不存在");
        }
        String storeId = str(body, "storeId");
        if (user != null && !empty(storeId) && ShopData.find(data.stores, storeId) != null) {
            user.currentStoreId = storeId;
        }
        return ok(goodsDetailJson(g));
    }

    private JsonObject goodsInfo(String id) {
        Goods g = ShopData.find(data.goods, id);
        if (g == null || g.deleted) {
            return fail(404, "商品不存在");
        }
        if (!g.isSale) {
            return fail(400, "商品已下架");
        }
        return ok(goodsDetailJson(g));
    }

    private List<Goods> goodsInCategory(String categoryId) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : data.goods) {
            Category c = ShopData.find(data.categories, g.categoryId);
            if (onSale(g) && c != null && (c.id.equals(categoryId) || c.parentId.equals(categoryId))) {
                list.add(g);
            }
        }
        return list;
    }

    private List<Goods> goodsWithTag(String tagId) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : data.goods) {
            if (onSale(g) && g.tags != null && g.tags.contains(tagId)) {
                list.add(g);
            }
        }
        return list;
    }

    private JsonObject goodsPage(List<Goods> goods, String size, String page) {
        JsonArray a = new JsonArray();
        for (Goods g : page(goods, size, page)) {
            a.add(goodsJson(g));
        }
        JsonObject o = items(a);
        o.addProperty("total", goods.size());
        return o;
    }

    private static JsonObject categoryJson(Category c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("parentId", c.parentId);
        o.addProperty("name", c.name);
        o.addProperty("thumbnail", c.thumbnail);
        return o;
    }

    private JsonObject categoryList(String parentId) {
        JsonArray a = new JsonArray();
        for (Category c : data.categories) {
            if (c.parentId.equals(parentId)) {
                a.add(categoryJson(c));
            }
        }
        return ok(a);
    }

    private JsonObject searchHome() {
        JsonArray categories = new JsonArray();
        for (Category c : data.categories) {
            if (!"0".equals(c.parentId)) {
                categories.add(categoryJson(c));
            }
        }
        JsonArray tags = new JsonArray();
        for (Tag t : data.tags) {
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("name", t.name);
            tags.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("categories", categories);
        d.add("tags", tags);
        return ok(d);
    }

    /** Goods on sale whose name, description, category or tag contains the keyword. */
    private List<Goods> matching(String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        List<Goods> list = new ArrayList<>();
        for (Goods g : data.goods) {
            if (!onSale(g)) {
                continue;
            }
            StringBuilder text = new StringBuilder(g.name).append(' ').append(g.description);
            Category c = ShopData.find(data.categories, g.categoryId);
            if (c != null) {
                text.append(' ').append(c.name);
            }
            if (g.tags != null) {
                for (String tagId : g.tags) {
                    Tag t = ShopData.find(data.tags, tagId);
                    if (t != null) {
                        text.append(' ').append(t.name);
                    }
                }
            }
            if (text.toString().toLowerCase().contains(k)) {
                list.add(g);
            }
        }
        return list;
    }

    private JsonObject search(JsonObject body, String size, String page) {
        List<Goods> found = matching(str(body, "keyword"));
        JsonArray a = new JsonArray();
        for (Goods g : page(found, size, page)) {
            a.add(goodsJson(g));
        }
        JsonObject result = new JsonObject();
        result.add("data", a);
        result.addProperty("total", found.size());
        JsonObject d = new JsonObject();
        d.addProperty("keyword", str(body, "keyword"));
        d.add("result", result);
        return ok(d);
    }

    private JsonObject searchSuggest(JsonObject body) {
        String keyword = str(body, "keyword");
        JsonArray names = new JsonArray();
        if (!empty(keyword)) {
            for (Goods g : matching(keyword)) {
                if (names.size() < 10) {
                    names.add(g.name);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("result", names);
        return ok(d);
    }

    // ------------------------------------------------------------------ stores

    /** Great-circle distance in km. */
    private static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double km = 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return Math.round(km * 1000) / 1000.0;
    }

    private static JsonObject storeJson(Store s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("name", s.name);
        o.addProperty("city", s.city);
        o.addProperty("district", s.district);
        o.addProperty("detail", s.detail);
        o.addProperty("longitude", s.longitude);
        o.addProperty("latitude", s.latitude);
        return o;
    }

    private JsonObject storeSearch(JsonObject body) {
        BigDecimal lng = decimal(str(body, "longitude"));
        BigDecimal lat = decimal(str(body, "latitude"));
        if (lng == null || lat == null) {
            return fail(400, "缺少定位信息");
        }
        final Map<Store, Double> distances = new HashMap<>();
        for (Store s : data.stores) {
            distances.put(s, distance(lng.doubleValue(), lat.doubleValue(), s.longitude, s.latitude));
        }
        List<Store> sorted = new ArrayList<>(data.stores);
        sorted.sort(Comparator.comparingDouble(distances::get));

        JsonArray near = new JsonArray();
        Map<String, Map<String, JsonArray>> cities = new LinkedHashMap<>();
        for (Store s : sorted) {
            JsonObject o = storeJson(s);
            o.addProperty("distance", distances.get(s));
            near.add(o);
            cities.computeIfAbsent(s.city, k -> new LinkedHashMap<>())
                    .computeIfAbsent(s.district, k -> new JsonArray()).add(o);
        }
        JsonArray cityList = new JsonArray();
        for (Map.Entry<String, Map<String, JsonArray>> city : cities.entrySet()) {
            JsonArray districts = new JsonArray();
            for (Map.Entry<String, JsonArray> district : city.getValue().entrySet()) {
                JsonObject d = new JsonObject();
                d.addProperty("name", district.getKey());
                d.add("stores", district.getValue());
                districts.add(d);
            }
            JsonObject c = new JsonObject();
            c.addProperty("name", city.getKey());
            c.add("districts", districts);
            cityList.add(c);
        }
        JsonObject listItem = new JsonObject();
        listItem.add("cities", cityList);
        JsonArray list = new JsonArray();
        list.add(listItem);
        JsonObject d = new JsonObject();
        d.add("near", near);
        d.add("list", list);
        return ok(d);
    }

    // ------------------------------------------------------------------ users, login and SMS

    private String newToken() {
        return hex(randomBytes(16));
    }

    private byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private JsonObject loginReply(User u) {
        String token = newToken();
        tokens.put(token, u.id);
        JsonObject d = new JsonObject();
        d.addProperty("id", u.id);
        d.addProperty("token", token);
        d.addProperty("mobile", u.mobile);
        return ok(d);
    }

    private JsonObject login(JsonObject body) {
        User u = data.userByMobile(String.valueOf(str(body, "mobile")));
        if (u == null || !u.password.equals(str(body, "password"))) {
            return fail(400, "手机号或密码错误");
        }
        return loginReply(u);
    }

    private JsonObject sendSms(JsonObject body) {
        String mobile = str(body, "mobile");
        String type = String.valueOf(str(body, "type"));
        if (empty(mobile)) {
            return fail(400, "请输入手机号");
        }
        boolean registered = data.userByMobile(mobile) != null;
        if ("1".equals(type) && registered) {
            return fail(400, "该手机号已注册");
        }
        if ("2".equals(type) && !registered) {
            return fail(400, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[shop server] SMS code for " + mobile + " (type " + type + "): " + code);
        JsonObject d = new JsonObject();
        d.addProperty("mobile", mobile);
        return ok(d);
    }

    private boolean codeMatches(JsonObject body) {
        String code = smsCodes.get(String.valueOf(str(body, "mobile")));
        return code != null && code.equals(str(body, "captcha"));
    }

    /** user/sms/validate: type 1 registers, type 2 logs in, type 3 only checks the code. */
    private JsonObject validateSms(JsonObject body) {
        if (!codeMatches(body)) {
            return fail(400, "验证码错误");
        }
        String mobile = str(body, "mobile");
        Integer type = integer(body, "type");
        JsonObject reply;
        if (type != null && type == 1) {
            String password = str(body, "password");
            if (data.userByMobile(mobile) != null) {
                return fail(400, "该手机号已注册");
            }
            if (empty(password)) {
                return fail(400, "请输入密码");
            }
            User u = new User();
            u.id = ShopData.newId(data.users);
            u.mobile = mobile;
            u.password = password;
            u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            u.gender = "";
            u.avatar = "";
            u.storeId = "";
            u.role = "普通用户";
            u.vipExpire = "";
            u.money = BigDecimal.ZERO;
            u.bonus = BigDecimal.ZERO;
            data.users.add(u);
            JsonObject d = new JsonObject();
            d.addProperty("id", u.id);
            d.addProperty("mobile", u.mobile);
            reply = ok(d);
        } else if (type != null && type == 2) {
            User u = data.userByMobile(mobile);
            if (u == null) {
                return fail(400, "该手机号未注册");
            }
            reply = loginReply(u);
        } else {
            JsonObject d = new JsonObject();
            d.addProperty("mobile", mobile);
            reply = ok(d);
        }
        smsCodes.remove(mobile);
        return reply;
    }

    /** sms/validate: the code check before a password change. */
    private JsonObject checkSms(JsonObject body) {
        if (!codeMatches(body)) {
            return fail(400, "验证码错误");
        }
        smsCodes.remove(str(body, "mobile"));
        JsonObject d = new JsonObject();
        d.addProperty("mobile", str(body, "mobile"));
        return ok(d);
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("mobile", u.mobile);
        o.addProperty("nickname", u.nickname);
        o.addProperty("gender", u.gender);
        o.addProperty("avatar", u.avatar);
        o.addProperty("integral", u.integral);
        o.addProperty("storeId", u.storeId);
        Store store = empty(u.storeId) ? null : ShopData.find(data.stores, u.storeId);
        if (store != null) {
            o.add("store", storeJson(store));
        }
        o.addProperty("vip", u.vip);
        o.addProperty("role", u.role);
        o.add("money", number(u.money));
        return o;
    }

    private JsonObject updateUser(User user, JsonObject body) {
        String mobile = str(body, "mobile");
        String storeId = str(body, "storeId");
        String avatar = str(body, "avatar");
        if (!empty(mobile) && !mobile.equals(user.mobile) && data.userByMobile(mobile) != null) {
            return fail(400, "该手机号已被使用");
        }
        if (!empty(storeId) && ShopData.find(data.stores, storeId) == null) {
            return fail(404, "门店不存在");
        }
        String avatarPath = null;
        if (!empty(avatar) && !avatar.equals(user.avatar)) {
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(avatar);
            } catch (IllegalArgumentException e) {
                return fail(400, "头像格式错误");
            }
            if (image.length == 0) {
                return fail(400, "头像格式错误");
            }
            avatarPath = "files/avatar/" + user.id + "-" + (avatars.size() + 1) + ".png";
            avatars.put(avatarPath, image);
        }
        if (!empty(mobile)) {
            user.mobile = mobile;
        }
        if (!empty(str(body, "nickname"))) {
            user.nickname = str(body, "nickname");
        }
        if (!empty(str(body, "gender"))) {
            user.gender = str(body, "gender");
        }
        if (!empty(str(body, "password"))) {
            user.password = str(body, "password");
        }
        if (!empty(storeId)) {
            user.storeId = storeId;
        }
        if (avatarPath != null) {
            user.avatar = avatarPath;
        }
        JsonObject d = new JsonObject();
        d.addProperty("nickname", user.nickname);
        d.addProperty("gender", user.gender);
        d.addProperty("avatar", user.avatar);
        d.addProperty("mobile", user.mobile);
        d.addProperty("storeId", user.storeId);
        return ok(d);
    }

    private JsonObject vip(User user) {
        JsonObject d = new JsonObject();
        d.addProperty("role", user.role);
        d.addProperty("money", money(user.money));
        d.addProperty("expire", user.vip ? user.vipExpire : "");
        return ok(d);
    }

    // ------------------------------------------------------------------ bonus

    private BigDecimal bonusToday(User user) {
        BigDecimal sum = BigDecimal.ZERO;
        String day = today();
        for (BonusRecord r : data.bonusRecords) {
            if (r.userId.equals(user.id) && r.day.equals(day)) {
                sum = sum.add(r.amount);
            }
        }
        return sum;
    }

    private JsonObject bonus(User user) {
        JsonObject d = new JsonObject();
        d.add("money", number(user.money));
        d.add("bonus", number(user.bonus));
        d.add("today", number(bonusToday(user)));
        return ok(d);
    }

    /** The video the app means by an id: the feed hands out goods ids, so those come first. */
    private Video videoFor(String id) {
        for (Video v : data.videos) {
            if (v.goodsId.equals(id)) {
                return v;
            }
        }
        return ShopData.find(data.videos, id);
    }

    /** Watching a video pays its bonus once a day per user. */
    private JsonObject videoBonus(User user, JsonObject body) {
        Video v = videoFor(String.valueOf(str(body, "videoId")));
        if (v == null) {
            return fail(404, "视频不存在");
        }
        String day = today();
        BigDecimal amount = v.bonus;
        for (BonusRecord r : data.bonusRecords) {
            if (r.userId.equals(user.id) && r.videoId.equals(v.id) && r.day.equals(day)) {
                amount = BigDecimal.ZERO;
            }
        }
        if (amount.signum() > 0) {
            BonusRecord r = new BonusRecord();
            r.userId = user.id;
            r.videoId = v.id;
            r.day = day;
            r.amount = amount;
            data.bonusRecords.add(r);
            user.bonus = user.bonus.add(amount);
        }
        JsonObject d = new JsonObject();
        d.addProperty("videoId", v.id);
        d.add("money", number(amount));
        d.add("bonus", number(user.bonus));
        return ok(d);
    }

    // ------------------------------------------------------------------ cart

    private String currentStore(User user) {
        if (!empty(user.currentStoreId)) {
            return user.currentStoreId;
        }
        if (!empty(user.storeId)) {
            return user.storeId;
        }
        return data.stores.get(0).id;
    }

    private CartLine lineOf(User user, String id) {
        CartLine line = ShopData.find(data.cartLines, id);
        return line != null && line.userId.equals(user.id) ? line : null;
    }

    private JsonObject cartLineJson(CartLine line) {
        JsonObject o = new JsonObject();
        o.addProperty("id", line.id);
        o.addProperty("number", line.number);
        o.addProperty("checked", line.checked);
        o.addProperty("storeId", line.storeId);
        Goods g = ShopData.find(data.goods, line.goodsId);
        if (g != null) {
            o.add("goods", goodsJson(g));
        }
        return o;
    }

    private JsonObject cartList(User user, JsonObject body) {
        String storeId = str(body, "storeId");
        if (!empty(storeId)) {
            if (ShopData.find(data.stores, storeId) == null) {
                return fail(404, "门店不存在");
            }
            user.currentStoreId = storeId;
        }
        String store = currentStore(user);
        JsonArray a = new JsonArray();
        for (CartLine line : data.cartLines) {
            if (line.userId.equals(user.id) && line.storeId.equals(store)) {
                a.add(cartLineJson(line));
            }
        }
        return ok(a);
    }

    private JsonObject cartCreate(User user, JsonObject body) {
        Goods g = ShopData.find(data.goods, String.valueOf(str(body, "goodsId")));
        Integer n = integer(body, "number");
        int number = n == null ? 1 : n;
        if (g == null || g.deleted) {
            return fail(404, "商品不存在");
        }
        if (!g.isSale) {
            return fail(400, "商品已下架");
        }
        if (number < 1) {
            return fail(400, "商品数量至少为 1");
        }
        String store = currentStore(user);
        CartLine line = null;
        for (CartLine l : data.cartLines) {
            if (l.userId.equals(user.id) && l.storeId.equals(store) && l.goodsId.equals(g.id)) {
                line = l;
            }
        }
        if (line == null) {
            line = new CartLine();
            line.id = ShopData.newId(data.cartLines);
            line.userId = user.id;
            line.storeId = store;
            line.goodsId = g.id;
            line.checked = true;
            data.cartLines.add(line);
        }
        line.number += number;
        return ok(cartLineJson(line));
    }

    private JsonObject cartUpdate(User user, String id, JsonObject body) {
        CartLine line = lineOf(user, id);
        if (line == null) {
            return fail(404, "购物车中没有该商品");
        }
        Integer number = integer(body, "number");
        if (number == null || number < 1) {
            return fail(400, "商品数量至少为 1");
        }
        line.number = number;
        return ok(cartLineJson(line));
    }

    private JsonObject cartDelete(User user, List<String> ids) {
        int removed = 0;
        for (Iterator<CartLine> it = data.cartLines.iterator(); it.hasNext(); ) {
            CartLine line = it.next();
            if (line.userId.equals(user.id) && ids.contains(line.id)) {
                it.remove();
                removed++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("deleted", removed);
        return ok(d);
    }

    private JsonObject cartCheckAll(User user, boolean checked) {
        String store = currentStore(user);
        JsonArray a = new JsonArray();
        for (CartLine line : data.cartLines) {
            if (line.userId.equals(user.id) && line.storeId.equals(store)) {
                line.checked = checked;
                a.add(cartLineJson(line));
            }
        }
        return ok(a);
    }

    private JsonObject cartCheck(User user, String id) {
        CartLine line = lineOf(user, id);
        if (line == null) {
            return fail(404, "购物车中没有该商品");
        }
        line.checked = !line.checked;
        return ok(cartLineJson(line));
    }

    // ------------------------------------------------------------------ favourites

    private JsonObject favorite(User user, JsonObject body) {
        String videoId = str(body, "videoId");
        String goodsId = str(body, "goodsId");
        if (!empty(videoId)) {
            Video v = videoFor(videoId);
            if (v == null) {
                return fail(404, "视频不存在");
            }
            videoId = v.id;
            goodsId = v.goodsId;
        } else {
            videoId = "";
            Goods g = ShopData.find(data.goods, String.valueOf(goodsId));
            if (g == null || g.deleted) {
                return fail(404, "商品不存在");
            }
        }
        Favorite found = null;
        for (Favorite f : data.favorites) {
            if (f.userId.equals(user.id) && f.goodsId.equals(goodsId) && f.videoId.equals(videoId)) {
                found = f;
            }
        }
        if (found == null) {
            found = new Favorite();
            found.id = ShopData.newId(data.favorites);
            found.userId = user.id;
            found.goodsId = goodsId;
            found.videoId = videoId;
            found.createdAt = now();
            data.favorites.add(found);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", found.id);
        d.addProperty("goodsId", found.goodsId);
        d.addProperty("videoId", found.videoId);
        return ok(d);
    }

    /** thumbup: likes the video, or takes the like back when the user already likes it. */
    private JsonObject thumbUp(User user, JsonObject body) {
        Video v = videoFor(String.valueOf(str(body, "videoId")));
        if (v == null) {
            return fail(404, "视频不存在");
        }
        Like found = null;
        int count = 0;
        for (Like l : data.likes) {
            if (l.videoId.equals(v.id)) {
                count++;
                if (l.userId.equals(user.id)) {
                    found = l;
                }
            }
        }
        if (found != null) {
            data.likes.remove(found);
            count--;
        } else {
            Like l = new Like();
            l.userId = user.id;
            l.videoId = v.id;
            data.likes.add(l);
            count++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("videoId", v.id);
        d.addProperty("isLike", found == null ? 1 : 0);
        d.addProperty("likeCount", count);
        return ok(d);
    }

    private JsonObject favorites(User user, boolean videos, String size, String page) {
        List<Favorite> mine = new ArrayList<>();
        for (Favorite f : data.favorites) {
            if (f.userId.equals(user.id) && videos != f.videoId.isEmpty()) {
                mine.add(f);
            }
        }
        JsonArray a = new JsonArray();
        for (Favorite f : page(newestFirst(mine), size, page)) {
            Goods g = ShopData.find(data.goods, f.goodsId);
            JsonObject o = new JsonObject();
            o.addProperty("id", f.id);
            o.addProperty("goodsId", f.goodsId);
            o.addProperty("videoId", f.videoId);
            o.addProperty("createdAt", f.createdAt);
            if (g != null) {
                o.add("goods", goodsJson(g));
                Video v = ShopData.find(data.videos, f.videoId);
                if (v != null) {
                    o.add("video", feedItem(v, g));
                }
            }
            a.add(o);
        }
        JsonObject reply = ok(a);
        if (videos) {
            reply.add("dataX", a);
        }
        return reply;
    }

    // ------------------------------------------------------------------ messages and feedback

    private static JsonObject messageJson(Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("fromUserId", m.fromUserId);
        o.addProperty("content", m.content);
        o.addProperty("isReaded", m.isReaded);
        o.addProperty("createdAt", m.createdAt);
        return o;
    }

    /** All of a user's messages, or (for the comment list) only those other users sent. */
    private JsonArray messageList(User user, boolean all, String size, String page) {
        List<Message> mine = new ArrayList<>();
        for (Message m : data.messages) {
            if (m.userId.equals(user.id) && (all || !"0".equals(m.fromUserId))) {
                mine.add(m);
            }
        }
        JsonArray a = new JsonArray();
        for (Message m : page(newestFirst(mine), size, page)) {
            a.add(messageJson(m));
        }
        return a;
    }

    private JsonObject messageInfo(User user, String id) {
        Message m = ShopData.find(data.messages, id);
        if (m == null || !m.userId.equals(user.id)) {
            return fail(404, "消息不存在");
        }
        m.isReaded = true;
        return ok(messageJson(m));
    }

    private JsonObject feedback(User user, JsonObject body) {
        String content = str(body, "content");
        if (empty(content)) {
            return fail(400, "请输入反馈内容");
        }
        Feedback f = new Feedback();
        f.id = ShopData.newId(data.feedbacks);
        f.userId = user.id;
        f.content = content;
        f.createdAt = now();
        data.feedbacks.add(f);
        JsonObject d = new JsonObject();
        d.addProperty("id", f.id);
        d.addProperty("content", f.content);
        d.addProperty("createdAt", f.createdAt);
        return ok(d);
    }

    // ------------------------------------------------------------------ comments

    private JsonObject commentUser(String userId) {
        User u = ShopData.find(data.users, userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", userId);
        o.addProperty("nickname", u == null ? "" : u.nickname);
        o.addProperty("avatar", u == null ? "" : u.avatar);
        return o;
    }

    private List<Comment> repliesOf(String parentId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : data.comments) {
            if (parentId.equals(c.parentId)) {
                list.add(c);
            }
        }
        return list;
    }

    private JsonObject commentJson(Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("parentId", c.parentId);
        o.addProperty("videoId", c.videoId);
        o.addProperty("goodsId", c.goodsId);
        o.addProperty("content", c.content);
        o.addProperty("createdAt", c.createdAt);
        o.add("user", commentUser(c.userId));
        o.addProperty("likeCount", 0);
        o.addProperty("isLike", 0);
        return o;
    }

    private JsonObject comments(boolean byVideo, String id, String size, String page) {
        List<Comment> top = new ArrayList<>();
        for (Comment c : data.comments) {
            if (c.parentId.isEmpty() && id.equals(byVideo ? c.videoId : c.goodsId)) {
                top.add(c);
            }
        }
        JsonArray a = new JsonArray();
        for (Comment c : page(newestFirst(top), size, page)) {
            List<Comment> replies = repliesOf(c.id);
            JsonArray preview = new JsonArray();
            for (Comment r : replies.subList(0, Math.min(2, replies.size()))) {
                preview.add(commentJson(r));
            }
            JsonObject o = commentJson(c);
            o.add("comments", preview);
            o.addProperty("childCount", replies.size());
            a.add(o);
        }
        JsonObject reply = ok(a);
        reply.addProperty("total", top.size());
        return reply;
    }

    private JsonObject replies(String parentId, String size, String page) {
        JsonArray a = new JsonArray();
        for (Comment r : page(repliesOf(parentId), size, page)) {
            a.add(commentJson(r));
        }
        return ok(a);
    }

    private JsonObject createComment(User user, JsonObject body) {
        String content = str(body, "content");
        String parentId = str(body, "parentId");
        if (empty(content)) {
            return fail(400, "请输入评论内容");
        }
        Comment c = new Comment();
        if (!empty(parentId)) {
            Comment parent = ShopData.find(data.comments, parentId);
            if (parent == null) {
                return fail(404, "评论不存在");
            }
            Comment root = parent.parentId.isEmpty() ? parent : ShopData.find(data.comments, parent.parentId);
            c.parentId = root.id;
            c.videoId = root.videoId;
            c.goodsId = root.goodsId;
            if (!parent.userId.equals(user.id)) {
                Message m = new Message();
                m.id = ShopData.newId(data.messages);
                m.userId = parent.userId;
                m.fromUserId = user.id;
                m.content = user.nickname + " 回复了你的评论：" + content;
                m.createdAt = now();
                data.messages.add(m);
            }
        } else {
            c.parentId = "";
            c.videoId = empty(str(body, "videoId")) ? "" : str(body, "videoId");
            c.goodsId = empty(str(body, "goodsId")) ? "" : str(body, "goodsId");
            if (c.videoId.isEmpty() && c.goodsId.isEmpty()) {
                return fail(400, "缺少评论对象");
            }
        }
        c.id = ShopData.newId(data.comments);
        c.userId = user.id;
        c.content = content;
        c.createdAt = now();
        data.comments.add(c);
        return ok(commentJson(c));
    }

    // ------------------------------------------------------------------ orders

    private Order orderOf(User user, String id) {
        Order o = ShopData.find(data.orders, id);
        return o != null && o.userId.equals(user.id) ? o : null;
    }

    private JsonObject orderJson(Order order) {
        JsonObject o = new JsonObject();
        o.addProperty("id", order.id);
        o.addProperty("number", order.number);
        o.addProperty("type", order.type);
        o.addProperty("status", order.status);
        o.addProperty("payment", order.payment);
        o.addProperty("total", money(order.total));
        o.addProperty("createdAt", order.createdAt);
        o.addProperty("storeId", order.storeId);
        Store store = ShopData.find(data.stores, order.storeId);
        if (store != null) {
            o.add("store", storeJson(store));
        }
        JsonArray goodses = new JsonArray();
        for (OrderLine line : order.lines) {
            JsonObject l = new JsonObject();
            l.addProperty("goodsId", line.goodsId);
            l.addProperty("price", money(line.price));
            l.addProperty("number", line.number);
            Goods g = ShopData.find(data.goods, line.goodsId);
            if (g != null) {
                JsonObject detail = goodsJson(g);
                detail.addProperty("price", money(line.price));
                l.add("detail", detail);
            }
            goodses.add(l);
        }
        o.add("goodses", goodses);
        return o;
    }

    private Order newOrder(User user, String storeId, int type) {
        Order o = new Order();
        o.id = ShopData.newId(data.orders);
        o.number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", Long.parseLong(o.id));
        o.userId = user.id;
        o.storeId = storeId;
        o.type = type;
        o.status = 1;
        o.payment = 0;
        o.total = BigDecimal.ZERO;
        o.createdAt = now();
        return o;
    }

    private static String checkGoods(Goods g, int number) {
        if (g == null || g.deleted) {
            return "商品不存在";
        }
        if (!g.isSale) {
            return g.name + " 已下架";
        }
        if (number < 1) {
            return "商品数量至少为 1";
        }
        if (number > g.stock + g.parentStock) {
            return g.name + " 库存不足";
        }
        return null;
    }

    /** Fills the order from (goods id, number) pairs at today's prices and takes the stock. */
    private String fillOrder(Order order, List<String> goodsIds, List<Integer> numbers) {
        for (int i = 0; i < goodsIds.size(); i++) {
            String error = checkGoods(ShopData.find(data.goods, goodsIds.get(i)), numbers.get(i));
            if (error != null) {
                return error;
            }
        }
        for (int i = 0; i < goodsIds.size(); i++) {
            Goods g = ShopData.find(data.goods, goodsIds.get(i));
            int number = numbers.get(i);
            int fromStock = Math.min(g.stock, number);
            g.stock -= fromStock;
            g.parentStock -= number - fromStock;
            OrderLine line = new OrderLine();
            line.goodsId = g.id;
            line.price = new BigDecimal(g.price);
            line.number = number;
            order.lines.add(line);
            order.total = order.total.add(line.price.multiply(BigDecimal.valueOf(number)));
        }
        return null;
    }

    private JsonObject createOrder(User user, JsonObject body) {
        JsonArray goodses = array(body, "goodses", true);
        Integer type = integer(body, "type");
        int t = type != null ? type : (goodses == null || goodses.size() == 0 ? 2 : 1);
        if (t == 2) {
            BigDecimal amount = decimal(str(body, "total"));
            if (amount == null || amount.signum() <= 0) {
                return fail(400, "充值金额错误");
            }
            Order order = newOrder(user, "", 2);
            order.total = amount;
            data.orders.add(order);
            return ok(orderJson(order));
        }
        String storeId = str(body, "storeId");
        if (empty(storeId) || ShopData.find(data.stores, storeId) == null) {
            return fail(400, "请选择门店");
        }
        if (goodses == null || goodses.size() == 0) {
            return fail(400, "请选择商品");
        }
        List<String> goodsIds = new ArrayList<>();
        List<Integer> numbers = new ArrayList<>();
        for (JsonElement e : goodses) {
            JsonObject item = e.getAsJsonObject();
            Integer number = integer(item, "number");
            goodsIds.add(String.valueOf(str(item, "goodsId")));
            numbers.add(number == null ? 1 : number);
        }
        Order order = newOrder(user, storeId, 1);
        String error = fillOrder(order, goodsIds, numbers);
        if (error != null) {
            return fail(400, error);
        }
        data.orders.add(order);
        return ok(orderJson(order));
    }

    /** Orders the cart lines named in the body, or else the checked lines of the current store. */
    private JsonObject createCartOrder(User user, JsonObject body) {
        List<String> ids = strings(array(body, "ids", false));
        List<CartLine> lines = new ArrayList<>();
        for (CartLine line : data.cartLines) {
            boolean wanted = ids.isEmpty()
                    ? line.checked && line.storeId.equals(currentStore(user))
                    : ids.contains(line.id);
            if (line.userId.equals(user.id) && wanted) {
                lines.add(line);
            }
        }
        if (lines.isEmpty()) {
            return fail(400, "请选择商品");
        }
        String storeId = str(body, "storeId");
        if (empty(storeId) || ShopData.find(data.stores, storeId) == null) {
            storeId = lines.get(0).storeId;
        }
        List<String> goodsIds = new ArrayList<>();
        List<Integer> numbers = new ArrayList<>();
        for (CartLine line : lines) {
            goodsIds.add(line.goodsId);
            numbers.add(line.number);
        }
        Order order = newOrder(user, storeId, 1);
        String error = fillOrder(order, goodsIds, numbers);
        if (error != null) {
            return fail(400, error);
        }
        data.orders.add(order);
        data.cartLines.removeAll(lines);
        return ok(orderJson(order));
    }

    private JsonObject orderList(User user, String type, String status, String size, String page) {
        int mask = Integer.parseInt(status);
        List<Order> mine = new ArrayList<>();
        for (Order o : data.orders) {
            if (o.userId.equals(user.id) && String.valueOf(o.type).equals(type) && (o.status & mask) != 0) {
                mine.add(o);
            }
        }
        JsonArray a = new JsonArray();
        for (Order o : page(newestFirst(mine), size, page)) {
            a.add(orderJson(o));
        }
        return ok(a);
    }

    private JsonObject cancelOrder(User user, String id) {
        Order order = orderOf(user, id);
        if (order == null) {
            return fail(404, "订单不存在");
        }
        if (order.status != 1) {
            return fail(400, "该订单不能取消");
        }
        order.status = 0;
        for (OrderLine line : order.lines) {
            Goods g = ShopData.find(data.goods, line.goodsId);
            if (g != null) {
                g.stock += line.number;
            }
        }
        return ok(orderJson(order));
    }

    /** order/user/update: status is the wanted status (0 cancels, 8 = picked up). */
    private JsonObject modifyOrder(User user, String id, JsonObject body) {
        Integer status = integer(body, "status");
        Order order = orderOf(user, id);
        if (order == null) {
            return fail(404, "订单不存在");
        }
        if (status != null && status == 0) {
            return cancelOrder(user, id);
        }
        if (status != null && status == 8 && (order.status == 2 || order.status == 4)) {
            order.status = 8;
            return ok(orderJson(order));
        }
        return fail(400, "订单状态不能修改");
    }

    // ------------------------------------------------------------------ payment

    private JsonObject unpaidOrder(User user, String id) {
        Order order = orderOf(user, id);
        if (order == null) {
            return fail(404, "订单不存在");
        }
        if (order.status == 0) {
            return fail(400, "订单已取消");
        }
        if (order.status != 1) {
            return fail(400, "订单已支付");
        }
        return null;
    }

    private static String digest(String algorithm, String text) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject wechatPay(User user, String id) {
        JsonObject refused = unpaidOrder(user, id);
        if (refused != null) {
            return refused;
        }
        // The prepay id is a random string made here. A backend that really uses WeChat Pay gets
        // its prepay id from WeChat's unified-order call. The sign takes the shape of WeChat Pay's
        // MD5 app-pay signature: the parameters sorted by name, then the key appended, then
        // upper-case hex. It uses this server's signKey, which is drawn at random on each start
        // rather than being a merchant key that WeChat holds, so WeChat itself would not accept
        // these values.
        String prepayId = "wx" + hex(randomBytes(14));
        String nonce = hex(randomBytes(16));
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "appid=" + WECHAT_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WECHAT_PARTNER_ID
                + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + signKey;
        JsonObject d = new JsonObject();
        d.addProperty("appid", WECHAT_APP_ID);
        d.addProperty("partnerid", WECHAT_PARTNER_ID);
        d.addProperty("prepayid", prepayId);
        d.addProperty("noncestr", nonce);
        d.addProperty("timestamp", timestamp);
        d.addProperty("package", "Sign=WXPay");
        d.addProperty("packageX", "Sign=WXPay");
        d.addProperty("sign", digest("MD5", signed).toUpperCase());
        return ok(d);
    }

    private JsonObject aliPay(User user, String id) {
        JsonObject refused = unpaidOrder(user, id);
        if (refused != null) {
            return refused;
        }
        Order order = orderOf(user, id);
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.number);
        biz.addProperty("total_amount", money(order.total));
        biz.addProperty("subject", "订单 " + order.number);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String params = "app_id=" + ALIPAY_APP_ID
                + "&biz_content=" + encode(gson.toJson(biz))
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + encode(now()) + "&version=1.0";
        JsonObject reply = envelope(200, true, "ok");
        // For sign_type RSA2, Alipay expects a Base64 SHA256withRSA signature made with the
        // merchant's private key. This sign is instead a hex SHA-256 of the parameters followed by
        // this run's random signKey, so the Alipay SDK or service would reject the order string.
        reply.addProperty("data", params + "&sign=" + digest("SHA-256", params + signKey));
        return reply;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject balancePay(User user, String id) {
        JsonObject refused = unpaidOrder(user, id);
        if (refused != null) {
            return refused;
        }
        Order order = orderOf(user, id);
        if (order.type != 1) {
            return fail(400, "充值订单不能用余额支付");
        }
        if (user.money.compareTo(order.total) < 0) {
            return fail(400, "余额不足");
        }
        user.money = user.money.subtract(order.total);
        order.status = 2;
        order.payment = 3;
        return ok(orderJson(order));
    }

    /** The order's real paid state; WeChat and Alipay never pay here, so only balance-paid orders pass. */
    private JsonObject payQuery(User user, String number) {
        Order order = null;
        for (Order o : data.orders) {
            if (o.number.equals(number) && o.userId.equals(user.id)) {
                order = o;
            }
        }
        if (order == null) {
            return fail(404, "订单不存在");
        }
        boolean paid = order.status != 0 && order.status != 1;
        JsonObject d = new JsonObject();
        d.addProperty("number", order.number);
        d.addProperty("status", order.status);
        d.addProperty("paid", paid);
        JsonObject reply = paid ? envelope(200, true, "ok") : envelope(400, false, "订单未支付");
        reply.add("data", d);
        return reply;
    }

    // ------------------------------------------------------------------ images

    /** A 1x1 grey PNG. */
    private static byte[] tinyPng() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteBuffer header = ByteBuffer.allocate(13);
            header.putInt(1).putInt(1).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", header.array());
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                z.write(new byte[]{0, (byte) 0xee, (byte) 0xee, (byte) 0xee});
            }
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(name);
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
