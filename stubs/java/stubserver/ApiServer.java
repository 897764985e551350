// Stand-in for the app's API server: answers the paths UrlAPi calls; run in-process by the tests or alone by main().
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;

/**
 * The API server stand-in (see shared API.md): answers UrlAPi's GET paths from the catalogue file
 * (stubs/data/catalogue.json, or the system property api.catalogue) and keeps what the app submits
 * (codes, members, tokens, orders, comments, install and launch counts) in memory. It also serves
 * placeholder images (/img/NAME.png) and the ads' pages (/page/NAME.html).
 */
public class ApiServer implements HttpHandler {
    private static final String NO_DATE = "1970-01-01";
    private static final String[] UI_STATUS = {"2", "待付款", "3", "待评价", "8", "已取消", "9", "已完成"};

    private final HttpServer server;
    private final JsonObject cat;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> members = new HashMap<>();   // mobile -> member id
    private final Map<String, Integer> tokens = new HashMap<>();    // token -> member id
    private final Map<String, Integer> installs = new HashMap<>(), launches = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();      // newest first
    private final Random random = new Random();
    private int orderSeq;
    private String base;   // http://host:port the current request came to

    private ApiServer(int port) throws IOException {
        String file = System.getProperty("api.catalogue", "stubs/data/catalogue.json");
        cat = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts a server on the port (0: a free one) in this process. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to the number, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** The install and launch reports the device sent so far, as {installs, launches}. */
    public synchronized int[] reports(String deviceid) {
        return new int[]{installs.getOrDefault(deviceid, 0), launches.getOrDefault(deviceid, 0)};
    }

    /** Runs on args[0], else the system property api.port, else 8080, until killed. */
    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("api.port", "8080")));
        System.out.println("API stand-in on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8").trim());
                }
            }
        }
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (path.startsWith("/img/")) {
            type = "image/png";
            body = png(path);
        } else if (path.startsWith("/page/")) {
            type = "text/html; charset=utf-8";
            JsonElement text = cat.getAsJsonObject("pages").get(path.substring(6).replace(".html", ""));
            status = text == null ? 404 : 200;
            body = ("<html><head><meta charset=\"utf-8\"><title>亿家托</title></head><body><h3>亿家托</h3><p>"
                    + (text == null ? "页面不存在" : text.getAsString()) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject o;
            try {
                o = answer(path.substring(1), q);
            } catch (RuntimeException e) {
                e.printStackTrace();
                o = refuse("参数错误");
            }
            if (o == null) {
                status = 404;
                o = refuse("没有这个接口");
            }
            o.addProperty("ssid", p(q, "ssid").isEmpty() ? UUID.randomUUID().toString().replace("-", "") : p(q, "ssid"));
            body = o.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private JsonObject answer(String path, Map<String, String> q) {
        switch (path) {
            case "frame/update": return update();
            case "frame/install": return count(installs, q);
            case "frame/launch": return count(launches, q);
            case "city/getCityList": return cityList();
            case "city/getDistrict": return district(q);
            case "index/getCate": return cate(q);
            case "index/init": return init(q);
            case "index/getHotWords": return hotWords(q);
            case "merchant/getList": return merchantList(q);
            case "merchant/detail": return merchantDetail(q);
            case "goods/detail": return goodsDetail(q);
            case "common/mvcode": return mvcode(q);
            case "book/submit": return book(q);
            case "order/lists": return orderList(q);
            case "merchant/submitComment": return comment(q);
            default: return null;
        }
    }

    private JsonObject update() {
        JsonObject u = cat.getAsJsonObject("update"), o = ok("");
        o.addProperty("version", s(u, "version"));
        o.addProperty("level", s(u, "level"));
        o.addProperty("content", s(u, "content"));
        o.addProperty("url", base + "/page/" + s(u, "page") + ".html");
        return o;
    }

    private JsonObject count(Map<String, Integer> counts, Map<String, String> q) {
        if (p(q, "deviceid").isEmpty()) {
            return refuse("缺少设备号");
        }
        counts.merge(p(q, "deviceid"), 1, Integer::sum);
        return ok("");
    }

    private JsonObject cityList() {
        JsonObject citys = new JsonObject(), o = ok("");
        for (JsonObject c : list("cities")) {
            citys.addProperty(s(c, "id"), s(c, "name"));
        }
        o.add("citys", citys);
        return o;
    }

    private JsonObject district(Map<String, String> q) {
        JsonObject c = find("cities", p(q, "city_id"));
        if (c == null) {
            return refuse("暂未开通该城市");
        }
        JsonObject o = ok("");
        o.add("district", c.get("districts"));
        return o;
    }

    private JsonObject cate(Map<String, String> q) {
        JsonArray a = new JsonArray();
        for (JsonObject c : list("categories")) {
            if (s(c, "type").equals(p(q, "type"))) {
                JsonObject e = obj("id", s(c, "id"), "name", s(c, "name"), "pid", s(c, "type"));
                e.addProperty("spell", s(c, "spell"));
                a.add(e);
            }
        }
        if (a.size() == 0) {
            return refuse("没有这种分类");
        }
        JsonObject o = ok("");
        o.add("cate", a);
        o.addProperty("count", a.size());
        return o;
    }

    private JsonObject init(Map<String, String> q) {
        JsonObject c = find("cities", p(q, "city_id"));
        if (c == null) {
            return refuse("暂未开通该城市");
        }
        JsonObject o = ok(""), ads = cat.getAsJsonObject("ads").getAsJsonObject(s(c, "id"));
        for (String kind : new String[]{"img", "txt"}) {
            JsonArray a = new JsonArray();
            for (JsonElement e : ads.getAsJsonArray(kind)) {
                String url = s(e.getAsJsonObject(), "url");
                JsonObject ad = obj("title", s(e.getAsJsonObject(), "title"), "url", url.startsWith("/") ? base + url : url,
                        "img", img(kind + s(c, "id") + "_" + (a.size() + 1)));
                a.add(ad);
            }
            o.add(kind + "Ad", a);
        }
        JsonArray a = new JsonArray();
        for (JsonObject m : list("merchants")) {
            if (s(m, "city").equals(s(c, "id")) && "1".equals(s(m, "hot_rec"))) {
                JsonObject e = merchant(m, false);
                e.remove("tel");
                e.remove("mobile");
                e.addProperty("star", s(m, "star"));
                e.addProperty("distance", Math.round(dist(m, num(c, "lat"), num(c, "lng"))) + "");
                a.add(e);
            }
        }
        o.add("merchant", a);
        return o;
    }

    private JsonObject hotWords(Map<String, String> q) {
        String query = p(q, "query"), city = p(q, "city_id");
        JsonArray a = new JsonArray();
        for (JsonObject m : list("merchants")) {
            if ((city.isEmpty() || city.equals(s(m, "city"))) && (query.isEmpty() ? "1".equals(s(m, "hot_rec"))
                    : s(m, "title").contains(query) || tags(m).contains(query))) {
                a.add(obj("title", s(m, "title"), "merchant_id", s(m, "id"), null, null));
            }
        }
        JsonObject o = ok("");
        o.add("merchant", a);
        return o;
    }

    private JsonObject merchantList(Map<String, String> q) {
        String type = p(q, "type"), cate = p(q, "cate_id"), district = p(q, "district_id"), city = p(q, "city_id");
        JsonObject c = find("cities", city);
        Double lat = null, lng = null;
        if (!p(q, "latitude").isEmpty() && !p(q, "longitude").isEmpty()) {
            lat = Double.valueOf(p(q, "latitude"));
            lng = Double.valueOf(p(q, "longitude"));
        } else if (c != null) {
            lat = num(c, "lat");
            lng = num(c, "lng");
        }
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject m : list("merchants")) {
            List<JsonObject> goods = goodsOf(s(m, "id"), type, cate);
            if ((!city.isEmpty() && !city.equals(s(m, "city"))) || (!district.isEmpty() && !district.equals(s(m, "district")))
                    || ("1".equals(p(q, "hot_rec")) && !"1".equals(s(m, "hot_rec"))) || goods.isEmpty()) {
                continue;
            }
            double d = lat == null ? 0 : dist(m, lat, lng);
            if (lat != null && !p(q, "mileage").isEmpty() && d > Double.parseDouble(p(q, "mileage"))) {
                continue;
            }
            JsonObject e = merchant(m, false);
            e.addProperty("latitude", num(m, "lat"));
            e.addProperty("longitude", num(m, "lng"));
            e.addProperty("goods_id", s(goods.get(0), "id"));
            e.addProperty("distance", lat == null ? "" : Math.round(d) + "");
            res.add(e);
        }
        if ("1".equals(p(q, "sort")) && lat != null) {
            res.sort((a, b) -> Long.compare(Long.parseLong(s(a, "distance")), Long.parseLong(s(b, "distance"))));
        } else if ("2".equals(p(q, "sort"))) {
            res.sort((a, b) -> b.get("star").getAsInt() - a.get("star").getAsInt());
        }
        return page(res, q);
    }

    private JsonObject merchantDetail(Map<String, String> q) {
        JsonObject m = find("merchants", p(q, "merchant_id"));
        if (m == null) {
            return refuse("商家不存在");
        }
        String id = s(m, "id"), cate = p(q, "cate_id");
        List<JsonObject> t1 = goodsOf(id, "1", ""), t2 = goodsOf(id, "2", "");
        JsonObject o = ok("");
        o.add("merchant", merchant(m, true));
        o.add("default_ids", obj("type_1_goods_id", t1.isEmpty() ? "0" : s(t1.get(0), "id"),
                "type_2_cate_id", t2.isEmpty() ? "0" : s(t2.get(0), "cate"), null, null));
        JsonArray goodsList = new JsonArray(), cates = new JsonArray(), comments = new JsonArray();
        for (JsonObject g : goodsOf(id, "", cate)) {
            goodsList.add(goods(g));
        }
        Set<String> seen = new HashSet<>();
        for (JsonObject g : t2) {
            if (seen.add(s(g, "cate"))) {
                cates.add(obj("id", s(g, "cate"), "goods_id", s(g, "id"), "name", s(find("categories", s(g, "cate")), "name")));
            }
        }
        List<JsonObject> all = list("comments");
        all.sort((a, b) -> Long.compare(b.get("input_time").getAsLong(), a.get("input_time").getAsLong()));
        for (JsonObject e : all) {
            if (s(e, "merchant").equals(id)) {
                JsonObject c = e.deepCopy();
                c.remove("merchant");
                comments.add(c);
            }
        }
        o.add("goodsList", goodsList);
        o.add("cate", cates);
        o.add("comment", comments);
        o.addProperty("count", goodsList.size());
        return o;
    }

    private JsonObject goodsDetail(Map<String, String> q) {
        JsonObject g = find("goods", p(q, "goods_id"));
        if (g == null || (!p(q, "merchant_id").isEmpty() && !p(q, "merchant_id").equals(s(g, "merchant")))) {
            return refuse("没有找到该服务");
        }
        JsonObject m = find("merchants", s(g, "merchant")), o = ok(""), mj = merchant(m, true);
        mj.addProperty("star", s(m, "star"));
        JsonArray cates = new JsonArray();
        for (JsonObject e : goodsOf(s(m, "id"), type(g), "")) {
            cates.add(obj("id", s(e, "cate"), "goods_id", s(e, "id"), "name", s(find("categories", s(e, "cate")), "name")));
        }
        o.add("goods", goods(g));
        o.add("merchant", mj);
        o.add("cate", cates);
        return o;
    }

    private JsonObject mvcode(Map<String, String> q) {
        String mobile = p(q, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            return refuse("手机号格式不正确");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        // No SMS goes out here: the code is only printed to standard output and kept in codes,
        // where lastCode reads it back, so a test or a person watching the console has to supply
        // it, whereas the real service delivers it to the phone.
        System.out.println("[SMS to " + mobile + "] 您的验证码是 " + code);
        return ok("验证码已发送");
    }

    private JsonObject book(Map<String, String> q) {
        JsonObject g = find("goods", p(q, "goods_id"));
        if (g == null) {
            return refuse("没有找到该服务");
        }
        String mobile = p(q, "mobile");
        Integer member = member(q);
        if (member != null) {
            for (Map.Entry<String, Integer> e : members.entrySet()) {
                if (e.getValue().equals(member)) {
                    mobile = e.getKey();
                }
            }
        } else if (!mobile.matches("1\\d{10}") || p(q, "mvcode").isEmpty() || !p(q, "mvcode").equals(codes.get(mobile))) {
            return refuse("验证码错误");
        }
        SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd HH:mm"), out = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        in.setLenient(false);
        String price = s(g, "price"), start = NO_DATE, end = NO_DATE;
        if ("1".equals(type(g))) {
            try {
                Date from = in.parse(p(q, "startDate")), to = in.parse(p(q, "endDate"));
                if (!from.before(to)) {
                    return refuse("结束时间须晚于开始时间");
                }
                price = new java.math.BigDecimal(price).multiply(java.math.BigDecimal.valueOf(to.getTime() - from.getTime()))
                        .divide(java.math.BigDecimal.valueOf(3600000L), 2, java.math.RoundingMode.HALF_UP)
                        .stripTrailingZeros().toPlainString();
                start = out.format(from);
                end = out.format(to);
            } catch (ParseException e) {
                return refuse("请选择开始和结束时间");
            }
        }
        if (member == null) {
            member = members.computeIfAbsent(mobile, k -> 10001 + members.size());
        }
        Date now = new Date();
        JsonObject order = obj("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + (1000 + ++orderSeq),
                "goods_name", s(g, "name"), "price", price);
        order.addProperty("input_time", out.format(now));
        order.addProperty("start_date", start);
        order.addProperty("end_date", end);
        order.addProperty("merchant_id", s(g, "merchant"));
        order.addProperty("member_id", member);
        setStatus(order, "3");
        orders.add(0, order);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member);
        JsonObject o = ok("预约成功"), uinfo = obj("mobile", mobile, null, null, null, null);
        uinfo.addProperty("member_id", member);
        o.addProperty("token", token);
        o.addProperty("order", s(order, "order_no"));
        o.add("uinfo", uinfo);
        return o;
    }

    private JsonObject orderList(Map<String, String> q) {
        Integer member = member(q);
        if (member == null) {
            return refuse("请先登录");
        }
        String status = p(q, "status").isEmpty() ? "1" : p(q, "status");
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject e : orders) {
            if (member.equals(e.get("member_id").getAsInt()) && ("1".equals(status) || status.equals(s(e, "status")))) {
                JsonObject c = e.deepCopy();
                c.remove("member_id");
                res.add(c);
            }
        }
        return page(res, q);
    }

    private JsonObject comment(Map<String, String> q) {
        Integer member = member(q);
        if (member == null) {
            return refuse("请先登录");
        }
        JsonObject order = null;
        for (JsonObject e : orders) {
            if (s(e, "order_no").equals(p(q, "order_no")) && member.equals(e.get("member_id").getAsInt())
                    && s(e, "merchant_id").equals(p(q, "id"))) {
                order = e;
            }
        }
        if (order == null) {
            return refuse("没有找到该商家的订单");
        }
        if (!"3".equals(s(order, "status"))) {
            return refuse("该订单已评价");
        }
        if (p(q, "comment").isEmpty()) {
            return refuse("请填写评价内容");
        }
        JsonArray all = cat.getAsJsonArray("comments");
        JsonObject c = obj("id", String.valueOf(all.size() + 1), "merchant", p(q, "id"), "comment", p(q, "comment"));
        c.addProperty("star", Math.max(0, Math.min(5, Integer.parseInt(p(q, "star").isEmpty() ? "5" : p(q, "star")))));
        c.addProperty("reply", "");
        c.addProperty("input_time", System.currentTimeMillis() / 1000);
        c.addProperty("reply_time", "");
        all.add(c);
        setStatus(order, "9");
        return ok("评价成功");
    }

    // ---- helpers ----

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("err", 0);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject refuse(String msg) {
        JsonObject o = ok(msg);
        o.addProperty("err", 1);
        return o;
    }

    /** An object of up to three string fields (a null key is skipped). */
    private static JsonObject obj(String k1, String v1, String k2, String v2, String k3, String v3) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        if (k2 != null) {
            o.addProperty(k2, v2);
        }
        if (k3 != null) {
            o.addProperty(k3, v3);
        }
        return o;
    }

    private static String p(Map<String, String> q, String key) {
        return q.getOrDefault(key, "");
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) ? "" : o.get(key).getAsString();
    }

    private static double num(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray(name)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private JsonObject find(String name, String id) {
        for (JsonObject o : list(name)) {
            if (s(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private String type(JsonObject goods) {
        return s(find("categories", s(goods, "cate")), "type");
    }

    /** The merchant's goods, of the type and category when given (non-empty). */
    private List<JsonObject> goodsOf(String merchant, String type, String cate) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : list("goods")) {
            if (s(g, "merchant").equals(merchant) && (type.isEmpty() || type.equals(type(g)))
                    && (cate.isEmpty() || cate.equals(s(g, "cate")))) {
                l.add(g);
            }
        }
        return l;
    }

    private static String tags(JsonObject m) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("tags")) {
            l.add(e.getAsString());
        }
        return String.join(" ", l);
    }

    /** Metres from the point to the merchant. */
    private static double dist(JsonObject m, double lat, double lng) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(num(m, "lat"));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(num(m, "lng") - lng) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private String img(String name) {
        return base + "/img/" + name + ".png";
    }

    /** A merchant with star as a number and coordinates as text; full adds the detail fields. */
    private JsonObject merchant(JsonObject m, boolean full) {
        String id = s(m, "id");
        JsonObject o = obj("merchant_id", id, "title", s(m, "title"), "img", img("m" + id + "_1"));
        o.addProperty("star", m.get("star").getAsInt());
        for (String k : new String[]{"address", "tel", "mobile", "city", "district"}) {
            o.addProperty(k, s(m, k));
        }
        o.addProperty("latitude", s(m, "lat"));
        o.addProperty("longitude", s(m, "lng"));
        if (full) {
            for (JsonElement e : find("cities", s(m, "city")).getAsJsonArray("districts")) {
                if (s(e.getAsJsonObject(), "id").equals(s(m, "district"))) {
                    o.addProperty("district_name", s(e.getAsJsonObject(), "name"));
                }
            }
            o.addProperty("person", s(m, "person"));
            o.addProperty("admin_name", s(m, "person"));
            o.addProperty("description", tags(m));
            o.addProperty("content", s(m, "text"));
            o.addProperty("hot_rec", s(m, "hot_rec"));
            o.addProperty("status", "1");
            o.add("tags", m.get("tags"));
            JsonArray imgs = new JsonArray();
            for (JsonElement t : m.getAsJsonArray("photos")) {
                String n = String.valueOf(imgs.size() + 1);
                imgs.add(obj("id", n, "img", img("m" + id + "_" + n), "title", t.getAsString()));
            }
            o.add("imgs", imgs);
        }
        return o;
    }

    private JsonObject goods(JsonObject g) {
        JsonObject o = obj("goods_id", s(g, "id"), "merchant_id", s(g, "merchant"), "cate_id", s(g, "cate"));
        o.addProperty("name", s(g, "name"));
        o.addProperty("type", type(g));
        o.addProperty("price", s(g, "price"));
        o.addProperty("price_txt", s(g, "price") + "元/" + s(g, "unit"));
        o.addProperty("content", s(g, "text"));
        o.addProperty("class_desc", s(g, "text"));
        o.addProperty("class_age", s(g, "age"));
        o.addProperty("class_time", s(g, "time"));
        o.addProperty("img", img("g" + s(g, "id")));
        return o;
    }

    /** Answers one page of the list as data, with count = the whole list's size. */
    private static JsonObject page(List<JsonObject> all, Map<String, String> q) {
        int size = p(q, "page_size").isEmpty() ? 10 : Math.max(1, Integer.parseInt(p(q, "page_size")));
        int from = (p(q, "page").isEmpty() ? 0 : Math.max(0, Integer.parseInt(p(q, "page")))) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            a.add(all.get(i));
        }
        JsonObject o = ok("");
        o.add("data", a);
        o.addProperty("count", all.size());
        return o;
    }

    /** The member whose token was sent with the matching userid, or null. */
    private Integer member(Map<String, String> q) {
        Integer id = tokens.get(p(q, "token"));
        return id != null && String.valueOf(id).equals(p(q, "userid")) ? id : null;
    }

    private static void setStatus(JsonObject order, String status) {
        order.addProperty("status", status);
        for (int i = 0; i < UI_STATUS.length; i += 2) {
            if (UI_STATUS[i].equals(status)) {
                order.addProperty("ui_status", UI_STATUS[i + 1]);
            }
        }
    }

    /** A small solid-colour PNG, its colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
