// Stand-in for the app's backend: a MockWebServer on 127.0.0.1:18080 that answers the ApiService
// calls from Store's data, serves images and uploads, and runs the live chat WebSocket.
package backend;

import static backend.Store.find;
import static backend.Store.id;
import static backend.Store.newestFirst;
import static backend.Store.str;
import static backend.Store.where;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Answers every request MockWebServer hands to dispatch. A WebSocket upgrade goes to the chat
 * listener; any other request runs under the store's lock, where /img/ returns one generated PNG,
 * /upload/ returns bytes stored by an earlier upload, and /api/ runs through api(), which reads
 * and changes Store's JSON rows and wraps the result in a code/msg/data body. Chat rooms and
 * members are kept apart from Store and guarded by this object's own lock. start() must have run
 * before lastCode or password, because both read the static running instance.
 */
public class Server extends Dispatcher {
    private static final int PORT = 18080;
    /**
     * Set only after the web server has started, so a failed start leaves it null and the next
     * start() tries again.
     */
    private static Server running;

    /**
     * Prefix of every URL handed out, such as upload and WeChat head image links, and it is also
     * given to Store.
     */
    private final String base = "http://127.0.0.1:" + PORT + "/";
    /**
     * HTML escaping is off, so characters such as < and = are written as they are rather than as
     * unicode escapes.
     */
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store;
    /**
     * Built once and sent for every /img/ path, whatever file name it asks for.
     */
    private final byte[] png;
    /** Live id -> nickname -> member: one member per user in a chat room. */
    private final Map<String, Map<String, Member>> rooms = new HashMap<>();
    /** Every socket that joined, to the member it joined as. */
    private final Map<WebSocket, Member> memberOf = new HashMap<>();

