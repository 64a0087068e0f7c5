// Stands in for the app's backend API (NetConfig.BASE_URL), which can't be had: in-memory state seeded from /seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {
    private static final int PAGE = 10;
    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, String[]> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Random rnd = new Random();
    private int seq;
    private String okMsg;
    private final Map<String, JsonElement> answers = new HashMap<>();

    private static class Fail extends RuntimeException {
        final int code;
        final JsonElement data;

        Fail(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private ApiServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    public synchronized String pushId(int uid) {
        return s(one("users", "id", uid), "pushId");
    }

    public synchronized String referenceCode(String tel) {
        return s(one("users", "tel", tel), "referenceCode");
    }

    /** From now on the endpoint (the path after /lzshApi/) answers success with this data; JsonNull.INSTANCE for null data. */
    public synchronized void answer(String api, JsonElement data) {
        answers.put(api, data);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        if (path.endsWith("/user/showImg")) {
            send(ex, "image/png", png(ex.getRequestURI().getQuery()));
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject out = new JsonObject();
        okMsg = "操作成功";
        try {
            String data = body.startsWith("{") ? body : null;
            for (String p : body.split("&")) {
                if (p.startsWith("data=")) data = URLDecoder.decode(p.substring(5), StandardCharsets.UTF_8);
            }
            JsonElement je = data == null || data.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(data);
            int k = path.indexOf("/lzshApi/");
            String api = k < 0 ? path : path.substring(k + 9);
            JsonElement r = answers.containsKey(api) ? answers.get(api) : dispatch(api, je.isJsonObject() ? je.getAsJsonObject() : new JsonObject());
            reply(out, 200, okMsg, r);
        } catch (Fail f) {
            reply(out, f.code, f.getMessage(), f.data);
        } catch (JsonParseException e) {
            reply(out, 400, "请求参数错误", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(out, 500, "服务器繁忙，请稍后再试", null);
        }
        send(ex, "application/json;charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(JsonObject out, int code, String msg, JsonElement data) {
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.add("data", data == null ? JsonNull.INSTANCE : data);
    }

    private static void send(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static byte[] png(String name) throws IOException {
        int c = 0xB0B0B0 + (Objects.hashCode(name) & 0x3F3F3F), n = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < n; y++) {
            raw.write(0);
            for (int x = 0; x < n; x++) {
                raw.write(c >> 16);
                raw.write(c >> 8);
                raw.write(c);
            }
        }
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        DataOutputStream o = new DataOutputStream(out);
        o.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        o.writeInt(data.length);
        o.writeBytes(type);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }

    private JsonElement dispatch(String api, JsonObject d) {
        switch (api) {
            case "user/sendVarifyCode":
                return sendCode(d);
            case "user/userRegister":
                return register(d);
            case "user/userRegOrLoginByTelCode":
                return loginByCode(d, true);
            case "user/userTelLogin":
                return loginByCode(d, false);
            case "user/userLogin":
                return loginByPwd(d);
            case "user/userLoginByOpenId": {
                JsonObject u = byOpenId(s(d, "appOpenId"));
                if (u == null) throw new Fail(202, "该微信尚未绑定手机号", null);
                okMsg = "登录成功";
                return login(u);
            }
            case "user/getAppOpenId":
                return openId(d);
            case "user/automaticLogin":
                return userView(need("users", "id", i(d, "uid", "userId", "id"), "用户不存在"));
            case "user/updateSheBeiId": {
                JsonObject u = need("users", "id", i(d, "uid", "userId", "id"), "用户不存在");
                String push = s(d, "sheBeiId", "registrationId", "pushId");
                if (push.isEmpty()) throw fail("设备号不能为空");
                u.addProperty("pushId", push);
                return null;
            }
            case "user/forgetPassword":
                return resetPwd(d);
            case "user/selectAppeal": {
                JsonObject a = null;
                for (JsonObject x : objs("appeals")) {
                    if (s(x, "oldMobile").equals(s(d, "mobile")) || s(x, "newMobile").equals(s(d, "mobile"))) a = x;
                }
                if (a == null) throw fail("未查询到申诉记录");
                return a.get("status");
            }
            case "user/insertAppeal":
                return appeal(d);
            case "shop/indexPageLoad":
                return home(d);
            case "shop/findNameClassify":
                return db.get("categories");
            case "shop/findShoplimit":
                return nearby(d);
            case "shop/selectShopInfo":
                return search(d);
            case "shop/getShopDetail":
                return shopDetail(d);
            case "goods/goodsDetail":
                return goodsDetail(d);
            case "shop/findShopCollection":
                return new JsonPrimitive(fav(d, i(d, "shopId"), i(d, "goodId")) == null ? 0 : 1);
            case "shop/findShouChang":
                return collect(d);
            case "shop/deleteShopGoods": {
                user(d);
                JsonObject c = fav(d, i(d, "shop"), i(d, "goods"));
                if (c == null) throw fail("尚未收藏");
                t("collections").remove(c);
                okMsg = "已取消收藏";
                return null;
            }
            case "shop/ShopCollect":
            case "goods/GoodsCollect": {
                boolean goods = api.startsWith("goods");
                JsonArray r = new JsonArray();
                for (JsonObject c : all("collections", "uid", uid(d))) {
                    JsonObject o = one(goods ? "goods" : "shops", "id", i(c, goods ? "goods" : "shop"));
                    if (o != null && (i(c, "goods") != 0) == goods) r.add(goods ? goodsView(o) : shopView(o));
                }
                return r;
            }
            case "goods/loadingShoppingCar":
                return cart(d);
            case "goods/shoppingCarDeleteGoods": {
                JsonObject c = one("cart", "troId", i(d, "troId"));
                if (c == null || i(c, "uid") != uid(d)) throw fail("购物车中没有该商品");
                t("cart").remove(c);
                okMsg = "删除成功";
                return null;
            }
            case "shop/selectOrderidStatus": {
                JsonObject sh = shop(i(d, "shopId"));
                if (item(sh, "tables", i(d, "ramadhin_id")) == null) throw fail("餐桌不存在");
                JsonObject o = openOrder(i(sh, "id"), i(d, "ramadhin_id"));
                if (o == null) return null;
                JsonObject r = new JsonObject();
                r.addProperty("orderStatus", "0");
                r.add("orderId", o.get("order_no"));
                return r;
            }
            case "shop/additionalOrder":
                return placeOrder(d);
            case "shop/selectOrderDetails":
                return orderView(need("orders", "order_no", s(d, "order_no", "orderId"), "订单不存在"));
            case "user/userOrderThree": {
                List<JsonObject> l = all("orders", "uid", uid(d));
                JsonArray r = new JsonArray();
                for (int k = l.size() - 1; k >= 0; k--) {
                    if ("3".equals(s(d, "order_status")) || s(l.get(k), "order_status").equals(s(d, "order_status"))) r.add(orderView(l.get(k)));
                }
                return r;
            }
            case "order/confirmOrder": {
                JsonObject o = need("orders", "order_no", s(d, "orderId", "order_no"), "订单不存在");
                if (i(o, "order_status") != 0) throw fail("该订单已支付");
                JsonObject u = one("users", "id", uid(d));
                if (u != null && i(o, "uid") == 0) o.addProperty("uid", i(u, "id"));
                return settle(u, shop(i(o, "shop_id")), o, s(o, "order_no"), f(o, "money"), f(d, "ticket"), arr(d, "coupons"), i(d, "payType"));
            }
            case "order/payOffLine": {
                JsonObject u = user(d), sh = shop(i(d, "shopId"));
                if (disabled(sh)) throw fail("该店铺已被禁用");
                return settle(u, sh, null, orderNo(), f(d, "orderPrice"), f(d, "coupon"), arr(d, "coupons"), i(d, "clientType", "payType"));
            }
            case "order/getPaySuccessInfo":
            case "order/selectPaySuccessReturnInfoType":
                return need("payments", "order_no", s(d, "order_no", "orderNo", "orderId"), "支付记录不存在");
            case "user/myCouponList": {
                JsonArray l = new JsonArray();
                for (JsonObject c : all("coupons", "uid", uid(d))) {
                    if (unusable(c)) continue;
                    JsonObject v = copy(c, "used", "uid");
                    v.addProperty("canUse", true);
                    l.add(v);
                }
                JsonObject r = new JsonObject();
                r.add("couponInfo", l);
                return r;
            }
            case "consumption/myScore": {
                List<JsonObject> l = all("points", "uid", uid(d));
                l.sort(Comparator.comparingDouble(o -> -f(o, "createTime")));
                return page(l, i(d, "currentPage") - 1);
            }
            case "msg/systemMessage": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : objs("messages")) {
                    if (i(m, "uid") != 0 && i(m, "uid") != uid(d)) continue;
                    JsonObject v = copy(m, "readBy", "content", "uid");
                    v.addProperty("isRead", m.getAsJsonArray("readBy").contains(new JsonPrimitive(uid(d))) ? 1 : 0);
                    l.add(v);
                }
                l.sort(Comparator.comparingDouble(o -> -f(o, "created_time")));
                return page(l, i(d, "currentPage") - 1);
            }
            case "msg/systemMessageDetail": {
                JsonObject m = one("messages", "id", i(d, "sysMsgId"));
                if (m == null || i(m, "uid") != 0 && i(m, "uid") != uid(d)) throw fail("消息不存在");
                JsonPrimitive me = new JsonPrimitive(uid(d));
                if (uid(d) != 0 && !m.getAsJsonArray("readBy").contains(me)) m.getAsJsonArray("readBy").add(me);
                return copy(m, "readBy", "uid");
            }
            case "shop/selectYuYue": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : all("appointments", "uid", uid(d))) {
                    JsonObject v = a.deepCopy(), sh = shop(i(a, "shop_id"));
                    for (String k : new String[]{"name", "addr", "cover", "mobile"}) v.add(k, sh.get(k));
                    l.add(v);
                }
                l.sort(Comparator.comparingDouble(o -> -f(o, "appointment_time")));
                return toArray(l);
            }
            case "shop/updateYuYue": {
                JsonObject a = one("appointments", "id", i(d, "id"));
                if (a == null || i(a, "uid") != uid(d)) throw fail("预约不存在");
                if (!"0".equals(s(a, "status"))) throw fail("该预约无法取消");
                a.addProperty("status", "3");
                okMsg = "预约已取消";
                return null;
            }
            case "user/allAddr":
                return toArray(all("addresses", "uid", uid(d)));
            case "user/insertAddr": {
                user(d);
                JsonObject a = new JsonObject();
                a.addProperty("id", nextId("addresses"));
                a.addProperty("uid", uid(d));
                a.addProperty("sex", 1);
                a.addProperty("defaultt", all("addresses", "uid", uid(d)).isEmpty() ? 1 : 0);
                editAddr(a, d);
                t("addresses").add(a);
                if (i(a, "defaultt") == 1) makeDefault(a);
                okMsg = "地址已添加";
                return null;
            }
            case "user/updateAddr": {
                JsonObject a = addr(d);
                editAddr(a, d);
                if (i(a, "defaultt") == 1) makeDefault(a);
                okMsg = "地址已修改";
                return null;
            }
            case "user/delectAddr":
                t("addresses").remove(addr(d));
                okMsg = "地址已删除";
                return null;
            case "user/defaultt":
                makeDefault(addr(d));
                okMsg = "已设为默认地址";
                return null;
            case "user/addr":
                return db.get("cities");
            default:
                throw new Fail(404, "接口不存在", null);
        }
    }

    private JsonElement sendCode(JsonObject d) {
        String tel = s(d, "tel", "mobile");
        if (!tel.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        // A code is made and printed here, and kept in sms and lastSms for lastSmsCode to read,
        // but no text message is sent to the phone.
        String code = String.format(Locale.ROOT, "%06d", rnd.nextInt(1000000)), id = "msg" + (++seq);
        sms.put(id, new String[]{tel, code});
        lastSms.put(tel, code);
        System.out.println("SMS to " + tel + ": 验证码 " + code);
        okMsg = "验证码已发送";
        return new JsonPrimitive(id);
    }

    private void checkCode(JsonObject d, String tel) {
        String[] m = sms.get(s(d, "msgId"));
        boolean ok = m != null ? m[0].equals(tel) && m[1].equals(s(d, "code")) : !tel.isEmpty() && s(d, "code").equals(lastSms.get(tel));
        if (!ok) throw fail("验证码错误");
        sms.remove(s(d, "msgId"));
    }

    private JsonElement register(JsonObject d) {
        String tel = s(d, "tel");
        if (one("users", "tel", tel) != null) throw fail("该手机号已注册");
        if (s(d, "pwd").length() < 6) throw fail("密码不能少于6位");
        checkCode(d, tel);
        okMsg = "注册成功";
        return login(newUser(tel, s(d, "pwd"), d));
    }

    private JsonElement loginByCode(JsonObject d, boolean create) {
        String tel = s(d, "tel");
        checkCode(d, tel);
        JsonObject u = one("users", "tel", tel);
        if (u == null && !create) throw fail("该手机号未注册");
        if (u == null) u = newUser(tel, "", d);
        bindOpenId(u, s(d, "appOpenId"));
        okMsg = "登录成功";
        return login(u);
    }

    private JsonElement loginByPwd(JsonObject d) {
        String name = s(d, "usernameOrTel");
        JsonObject u = one("users", "tel", name);
        if (u == null) u = one("users", "username", name);
        if (u == null || s(u, "pwd").isEmpty() || !s(u, "pwd").equals(s(d, "pwd")) && !pwdKey(u).equals(s(d, "pwd"))) throw fail("账号或密码错误");
        bindOpenId(u, s(d, "appOpenId"));
        okMsg = "登录成功";
        return login(u);
    }

    private JsonElement openId(JsonObject d) {
        String code = s(d, "code");
        if (code.isEmpty()) throw fail("微信授权失败");
        JsonObject codes = db.getAsJsonObject("wxCodes");
        // No request goes to WeChat, whose login service would exchange an authorization code for
        // the user's openid. This stub builds the openid from the code itself and keeps it in
        // wxCodes, so the same code always maps to the same id.
        if (!codes.has(code)) codes.addProperty(code, "wx-openid-" + code);
        JsonObject r = new JsonObject();
        r.add("appOpenId", codes.get(code));
        return r;
    }

    private JsonElement resetPwd(JsonObject d) {
        String tel = s(d, "tel", "mobile"), pwd = s(d, "pwd", "newPwd", "password");
        JsonObject u = need("users", "tel", tel, "该手机号未注册");
        if (pwd.length() < 6) throw fail("密码不能少于6位");
        checkCode(d, tel);
        u.addProperty("pwd", pwd);
        u.remove("pwdKey");
        okMsg = "密码已重置";
        return null;
    }

    private JsonElement appeal(JsonObject d) {
        if (one("users", "tel", s(d, "oldMobile")) == null) throw fail("原手机号未注册");
        if (!s(d, "newMobile").matches("1\\d{10}")) throw fail("请输入正确的新手机号");
        checkCode(d, s(d, "newMobile"));
        JsonObject a = copy(d, "code", "msgId");
        a.addProperty("status", "0");
        a.addProperty("created_time", now());
        t("appeals").add(a);
        okMsg = "申诉已提交，请等待审核";
        return null;
    }

    private JsonObject newUser(String tel, String pwd, JsonObject d) {
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId("users"));
        u.addProperty("tel", tel);
        u.addProperty("username", tel);
        u.addProperty("pwd", pwd);
        u.addProperty("avatar", "");
        u.addProperty("sex", 0);
        u.addProperty("birth", "");
        u.addProperty("money", "0.00");
        u.addProperty("score", 0);
        u.add("openIds", new JsonArray());
        u.addProperty("pushId", "");
        u.addProperty("referenceCode", s(d, "referenceCode"));
        u.addProperty("districtId", s(d, "districtId"));
        t("users").add(u);
        return u;
    }

    private JsonObject byOpenId(String id) {
        for (JsonObject u : objs("users")) {
            if (!id.isEmpty() && u.getAsJsonArray("openIds").contains(new JsonPrimitive(id))) return u;
        }
        return null;
    }

    private void bindOpenId(JsonObject u, String id) {
        JsonObject old = byOpenId(id);
        if (id.isEmpty() || old == u) return;
        if (old != null) old.getAsJsonArray("openIds").remove(new JsonPrimitive(id));
        u.getAsJsonArray("openIds").add(id);
    }

    private JsonObject login(JsonObject u) {
        u.addProperty("appTokenKey", UUID.randomUUID().toString().replace("-", ""));
        return userView(u);
    }

    private static JsonObject userView(JsonObject u) {
        JsonObject v = copy(u, "pwd", "pwdKey", "openIds", "pushId");
        v.addProperty("sysCurrentTimeMillis", System.currentTimeMillis());
        v.add("telLogin", u.get("tel"));
        v.addProperty("pwdLogin", pwdKey(u));
        return v;
    }

    /** The credential the app keeps for auto-login in place of the password: userLogin takes it as pwd; a new password gets a new one. */
    private static String pwdKey(JsonObject u) {
        if (s(u, "pwd").isEmpty()) return "";
        if (!u.has("pwdKey")) u.addProperty("pwdKey", UUID.randomUUID().toString().replace("-", ""));
        return s(u, "pwdKey");
    }

    private JsonElement home(JsonObject d) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject sh : objs("shops")) {
            if (!disabled(sh) && (s(d, "cityId").isEmpty() || s(d, "cityId").equals(s(sh, "cityId")))) l.add(shopView(sh));
        }
        JsonArray cats = new JsonArray();
        for (JsonObject c : objs("categories")) {
            JsonObject m = new JsonObject();
            m.add("id", c.get("id"));
            m.add("name", c.get("NAME"));
            m.add("icon", c.get("icon"));
            cats.add(m);
        }
        JsonObject r = new JsonObject();
        r.add("shopListData", page(l, i(d, "currentPage") - 1));
        r.add("manageCategoryData", cats);
        r.add("bannerAndNewsAndAdData", db.get("bannerAndNewsAndAdData"));
        return r;
    }

    private JsonElement nearby(JsonObject d) {
        String[] loc = s(d, "location").split(",");
        boolean here = loc.length == 2 && loc[0].trim().matches("-?[\\d.]+") && loc[1].trim().matches("-?[\\d.]+");
        int cat = i(d, "dafenleiId");
        String city = s(d, "cid"), sort = "1".equals(s(d, "consumer")) ? "consumer" : "1".equals(s(d, "shopScore")) ? "score" : s(d, "sortValue");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject sh : objs("shops")) {
            if (disabled(sh) || cat != 0 && !inCat(sh, cat) || !city.isEmpty() && !city.equals(s(sh, "cityId"))
                    || "Y".equals(s(d, "is_take_out")) && (s(sh, "take_out_shop").isEmpty() || "0".equals(s(sh, "take_out_shop")))) continue;
            JsonObject v = shopView(sh);
            v.addProperty("distance", here ? metres(Double.parseDouble(loc[0].trim()), Double.parseDouble(loc[1].trim()), f(sh, "lng"), f(sh, "lat")) : 0);
            l.add(v);
        }
        String key = "consumer".equals(sort) ? "consumer" : "score".equals(sort) ? "shop_score" : "distance";
        l.sort(Comparator.comparingDouble(o -> "distance".equals(key) ? f(o, key) : -f(o, key)));
        return page(l, i(d, "currentPage"));
    }

    private static int metres(double lng1, double lat1, double lng2, double lat2) {
        double p = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * p / 2), 2)
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.pow(Math.sin((lng2 - lng1) * p / 2), 2);
        return (int) Math.round(12742000 * Math.asin(Math.sqrt(a)));
    }

    private JsonElement search(JsonObject d) {
        String q = s(d, "shopName").trim().toLowerCase(Locale.ROOT);
        JsonArray r = new JsonArray();
        for (JsonObject sh : q.isEmpty() ? new ArrayList<JsonObject>() : objs("shops")) {
            if (disabled(sh)) continue;
            JsonArray gs = new JsonArray();
            for (JsonObject g : all("goods", "shop_id", i(sh, "id"))) {
                if (s(g, "name").toLowerCase(Locale.ROOT).contains(q)) gs.add(goodsView(g));
            }
            if (gs.size() == 0 && !s(sh, "name").toLowerCase(Locale.ROOT).contains(q)) continue;
            JsonObject v = shopView(sh);
            v.add("data1", gs);
            r.add(v);
        }
        return r;
    }

    private JsonElement shopDetail(JsonObject d) {
        JsonObject sh = shop(i(d, "shopId", "shop_id")), r = new JsonObject();
        JsonArray gs = new JsonArray();
        for (JsonObject g : all("goods", "shop_id", i(sh, "id"))) {
            JsonObject v = goodsView(g);
            v.add("speData", g.get("specData"));
            gs.add(v);
        }
        r.add("shopBaseInfo", shopView(sh));
        r.add("shopGoods", gs);
        r.add("shopCategory", sh.get("shopCategory"));
        if (disabled(sh)) throw new Fail(210, "该店铺已被禁用", r);
        return r;
    }

    private JsonElement goodsDetail(JsonObject d) {
        JsonObject g = need("goods", "id", i(d, "goodsId", "goodId"), "商品不存在"), v = goodsView(g), r = new JsonObject();
        for (int k = 1; k <= 4; k++) {
            if (!v.has("detail_img" + k)) v.addProperty("detail_img" + k, k == 1 ? s(g, "cover") : "");
        }
        v.addProperty("dataSrc", "1");
        r.add("goodsDetail", v);
        r.add("specData", g.get("specData"));
        r.add("tagsData", g.get("tagsData"));
        return r;
    }

    private JsonObject shopView(JsonObject sh) {
        JsonObject v = copy(sh, "tables", "shopCategory");
        v.add("shop_id", sh.get("id"));
        v.add("title", sh.get("name"));
        v.add("NAME", sh.get("name"));
        v.add("address", sh.get("addr"));
        return v;
    }

    private static JsonObject goodsView(JsonObject g) {
        JsonObject v = copy(g, "specData", "tagsData");
        v.add("NAME", g.get("name"));
        return v;
    }

    private JsonObject shop(int id) {
        return need("shops", "id", id, "店铺不存在");
    }

    private static boolean disabled(JsonObject sh) {
        return i(sh, "disable_status") == 1;
    }

    private static boolean unusable(JsonObject coupon) {
        return coupon.get("used").getAsBoolean() || f(coupon, "vaildDate_end") < System.currentTimeMillis();
    }

    private static boolean inCat(JsonObject sh, int cat) {
        return Arrays.asList(s(sh, "category_ids").split(",")).contains(String.valueOf(cat));
    }

    /** The entry with this id in the object's list (a goods' specData, a shop's tables), or null. */
    private static JsonObject item(JsonObject o, String list, int id) {
        for (JsonElement e : o.getAsJsonArray(list)) {
            if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject fav(JsonObject d, int shop, int goods) {
        for (JsonObject c : all("collections", "uid", uid(d))) {
            if (goods != 0 ? i(c, "goods") == goods : i(c, "goods") == 0 && i(c, "shop") == shop) return c;
        }
        return null;
    }

    private JsonElement collect(JsonObject d) {
        user(d);
        int sh = i(d, "shopId"), g = i(d, "goodId");
        need(g != 0 ? "goods" : "shops", "id", g != 0 ? g : sh, "收藏的内容不存在");
        if (fav(d, sh, g) == null) {
            JsonObject c = new JsonObject();
            c.addProperty("uid", uid(d));
            c.addProperty("shop", g != 0 ? 0 : sh);
            c.addProperty("goods", g);
            t("collections").add(c);
        }
        okMsg = "收藏成功";
        return null;
    }

    private JsonElement cart(JsonObject d) {
        Map<Integer, JsonObject> boxes = new LinkedHashMap<>();
        for (JsonObject c : all("cart", "uid", uid(d))) {
            JsonObject g = one("goods", "id", i(c, "good_id")), sp = item(g, "specData", i(c, "specId")), l = new JsonObject();
            JsonObject box = boxes.computeIfAbsent(i(c, "shop_id"), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("shop_id", id);
                o.add("name", shop(id).get("name"));
                o.add("goodsData", new JsonArray());
                return o;
            });
            l.add("troId", c.get("troId"));
            l.add("good_id", g.get("id"));
            l.add("name", g.get("name"));
            l.add("cover", g.get("cover"));
            l.add("return_credit", g.get("return_credit"));
            l.add("num", c.get("num"));
            l.addProperty("specId", sp == null ? 0 : i(sp, "id"));
            l.addProperty("specName", sp == null ? "" : s(sp, "name"));
            l.addProperty("specStore", sp == null ? i(g, "fraction") : i(sp, "store"));
            l.addProperty("price", f(sp == null ? g : sp, "price"));
            l.addProperty("extPrice", sp == null ? 0 : f(sp, "ext_price"));
            l.addProperty("extDesc", sp == null ? "" : s(sp, "ext_desc"));
            box.getAsJsonArray("goodsData").add(l);
        }
        return toArray(new ArrayList<>(boxes.values()));
    }

    private JsonObject openOrder(int shopId, int tableId) {
        for (JsonObject o : objs("orders")) {
            if (i(o, "shop_id") == shopId && i(o, "ramadhin_id") == tableId && i(o, "order_status") == 0) return o;
        }
        return null;
    }

    private String orderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%04d", ++seq);
    }

    private JsonElement placeOrder(JsonObject d) {
        JsonObject sh = shop(i(d, "shop_id", "shopId")), tb = item(sh, "tables", i(d, "ramadhin_id"));
        if (disabled(sh)) throw fail("该店铺已被禁用");
        if ("0".equals(s(sh, "open_status"))) throw fail("店铺休息中，暂不接单");
        if (tb == null) throw fail("餐桌不存在");
        JsonArray lines = new JsonArray();
        double sum = 0;
        for (JsonElement e : arr(d, "goods")) {
            JsonObject it = e.getAsJsonObject(), g = one("goods", "id", i(it, "goods_id")), sp = g == null ? null : item(g, "specData", i(it, "spec_id"));
            int n = i(it, "number");
            if (g == null || i(g, "shop_id") != i(sh, "id") || i(it, "spec_id") != 0 && sp == null) throw fail("商品不存在");
            if (n == 0) continue;
            if (n <= 0) throw fail("商品数量有误");
            JsonObject l = new JsonObject();
            l.add("goods_id", g.get("id"));
            l.addProperty("spec_id", sp == null ? 0 : i(sp, "id"));
            l.add("goods_name", g.get("name"));
            l.add("cover", g.get("cover"));
            l.addProperty("spec_name", sp == null ? "" : s(sp, "name"));
            l.addProperty("price", f(sp == null ? g : sp, "price"));
            l.addProperty("number", n);
            lines.add(l);
            sum += f(l, "price") * n;
        }
        if (lines.size() == 0) throw fail("请先选择菜品");
        JsonObject o = openOrder(i(sh, "id"), i(tb, "id"));
        if (o == null) {
            o = new JsonObject();
            o.addProperty("order_no", orderNo());
            o.addProperty("shop_id", i(sh, "id"));
            o.addProperty("ramadhin_id", s(tb, "id"));
            o.add("ramadhin_as", tb.get("name"));
            o.addProperty("uid", 0);
            o.addProperty("order_status", 0);
            o.addProperty("money", 0);
            o.addProperty("created_time", now());
            o.add("goodsOrderList", new JsonArray());
            t("orders").add(o);
        }
        if (i(o, "uid") == 0) o.addProperty("uid", uid(d));
        JsonObject batch = new JsonObject();
        batch.addProperty("remark", s(d, "remark"));
        batch.add("goodsOrderInfoList", lines);
        o.getAsJsonArray("goodsOrderList").add(batch);
        o.addProperty("money", r2(f(o, "money") + sum));
        okMsg = "下单成功";
        return o.get("order_no");
    }

    private JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy(), sh = shop(i(o, "shop_id"));
        v.add("name", sh.get("name"));
        v.add("cover", sh.get("cover"));
        return v;
    }

    private JsonElement settle(JsonObject u, JsonObject sh, JsonObject order, String no, double price, double ticket, JsonArray coupons, int payType) {
        if (price <= 0) throw fail("请输入正确的金额");
        JsonObject cp = null;
        if (coupons.size() > 0) {
            cp = u == null ? null : one("coupons", "id", i(coupons.get(0).getAsJsonObject(), "id"));
            int ind = cp == null ? 0 : i(cp, "limitIndustryId");
            if (cp == null || i(cp, "uid") != i(u, "id") || unusable(cp)
                    || f(cp, "consumeLimit") > price || ind != 0 && !inCat(sh, ind)) throw fail("该优惠券不可用");
        }
        double cv = cp == null ? 0 : Math.min(f(cp, "coupon_price"), price);
        if (ticket > 0 && (u == null || ticket > f(u, "money") + 0.001)) throw fail("余额不足");
        ticket = r2(Math.min(ticket, price - cv));
        double rest = r2(price - cv - ticket);
        if (rest > 0 && payType != 23 && payType != 24) throw fail("请选择支付方式");
        JsonObject p = new JsonObject();
        p.addProperty("order_no", no);
        p.addProperty("uid", u == null ? 0 : i(u, "id"));
        p.add("shop_id", sh.get("id"));
        p.add("shop_name", sh.get("name"));
        p.add("cover", sh.get("cover"));
        p.addProperty("orderPrice", r2(price));
        p.addProperty("couponPrice", cv);
        p.addProperty("ticket", ticket);
        p.addProperty("money", r2(price - cv));
        p.addProperty("payPrice", rest);
        p.addProperty("payType", rest > 0 ? payType : 0);
        p.addProperty("status", rest > 0 ? "0" : "1");
        p.addProperty("score", 0);
        p.addProperty("created_time", now());
        JsonObject old = one("payments", "order_no", no);
        if (old != null) t("payments").remove(old);
        t("payments").add(p);
        JsonObject r = new JsonObject();
        r.addProperty("orderNo", no);
        r.addProperty("skipPay", rest > 0 ? "Yes" : "No");
        if (rest > 0) {
            // For Alipay (payType 24), this order string carries no app id and no signature, which
            // the Alipay app SDK needs before it will start a payment.
            r.addProperty("responseStr", payType == 24 ? "out_trade_no=" + no + "&total_amount=" + rest + "&subject=" + s(sh, "name") : "");
            // WeChat Pay's app SDK needs a real appid, partnerid, prepayid and sign from WeChat.
            // Here they are left empty, or filled with made-up values for payType 23, so the SDK
            // would not accept them.
            for (String k : new String[]{"appid", "partnerid", "prepayid", "package", "noncestr", "timestamp", "sign"}) r.addProperty(k, "");
            if (payType == 23) {
                r.addProperty("prepayid", "wx" + no);
                r.addProperty("package", "Sign=WXPay");
                r.addProperty("noncestr", Long.toHexString(rnd.nextLong()));
                r.addProperty("timestamp", String.valueOf(now()));
            }
            okMsg = "请完成支付";
            return r;
        }
        if (u != null) {
            int pts = (int) (price - cv);
            u.addProperty("money", String.format(Locale.ROOT, "%.2f", f(u, "money") - ticket));
            u.addProperty("score", i(u, "score") + pts);
            p.addProperty("score", pts);
            if (pts > 0) {
                JsonObject e = new JsonObject();
                e.add("uid", u.get("id"));
                e.addProperty("title", "消费积分 " + s(sh, "name"));
                e.addProperty("score", "+" + pts);
                e.addProperty("createTime", System.currentTimeMillis());
                t("points").add(e);
            }
        }
        if (cp != null) cp.addProperty("used", true);
        if (order != null) order.addProperty("order_status", 1);
        okMsg = "支付成功";
        return r;
    }

    private JsonObject addr(JsonObject d) {
        JsonObject a = one("addresses", "id", i(d, "id"));
        if (a == null || i(a, "uid") != uid(d)) throw fail("地址不存在");
        return a;
    }

    private static void editAddr(JsonObject a, JsonObject d) {
        JsonObject n = a.deepCopy();
        for (String k : new String[]{"consignee", "mobile", "provinces", "addr"}) {
            if (d.has(k)) n.addProperty(k, s(d, k).trim());
        }
        for (String k : new String[]{"sex", "defaultt"}) {
            if (d.has(k)) n.addProperty(k, i(d, k));
        }
        if (s(n, "consignee").isEmpty() || s(n, "mobile").isEmpty() || s(n, "addr").isEmpty()) throw fail("请填写完整的收货信息");
        n.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
    }

    private void makeDefault(JsonObject a) {
        for (JsonObject o : all("addresses", "uid", i(a, "uid"))) o.addProperty("defaultt", o == a ? 1 : 0);
    }

    private static Fail fail(String msg) {
        return new Fail(201, msg, null);
    }

    private static String s(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return "";
    }

    private static double f(JsonObject o, String... keys) {
        try {
            return Double.parseDouble(s(o, keys));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int i(JsonObject o, String... keys) {
        return (int) f(o, keys);
    }

    private static int uid(JsonObject d) {
        return i(d, "uid", "userId");
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    private static JsonArray toArray(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static JsonArray page(List<JsonObject> l, int p) {
        return toArray(p < 0 ? new ArrayList<>() : l.subList(Math.min(p * PAGE, l.size()), Math.min(p * PAGE + PAGE, l.size())));
    }

    private JsonArray t(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    private List<JsonObject> objs(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(table)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> all(String table, String key, Object val) {
        List<JsonObject> l = objs(table);
        l.removeIf(o -> !s(o, key).equals(String.valueOf(val)));
        return l;
    }

    private JsonObject one(String table, String key, Object val) {
        List<JsonObject> l = all(table, key, val);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject need(String table, String key, Object val, String msg) {
        JsonObject o = one(table, key, val);
        if (o == null) throw fail(msg);
        return o;
    }

    private JsonObject user(JsonObject d) {
        return need("users", "id", uid(d), "请先登录");
    }

    private int nextId(String table) {
        int m = 0;
        for (JsonObject o : objs(table)) m = Math.max(m, i(o, "id"));
        return m + 1;
    }
}
