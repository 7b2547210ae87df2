/*
 * Stand-in for the app's server: users and what they do, kept in memory while it runs. A login or
 * bind creates or finds the user (a guest's id becomes a user when it binds or opens the red
 * packet); getUserInfo refuses an id it doesn't know, so a guest's Me tab stays a guest's. It keeps
 * feedback, submissions, reward-ad views per user and type (a task's for the day, the VIP task's
 * until its 3 days of VIP end), the red packet, SMS codes (written to
 * the log, never sent), Alipay binding and transfers with their bill list, and the OSS security
 * tokens; it checks the app version and stands in for WeChat's OAuth sign-in.
 */
package com.drarinex.apistub;

import com.drarinex.apistub.ApiStubServer.Fail;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import static com.drarinex.apistub.ApiStubServer.num;
import static com.drarinex.apistub.ApiStubServer.page;
import static com.drarinex.apistub.ApiStubServer.str;

final class Accounts {
    static final class User {
        long id;
        String userName, headImg, registType = "", userPhone, alipayAccount, alipayName;
        BigDecimal balance = BigDecimal.ZERO;
        boolean redPacketOpened;
        final List<Map<String, Object>> bills = new ArrayList<>();
    }

    private static final Set<String> LOGIN_TYPES = Set.of("WX", "QQ");
    private static final Set<String> SUBMIT_TYPES = Set.of("wallpaper", "dynamic", "emoji", "moments_b", "moments_h");

    private final ApiStubServer s;
    private final JsonObject version;
    private final BigDecimal redPacket, withdrawMax;
    private final Map<Integer, Integer> adUnlock = new TreeMap<>();
    final int albumUnlock;

    private final Random random = new Random();
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, Long> openIds = new HashMap<>();
    private long nextId = 100001;
    private final Map<String, Integer> adViews = new HashMap<>();
    /** The day each user's VIP from the type-1 task ends. */
    private final Map<Long, LocalDate> vipUntil = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> latestCodes = new HashMap<>();
    private final Map<String, String[]> ossTokens = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> submissions = new ArrayList<>();

    Accounts(ApiStubServer s, JsonObject data) {
        this.s = s;
        version = data.getAsJsonObject("version");
        redPacket = data.get("redPacket").getAsBigDecimal();
        withdrawMax = data.get("withdrawMax").getAsBigDecimal();
        data.getAsJsonObject("adUnlock").entrySet().forEach(e -> adUnlock.put(Integer.parseInt(e.getKey()), e.getValue().getAsInt()));
        albumUnlock = data.get("albumUnlock").getAsInt();
    }

    // ---- users

    /** The user of this id; with register, an unknown (guest) id becomes a user. */
    private User user(long id, boolean register) {
        User u = users.get(id);
        if (u != null) return u;
        if (!register || id <= 0) throw new Fail("用户不存在");
        u = new User();
        u.id = id;
        u.userName = "游客" + String.format("%04d", id % 10000);
        u.headImg = s.catalog.headUrl(id);
        users.put(id, u);
        return u;
    }

    private User user(JsonObject b, boolean register) {
        return user(num(b, "userId", -1), register);
    }

    /** UserInfoBean's JSON names. */
    private Map<String, Object> json(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("userName", u.userName);
        m.put("headImg", u.headImg);
        m.put("registType", u.registType);
        m.put("loginType", u.registType);
        m.put("withdrawAble", money(u.balance));
        m.put("alipayAccount", u.alipayAccount);
        m.put("userPhone", u.userPhone);
        return m;
    }

    private String loginType(JsonObject b, String key) {
        String type = str(b, key);
        if (!LOGIN_TYPES.contains(type)) throw new Fail("登录类型错误");
        if (str(b, "openId").isEmpty()) throw new Fail("授权信息无效");
        return type;
    }

    Object userInfo(JsonObject b) {
        return json(user(b, false));
    }

    /** WeChat or QQ login finds the user of that openId, or registers a new one. */
    Object login(JsonObject b) {
        String key = loginType(b, "registType") + ":" + str(b, "openId");
        Long id = openIds.get(key);
        if (id != null) return json(users.get(id));
        User u = new User();
        u.id = nextId++;
        u.registType = str(b, "registType");
        u.userName = str(b, "userName").isEmpty() ? "用户" + u.id : str(b, "userName");
        u.headImg = str(b, "headImg").isEmpty() ? s.catalog.headUrl(u.id) : str(b, "headImg");
        users.put(u.id, u);
        openIds.put(key, u.id);
        return json(u);
    }

    /** Binds a WeChat or QQ account to a (guest) user. */
    Object bind(JsonObject b) {
        String type = loginType(b, "bindType");
        String key = type + ":" + str(b, "openId");
        Long other = openIds.get(key);
        if (other != null && other != num(b, "userId", -1)) throw new Fail("该账号已绑定其他用户");
        User u = user(b, true);
        openIds.put(key, u.id);
        u.registType = type;
        if (!str(b, "userName").isEmpty()) u.userName = str(b, "userName");
        if (!str(b, "headImg").isEmpty()) u.headImg = str(b, "headImg");
        return "绑定成功";
    }