    /**
     * ImageIO.write can throw IOException, which is why the constructor declares Exception.
     */
    private Server() throws Exception {
        store = new Store(base);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, 0x8FB3D9);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        png = out.toByteArray();
    }

    /**
     * Runs once per loaded Server class under the class lock; later calls do nothing.
     */
    public static synchronized void start() throws Exception {
        if (running == null) {
            Server server = new Server();
            MockWebServer web = new MockWebServer();
            web.setDispatcher(server);
            web.start(InetAddress.getByName("127.0.0.1"), PORT);
            running = server;
        }
    }

    /**
     * Uses the same lock as dispatch, so a code is never read while a request is changing it.
     */
    public static String lastCode(String phone) {
        synchronized (running.store) {
            return running.store.codes.get(phone);
        }
    }

    /** The password stored for a phone's user, or null. */
    public static String password(String phone) {
        synchronized (running.store) {
            JsonObject user = find(running.store.users, "phone", phone);
            return user == null || !user.has("password") ? null : user.get("password").getAsString();
        }
    }

    /**
     * Order of checks: upgrade, then images, uploads, a 404 for anything outside /api/, then the
     * API.
     */
    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        // Taken before the store lock, so a chat connection never waits on HTTP work.
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(chat);
        }
        synchronized (store) {
            if (path.startsWith("/img/")) {
                return file(png, "image/png");
            }
            // substring(8) drops "/upload/", so "/upload/3.png" looks up "3.png"; a name never
            // stored falls through to the 404 below.
            if (path.startsWith("/upload/") && store.files.containsKey(path.substring(8))) {
                return file(store.files.get(path.substring(8)), URLConnection.guessContentTypeFromName(path));
            }
            if (!path.startsWith("/api/")) {
                // Only this case also sets the HTTP status; every other error below goes out as
                // HTTP 200 with the error code only in the body.
                return reply(404, "not found", null).setResponseCode(404);
            }
            try {
                // substring(5) drops "/api/", so "/api/user/login" becomes "user/login".
                JsonElement data = api(path.substring(5), url, request);
                // A reply without a token key, such as the profile built for an unknown openid,
                // gets code 201 instead of 200.
                boolean unbound = path.equals("/api/user/wechat") && !data.getAsJsonObject().has("token");
                return reply(unbound ? 201 : 200, "success", data);
            } catch (Store.Fail f) {
                // A Store.Fail carries its own code and message; an IOException from reading a
                // body becomes a 400 with the exception text.
                return reply(f.code, f.getMessage(), null);
            } catch (IOException e) {
                return reply(400, e.toString(), null);
            }
        }
    }

    /**
     * page and limit are parsed for every path, so a bad value such as page=0 fails with 400 even
     * on endpoints that never page.
     */
    private JsonElement api(String path, HttpUrl url, RecordedRequest request) throws IOException {
        JsonObject seed = store.seed;
        String phone = url.queryParameter("phone");
        String token = url.queryParameter("token");
        String id = url.queryParameter("id");
        String cid = url.queryParameter("cid");
        int page = num(url.queryParameter("page"), 1);
        int limit = num(url.queryParameter("limit"), 10);
        switch (path) {
            case "user/send_login":
            case "user/send_register":
            case "user/send_bind":
            case "user/send_reset":
                // The four send paths differ only by name; each stores a code for the phone
                // through Store.
                store.sendCode(phone);
                return new JsonPrimitive("验证码已发送");
            case "user/login": {
                // The user is checked before the code, so an unknown phone fails with the bind
                // message even when its code is right.
                JsonObject user = registered(phone);
                store.checkCode(phone, url.queryParameter("code"));
                return store.session(user);
            }
            case "user/register": {
                // The code is checked first, then the passwords, then whether the phone is already
                // taken.
                store.checkCode(phone, url.queryParameter("ver_code"));
                HttpUrl form = form(request);
                String password = form.queryParameter("password");
                if (password == null || password.isEmpty() || !password.equals(form.queryParameter("repeat_password"))) {
                    throw new Store.Fail(400, "两次输入的密码不一致");
                }
                if (find(store.users, "phone", phone) != null) {
                    throw new Store.Fail(400, "该手机号已注册");
                }
                JsonObject user = store.newUser(phone, null, null);
                // The password goes on the object that newUser returned.
                user.addProperty("password", password);
                return store.session(user);
            }
            case "user/save_password": {
                JsonObject user = registered(phone);
                store.checkCode(phone, url.queryParameter("code"));
                String password = form(request).queryParameter("password");
                if (password == null || password.isEmpty()) {
                    throw new Store.Fail(400, "请输入密码");
                }
                user.addProperty("password", password);
                return new JsonPrimitive("密码已修改");
            }
            case "user/bind_phone": {
                store.checkCode(phone, url.queryParameter("code"));
                String openid = url.queryParameter("openid");
                // An existing user with the phone is reused; otherwise one is made from the
                // nickname and headimgurl parameters.
                JsonObject user = find(store.users, "phone", phone);
                if (user == null) {
                    user = store.newUser(phone, url.queryParameter("nickname"), url.queryParameter("headimgurl"));
                }
                // With the openid attached, a later wechat call with the same code finds this user
                // and returns a session.
                if (openid != null && !openid.isEmpty()) {
                    user.addProperty("openid", openid);
                }
                return store.session(user);
            }
            case "user/wechat": {
                String code = url.queryParameter("code");
                if (code == null || code.isEmpty()) {
                    throw new Store.Fail(400, "缺少code");
                }
                // The openid is "openid-" followed by the code, so the same code always maps to
                // the same user.
                JsonObject user = find(store.users, "openid", "openid-" + code);
                if (user != null) {
                    return store.session(user);
                }
                return obj("openid", "openid-" + code, "nickname", "微信用户" + code,
                        "headimgurl", base + "img/wx-" + code + ".png", "unionid", "unionid-" + code);
            }
            case "user/index":
                return store.userInfo(store.user(token));
            case "organization/judge":
                return store.user(token).get("organization");
            case "volunteer/judge":
                return store.user(token).get("volunteer");
            case "cate/list":
                return seed.get("categories");
            case "index/banner":
                return seed.get("banners");
            case "index/dajia":
                return seed.get("dajia");
            case "special/list":
                return seed.get("specials");
            case "special/tip":
                return seed.get("special_tip");
            case "zhuanlan/type":
                return seed.get("zhuanlan");
            case "practice/cate":
                return seed.get("practice_cates");
            case "practice/banner":
                return seed.get("practice_banners");
            case "practice/index":
                return seed.get("practice_activities");
            case "animation/index":
                return seed.get("animation");
            case "index/activity":
                return obj("url", seed.get("activity_url"));
            case "index/specialty":
                return obj("url", seed.get("specialty_url"));
            case "index/h5Url":
                // String.valueOf turns a missing name into the key "null"; any key not in the
                // seed's h5 object gives 404.
                return obj("url", known(seed.getAsJsonObject("h5").get(String.valueOf(url.queryParameter("name"))), "页面不存在"));
            case "index/version":
                return known(seed.getAsJsonObject("version").get(String.valueOf(url.queryParameter("type"))), "没有该平台的版本");
            case "index/news": {
                JsonArray columns = new JsonArray();
                for (JsonObject column : store.rows("index_news")) {
                    String c = str(column, "cid");
                    if (cid == null || cid.isEmpty() || cid.equals(c)) {
                        // The first page of each matching column, newest first, with the seed's
                        // index_news_limit as its size; a missing or empty cid keeps every column.
                        column.add("news", array(page(newestFirst(where(store.news, "cid", c)), 1, seed.get("index_news_limit").getAsInt())));
                        columns.add(column);
                    }
                }
                return columns;
            }
            case "news/list": {
                // When cid has child columns, each child comes back with its own page of news and
                // without its parent field.
                List<JsonObject> children = where(store.rows("columns"), "parent", String.valueOf(cid));
                if (!children.isEmpty()) {
                    JsonArray columns = new JsonArray();
                    for (JsonObject column : children) {
                        column.remove("parent");
                        column.add("news", array(page(newestFirst(where(store.news, "cid", str(column, "id"))), page, limit)));
                        columns.add(column);
                    }
                    return columns;
                }
                // Without children, cid must be a category or a column id, else 404.
                if (find(store.rows("categories"), "id", cid) == null && find(store.rows("columns"), "id", cid) == null) {
                    throw new Store.Fail(404, "栏目不存在");
                }
                return list(page(newestFirst(where(store.news, "cid", cid)), page, limit));
            }
            case "news/detail": {
                JsonObject news = (JsonObject) known(find(store.news, "id", id), "新闻不存在");
                // Views are counted on the stored row before copying, while is_collection is added
                // only to the copy and is not stored.
                news.addProperty("views", news.get("views").getAsInt() + 1);
                JsonObject detail = news.deepCopy();
                // The "news:" prefix keeps these keys apart from "practice:" keys when both lists
                // have the same id.
                detail.addProperty("is_collection", store.isCollected(token, "news:" + id) ? 1 : 0);
                return detail;
            }
            case "news/collection":
                return collect(token, store.news, "news:", id);
            case "practice/news_collection":
                return collect(token, store.practiceNews, "practice:", id);
            case "video/recommend":
                return list(page(newestFirst(store.news.stream().filter(n -> n.has("cover")).collect(Collectors.toList())), page, limit));
            case "special/news": {
                JsonObject special = (JsonObject) known(find(store.rows("specials"), "id", url.queryParameter("sid")), "专题不存在");
                // Keeps store.news order. JsonArray.contains compares elements by equality, so the
                // special's ids must be of the same JSON type as the news ids, number against
                // number.
                List<JsonObject> rows = store.news.stream().filter(n -> special.getAsJsonArray("news").contains(n.get("id"))).collect(Collectors.toList());
                return list(page(rows, page, limit));
            }
            case "practice/news":
                known(find(store.rows("practice_cates"), "id", cid), "栏目不存在");
                return list(page(newestFirst(where(store.practiceNews, "cid", cid)), page, limit));
            case "practice/platform": {
                JsonArray platforms = new JsonArray();
                List<JsonObject> cates = store.rows("practice_cates");
                // Skips the first practice category, so the list needs at least one entry.
                for (JsonObject cate : cates.subList(1, cates.size())) {
                    if (cid == null || cid.isEmpty() || cid.equals(str(cate, "id"))) {
                        platforms.add(obj("id", id(cate), "column_name", str(cate, "cname"),
                                "news", array(page(newestFirst(where(store.practiceNews, "cid", str(cate, "id"))), page, limit))));
                    }
                }
                return platforms;
            }
            case "live/list":
                // Pages with "size" rather than "limit", in stored order with no newest-first
                // sort.
                return list(page(store.lives, page, num(url.queryParameter("size"), 10)));
            case "live/detail":
                return live(id);
            case "live/demand": {
                // A deep copy, so the comments array is added only to the reply and not to the
                // stored live.
                JsonObject replay = live(id).deepCopy();
                JsonArray comments = new JsonArray();
                for (JsonObject c : store.comments.get(id(replay))) {
                    comments.add(obj("comments", str(c, "comments"), "user_info", store.author(c.get("user_id").getAsInt())));
                }
                replay.add("comments", comments);
                return replay;
            }
            case "live/comments": {
                // Token, live and text are checked in that order, so an invalid token fails before
                // a missing live.
                JsonObject user = store.user(token);
                JsonObject replay = live(id);
                String text = url.queryParameter("comments");
                if (text == null || text.trim().isEmpty()) {
                    throw new Store.Fail(400, "请输入评论内容");
                }
                store.comments.get(id(replay)).add(obj("user_id", id(user), "comments", text));
                return obj("comments", text, "user_info", store.author(id(user)));
            }
            case "fact/list": {
                JsonArray rows = new JsonArray();
                for (JsonObject fact : page(newestFirst(store.facts), page, limit)) {
                    JsonObject row = fact.deepCopy();
                    String imgs = str(fact, "imgs");
                    // "a.png,b.png" counts 2; an empty string is counted as 0 because split would
                    // give one empty element.
                    row.addProperty("img_count", imgs.isEmpty() ? 0 : imgs.split(",").length);
                    row.add("user_info", store.author(fact.get("user_id").getAsInt()));
                    rows.add(row);
                }
                return obj("list", rows);
            }
            case "fact/send": {
                JsonObject user = store.user(token);
                String title = url.queryParameter("title");
                String content = url.queryParameter("content");
                if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
                    throw new Store.Fail(400, "请输入标题和内容");
                }
                String video = url.queryParameter("video");
                // The new id is one more than the largest id, or 1 when there are none; missing
                // imgs[] values join to "", and created_at is in seconds.
                store.facts.add(obj("id", store.facts.stream().mapToInt(Store::id).max().orElse(0) + 1,
                        "user_id", id(user), "title", title, "content", content,
                        "imgs", String.join(",", url.queryParameterValues("imgs[]")), "video", video == null ? "" : video,
                        "status", 0, "created_at", System.currentTimeMillis() / 1000));
                return new JsonPrimitive("发布成功");
            }
            case "common/wap_upload":
                return upload(request);
            default:
                throw new Store.Fail(404, "接口不存在: " + path);
        }
    }

    /** The url-encoded form body (where the app sends passwords), read as a query. */
    private static HttpUrl form(RecordedRequest request) {
        // Reads a clone of the body, so the recorded body is left unread; the dummy URL lets
        // HttpUrl split the url-encoded pairs.
        return HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
    }

    /**
     * 404 when no user has the phone.
     */
    private JsonObject registered(String phone) {
        // The app's BaseCallBack hands exactly this message to fail().
        return (JsonObject) known(find(store.users, "phone", phone), "用户不存在,请先绑定手机号");
    }

    private JsonObject live(String id) {
        return (JsonObject) known(find(store.lives, "id", id), "直播不存在");
    }

    private JsonObject collect(String token, List<JsonObject> rows, String kind, String id) {
        JsonObject user = store.user(token);
        known(find(rows, "id", id), "新闻不存在");
        // The reply's status is 1 when toggle returns true and 0 otherwise; the token is checked
        // before the row.
        return obj("status", store.toggle(user, kind + id) ? 1 : 0);
    }

    private JsonObject upload(RecordedRequest request) throws IOException {
        // A missing header becomes the text "null", which does not parse as a media type, so it
        // fails with 400 like a non-multipart body.
        MediaType type = MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            throw new Store.Fail(400, "请用multipart上传");
        }
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                // Only the first part named imgFile is stored and its URL returned; other parts
                // are skipped.
                if (disposition.matches(".*;\\s*name=\"imgFile\".*")) {
                    Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(disposition);
                    String original = m.find() ? m.group(1) : "";
                    int dot = original.lastIndexOf('.');
                    // Named by count with the original's lowercased extension: with two files
                    // stored, "Photo.JPG" becomes "3.jpg".
                    String filename = (store.files.size() + 1) + (dot < 0 ? "" : original.substring(dot).toLowerCase());
                    store.files.put(filename, part.body().readByteArray());
                    return obj("filename", filename, "url", base + "upload/" + filename);
                }
            }
        }
        throw new Store.Fail(400, "缺少文件imgFile");
    }

    /**
     * Each text frame is parsed as a JSON object; closing and failure both clean up through
     * closed().
     */
    private final WebSocketListener chat = new WebSocketListener() {
        @Override
        public void onMessage(WebSocket socket, String text) {
            frame(socket, JsonParser.parseString(text).getAsJsonObject());
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            closed(socket);
            // Answers the peer's close with a normal close code.
            socket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            closed(socket);
        }
    };

    /** A user in a chat room, with the nickname and head image it joined with and its newest socket. */
    private static class Member {
        final String room, nickname, headImg;
        /**
         * Replaced when the same nickname connects again, so it always holds the newest socket.
         */
        WebSocket socket;

        Member(String room, String nickname, String headImg) {
            this.room = room;
            this.nickname = nickname;
            this.headImg = headImg;
        }
    }

    /**
     * Uses this object's lock rather than the store's. A message or out frame from a socket that
     * never connected finds no member and is ignored.
     */
    private synchronized void frame(WebSocket socket, JsonObject frame) {
        String type = str(frame, "type");
        Member member = memberOf.get(socket);
        if ("connect".equals(type)) {
            String room = str(frame, "liveId");
            String nickname = str(frame, "nickname");
            // LinkedHashMap keeps members in join order, which is the order send() writes to them.
            Map<String, Member> members = rooms.computeIfAbsent(room, k -> new LinkedHashMap<>());
            // Checked before the member is created, so a reconnect under the same nickname reuses
            // the old member, keeps its first head image and broadcasts nothing.
            boolean joined = !members.containsKey(nickname);
            member = members.computeIfAbsent(nickname, k -> new Member(room, nickname, str(frame, "headImg")));
            // the same user's newer socket takes over its place
            member.socket = socket;
            memberOf.put(socket, member);
            if (joined) {
                // The count includes the new member, and the joiner receives this frame too.
                send(room, obj("type", "connect", "nickname", nickname, "count", members.size()));
            }
        } else if ("message".equals(type) && member != null) {
            send(member.room, obj("type", "message", "message", str(frame, "text"), "nickname", member.nickname, "headImg", member.headImg));
        } else if ("out".equals(type) && member != null) {
            leave(member);
            // Sent after leave, so the leaver gets no frame and the count is already lower: in a
            // room of three, the other two see count 2.
            send(member.room, obj("type", "out", "nickname", member.nickname, "count", rooms.get(member.room).size()));
        }
    }

    /** A closed socket takes its user out only while it is that user's socket in the room. */
    private synchronized void closed(WebSocket socket) {
        // When an older socket replaced by a reconnect closes, only its mapping is dropped and the
        // user stays; no out frame is sent for a close.
        Member member = memberOf.remove(socket);
        if (member != null && member.socket == socket) {
            leave(member);
        }
    }

    private void leave(Member member) {
        // The two-argument remove deletes the entry only while it still maps to this member. The
        // removeIf clears every socket mapped to the member, older ones included.
        rooms.get(member.room).remove(member.nickname, member);
        memberOf.values().removeIf(m -> m == member);
    }

    private void send(String room, JsonObject frame) {
        String text = gson.toJson(frame);
        // The frame is serialized once and written to each member's newest socket; the room must
        // already exist.
        for (Member member : rooms.get(room).values()) {
            member.socket.send(text);
        }
    }

    private static JsonElement known(JsonElement e, String missing) {
        // A JSON null counts as missing, just as a Java null does, and both give 404.
        if (e == null || e.isJsonNull()) {
            throw new Store.Fail(404, missing);
        }
        return e;
    }

    /**
     * An absent or empty value gives the fallback; "0", "-5" or "abc" give 400.
     */
    private static int num(String value, int fallback) {
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            int n = Integer.parseInt(value);
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Store.Fail(400, "参数错误: " + value);
    }

    private static List<JsonObject> page(List<JsonObject> rows, int page, int limit) {
        // Long arithmetic keeps a huge page from overflowing int. With 25 rows and limit 10, page
        // 3 gives rows 20 to 24 and page 4 gives an empty list.
        int from = (int) Math.min(rows.size(), (long) (page - 1) * limit);
        // A subList view over rows, not a copy.
        return rows.subList(from, (int) Math.min(rows.size(), (long) from + limit));
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private JsonObject list(List<JsonObject> rows) {
        return obj("list", array(rows));
    }

    /**
     * Arguments come in key, value pairs, and each value is turned into JSON by Gson, so numbers,
     * strings and JSON elements can be mixed.
     */
    private JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    private MockResponse reply(int code, String msg, JsonElement data) {
        // Every body has code and msg; data appears only when non-null, so error replies have
        // none.
        JsonObject body = obj("code", code, "msg", msg);
        if (data != null) {
            body.add("data", data);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    private static MockResponse file(byte[] bytes, String type) {
        // String.valueOf writes a null type as the text "null".
        return new MockResponse().setHeader("Content-Type", String.valueOf(type)).setBody(new Buffer().write(bytes));
    }
}
