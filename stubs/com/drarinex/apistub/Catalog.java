/*
 * Stand-in for the app's server: the content catalogue. Wallpaper, dynamic-wallpaper, avatar
 * (moments_h), emoji and moments-background (moments_b) classes and the uploaders come from
 * data.json; each leaf class's items are made here from its count. Lists filter by class, type and
 * parent, sort by hot or new and page by what is sent; the answers carry the JSON names the app's
 * beans read.
 */
package com.drarinex.apistub;

import com.drarinex.apistub.ApiStubServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static com.drarinex.apistub.ApiStubServer.num;
import static com.drarinex.apistub.ApiStubServer.page;
import static com.drarinex.apistub.ApiStubServer.str;

final class Catalog {
    static final class Cls {
        long id;
        String name, kind;
        Cls parent;
        final List<Cls> subs = new ArrayList<>();
        final List<Item> items = new ArrayList<>();
    }

    static final class Item {
        long id, time;
        int hot;
        String kind;
        Cls cls;
        Uploader by;
        boolean video;
    }

    static final class Uploader {
        long id;
        String name, sign, source;
        int userType;
        boolean locked;
    }

    /** classType as the app sends it -> kind (the items' btType) */
    private static final Map<String, String> CLASS_TYPES = Map.of("1", "wallpaper", "5", "dynamic", "2", "moments_h");
    /** image size per kind */
    private static final Map<String, int[]> SIZES = Map.of("wallpaper", new int[]{720, 1280}, "dynamic", new int[]{720, 1280},
            "moments_h", new int[]{400, 400}, "emoji", new int[]{240, 240}, "moments_b", new int[]{1080, 720});

    private final ApiStubServer s;
    private final Map<String, List<Cls>> tops = new HashMap<>();
    private final Map<Long, Cls> classes = new HashMap<>();
    private final Map<Long, Item> items = new LinkedHashMap<>();
    private final Map<Long, Uploader> uploaders = new LinkedHashMap<>();
    private final long beautyClassId;
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, Set<Long>> likes = new HashMap<>();

    Catalog(ApiStubServer s, JsonObject data) {
        this.s = s;
        beautyClassId = data.get("beautyClassId").getAsLong();
        for (JsonElement e : data.getAsJsonArray("uploaders")) {
            JsonObject o = e.getAsJsonObject();
            Uploader u = new Uploader();
            u.id = o.get("id").getAsLong();
            u.name = str(o, "name");
            u.sign = str(o, "sign");
            u.source = str(o, "source");
            u.userType = o.get("userType").getAsInt();
            u.locked = o.has("locked") && o.get("locked").getAsBoolean();
            uploaders.put(u.id, u);
        }
        for (JsonElement e : data.getAsJsonArray("kinds")) {
            JsonObject k = e.getAsJsonObject();
            String kind = str(k, "type");
            List<Uploader> by = new ArrayList<>();
            for (JsonElement id : k.getAsJsonArray("by")) by.add(uploaders.get(id.getAsLong()));
            List<Cls> list = new ArrayList<>();
            for (JsonElement ce : k.getAsJsonArray("classes")) {
                JsonObject c = ce.getAsJsonObject();
                Cls top = addClass(c, kind, null, by, k.has("video"));
                list.add(top);
                if (c.has("subs")) for (JsonElement se : c.getAsJsonArray("subs")) {
                    top.subs.add(addClass(se.getAsJsonObject(), kind, top, by, k.has("video")));
                }
            }
            tops.put(kind, list);
        }
    }

    /** A class, and its items made from its count n: ids classId*100+i, hot and new orders differ. */
    private Cls addClass(JsonObject o, String kind, Cls parent, List<Uploader> by, boolean video) {
        Cls c = new Cls();
        c.id = o.get("id").getAsLong();
        c.name = str(o, "name");
        c.kind = kind;
        c.parent = parent;
        classes.put(c.id, c);
        int n = o.has("n") ? o.get("n").getAsInt() : 0;
        for (int i = 1; i <= n; i++) {
            Item it = new Item();
            it.id = c.id * 100 + i;
            it.kind = kind;
            it.cls = c;
            it.by = by.get(i % by.size());
            it.video = video || o.has("video");
            it.hot = (int) (it.id * 7919 % 1000);
            it.time = 1_700_000_000_000L + (it.id * 104_729 % 1000) * 3_600_000L;
            c.items.add(it);
            items.put(it.id, it);
        }
        return c;
    }

    // ---- JSON of the things, with the names the app's beans read

    private String image(Item it) {
        int[] wh = SIZES.get(it.kind);
        return s.baseUrl() + "img/" + it.kind + "/" + it.id + ".png?w=" + wh[0] + "&h=" + wh[1];
    }

    private String video(Item it) {
        return s.baseUrl() + "video/" + it.id + ".mp4";
    }