    Object cancel(JsonObject b) {
        User u = user(b, false);
        users.remove(u.id);
        openIds.values().removeIf(id -> id == u.id);
        return "";
    }

    /** An update is offered when the versionCode sent is below the one held; forced below the minimum. */
    Object version(JsonObject b) {
        long sent = num(b, "versionCode", -1);
        if (sent < 0) throw new Fail("版本号错误");
        long code = version.get("versionCode").getAsLong();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isPop", sent < code ? 1 : 0);
        m.put("isForceUpdate", sent < version.get("minVersionCode").getAsLong() ? 1 : 0);
        m.put("remark", str(version, "remark"));
        m.put("version", str(version, "version"));
        m.put("apkUrl", s.baseUrl() + "apk/app-" + code + ".apk");
        return m;
    }

    Object feedback(JsonObject b) {
        User u = user(b, false);
        String content = str(b, "content");
        if (content.isEmpty()) throw new Fail("请输入反馈内容");
        feedback.add(Map.of("userId", u.id, "content", content, "time", now()));
        return "";
    }

    /** A submission of pictures uploaded to the OSS stand-in. */
    Object contribute(JsonObject b) {
        User u = user(b, false);
        String type = str(b, "btType");
        if (!SUBMIT_TYPES.contains(type)) throw new Fail("投稿类型错误");
        List<String> urls = new ArrayList<>();
        for (String url : str(b, "url").split(",")) {
            if (url.isBlank()) continue;
            String path;
            try {
                path = URI.create(url.trim()).getPath();
            } catch (IllegalArgumentException e) {
                throw new Fail("文件地址错误");
            }
            if (path == null || !s.media.has(path)) throw new Fail("文件不存在");
            urls.add(url.trim());
        }
        if (urls.isEmpty()) throw new Fail("请选择图片");
        submissions.add(Map.of("userId", u.id, "btType", type, "urls", urls, "time", now()));
        return Map.of();
    }

    // ---- reward ads: tasks and album unlocks follow the views reported

    /**
     * Where a user's views of a type count: an album owner's for good, the VIP task's (type 1) until
     * the 3 days of VIP it gave are over, the other tasks' for the day.
     */
    private String adKey(long userId, long advType, String owner) {
        String key = userId + ":" + advType + ":" + owner;
        if (!owner.isEmpty()) return key;
        LocalDate today = LocalDate.now(s.clock);
        if (advType != 1) return key + ":" + today;
        LocalDate until = vipUntil.get(userId);
        if (until != null && !today.isBefore(until)) {
            vipUntil.remove(userId);
            adViews.remove(key);
        }
        return key;
    }

    int adViews(long userId, long advType, String owner) {
        return adViews.getOrDefault(adKey(userId, advType, owner), 0);
    }

    /** One reward-ad view of a type, for the task (no owner) or for an album owner's album. */
    Object lookAd(JsonObject b) {
        int type = (int) num(b, "advType", 0);
        if (!adUnlock.containsKey(type)) throw new Fail("广告类型错误");
        String owner = str(b, "beSeeUserId");
        long userId = num(b, "userId", -1);
        int count = adViews.merge(adKey(userId, type, owner), 1, Integer::sum);
        int need = owner.isEmpty() ? adUnlock.get(type) : albumUnlock;
        if (type == 1 && owner.isEmpty() && count == need) vipUntil.put(userId, LocalDate.now(s.clock).plusDays(3));
        return Map.of("count", count, "isLock", count < need ? 1 : 0);
    }

    Object adTasks(JsonObject b) {
        long userId = num(b, "userId", -1);
        List<Map<String, Object>> out = new ArrayList<>();
        adUnlock.forEach((type, need) -> out.add(Map.of("advType", type, "unlockCount", need, "viewedCount", adViews(userId, type, ""))));
        return out;
    }

    // ---- money: SMS codes, Alipay, red packet, transfers and bills

    String latestCode(String phone) {
        return latestCodes.get(phone);
    }

