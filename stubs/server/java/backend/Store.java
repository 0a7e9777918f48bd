// Stand-in for the app's backend: the seed data (backend/seed.json) and the in-memory state behind it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Collectors;

import okio.BufferedSource;
import okio.Okio;

class Store {
    private static final long CODE_LIFE = 5 * 60 * 1000;

    final JsonObject seed;
    final List<JsonObject> users, news, practiceNews, facts, lives;
    final Map<Integer, List<JsonObject>> comments = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Long> codeExpiry = new HashMap<>();
    final Set<String> collected = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(String base) throws Exception {
        try (BufferedSource in = Okio.buffer(Okio.source(Store.class.getResourceAsStream("/backend/seed.json")))) {
            seed = JsonParser.parseString(in.readUtf8().replace("~/", base)).getAsJsonObject();
        }
        users = rows("users");
        news = rows("news");
        practiceNews = rows("practice_news");
        facts = rows("facts");
        lives = rows("lives");
        long baseTime = seed.get("base_time").getAsLong();
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        for (List<JsonObject> list : Arrays.asList(news, practiceNews)) {
            for (JsonObject n : list) {
                seed.getAsJsonObject("news_defaults").entrySet().forEach(e -> n.add(e.getKey(), e.getValue().deepCopy()));
                long t = baseTime + n.get("id").getAsLong() * 600;
                n.addProperty("created_at", t);
                n.addProperty("news_time", timeFormat.format(t * 1000));
            }
        }
        for (JsonObject f : facts) {
            f.addProperty("created_at", baseTime + f.get("id").getAsLong() * 600);
        }
        for (JsonObject l : lives) {
            JsonElement c = l.remove("comments");
            comments.put(l.get("id").getAsInt(), c == null ? new ArrayList<>() : toList(c.getAsJsonArray()));
        }
    }

    /** A fresh copy of a seed list. */
    List<JsonObject> rows(String key) {
        return toList(seed.getAsJsonArray(key).deepCopy());
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        a.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> where(List<JsonObject> list, String key, String value) {
        return list.stream().filter(o -> value.equals(str(o, key))).collect(Collectors.toList());
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        return list.stream().sorted(Comparator.comparingInt(Store::id).reversed()).collect(Collectors.toList());
    }

    // ---- SMS codes and accounts ----

    String sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        codeExpiry.put(phone, System.currentTimeMillis() + CODE_LIFE);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    void checkCode(String phone, String code) {
        Long expiry = codeExpiry.get(phone);
        if (code == null || !code.equals(codes.get(phone)) || expiry < System.currentTimeMillis()) {
            throw new Fail(400, "验证码错误或已过期");
        }
    }

    JsonObject user(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        if (uid == null) {
            throw new Fail(401, "token无效,请重新登录");
        }
        return find(users, "id", String.valueOf(uid));
    }

    JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id(user));
        JsonObject o = new JsonObject();
        o.addProperty("id", id(user));
        o.addProperty("token", token);
        return o;
    }

    JsonObject newUser(String phone, String nickname, String thumb) {
        JsonObject u = new JsonObject();
        u.addProperty("id", users.stream().mapToInt(Store::id).max().orElse(0) + 1);
        u.addProperty("phone", phone);
        u.addProperty("nickname", nickname != null && !nickname.isEmpty() ? nickname : "永济用户" + phone.substring(7));
        u.addProperty("thumb", thumb != null && !thumb.isEmpty() ? thumb : str(seed, "default_thumb"));
        u.addProperty("integral", 0);
        u.addProperty("organization", 0);
        u.addProperty("volunteer", 0);
        users.add(u);
        return u;
    }

    JsonObject userInfo(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "nickname", "phone", "thumb", "integral"}) {
            o.add(k, user.get(k));
        }
        seed.getAsJsonObject("share").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("shareUrl", str(o, "shareUrl") + id(user));
        return o;
    }

    /** {nickname, thumb} of a user, as list rows carry it. */
    JsonObject author(int userId) {
        JsonObject u = find(users, "id", String.valueOf(userId));
        JsonObject o = new JsonObject();
        o.add("nickname", u.get("nickname"));
        o.add("thumb", u.get("thumb"));
        return o;
    }

    /** Toggles a user's collect of a key; true when it is now collected. */
    boolean toggle(JsonObject user, String key) {
        String k = id(user) + ":" + key;
        if (!collected.remove(k)) {
            collected.add(k);
            return true;
        }
        return false;
    }

    boolean isCollected(String token, String key) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid != null && collected.contains(uid + ":" + key);
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
