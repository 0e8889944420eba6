// Stand-in for the app's backend server (test code, plain JDK + fastjson). It keeps users, SMS
// codes, threads, stores and uploaded files in memory and answers the app's /api/<method> calls,
// the two share pages and the map web service (regeo, inputtips) that the AMap stand-in calls.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Use: {@code StubServer s = new StubServer(); int port = s.start(); URLs.setHost(s.baseUrl()); ... s.stop();}
 * Replies are {"status":int,"msg":String,"data":...}; status 1 is success.
 */
public class StubServer {

    static class User {
        String uid, nickname = "", avatar = "", phone = "", password = "", wx, rongToken;
        int rule;
        boolean privacy;
        int shares;
        final LinkedHashSet<String> collects = new LinkedHashSet<>();
    }

    static class Note {
        String id, uid, message, pics, phone, towncode, townname, adcode, citycode, fabutype, fabusmalltype;
        long createtime, updatetime, seq;
        boolean hidden;
        final LinkedHashSet<String> likers = new LinkedHashSet<>();
        final Set<String> reporters = new LinkedHashSet<>();
    }

    static class Store {
        String id, uid, shopname, address, shopfanwei, jianjie, phone, avatar, shopImages, lat, lon,
                towncode, townname, adcode, citycode;
        long seq;
        final LinkedHashSet<String> likers = new LinkedHashSet<>();
    }

    /** township|lat|lon|towncode|adcode|district; all in 长沙市 (citycode 0731), 湖南省: every town of the
     *  app's 切换地址 grids (InputTipsActivity), and 星沙街道. */
    private static final String[] PLACES = {
            "镇头镇|28.0061681|113.329417|430181115000|430181|浏阳市",
            "普迹镇|27.978623|113.401336|430181116000|430181|浏阳市",
            "柏加镇|28.049269|113.234842|430181123000|430181|浏阳市",
            "官桥镇|27.927949|113.360185|430181130000|430181|浏阳市",
            "枨冲镇|28.035307|113.506954|430181114000|430181|浏阳市",
            "永安镇|28.208025|113.28872|430181117000|430181|浏阳市",
            "大瑶镇|27.97486|113.723392|430181110000|430181|浏阳市",
            "淮川街道|28.137925|113.626683|430181001000|430181|浏阳市",
            "集里街道|28.16544|113.617385|430181002000|430181|浏阳市",
            "太平桥镇|28.12347|113.55144|430181113000|430181|浏阳市",
            "葛家镇|28.073901|113.464154|430181207000|430181|浏阳市",
            "沿溪镇|28.328281|113.820799|430181107000|430181|浏阳市",
            "达浒镇|28.418092|113.924056|430181106000|430181|浏阳市",
            "官渡镇|28.347622|113.886829|430181104000|430181|浏阳市",
            "大围山镇|28.454511|114.014752|430181125000|430181|浏阳市",
            "古港镇|28.283099|113.748018|430181108000|430181|浏阳市",
            "永和镇|28.290417|113.855813|430181109000|430181|浏阳市",
            "张坊镇|28.324632|114.108985|430181105000|430181|浏阳市",
            "小河乡|28.238833|114.056215|430181201000|430181|浏阳市",
            "高坪镇|28.198657|113.802193|430181128000|430181|浏阳市",
            "文家市镇|28.045217|113.93044|430181112000|430181|浏阳市",
            "金刚镇|27.910624|113.692922|430181111000|430181|浏阳市",
            "中和镇|28.080866|113.882273|430181122000|430181|浏阳市",
            "澄潭江镇|27.993868|113.776331|430181121000|430181|浏阳市",
            "洞阳镇|28.210663|113.405652|430181124000|430181|浏阳市",
            "北盛镇|28.258597|113.41173|430181118000|430181|浏阳市",
            "蕉溪乡|28.215948|113.481906|430181211000|430181|浏阳市",
            "沙市镇|28.342181|113.429675|430181126000|430181|浏阳市",
            "社港镇|28.471133|113.564565|430181102000|430181|浏阳市",
            "龙伏镇|28.42831|113.526233|430181120000|430181|浏阳市",
            "淳口镇|28.290647|113.503614|430181127000|430181|浏阳市",
            "荷花街道|28.128543|113.633258|430181003000|430181|浏阳市",
            "关口街道|28.168738|113.641723|430181004000|430181|浏阳市",
            "星沙街道|28.2376|113.0801|430121001000|430121|长沙县",
    };


    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Note> notes = new LinkedHashMap<>();
    private final Map<String, Store> stores = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1000;
    private long seq;
    private int dailyLimit = 5;
    private int versionCode = 1;
    private String versionName = "1.0", versionUrl = "", versionContent = "";
    private HttpServer server;
    private ExecutorService executor;