    /** Makes a 6-digit code for the phone and message type; it is logged, not sent. */
    Object sendCode(JsonObject b) {
        String phone = str(b, "phoneNum");
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        long type = num(b, "msgType", 1);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "#" + type, code);
        latestCodes.put(phone, code);
        System.out.println("[apistub] SMS code for " + phone + " (msgType " + type + "): " + code);
        return Map.of();
    }

    /** A code is good once. */
    private void useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone + "#1"))) throw new Fail("验证码错误");
        codes.remove(phone + "#1");
    }

    private void checkAlipayFields(JsonObject b) {
        if (str(b, "phoneNum").isEmpty()) throw new Fail("请输入手机号");
        if (str(b, "verifyCode").isEmpty()) throw new Fail("请输入验证码");
        if (str(b, "alipayAccount").isEmpty()) throw new Fail("请输入支付宝账户");
        if (str(b, "alipayName").isEmpty()) throw new Fail("请输入真实姓名");
    }

    /** Binding Alipay also records the phone the code was sent to. */
    Object alipayBind(JsonObject b) {
        User u = user(b, false);
        if (u.alipayAccount != null) throw new Fail("已绑定支付宝，请勿重复绑定");
        checkAlipayFields(b);
        useCode(str(b, "phoneNum"), str(b, "verifyCode"));
        u.userPhone = str(b, "phoneNum");
        u.alipayAccount = str(b, "alipayAccount");
        u.alipayName = str(b, "alipayName");
        return Map.of();
    }

    Object alipayBindEdit(JsonObject b) {
        User u = user(b, false);
        if (u.alipayAccount == null) throw new Fail("尚未绑定支付宝");
        checkAlipayFields(b);
        if (!str(b, "phoneNum").equals(u.userPhone)) throw new Fail("手机号与绑定手机号不一致");
        useCode(u.userPhone, str(b, "verifyCode"));
        u.alipayAccount = str(b, "alipayAccount");
        u.alipayName = str(b, "alipayName");
        return Map.of();
    }

    private void bill(User u, String title, BigDecimal money) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("money", (money.signum() > 0 ? "+" : "") + money(money));
        m.put("createTime", now());
        u.bills.add(0, m);
    }

    /** Each user's red packet opens once and credits the balance. */
    Object redPacket(JsonObject b) {
        User u = user(b, true);
        if (u.redPacketOpened) throw new Fail("红包已领取");
        u.redPacketOpened = true;
        u.balance = u.balance.add(redPacket);
        bill(u, "红包奖励", redPacket);
        return Map.of("money", money(redPacket));
    }

    /** A transfer to the bound Alipay account, checked against the code, the limit and the balance. */
    Object transfer(JsonObject b) {
        User u = user(b, false);
        if (u.alipayAccount == null) throw new Fail("请先绑定支付宝");
        if (!str(b, "phoneNum").equals(u.userPhone)) throw new Fail("手机号与绑定手机号不一致");
        BigDecimal money;
        try {
            money = new BigDecimal(str(b, "money"));
        } catch (NumberFormatException e) {
            throw new Fail("提现金额错误");
        }
        if (money.signum() <= 0 || money.scale() > 2) throw new Fail("提现金额错误");
        if (money.compareTo(withdrawMax) > 0) throw new Fail("单次最多可提现" + withdrawMax.toPlainString());
        if (money.compareTo(u.balance) > 0) throw new Fail("余额不足");
        useCode(u.userPhone, str(b, "verifyCode"));
        u.balance = u.balance.subtract(money);
        bill(u, "提现到支付宝 " + u.alipayAccount, money.negate());
        return Map.of();
    }

    /** The bill list, newest first. */
    Object bills(JsonObject b) {
        return page(user(b, false).bills, b);
    }

    // ---- OSS security tokens

    /** STS-like credentials for the OSS stand-in, good for an hour. */
    Object securityToken(JsonObject b) {
        if (num(b, "userId", -1) <= 0) throw new Fail("用户不存在");
        String keyId = "STS." + hex(UUID.randomUUID().toString()).substring(0, 16);
        String token = hex(UUID.randomUUID().toString()) + hex(UUID.randomUUID().toString());
        ossTokens.put(token, new String[]{keyId, String.valueOf(System.currentTimeMillis() + 3_600_000L)});
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessKeyId", keyId);
        m.put("secretKeyId", hex(UUID.randomUUID().toString()));
        m.put("securityToken", token);
        return m;
    }

    /** An OSS request is let in when it carries a live security token and names its key id. */
    boolean ossAllowed(String authorization, String token) {
        String[] t = token == null ? null : ossTokens.get(token);
        return t != null && Long.parseLong(t[1]) > System.currentTimeMillis()
                && authorization != null && authorization.contains(t[0]);
    }

    // ---- WeChat's OAuth, as the app's WeChat login calls it (GET, WeChat's own JSON)

    Object weChat(String path, Map<String, String> q) {
        if (path.equals("/sns/oauth2/access_token")) {
            String code = q.getOrDefault("code", "");
            if (code.isEmpty()) return Map.of("errcode", 40029, "errmsg", "invalid code");
            String openid = "o" + hex(code).substring(0, 27);
            String token = hex(UUID.randomUUID().toString());
            wxTokens.put(token, openid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("access_token", token);
            m.put("expires_in", 7200);
            m.put("refresh_token", hex(token));
            m.put("openid", openid);
            m.put("scope", "snsapi_userinfo");
            m.put("unionid", "u" + hex(openid).substring(0, 27));
            return m;
        }
        if (path.equals("/sns/userinfo")) {
            String openid = wxTokens.get(q.getOrDefault("access_token", ""));
            if (openid == null || !openid.equals(q.get("openid"))) {
                return Map.of("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("openid", openid);
            m.put("nickname", "微信用户" + openid.substring(1, 5));
            m.put("sex", 0);
            m.put("headimgurl", s.baseUrl() + "img/wx/" + openid + ".png?w=200&h=200");
            m.put("unionid", "u" + hex(openid).substring(0, 27));
            return m;
        }
        return Map.of("errcode", 40066, "errmsg", "invalid url");
    }

    /** An amount as the server writes it: two decimals, e.g. "0.88". */
    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    private static String hex(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
