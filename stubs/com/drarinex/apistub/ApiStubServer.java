/*
 * Stand-in for the app's server (the maker's API, which can't be had here): a small HTTP server on
 * loopback that answers every endpoint the app calls in its envelope {code, message, data}, from
 * the data in data.json beside it and from the state it keeps while it runs. It also serves the
 * image, video and APK files its answers name, takes OSS uploads (path style /bucket/key) and
 * answers WeChat's two OAuth calls. Plain JDK HttpServer and Gson.
 */
package com.drarinex.apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class ApiStubServer {
    /** The success code; it must equal the one com.drarinex.core.base.BaseBean.isSuccess checks. */
    static final int OK = 200;
    /** Code of a refused request; the message says why. */
    static final int FAIL = 400;

    /** A refused request: answered as {code: FAIL, message}. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** The stand-in's clock: the days that its daily and 3-day rules count. */
    Clock clock = Clock.systemDefaultZone();
    final Media media = new Media(this);
    final Catalog catalog;
    final Accounts accounts;
    final AiStudio ai;
    private final Map<String, Function<JsonObject, Object>> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;

    private ApiStubServer(int port) throws IOException {
        JsonObject data;
        try (InputStream in = ApiStubServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IOException("com/drarinex/apistub/data.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        accounts = new Accounts(this, data);
        catalog = new Catalog(this, data);
        ai = new AiStudio(this, data.getAsJsonObject("ai"));

        // Wallpaper, avatar, emoji and moments content
        routes.put("/wallpaperClass/getAllWallpaperClassificationParent", catalog::parents);
        routes.put("/wallpaperClass/getallWallpaperClassificationV3", catalog::subClasses);
        routes.put("/wallpaperClass/getwallpaperclassificationdetailsV2", catalog::details);
        routes.put("/wallpaperClass/getallWallpaperClassificationSet", catalog::headSet);
        routes.put("/rmsWallpaperClass/getallWallpaperClassification", catalog::rmsClasses);
        routes.put("/rmsWallpaperClass/getallWallpaperClassificationDetail", catalog::rmsDetail);
        routes.put("/user/searchWallpaper", catalog::searchWallpaper);
        routes.put("/user/searchUserByCommand", catalog::searchUser);
        routes.put("/user/getUserAlbum", catalog::userAlbum);
        routes.put("/user/getUserPhotoAlbum", catalog::userPhotoAlbum);
        routes.put("/wallpaperClass/getBeautyCollection", catalog::beauty);
        routes.put("/wallpaper/everydayrecclicklike", catalog::like);
        routes.put("/user/userClickAdvSyncV2", accounts::lookAd);
        routes.put("/user/report", catalog::report);
        routes.put("/user/getWallpaperUploaderInfo", catalog::uploaderInfo);
        // Account, money and submissions, login
        routes.put("/user/getUserInfo", accounts::userInfo);
        routes.put("/user/bindTripartite", accounts::bind);
        routes.put("/user/getNewAppVersion", accounts::version);
        routes.put("/user/feedback", accounts::feedback);
        routes.put("/user/accountCancellation", accounts::cancel);
        routes.put("/user/getUserAdvTask", accounts::adTasks);
        routes.put("/user/contributeAdd", accounts::contribute);
        routes.put("/userBillFlowingWater/alipayTransfer", accounts::transfer);
        routes.put("/userBillFlowingWater/billList", accounts::bills);
        routes.put("/userBillFlowingWater/alipayBind", accounts::alipayBind);
        routes.put("/userBillFlowingWater/alipayBindEdit", accounts::alipayBindEdit);
        routes.put("/user/getSecurityToken", accounts::securityToken);
        routes.put("/userBillFlowingWater/sendMsgCode", accounts::sendCode);
        routes.put("/userBillFlowingWater/receiveRedEnvelope", accounts::redPacket);
        routes.put("/user/loginAndRegisterGeneralInterface", accounts::login);
        // AI
        routes.put("/ai/igcModelCueWordClassList", ai::cueClasses);
        routes.put("/ai/igcModelCueWordClassInfoList", ai::cueWords);
        routes.put("/ai/getPromptRandom", ai::randomPrompt);
        routes.put("/ai/aiUserGenerateImagHistory", ai::history);
        routes.put("/ai/TextAIMakeWallpaper", ai::txt2img);
        routes.put("/ai/aiTemplateList", ai::img2imgTemplates);
        routes.put("/ai/AIMakeWallpaper", ai::img2img);
        routes.put("/ai/aiTxt2ImgInfo", ai::txt2imgInfo);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "apistub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1 at the given port (0 = a free one). */
    public static ApiStubServer start(int port) {
        try {
            return new ApiStubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in could not start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": the app's base URL, OSS endpoint (without the slash) and WeChat API base. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The latest SMS code sent to this phone number (null if none): what the user would read. */
    public String smsCode(String phone) {
        synchronized (this) {
            return accounts.latestCode(phone);
        }
    }

    /** The feedback users sent, oldest first: what the operator would read. */
    public List<Map<String, Object>> feedback() {
        synchronized (this) {
            return new ArrayList<>(accounts.feedback);
        }
    }

    /** The submissions, oldest first: user, type and picture addresses. */
    public List<Map<String, Object>> submissions() {
        synchronized (this) {
            return new ArrayList<>(accounts.submissions);
        }
    }

    public static void main(String[] args) {
        ApiStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in listening at " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String method = ex.getRequestMethod();
            if ("POST".equals(method) && routes.containsKey(path)) {
                api(ex, routes.get(path));
            } else if ("PUT".equals(method)) {
                media.ossPut(ex, path);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                if (path.startsWith("/sns/")) {
                    Object answer;
                    synchronized (this) {
                        answer = accounts.weChat(path, query(ex.getRequestURI().getRawQuery()));
                    }
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                } else {
                    media.serve(ex, path, ex.getRequestURI().getRawQuery());
                }
            } else {
                send(ex, 404, "text/plain", ("no such endpoint: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Function<JsonObject, Object> route) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject in = new JsonObject();
        if (type.contains("x-www-form-urlencoded")) {
            query(body).forEach(in::addProperty);
        } else if (!body.isBlank()) {
            in = JsonParser.parseString(body).getAsJsonObject();
        }
        JsonObject out = new JsonObject();
        try {
            Object data;
            synchronized (this) {
                data = route.apply(in);
            }
            out.addProperty("code", OK);
            out.addProperty("message", "success");
            if (data != null) out.add("data", gson.toJsonTree(data));
        } catch (Fail f) {
            out.addProperty("code", FAIL);
            out.addProperty("message", f.getMessage());
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- reading request fields: the app sends numbers sometimes as JSON numbers, sometimes as strings

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static long num(JsonObject o, String key, long def) {
        String s = str(o, key);
        if (s.isEmpty()) return def;
        try {
            return new BigDecimal(s).longValue();
        } catch (NumberFormatException e) {
            throw new Fail(key + "格式错误");
        }
    }

    /** The page number: list calls send pageNo, user and AI calls currPage; pages start at 1. */
    static int pageNo(JsonObject o) {
        return (int) Math.max(1, num(o, o.has("pageNo") ? "pageNo" : "currPage", 1));
    }

    static int pageSize(JsonObject o) {
        long n = num(o, "pageSize", 10);
        return (int) (n <= 0 ? 10 : Math.min(n, 100));
    }

    /** The page asked for of a list. */
    static <T> List<T> page(List<T> all, JsonObject o) {
        int size = pageSize(o);
        long from = (long) (pageNo(o) - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }
}