    // ---------------------------------------------------------------- control, for tests

    /** Starts on a free loopback port and returns it. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** e.g. http://127.0.0.1:PORT, for URLs.setHost. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Creates a user who can log in with account = phone and this password; returns the uid. */
    public synchronized String createUser(String phone, String password, String nickname) {
        User u = newUser();
        u.phone = phone;
        u.password = md5(password);
        u.nickname = nickname;
        return u.uid;
    }

    /** Signs the user in and returns a fresh token, as a login would. */
    public synchronized String issueToken(String uid) {
        return token(users.get(uid));
    }

    /** rule 100 or more makes the user an admin (may delete threads). */
    public synchronized void setRule(String uid, int rule) {
        users.get(uid).rule = rule;
    }

    /** A user with privacy on hides his threads from others (getUserThreadList gives -45). */
    public synchronized void setPrivacy(String uid, boolean on) {
        users.get(uid).privacy = on;
    }

    /** The last SMS code sent to the phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Threads one user may publish per day (default 5); past it publishNote gives -42. */
    public synchronized void setDailyLimit(int limit) {
        dailyLimit = limit;
    }

    /** Publishes the newest app version (default 1, "1.0"). */
    public synchronized void setAppVersion(int code, String name, String url, String content) {
        versionCode = code;
        versionName = name;
        versionUrl = url;
        versionContent = content;
    }

    /** How many users reported the thread. */
    public synchronized int reportCount(String threadId) {
        Note n = notes.get(threadId);
        return n == null ? 0 : n.reporters.size();
    }