    /**
     * An item. WallpaperItemDetailBean reads image/imageTwo/classId, MomentsItemDetailBean
     * imageOne/imageTwo/categoryId; the avatar, emoji and album beans take one of the two shapes,
     * so an item carries both names.
     */
    private Map<String, Object> item(Item it) {
        String one = it.video && !it.kind.equals("dynamic") ? video(it) : image(it);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", it.id);
        m.put("btType", it.kind);
        m.put("classId", it.cls.id);
        m.put("categoryId", it.cls.id);
        m.put("image", one);
        m.put("imageOne", one);
        if (it.video) m.put("imageTwo", video(it));
        return m;
    }

    private List<Map<String, Object>> items(List<Item> list) {
        return list.stream().map(this::item).collect(Collectors.toList());
    }

    private Map<String, Object> sub(Cls c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("classId", c.id);
        m.put("className", c.name);
        if (!c.items.isEmpty()) m.put("image", image(c.items.get(0)));
        return m;
    }

    String headUrl(long userId) {
        return s.baseUrl() + "img/user/" + userId + ".png?w=200&h=200";
    }

    // ---- queries

    private String kindOfClassType(JsonObject b) {
        String kind = CLASS_TYPES.get(str(b, "classType"));
        if (kind == null) throw new Fail("分类类型错误");
        return kind;
    }

    private String kindOfType(JsonObject b) {
        String kind = str(b, "type");
        if (!tops.containsKey(kind)) throw new Fail("分类类型错误");
        return kind;
    }

    /** Items of a kind, in one class (a leaf, or a parent with all its sub-classes), under a parent. */
    private List<Item> find(String kind, long classId, long parentId) {
        List<Item> out = new ArrayList<>();
        for (Item it : items.values()) {
            if (kind != null && !it.kind.equals(kind)) continue;
            if (classId > 0 && it.cls.id != classId && (it.cls.parent == null || it.cls.parent.id != classId)) continue;
            if (parentId > 0 && (it.cls.parent == null || it.cls.parent.id != parentId)) continue;
            out.add(it);
        }
        return out;
    }

    /** sortType 1 = hot (most downloaded first), 2 = new (latest first); otherwise the catalogue order. */
    private static List<Item> sort(List<Item> list, long sortType) {
        if (sortType == 1) list.sort(Comparator.comparingInt((Item i) -> -i.hot).thenComparingLong(i -> i.id));
        if (sortType == 2) list.sort(Comparator.comparingLong((Item i) -> -i.time).thenComparingLong(i -> i.id));
        return list;
    }

    private Cls parentClass(JsonObject b, String key, String kind) {
        Cls c = classes.get(num(b, key, -1));
        if (c == null || c.parent != null || (kind != null && !c.kind.equals(kind))) throw new Fail("分类不存在");
        return c;
    }

