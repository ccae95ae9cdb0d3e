/*
 * Stand-in for the app's backend (not the real server). A small HTTP server (the JDK's
 * HttpServer and Gson) on 127.0.0.1 and a free port, with an in-memory store: members (id through
 * AESUtil, member token, phone, profile, tags, avatar, devices), login sessions, captchas,
 * uploaded files. It serves the routes the app's jobs call, under the paths of
 * com.elvavik.network.Api (Retrofit) and of the Volley requests (under v1/). Errors come back as
 * {code, error}; routes marked auth answer 401 unless the Authorization header holds a session
 * token that v2/login handed out. Later jobs add their routes to the table in the constructor.
 */
package backend;

import com.daltavia.utils.AESUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.path = Pattern.compile("/" + path.replace(".", "\\.").replaceAll("\\{\\w+\\}", "([^/.]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** An error answer: HTTP status and the body {code, error}. */
    static class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String error) {
            super(error);
            this.status = status;
            this.code = code;
        }
    }

    static class Part {
        String name, filename, type;
        byte[] data;
    }

    /** A raw (non-JSON) answer, e.g. an uploaded file served back. */
    static class Raw {
        final String type;
        final byte[] data;

        Raw(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    /** One request: path arguments, query/form/text-part parameters, JSON body, file parts. */
    static class Req {
        List<String> args = new ArrayList<>();
        Map<String, String> q = new HashMap<>();
        JsonObject json;
        Map<String, Part> parts = new HashMap<>();
        Mem me;
        String memberId; // the MEMBERID header MiApi sends

        String arg(int i) {
            return args.get(i);
        }

        /** A query, form or text-part parameter, else a top-level value of the JSON body. */
        String p(String key) {
            String v = q.get(key);
            if (v == null && json != null && json.has(key) && json.get(key).isJsonPrimitive()) {
                v = json.get(key).getAsString();
            }
            return v;
        }

        int i(String key) {
            String v = p(key);
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
        }
    }

    /** A member as the server keeps it. */
    static class Mem {
        int uid, sex, age, height, locationId, roses, questionBank;
        String id, token, authId, phone, nickname = "", birthday, avatar, wechat, monologue, pushId, pushChannel;
        String grade; // rank_a to rank_d, set by the staff (tests); none until then
        boolean created;
        Map<String, Object> videoAuth; // {status, video_url} once a certification video is uploaded (VideoRoutes)
        int money; boolean invited; // money to withdraw in fen; an invite code filled in (WalletRoutes)
        long registerAt = System.currentTimeMillis() / 1000L;
        Map<String, Integer> detail = new LinkedHashMap<>();
        Map<Integer, List<Integer>> tags = new TreeMap<>();
        Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    }

    static final String[] TAG_TYPES = {null, "性格特点", "个人爱好", "魅力部位"};
    /** The address the app takes for no avatar (MemberDetailActivity). */
    static final String NO_AVATAR = "http://static.dating.example/public/avatars/default/none_256.jpg";
    /** Detail keys (as member_detail sends them) with the snake and camel names Member reads. */
    static final Object[][] GIFTS = {{1, "玫瑰", 1}, {2, "棒棒糖", 10}, {3, "钻戒", 99}, {4, "跑车", 520}}; // gift catalog: id, name, price in roses
    static final String[][] DETAIL = {{"education", "education", "education"},
            {"profession", "profession", "profession"}, {"marriage", "marriage", "marriage"},
            {"salary", "salary", "salary"}, {"blood_type", "blood_type", "bloodType"},
            {"living_condition", "living_condition", "livingCondition"}, {"smoking", "is_smoking", "isSmoking"},
            {"drinking", "is_drink", "isDrink"}, {"need_baby", "is_need_baby", "isNeedBaby"},
            {"two_place_love", "is_twoplacelove", "isTwoPlaceLove"},
            {"live_with_parent", "is_livewithparent", "isLiveWithParent"}};

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final List<Route> routes = new ArrayList<>();
    final Map<String, Mem> byId = new LinkedHashMap<>(), byPhone = new HashMap<>(), byAuth = new HashMap<>();
    final Map<String, Mem> sessions = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Raw> files = new HashMap<>();
    final JsonObject config = configuration();
    final Map<Integer, String> tagNames = new HashMap<>();
    final TreeMap<Integer, Map<String, Object>> versions = new TreeMap<>(); // published app versions by version_num
    int nextUid = 1000, nextBank = 1, nextFile = 1;
    final HttpServer http;
    final ExecutorService executor = Executors.newCachedThreadPool();
    final AtomicInteger busy = new AtomicInteger(); // requests being answered

    BackendServer() throws IOException {
        for (String k : new String[]{"characters", "interests", "charming_parts"}) {
            for (JsonElement e : config.getAsJsonArray(k)) {
                tagNames.put(e.getAsJsonObject().get("tag_id").getAsInt(), e.getAsJsonObject().get("name").getAsString());
            }
        }

        // N: configuration, versions
        route("GET", "v1/configurations.json", false, r -> config);
        route("GET", "v1/configurations/guides", false, r -> config.get("guide_urls"));
        route("GET", "v2/app_versions.json", false, this::appVersion);
        route("POST", "v2/crash_reports/upload_log.json", true, this::uploadLog);

        // A: captcha, phone auth, login, registration, devices, avatar, push id, tags, phone binding
        route("PUT", "v2/auths/send_captcha.json", false, r -> sendCaptcha(r.p("phone")));
        route("POST", "v2/auths/phone_auth.json", false, this::phoneAuth);
        route("POST", "v2/login", false, this::login);
        route("POST", "v2/members/create.json", false, this::create);
        route("POST", "v1/devices.json", false, this::devices);
        route("POST", "v1/members/{id}/upload_avatar.json", true, this::uploadAvatar);
        route("GET", "files/{name}", false, r -> file(r.arg(0)));
        route("PUT", "v1/members/{id}.json", true, this::pushId);
        route("PUT", "v1/members/{id}", false, this::update);
        route("POST", "v1/tags.json", false, this::setTags);
        route("POST", "v1/members/check", false, r -> map("danger", false, "city_id", r.i("city_id"),
                "province_id", mem(r.p("member_id")).locationId));
        route("PUT", "v2/members/send_captcha.json", true, this::bindCaptcha);
        route("PUT", "v1/members/{id}/validate_captcha.json", true, this::bindPhone);
        route("POST", "v1/members/login_get_captcha.json", false, r -> sendCaptcha(known(r.p("phone")).phone));
        route("POST", "v1/members/login.json", false, this::oldLogin);

        // B: own info and what the main tabs load first (follows, conversations, cupids come later)
        route("GET", "v1/members/{id}", true, r -> doc(mem(r.arg(0))));
        route("GET", "v1/members/{id}.json", false, r -> OldRoutes.profile(this, r, mem(r.arg(0))));
        route("GET", "v2/members/home", true, this::home);
        route("GET", "v2/members/female_home", true, r -> map("members", list(), "conversations", list(),
                "follow_count", 0, "has_question_bank", r.me.questionBank != 0));
        route("POST", "v2/questions/create_question_bank", true, this::questionBank);
        route("GET", "v2/members/{id}/followers_count.json", true, r -> map("count", 0));
        route("GET", "v2/members/{id}/favourite.json", true, r -> list());
        route("GET", "v2/members/{id}/followers.json", true, r -> list());
        route("GET", "v2/cupids/baby_list.json", true, r -> list());

        // The areas' routes, one class each
        HomeRoutes.install(this);
        ChatRoutes.install(this);
        LiveRoutes.install(this);
        VideoRoutes.install(this);
        WalletRoutes.install(this);
        OldRoutes.install(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", ex -> {
            busy.incrementAndGet();
            try {
                serve(ex);
            } finally {
                busy.decrementAndGet();
            }
        });
        http.setExecutor(executor);
        http.start();
    }

    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Base URL with a trailing slash, as MiApi expects. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Publishes an app version (url null withdraws it): older apps are offered it. */
    public synchronized void publishVersion(int versionNum, String url, String desc, int updateType) {
        if (url == null) {
            versions.remove(versionNum);
        } else {
            versions.put(versionNum, map("version_num", versionNum, "url", url, "desc", desc, "update_type", updateType));
        }
    }

    /** The newest published version above the caller's version_num; without one, no url. */
    Object appVersion(Req r) {
        Map.Entry<Integer, Map<String, Object>> newest = versions.lastEntry();
        return newest != null && newest.getKey() > r.i("version_num") ? newest.getValue() : map("version_num", r.p("version_num"));
    }

    /** The captcha last sent to this phone and not yet used, or null. */
    public synchronized String lastCaptcha(String phone) {
        return captchas.get(phone);
    }

    /** The member registered with this phone as GET v1/members/{id}.json renders it, or null. */
    public synchronized JsonObject member(String phone) {
        Mem m = byPhone.get(phone);
        return m == null ? null : gson.toJsonTree(doc(m)).getAsJsonObject();
    }

    // ---- handlers

    Object sendCaptcha(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return map("msg", "fail", "result", "手机号码格式不正确");
        }
        // No message reaches the phone in this stub, although the answer says the code was sent.
        // The six-digit code only waits in captchas, where lastCaptcha hands it to tests.
        captchas.put(phone, String.format("%06d", random.nextInt(1000000)));
        return map("msg", "success", "result", "验证码已发送");
    }

    void checkCaptcha(String phone, String captcha) {
        if (phone == null || captcha == null || !captcha.equals(captchas.get(phone))) {
            throw new ApiError(400, 40001, "验证码错误");
        }
        captchas.remove(phone);
    }

    Object phoneAuth(Req r) {
        String phone = r.p("phone");
        checkCaptcha(phone, r.p("captcha"));
        Mem m = byPhone.get(phone);
        if (m == null) {
            m = newMember(phone);
        }
        return register(m, m.created ? "login" : "register");
    }

    Mem newMember(String phone) {
        Mem m = new Mem();
        m.uid = nextUid++;
        m.id = AESUtil.encrypt(m.uid, AESUtil.KeyIv.MEMBER);
        m.token = newToken();
        m.authId = newToken();
        m.phone = phone;
        byId.put(m.id, m);
        byPhone.put(phone, m);
        byAuth.put(m.authId, m);
        return m;
    }

    /** For tests: the staff grade a member (rank_a to rank_d). */
    public synchronized void grade(String phone, String grade) {
        byPhone.get(phone).grade = grade;
    }

    /** A log file from the app (part file): kept with the other files. */
    Object uploadLog(Req r) {
        Part part = r.parts.get("file");
        if (part == null || part.data.length == 0) {
            throw new ApiError(400, 42200, "没有收到日志");
        }
        String name = "f" + nextFile++;
        files.put(name, new Raw("application/zip", part.data));
        return map("msg", "success");
    }

    /** For tests: the member's own avatar, as the avatar step leaves it. */
    public synchronized void avatar(String phone) {
        byPhone.get(phone).avatar = url() + "files/avatar";
    }

    /** For tests: no request is being answered now. */
    public boolean idle() {
        return busy.get() == 0;
    }

    /** For tests: every login session ends, as when tokens expire. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    /** For tests: a member with a finished profile (sex 1 female, 0 male), as registration leaves it. */
    public synchronized String seed(String phone, int sex) {
        Mem m = newMember(phone);
        m.sex = sex;
        m.nickname = "会员" + m.uid;
        m.age = 28;
        m.height = sex == 1 ? 162 : 175;
        m.created = true;
        return m.id;
    }

    /** Never 401: MiAuthenticator runs this call itself on a 401. */
    Object login(Req r) {
        Mem m = byId.get(r.p("id"));
        if (m == null || !m.token.equals(r.p("code"))) {
            throw new ApiError(403, 40300, "登录失败，请重新验证手机号");
        }
        String session = newToken();
        sessions.put(session, m);
        return map("token", session, "msg", "success");
    }

    Object create(Req r) {
        Mem m = byAuth.get(r.p("auth_id"));
        if (m == null || r.json == null || !r.json.has("member")) {
            throw new ApiError(400, 42200, "注册信息无效，请重新登录");
        }
        JsonObject c = r.json.getAsJsonObject("member");
        m.nickname = str(c, "nickname");
        m.sex = c.has("sex") ? c.get("sex").getAsInt() : 0;
        m.height = c.has("height") ? c.get("height").getAsInt() : 0;
        m.locationId = c.has("location_id") ? c.get("location_id").getAsInt() : 0;
        m.birthday = str(c, "birthday");
        Matcher year = Pattern.compile("^(\\d{4})").matcher(m.birthday == null ? "" : m.birthday);
        m.age = year.find() ? java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Integer.parseInt(year.group(1)) : 0;
        m.pushId = str(c, "push_id");
        m.pushChannel = str(c, "push_channel");
        m.detail.put("salary", r.i("salary"));
        m.detail.put("marriage", r.i("marriage"));
        m.created = true;
        return register(m, "register");
    }

    Object devices(Req r) {
        Mem m = mem(r.p("member_id"));
        m.devices.put(r.p("device_id"), new HashMap<>(r.q));
        return r.q;
    }

    Object uploadAvatar(Req r) {
        Mem m = own(r, r.arg(0));
        Part part = r.parts.get("avatar");
        if (part == null || part.data.length == 0) {
            throw new ApiError(400, 42200, "没有收到图片");
        }
        String name = "f" + nextFile++;
        files.put(name, new Raw(part.type != null && part.type.startsWith("image/") ? part.type : "application/octet-stream", part.data));
        m.avatar = url() + "files/" + name;
        return map("avatar", m.avatar);
    }

    Object file(String name) {
        Raw f = files.get(name);
        if (f == null) {
            throw new ApiError(404, 40400, "找不到资源");
        }
        return f;
    }

    /** Push id upload; the body's names are not fixed, so both spellings are looked for. */
    Object pushId(Req r) {
        Mem m = own(r, r.arg(0));
        String id = find(r.json, "push_id", "pushId"), channel = find(r.json, "push_channel", "pushChannel");
        if (id != null) {
            m.pushId = id;
            m.pushChannel = channel;
        }
        return doc(m);
    }

    /** A push ({type, content: the JSON of content}) through the push cloud to the member's push id, if one is registered. */
    void push(Mem to, String type, Object content) {
        if (to.pushId != null && !to.pushId.isEmpty()) {
            PushManager.getInstance().pushTo(to.pushId, gson.toJson(map("type", type, "content", gson.toJson(content))));
        }
    }

    /** Volley profile update: token in the body, groups member, member_info, member_detail, member_monologue. */
    Object update(Req r) {
        Mem m = byToken(r.arg(0), r.p("token"));
        JsonObject j = r.json;
        if (j.has("member") && j.getAsJsonObject("member").has("wechat")) {
            m.wechat = j.getAsJsonObject("member").get("wechat").getAsString();
        }
        if (j.has("member_monologue")) {
            m.monologue = str(j.getAsJsonObject("member_monologue"), "title");
        }
        if (j.has("member_info")) {
            JsonObject in = j.getAsJsonObject("member_info");
            if (in.has("nickname")) m.nickname = in.get("nickname").getAsString();
            if (in.has("sex")) m.sex = in.get("sex").getAsInt();
            if (in.has("age")) m.age = in.get("age").getAsInt();
            if (in.has("height")) m.height = in.get("height").getAsInt();
            if (in.has("location_id")) m.locationId = in.get("location_id").getAsInt();
        }
        if (j.has("member_detail")) {
            for (Map.Entry<String, JsonElement> e : j.getAsJsonObject("member_detail").entrySet()) {
                m.detail.put(e.getKey(), e.getValue().getAsInt());
            }
        }
        return doc(m);
    }

    Object setTags(Req r) {
        Mem m = byToken(r.p("user_id"), r.p("token"));
        List<Integer> ids = new ArrayList<>();
        if (r.json.has("tag_ids")) {
            for (JsonElement e : r.json.getAsJsonArray("tag_ids")) {
                ids.add(e.getAsInt());
            }
        }
        m.tags.put(r.i("tag_type_id"), ids);
        return map("msg", "success");
    }

    Object bindCaptcha(Req r) {
        Mem other = byPhone.get(r.p("phone"));
        if (other != null && other != r.me) {
            return map("msg", "fail", "result", "该手机号已被其他账号使用");
        }
        return sendCaptcha(r.p("phone"));
    }

    Object bindPhone(Req r) {
        Mem m = own(r, r.arg(0));
        String phone = r.p("phone");
        checkCaptcha(phone, r.p("captcha"));
        byPhone.remove(m.phone);
        m.phone = phone;
        byPhone.put(phone, m);
        return map("msg", "success");
    }

    Object oldLogin(Req r) {
        Mem m = known(r.p("phone"));
        checkCaptcha(m.phone, r.p("captcha"));
        return register(m, "login");
    }

    /** Members of the other sex with a finished profile. */
    Object home(Req r) {
        int count = r.i("count");
        List<Object> out = new ArrayList<>();
        for (Mem m : byId.values()) {
            if (m.created && m != r.me && m.sex != r.me.sex && (count == 0 || out.size() < count)) {
                out.add(card(m));
            }
        }
        return out;
    }

    Object questionBank(Req r) {
        if (r.me.questionBank == 0) {
            r.me.questionBank = nextBank++;
        }
        return map("question_bank_id", r.me.questionBank);
    }

    // ---- store helpers

    Mem mem(String id) {
        Mem m = id == null ? null : byId.get(id);
        if (m == null) {
            throw new ApiError(404, 40400, "用户不存在");
        }
        return m;
    }

    Mem known(String phone) {
        Mem m = phone == null ? null : byPhone.get(phone);
        if (m == null) {
            throw new ApiError(403, 40300, "该手机号尚未注册");
        }
        return m;
    }

    /** The signed-in member, who must be the one named in the path. */
    Mem own(Req r, String id) {
        if (!r.me.id.equals(id)) {
            throw new ApiError(403, 40300, "无权操作");
        }
        return r.me;
    }

    /** Volley calls carry the member token in the body instead of an Authorization header. */
    Mem byToken(String id, String token) {
        Mem m = mem(id);
        if (!m.token.equals(token)) {
            throw new ApiError(401, 40100, "请重新登录");
        }
        return m;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- renderings

    /** d.model.Register (phone_auth, create) and e.model.Login (old login). */
    Map<String, Object> register(Mem m, String action) {
        return map("id", m.id, "auth_id", m.authId, "token", m.token, "action", action, "registed", m.created,
                "register_at", m.registerAt, "nickname", m.nickname, "sex", m.sex, "age", m.age,
                "location", location(m), "location_id", m.locationId, "avatar", avatar(m), "rose_count", m.roses,
                "consume_rose_count", ChatRoutes.CHAT_ROSES, "is_matchmaker", VideoRoutes.matchmakers.contains(m));
    }

    Map<String, Object> avatar(Mem m) {
        // No reviewer here: an uploaded avatar is approved (status 0) at once.
        return map("url", m.avatar != null ? m.avatar : NO_AVATAR, "status", 0);
    }

    /** e.model.Member: snake keys for Volley's org.json reader, camel ones for Gson where they differ. */
    Map<String, Object> doc(Mem m) {
        Map<String, Object> detail = new LinkedHashMap<>();
        for (String[] d : DETAIL) {
            String label = label(d[0], m.detail.get(d[0]));
            detail.put(d[1], label);
            detail.put(d[2], label);
        }
        List<Object> tags = new ArrayList<>();
        for (Map.Entry<Integer, List<Integer>> e : m.tags.entrySet()) {
            for (Integer id : e.getValue()) {
                tags.add(map("type", TAG_TYPES[e.getKey()], "value", tagNames.get(id), "tag_id", id));
            }
        }
        boolean validated = m.phone != null;
        return map("id", m.id, "nickname", m.nickname, "sex", m.sex, "age", "" + m.age, "height", "" + m.height,
                "location", location(m), "avatar", avatar(m), "userAvatar", m.avatar,
                "infos", map("nickname", m.nickname, "sex", "" + m.sex, "age", "" + m.age, "height", "" + m.height,
                        "location", location(m), "wechat_num", m.wechat),
                "monologue", map("declaration", m.monologue, "status", "0"), "detail", detail, "tags", tags,
                "photos", list(), "wechat", m.wechat, "phone", m.phone, "phone_validate", validated,
                "phoneValidate", validated, "register_at", m.registerAt, "registerAt", "" + m.registerAt,
                "rose_count", m.roses, "video_auth", m.videoAuth, "videoAuth", m.videoAuth, "money", m.money, "invited", m.invited,
                "is_matchmaker", VideoRoutes.matchmakers.contains(m), "grade", m.grade, "consume_rose_count", ChatRoutes.CHAT_ROSES,
                "invited_member_blind_date_duration_reward_desc", "已邀请" + WalletRoutes.w(m).invited.size() + "人");
    }

    /** d.model.Member, as the v2 lists carry it. */
    Map<String, Object> card(Mem m) {
        List<String> tags = new ArrayList<>();
        for (List<Integer> ids : m.tags.values()) {
            for (Integer id : ids) {
                tags.add(tagNames.get(id));
            }
        }
        return map("id", m.id, "nickname", m.nickname, "sex", m.sex, "age", m.age, "height", m.height,
                "location", location(m), "avatar_url", avatar(m).get("url"), "online", 1, "tags", tags,
                "marriage", label("marriage", m.detail.get("marriage")), "salary", label("salary", m.detail.get("salary")),
                "profession", label("profession", m.detail.get("profession")));
    }

    String location(Mem m) {
        for (JsonElement e : config.getAsJsonArray("provinces")) {
            if (e.getAsJsonObject().get("location_id").getAsInt() == m.locationId) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    String label(String attr, Integer id) {
        JsonElement e = id == null ? null : config.getAsJsonObject("attrs").getAsJsonObject(attr).get("" + id);
        return e == null ? null : e.getAsString();
    }

    // ---- configuration document (Configuration.initParamWithJsonAndKey)

    static JsonObject configuration() {
        JsonObject c = new JsonParser().parse("{'attrs':{"
                + "'profession':{'1':'学生','2':'IT/互联网','3':'金融','4':'教育','5':'医疗','6':'公务员','7':'自由职业','8':'其他'},"
                + "'education':{'1':'高中及以下','2':'大专','3':'本科','4':'硕士','5':'博士'},"
                + "'marriage':{'1':'未婚','2':'离异','3':'丧偶'},"
                + "'salary':{'1':'3000以下','2':'3000-5000','3':'5000-8000','4':'8000-12000','5':'12000-20000','6':'20000以上'},"
                + "'blood_type':{'1':'A型','2':'B型','3':'O型','4':'AB型','5':'保密'},"
                + "'living_condition':{'1':'已购房','2':'租房','3':'与父母同住','4':'单位宿舍'},"
                + "'smoking':{'1':'不吸烟','2':'偶尔吸烟','3':'经常吸烟'},'drinking':{'1':'不喝酒','2':'偶尔喝酒','3':'经常喝酒'},"
                + "'need_baby':{'1':'想要孩子','2':'不想要孩子','3':'视情况而定'},"
                + "'two_place_love':{'1':'接受异地恋','2':'不接受异地恋','3':'视情况而定'},"
                + "'live_with_parent':{'1':'愿意与父母同住','2':'不愿意与父母同住','3':'视情况而定'}},"
                + "'provinces':[{'location_id':1,'name':'北京'},{'location_id':2,'name':'上海'},{'location_id':3,'name':'天津'},"
                + "{'location_id':4,'name':'重庆'},{'location_id':5,'name':'广东'},{'location_id':6,'name':'浙江'},"
                + "{'location_id':7,'name':'江苏'},{'location_id':8,'name':'四川'},{'location_id':9,'name':'湖北'}],"
                + "'age_ranges':[{'min':18,'max':25,'desc':'18-25岁'},{'min':26,'max':30,'desc':'26-30岁'},"
                + "{'min':31,'max':40,'desc':'31-40岁'},{'min':41,'max':60,'desc':'41-60岁'}],"
                + "'height_ranges':[{'min':150,'max':160,'desc':'150-160cm'},{'min':161,'max':170,'desc':'161-170cm'},"
                + "{'min':171,'max':180,'desc':'171-180cm'},{'min':181,'max':200,'desc':'181-200cm'}],"
                + "'characters':[{'tag_id':1,'tag_type_id':1,'name':'温柔'},{'tag_id':2,'tag_type_id':1,'name':'开朗'},"
                + "{'tag_id':3,'tag_type_id':1,'name':'体贴'},{'tag_id':4,'tag_type_id':1,'name':'独立'}],"
                + "'interests':[{'tag_id':11,'tag_type_id':2,'name':'旅行'},{'tag_id':12,'tag_type_id':2,'name':'美食'},"
                + "{'tag_id':13,'tag_type_id':2,'name':'电影'},{'tag_id':14,'tag_type_id':2,'name':'音乐'}],"
                + "'charming_parts':[{'tag_id':21,'tag_type_id':3,'name':'眼睛'},{'tag_id':22,'tag_type_id':3,'name':'笑容'},"
                + "{'tag_id':23,'tag_type_id':3,'name':'长发'}],"
                + "'base_config':{'audio_call_max_count':1,'first_login_reward':0,'blind_date_duration_reward':0,"
                + "'video_blind_date_reward':0,'max_baby_cupid_age':30},'guide_urls':[],"
                + "'profession':{'在校':[{'id':1,'name':'学生'}],'在职':[{'id':2,'name':'IT/互联网'},{'id':3,'name':'金融'},"
                + "{'id':4,'name':'教育'},{'id':5,'name':'医疗'},{'id':6,'name':'公务员'}],'其他':[{'id':7,'name':'自由职业'},{'id':8,'name':'其他'}]},"
                + "'video_room_rose':['10','30'],'is_matchmaker':false,'join_team_gift':10,'empty_live_timeout':300,"
                + "'invite_count':['5','3','5','5','18'],'one_minute_consume_gift':10,'show_card_into_video_room':1}").getAsJsonObject();
        JsonArray ages = new JsonArray(), heights = new JsonArray();
        for (int i = 18; i <= 60; i++) ages.add(i);
        for (int i = 140; i <= 200; i++) heights.add(i);
        c.add("ages", ages);
        c.add("height", heights);
        return c;
    }

    // ---- HTTP plumbing

    void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Raw out;
        try {
            Req r = parse(ex);
            Route route = null;
            for (Route candidate : routes) {
                Matcher m = candidate.path.matcher(ex.getRequestURI().getPath());
                if (candidate.method.equals(ex.getRequestMethod()) && m.matches()) {
                    route = candidate;
                    for (int i = 1; i <= m.groupCount(); i++) r.args.add(m.group(i));
                    break;
                }
            }
            if (route == null) {
                throw new ApiError(404, 40400, "找不到资源");
            }
            synchronized (this) {
                if (route.auth && (r.me = sessions.get(ex.getRequestHeaders().getFirst("Authorization"))) == null) {
                    throw new ApiError(401, 40100, "请重新登录");
                }
                out = json(route.handler.handle(r));
            }
        } catch (ApiError e) {
            status = e.status;
            out = json(map("code", e.code, "error", e.getMessage()));
        } catch (Exception e) {
            status = 500;
            out = json(map("code", 50000, "error", "服务器出错: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(status, out.data.length == 0 ? -1 : out.data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.data);
        }
    }

    Raw json(Object body) {
        return body instanceof Raw ? (Raw) body
                : new Raw("application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.memberId = ex.getRequestHeaders().getFirst("MEMBERID");
        form(ex.getRequestURI().getRawQuery(), r.q);
        byte[] data = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(data, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else {
            String text = new String(data, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                r.json = new JsonParser().parse(text).getAsJsonObject();
            } else {
                form(text, r.q);
            }
        }
        return r;
    }

    static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.merge(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"),
                    (old, v) -> k.endsWith("[]") ? old + "," + v : v); // ids[]=a&ids[]=b gives "a,b"
        }
    }

    /** Splits a multipart body; file parts go to parts, text parts to the parameters too. */
    static void multipart(byte[] data, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(data, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2; // past "--boundary\r\n"
            int next = indexOf(data, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            p.filename = head.contains("filename=") ? head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            Matcher t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            p.type = t.find() ? t.group(1) : null;
            p.data = java.util.Arrays.copyOfRange(data, headEnd + 4, next - 2); // minus "\r\n"
            r.parts.put(p.name, p);
            if (p.filename == null) r.q.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            at = next;
        }
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** First value under any of the keys, searched through nested objects. */
    static String find(JsonElement e, String... keys) {
        if (e == null || !e.isJsonObject()) return null;
        for (String k : keys) {
            String v = str(e.getAsJsonObject(), k);
            if (v != null) return v;
        }
        for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
            String v = find(c.getValue(), keys);
            if (v != null) return v;
        }
        return null;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<Object> list() {
        return new ArrayList<>();
    }
}