    /** Runs one API method in-process, as a GET or form POST to /api/method would. */
    public synchronized JSONObject api(String method, Map<String, String> params) {
        return call(method, params, Collections.<String, Http.Upload>emptyMap());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Http req = new Http(ex);
            if (path.startsWith("/files/")) {
                byte[] bytes = file(path.substring(7));
                if (bytes == null) {
                    Http.send(ex, 404, "text/plain", new byte[0]);
                } else {
                    Http.send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
                }
            } else if (path.startsWith("/share/")) {
                Http.send(ex, 200, "text/html; charset=utf-8",
                        sharePage(path, req.params).getBytes(StandardCharsets.UTF_8));
            } else {
                JSONObject reply;
                synchronized (this) {
                    if (path.equals("/v3/geocode/regeo")) {
                        reply = regeo(req.params.get("location"));
                    } else if (path.equals("/v3/assistant/inputtips")) {
                        reply = inputTips(req.params.get("keywords"));
                    } else if (path.startsWith("/api/")) {
                        reply = call(path.substring(5), req.params, req.files);
                    } else {
                        reply = null;
                    }
                }
                if (reply == null) {
                    Http.send(ex, 404, "text/plain", new byte[0]);
                } else {
                    Http.send(ex, 200, "application/json; charset=utf-8",
                            reply.toJSONString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Http.send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized byte[] file(String name) {
        if (name.equals("banner.png") && !files.containsKey(name)) {
            files.put(name, png(720, 240, new Color(0x4CAF50)));
        }
        return files.get(name);
    }

    private static byte[] png(int w, int h, Color color) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Share pages: the query values as plain HTML, pictures as images; the app's page names the app. */
    private static String sharePage(String path, Map<String, String> p) {
        boolean app = path.equals("/share/app.html");
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(app ? "应用分享" : path.contains("shop") ? "店铺分享" : "帖子分享").append("</title></head><body>");
        if (app) {
            sb.append("<p>Jack of All</p>");
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey();
            if (k.equals("from")) {
                continue;
            }
            if (k.equals("avatar") || k.toLowerCase().contains("images")) {
                for (String url : e.getValue().split(";")) {
                    if (!url.isEmpty()) {
                        sb.append("<img src=\"").append(html(url)).append("\" width=\"200\">");
                    }
                }
            } else {
                sb.append("<p>").append(html(k)).append(": ").append(html(e.getValue())).append("</p>");
            }
        }
        return sb.append("</body></html>").toString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- map web service

    private JSONObject regeo(String location) {
        // The key parameter that the AMap regeo service requires is ignored here, and only
        // location is read, as "lon,lat".
        String[] ll = location == null ? new String[0] : location.split(",");
        JSONObject r = new JSONObject();
        double lon, lat;
        try {
            lon = Double.parseDouble(ll[0]);
            lat = Double.parseDouble(ll[1]);
        } catch (RuntimeException e) {
            r.put("status", 0);
            r.put("info", "INVALID_PARAMS");
            return r;
        }
        String[] best = null;
        double bestD = Double.MAX_VALUE;
        // Any coordinates resolve to the nearest PLACES row, by squared distance in degrees, so
        // every answer is one of these towns in 长沙市 with citycode 0731, even for a point far
        // outside the city. The AMap service instead describes the real place at the point.
        for (String row : PLACES) {
            String[] f = row.split("\\|");
            double d = Math.pow(Double.parseDouble(f[1]) - lat, 2) + Math.pow(Double.parseDouble(f[2]) - lon, 2);
            if (d < bestD) {
                bestD = d;
                best = f;
            }
        }
        JSONObject c = new JSONObject();
        c.put("citycode", "0731");
        c.put("city", "长沙市");
        c.put("province", "湖南省");
        c.put("adcode", best[4]);
        c.put("district", best[5]);
        c.put("township", best[0]);
        c.put("towncode", best[3]);
        c.put("formatted_address", "湖南省长沙市" + best[5] + best[0]);
        JSONObject regeocode = new JSONObject();
        regeocode.put("addressComponent", c);
        regeocode.put("formatted_address", c.get("formatted_address"));
        // The status here is the number 1, while the AMap service sends status as the string "1",
        // as inputTips below does.
        r.put("status", 1);
        r.put("info", "OK");
        r.put("regeocode", regeocode);
        return r;
    }

    /** Towns whose name holds the keywords; a district whose name holds them comes first, as an area without a point. */
    private JSONObject inputTips(String keywords) {
        // Tips come only from the PLACES rows, so a keyword that names anything else gives an
        // empty list. The AMap inputtips service, by contrast, searches places and points of
        // interest at large. The key parameter that the service requires is also ignored here.
        JSONArray tips = new JSONArray();
        Set<String> districts = new LinkedHashSet<>();
        for (String row : PLACES) {
            String[] f = row.split("\\|");
            if (keywords != null && !keywords.trim().isEmpty() && f[5].contains(keywords.trim()) && districts.add(f[5])) {
                tips.add(new JSONObject().fluentPut("name", f[5]).fluentPut("district", "湖南省长沙市")
                        .fluentPut("adcode", f[4]).fluentPut("address", "").fluentPut("location", ""));
            }
        }
        for (String row : PLACES) {
            String[] f = row.split("\\|");
            if (keywords != null && !keywords.trim().isEmpty() && f[0].contains(keywords.trim())) {
                JSONObject t = new JSONObject();
                t.put("name", f[0]);
                t.put("district", "湖南省长沙市" + f[5]);
                t.put("adcode", f[4]);
                t.put("address", f[5] + f[0]);
                t.put("location", f[2] + "," + f[1]);
                tips.add(t);
            }
        }
        JSONObject r = new JSONObject();
        r.put("status", "1");
        r.put("info", "OK");
        r.put("tips", tips);
        return r;
    }

    // ---------------------------------------------------------------- API

    private JSONObject call(String method, Map<String, String> p, Map<String, Http.Upload> up) {
        User me = tokens.get(p.get("token"));
        switch (method) {
            case "accountLogin": {
                User u = byPhone(p.get("account"));
                if (u == null || u.password.isEmpty() || !u.password.equalsIgnoreCase(str(p, "password"))) {
                    return fail(-3, "账号或密码错误");
                }
                return ok(account(u, token(u)));
            }
            case "sendSmsCode": {
                String phone = str(p, "phone");
                JSONObject result = new JSONObject();
                if (phone.matches("1\\d{10}")) {
                    smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                    result.put("result", 0);
                } else {
                    result.put("result", 1031);
                }
                return ok(new JSONObject().fluentPut("result", result));
            }
            case "register": {
                String phone = str(p, "phone");
                if (!checkCode(phone, p.get("code"))) {
                    return fail(-3, "验证码错误");
                }
                User u = byPhone(phone);
                if (u == null) {
                    u = newUser();
                    u.phone = phone;
                }
                return ok(account(u, token(u)));
            }
            case "wxLogin": {
                String code = str(p, "code");
                if (code.isEmpty()) {
                    return fail(-3, "授权失败");
                }
                User u = null;
                for (User x : users.values()) {
                    if (code.equals(x.wx)) {
                        u = x;
                    }
                }
                if (u == null) {
                    u = me != null ? me : newUser();
                    u.wx = code;
                    if (u.nickname.isEmpty()) {
                        u.nickname = "微信用户" + u.uid;
                    }
                }
                return ok(account(u, token(u)));
            }
            case "getUserInfoById": {
                User u = users.get(p.get("userID"));
                if (u == null) {
                    return fail(-7, "用户不存在");
                }
                return ok(new JSONObject().fluentPut("userID", u.uid).fluentPut("name", u.nickname)
                        .fluentPut("portrait", u.avatar));
            }
            case "getMenuInfo":
                return ok(menu());
            case "getThreadList": {
                List<Note> list = new ArrayList<>();
                boolean district = "1".equals(p.get("location_level"));
                for (Note n : notes.values()) {
                    if (!n.hidden && matches(district ? n.adcode : n.towncode, p.get(district ? "adcode" : "towncode"))
                            && matches(n.fabutype, p.get("fabutype")) && matches(n.fabusmalltype, p.get("fabusmalltype"))) {
                        list.add(n);
                    }
                }
                return noteList(list, p, me);
            }
            case "getUserThreadList": {
                User u = users.get(p.get("queryuid"));
                if (u == null) {
                    return fail(-7, "用户不存在");
                }
                if (u.privacy && u != me) {
                    return fail(-45, "用户已设置隐私");
                }
                List<Note> list = new ArrayList<>();
                for (Note n : notes.values()) {
                    if (n.uid.equals(u.uid) && (!n.hidden || u == me)) {
                        list.add(n);
                    }
                }
                return noteList(list, p, me);
            }
            case "getStoreList":
            case "searchStore": {
                boolean search = method.equals("searchStore");
                String key = str(p, "key");
                List<Store> list = new ArrayList<>();
                for (Store s : stores.values()) {
                    if ((!search || s.shopname.contains(key)) && matches(s.towncode, p.get("towncode"))) {
                        list.add(s);
                    }
                }
                final boolean hot = "1".equals(p.get("sorttype"));
                Collections.sort(list, new Comparator<Store>() {
                    @Override
                    public int compare(Store a, Store b) {
                        int c = hot ? Integer.compare(b.likers.size(), a.likers.size()) : 0;
                        return c != 0 ? c : Long.compare(b.seq, a.seq);
                    }
                });
                JSONArray rows = new JSONArray();
                for (Store s : page(list, p)) {
                    rows.add(store(s));
                }
                return ok(new JSONObject().fluentPut("shop_list", rows));
            }
            case "getUserStoreByUid": {
                Store s = stores.get(str(p, "queryuid"));
                return s == null ? fail(0, "暂无店铺") : ok(new JSONObject().fluentPut("shopinfo", store(s)));
            }
            case "uploadBitmap": {
                if (up.isEmpty()) {
                    return fail(-1, "没有文件");
                }
                Http.Upload f = up.values().iterator().next();
                String name = "f" + (nextId++) + (f.filename.toLowerCase().endsWith(".png") ? ".png" : ".jpg");
                files.put(name, f.bytes);
                return ok(new JSONObject().fluentPut("file_url", baseUrl() + "/files/" + name));
            }
            case "getAppVersion":
                return ok(new JSONObject().fluentPut("versionCode", versionCode).fluentPut("versionName", versionName)
                        .fluentPut("url", versionUrl).fluentPut("content", versionContent));
            default:
                break;
        }
        if (!AUTH.contains(method)) {
            return null;
        }
        if (me == null) {
            return fail(-2, "请先登录");
        }
        return callAuth(method, p, me);
    }

    private static final Set<String> AUTH = new LinkedHashSet<>(java.util.Arrays.asList("bindPhone",
            "modifyUserFace", "modifyUserNickname", "getRongSetting", "getThreadByUid", "getCollectList",
            "publishNote", "addZan", "cancelAddZan", "collectThread", "cancelCollectThread", "jubaoThread",
            "deleteThread", "hideThread", "pushThread", "refThread", "finishShare", "getUserStore",
            "addStore", "addZanShop"));

    /** Methods that need a signed-in user (me). */
    private JSONObject callAuth(String method, Map<String, String> p, User me) {
        switch (method) {
            case "bindPhone": {
                String phone = str(p, "phone");
                if (!checkCode(phone, p.get("code"))) {
                    return fail(-3, "验证码错误");
                }
                User owner = byPhone(phone);
                if (owner != null && owner != me) {
                    return fail(-35, "手机号已绑定");
                }
                me.phone = phone;
                return ok(account(me, p.get("token")));
            }
            case "modifyUserFace":
                if (str(p, "avatar").isEmpty()) {
                    return fail(-1, "头像为空");
                }
                me.avatar = p.get("avatar");
                return ok(new JSONObject().fluentPut("avatar", me.avatar));
            case "modifyUserNickname":
                if (str(p, "nick_name").trim().isEmpty()) {
                    return fail(-1, "昵称为空");
                }
                me.nickname = p.get("nick_name").trim();
                return ok(new JSONObject().fluentPut("nick_name", me.nickname));
            case "getRongSetting":
                me.rongToken = newToken();
                return ok(new JSONObject().fluentPut("rongID", me.uid).fluentPut("rongToken", me.rongToken));
            case "getThreadByUid": {
                List<Note> list = new ArrayList<>();
                for (Note n : notes.values()) {
                    if (n.uid.equals(me.uid)) {
                        list.add(n);
                    }
                }
                return noteList(list, p, me);
            }
            case "getCollectList": {
                List<String> ids = new ArrayList<>(me.collects);
                Collections.reverse(ids);
                List<Note> list = new ArrayList<>();
                for (String id : ids) {
                    if (notes.containsKey(id)) {
                        list.add(notes.get(id));
                    }
                }
                JSONArray rows = new JSONArray();
                for (Note n : page(list, p)) {
                    rows.add(note(n, me));
                }
                return ok(new JSONObject().fluentPut("thread_list", rows));
            }
            case "publishNote": {
                long now = System.currentTimeMillis() / 1000;
                long dayStart = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
                int today = 0;
                for (Note n : notes.values()) {
                    if (n.uid.equals(me.uid) && n.createtime >= dayStart) {
                        today++;
                    }
                }
                if (today >= dailyLimit) {
                    return fail(-42, "当日发布数量已达上限");
                }
                Note n = new Note();
                n.id = String.valueOf(nextId++);
                n.uid = me.uid;
                n.message = str(p, "content");
                n.pics = str(p, "imagessmall");
                n.phone = str(p, "phone");
                n.towncode = str(p, "towncode");
                n.townname = str(p, "townname");
                n.adcode = str(p, "adcode");
                n.citycode = str(p, "citycode");
                n.fabutype = str(p, "fabutype");
                n.fabusmalltype = str(p, "fabusmalltype");
                n.createtime = n.updatetime = now;
                n.seq = ++seq;
                notes.put(n.id, n);
                return ok(new JSONObject().fluentPut("thread", note(n, me)));
            }
            case "getUserStore": {
                Store s = stores.get(me.uid);
                return s == null ? fail(0, "暂无店铺") : ok(new JSONObject().fluentPut("shopinfo", store(s)));
            }
            case "addStore": {
                Store s = stores.get(me.uid);
                if (s == null) {
                    s = new Store();
                    s.id = String.valueOf(nextId++);
                    s.uid = me.uid;
                    s.seq = ++seq;
                    stores.put(me.uid, s);
                }
                s.shopname = p.getOrDefault("strshopName", s.shopname == null ? "" : s.shopname);
                s.address = p.getOrDefault("strshopAddress", s.address == null ? "" : s.address);
                s.shopfanwei = p.getOrDefault("strshopFanwei", s.shopfanwei == null ? "" : s.shopfanwei);
                s.jianjie = p.getOrDefault("strShopJianjie", s.jianjie == null ? "" : s.jianjie);
                s.shopImages = p.getOrDefault("shopImages", s.shopImages == null ? "" : s.shopImages);
                s.phone = p.getOrDefault("phone", s.phone == null ? "" : s.phone);
                s.avatar = p.getOrDefault("shopAvatar", s.avatar);
                s.lat = p.getOrDefault("lat", s.lat);
                s.lon = p.getOrDefault("lon", s.lon);
                s.towncode = p.getOrDefault("towncode", s.towncode);
                s.townname = p.getOrDefault("townname", s.townname);
                s.adcode = p.getOrDefault("adcode", s.adcode);
                s.citycode = p.getOrDefault("citycode", s.citycode);
                return ok(new JSONObject().fluentPut("shopinfo", store(s)));
            }
            case "addZanShop": {
                Store s = null;
                for (Store x : stores.values()) {
                    if (x.id.equals(p.get("shopid"))) {
                        s = x;
                    }
                }
                if (s == null) {
                    return fail(-5, "店铺不存在");
                }
                s.likers.add(me.uid);
                return ok(new JSONObject().fluentPut("thread_info", store(s)));
            }
            case "finishShare":
                me.shares++;
                return ok(null);
            default:
                return callThread(method, p, me);
        }
    }

    /** Methods on one thread, given by threadid. */
    private JSONObject callThread(String method, Map<String, String> p, User me) {
        Note n = notes.get(p.get("threadid"));
        if (n == null) {
            return fail(-5, "帖子不存在");
        }
        switch (method) {
            case "addZan":
                n.likers.add(me.uid);
                return ok(new JSONObject().fluentPut("thread_info", note(n, me)));
            case "cancelAddZan":
                n.likers.remove(me.uid);
                return ok(new JSONObject().fluentPut("thread_info", note(n, me)));
            case "collectThread":
                me.collects.remove(n.id);
                me.collects.add(n.id);
                return ok(null);
            case "cancelCollectThread":
                return me.collects.remove(n.id) ? ok(null) : fail(-46, "未收藏");
            case "jubaoThread":
                n.reporters.add(me.uid);
                return ok(null);
            case "deleteThread":
                if (me.rule < 100) {
                    return fail(-4, "没有权限");
                }
                notes.remove(n.id);
                return ok(null);
            default:
                break;
        }
        if (!n.uid.equals(me.uid)) {
            return fail(-4, "没有权限");
        }
        if (method.equals("hideThread")) {
            n.hidden = true;
            return ok(null);
        }
        // pushThread and refThread bring the thread to the top; each needs a share first.
        if (me.shares <= 0) {
            return fail(-43, "请先分享");
        }
        me.shares--;
        n.updatetime = System.currentTimeMillis() / 1000;
        n.seq = ++seq;
        return ok(null);
    }

    // ---------------------------------------------------------------- helpers

    private User newUser() {
        User u = new User();
        u.uid = String.valueOf(nextId++);
        users.put(u.uid, u);
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (!u.phone.isEmpty() && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private String token(User u) {
        String t = newToken();
        tokens.put(t, u);
        return t;
    }

    /** A code is good once. */
    private boolean checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** An empty filter value or "0" (all) matches everything. */
    private static boolean matches(String value, String filter) {
        return filter == null || filter.isEmpty() || filter.equals("0") || filter.equals(value);
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int index = parse(p.get("pageIndex"), 0);
        int size = parse(p.get("pageSize"), 10);
        int from = Math.min(list.size(), Math.max(0, index) * Math.max(1, size));
        return list.subList(from, Math.min(list.size(), from + Math.max(1, size)));
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject ok(Object data) {
        JSONObject r = new JSONObject();
        r.put("status", 1);
        r.put("msg", "");
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    private static JSONObject fail(int status, String msg) {
        return new JSONObject().fluentPut("status", status).fluentPut("msg", msg);
    }

    private JSONObject account(User u, String token) {
        return new JSONObject().fluentPut("uid", u.uid).fluentPut("nickname", u.nickname).fluentPut("avatar", u.avatar)
                .fluentPut("phone", u.phone).fluentPut("rule", String.valueOf(u.rule)).fluentPut("token", token);
    }

    /** Nicknames of the users in uids, joined, or "" when none. */
    private String names(Set<String> uids) {
        StringBuilder sb = new StringBuilder();
        for (String uid : uids) {
            User u = users.get(uid);
            sb.append(sb.length() == 0 ? "" : ",").append(u.nickname.isEmpty() ? "用户" + u.uid : u.nickname);
        }
        return sb.toString();
    }

    /** Newest first, paged. */
    private JSONObject noteList(List<Note> list, Map<String, String> p, User viewer) {
        Collections.sort(list, new Comparator<Note>() {
            @Override
            public int compare(Note a, Note b) {
                return Long.compare(b.seq, a.seq);
            }
        });
        JSONArray rows = new JSONArray();
        for (Note n : page(list, p)) {
            rows.add(note(n, viewer));
        }
        return ok(new JSONObject().fluentPut("thread_list", rows));
    }

    private JSONObject note(Note n, User viewer) {
        User u = users.get(n.uid);
        JSONObject o = new JSONObject();
        o.put("id", n.id);
        o.put("userId", u.uid);
        o.put("userName", u.nickname);
        o.put("avatar", u.avatar);
        o.put("message", n.message);
        o.put("messageSmallPics", n.pics);
        o.put("phone", n.phone);
        o.put("townname", n.townname);
        o.put("updatetime", n.updatetime);
        o.put("fabutype", n.fabutype);
        o.put("fabusmalltype", n.fabusmalltype);
        o.put("zan_info", names(n.likers));
        o.put("dian_zan", viewer != null && n.likers.contains(viewer.uid) ? 1 : 0);
        o.put("shoucang", viewer != null && viewer.collects.contains(n.id) ? 1 : 0);
        return o;
    }

    private JSONObject store(Store s) {
        JSONObject o = new JSONObject();
        o.put("id", s.id);
        o.put("uid", s.uid);
        o.put("shopname", s.shopname);
        o.put("address", s.address);
        o.put("shopfanwei", s.shopfanwei);
        o.put("jianjie", s.jianjie);
        o.put("phone", s.phone);
        o.put("avatar", s.avatar);
        o.put("shopImages", s.shopImages);
        o.put("lat", s.lat);
        o.put("lon", s.lon);
        o.put("zan_info", names(s.likers));
        return o;
    }

    /** The publish menu is the one the app ships (res/raw/default_menu.json), with the server's banner. */
    private JSONObject menu() {
        try {
            String json = new String(Files.readAllBytes(Paths.get("src/main/res/raw/default_menu.json")), StandardCharsets.UTF_8);
            return JSON.parseObject(json).getJSONObject("data").fluentPut("banner", baseUrl() + "/files/banner.png");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