    private Uploader uploader(JsonObject b) {
        Uploader u = uploaders.get(num(b, "beSeeUserId", -1));
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    Item item(long id) {
        return items.get(id);
    }

    // ---- endpoints

    /** A kind's top classes. */
    Object parents(JsonObject b) {
        return page(tops.get(kindOfClassType(b)), b).stream()
                .map(c -> Map.of("id", c.id, "className", c.name)).collect(Collectors.toList());
    }

    /**
     * A parent class's sub-classes. An avatar class's list leads with the whole class
     * ("全部"): its screen opens tab 0 for the class and tab i+1 for its sub-class i.
     */
    Object subClasses(JsonObject b) {
        String kind = b.has("classType") ? kindOfClassType(b) : null;
        Cls parent = parentClass(b, "parentClassId", kind);
        List<Map<String, Object>> out = parent.subs.stream().map(this::sub).collect(Collectors.toList());
        if (parent.kind.equals("moments_h")) {
            Map<String, Object> all = sub(parent);
            all.put("className", "全部");
            out.add(0, all);
        }
        return page(out, b);
    }

    /** The items of a sub-class (or of a whole parent) of a kind, sorted and paged. */
    Object details(JsonObject b) {
        List<Item> list = find(kindOfClassType(b), num(b, "classId", -1), num(b, "parentClassId", -1));
        return items(page(sort(list, num(b, "sortType", 0)), b));
    }

    /** Avatar top classes, each with its sub-classes. */
    Object headSet(JsonObject b) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Cls c : page(tops.get(kindOfClassType(b)), b)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("className", c.name);
            m.put("secondaryClassification", c.subs.stream().map(this::sub).collect(Collectors.toList()));
            out.add(m);
        }
        return out;
    }

    /** Emoji or moments-background classes, with their first pictures as covers. */
    Object rmsClasses(JsonObject b) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Cls c : page(tops.get(kindOfType(b)), b)) {
            List<Map<String, Object>> covers = new ArrayList<>();
            for (Item it : c.items.subList(0, Math.min(3, c.items.size()))) covers.add(Map.of("imageOne", item(it).get("imageOne")));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("className", c.name);
            m.put("classImg", covers);
            out.add(m);
        }
        return out;
    }

    /**
     * The items of an emoji, moments-background or avatar class, newest first, with the total;
     * or of an album (userPhotoAlbum names it as its items' class): the uploader's pictures of the type.
     */
    Object rmsDetail(JsonObject b) {
        long classId = num(b, "classId", -1);
        Cls c = classes.get(classId);
        String kind = b.has("type") ? kindOfType(b) : c == null ? null : c.kind;
        Uploader album = c == null && kind != null ? uploaders.get(classId) : null;
        if (album == null && (c == null || !c.kind.equals(kind))) throw new Fail("分类不存在");
        List<Item> list = album != null ? uploads(album, kind) : sort(find(kind, classId, -1), 2);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalCount", list.size());
        m.put("wallpaperListllpaper", items(page(list, b)));
        return m;
    }

    /** Static or dynamic wallpapers whose class or parent class name holds the keyword. */
    Object searchWallpaper(JsonObject b) {
        String kind = str(b, "btType");
        if (!kind.equals("wallpaper") && !kind.equals("dynamic")) throw new Fail("搜索类型错误");
        String key = str(b, "searchKey").toLowerCase(Locale.ROOT);
        List<Item> list = new ArrayList<>();
        if (!key.isEmpty()) for (Item it : find(kind, -1, -1)) {
            String text = (it.cls.name + " " + (it.cls.parent == null ? "" : it.cls.parent.name)).toLowerCase(Locale.ROOT);
            if (text.contains(key)) list.add(it);
        }
        return items(page(sort(list, 1), b));
    }

    /** Uploaders whose name holds the keyword or whose id it is. */
    Object searchUser(JsonObject b) {
        String key = str(b, "command").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> out = new ArrayList<>();
        if (!key.isEmpty()) for (Uploader u : uploaders.values()) {
            if (!u.name.toLowerCase(Locale.ROOT).contains(key) && !String.valueOf(u.id).equals(key)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("userType", u.userType);
            m.put("userName", u.name);
            m.put("headImg", headUrl(u.id));
            m.put("personalSignature", u.sign);
            out.add(m);
        }
        return page(out, b);
    }

    private List<Item> uploads(Uploader u, String kind) {
        return sort(items.values().stream().filter(it -> it.by == u && it.kind.equals(kind)).collect(Collectors.toList()), 2);
    }

    private Map<String, Object> album(int lockStatus, int lockNum, List<Item> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("albumLockStatus", lockStatus);
        m.put("albumLockNum", lockNum);
        m.put("list", items(list));
        return m;
    }

    /** An uploader's wallpaper album; a locked album opens after the reward-ad views reported for it. */
    Object userAlbum(JsonObject b) {
        Uploader u = uploader(b);
        int views = s.accounts.adViews(num(b, "userId", -1), num(b, "advType", 2), String.valueOf(u.id));
        int lock = u.locked && views < s.accounts.albumUnlock ? 1 : 0;
        return album(lock, views, page(uploads(u, "wallpaper"), b));
    }

    /**
     * An uploader's pictures of one type (wallpaper, moments_h or emoji), listed under their
     * album (the uploader's id) as class, so that rmsDetail pages on through the album.
     */
    @SuppressWarnings("unchecked")
    Object userPhotoAlbum(JsonObject b) {
        String kind = str(b, "btType");
        if (!tops.containsKey(kind)) throw new Fail("相册类型错误");
        Uploader u = uploader(b);
        Map<String, Object> m = album(0, 0, page(uploads(u, kind), b));
        for (Map<String, Object> it : (List<Map<String, Object>>) m.get("list")) {
            it.put("classId", u.id);
            it.put("categoryId", u.id);
        }
        return m;
    }

    /** The beauty collection, newest first. */
    Object beauty(JsonObject b) {
        return items(page(sort(find(null, beautyClassId, -1), 2), b));
    }

    /** Likes of the daily recommendation batch; answers how many users like it. */
    Object like(JsonObject b) {
        String batch = str(b, "batchNo");
        if (batch.isEmpty()) throw new Fail("批次不存在");
        Set<Long> set = likes.computeIfAbsent(batch, k -> new HashSet<>());
        set.add(num(b, "userId", -1));
        return set.size();
    }

    /** A report of a picture. */
    Object report(JsonObject b) {
        if (item(num(b, "reportFromUserId", -1)) == null) throw new Fail("举报的内容不存在");
        if (num(b, "reportType", 0) <= 0) throw new Fail("请选择举报类型");
        reports.add(b);
        return null;
    }

    /** Who uploaded a picture. */
    Object uploaderInfo(JsonObject b) {
        Item it = item(num(b, "wallpaperId", -1));
        if (it == null) throw new Fail("壁纸不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pictureSource", it.by.source);
        m.put("userName", it.by.name);
        m.put("userHeadImage", headUrl(it.by.id));
        m.put("userId", it.by.id);
        m.put("userType", it.by.userType);
        m.put("userSign", it.by.sign);
        return m;
    }
}
