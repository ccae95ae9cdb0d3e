// Stand-in for the app's backend (see BackendServer): the routes of home, fate, cupids, profiles and the Me page (rows B, C, K).
// A man courts (follows) a woman; she sees her followers and the men she has not judged yet, and
// likes or dislikes each once (a like on a follower opens their conversation). Fate pages list the
// other sex. Profiles carry photos and the partner criteria the member saved. Cupids are members
// the review made cupids; an application waits in review ("checking"). Courting needs an uploaded
// avatar (error 30003, which the app answers with its photo-certification dialog).
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Handler;
import backend.BackendServer.Mem;
import backend.BackendServer.Part;
import backend.BackendServer.Raw;
import backend.BackendServer.Req;
import backend.BackendServer.Route;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.map;

public class HomeRoutes {
    static final String[] QUESTION_TYPES = {"QA", "Text", "Image", "Audio", "Distance"};

    static class Cupid {
        String id, tag, video, status = "checking";
        Mem member;
    }

    /** follower → followed, in order of following. */
    static final List<Mem[]> follows = new ArrayList<>();
    /** "her id/his id" → "like" or "dislike". */
    static final Map<String, String> choices = new HashMap<>();
    static final Map<Mem, List<Map<String, Object>>> photos = new HashMap<>();
    static final Map<Mem, Map<String, Integer>> proposals = new HashMap<>();
    static final Map<Integer, List<Object>> questions = new HashMap<>();
    static final List<Cupid> cupids = new ArrayList<>();
    static int nextId = 1;

    static void install(BackendServer s) {
        // The start's placeholders give way to these (routes added first win)
        first(s, "GET", "v1/members/{id}.json", false, r -> doc(s, OldRoutes.profile(s, r, s.mem(r.arg(0))), s.mem(r.arg(0))));
        first(s, "GET", "v1/members/{id}", true, r -> doc(s, OldRoutes.profile(s, r, s.mem(r.arg(0))), s.mem(r.arg(0))));
        first(s, "PUT", "v1/members/{id}", false, r -> update(s, r));
        first(s, "GET", "v2/members/home", true, r -> home(s, r));
        first(s, "GET", "v2/members/female_home", true, r -> map("members", cards(s, r.me, followers(r.me)),
                "conversations", conversations(s, r.me), "follow_count", followers(r.me).size(),
                "has_question_bank", r.me.questionBank != 0 && !bank(r.me.questionBank).isEmpty()));
        first(s, "GET", "v2/members/{id}/followers_count.json", true, r -> map("count", followers(s.own(r, r.arg(0))).size()));
        first(s, "GET", "v2/members/{id}/followers.json", true, r -> cards(s, r.me, limit(followers(s.own(r, r.arg(0))), r.i("count"))));
        first(s, "GET", "v2/members/{id}/favourite.json", true, r -> cards(s, r.me, limit(favourites(s, s.own(r, r.arg(0))), r.i("count"))));
        first(s, "GET", "v2/cupids/baby_list.json", true, r -> cupidList(s, 1, 4));
        // C: courting, likes and dislikes
        s.route("POST", "v2/follows", true, r -> follow(s, r));
        s.route("POST", "v2/members/{id}/fe_like", true, r -> like(s, r));
        s.route("POST", "v2/members/{id}/fe_dislike", true, r -> {
            choices.put(s.own(r, r.arg(0)).id + "/" + s.mem(r.p("target_id")).id, "dislike");
            return map("result", "success");
        });
        s.route("GET", "v2/members/{id}/follower.json", true, r -> card(s, s.own(r, r.arg(0)), s.mem(r.p("target_id"))));
        // C: the question bank (Q&A)
        s.route("GET", "v2/questions/tpls.json", true, r -> template(r));
        s.route("POST", "v2/questions/create.json", true, r -> answer(s, r, r.p("content[content]")));
        s.route("POST", "v2/questions/choose.json", true, r -> answer(s, r, r.p("question_id")));
        // B: photos
        s.route("POST", "v1/pictures.json", false, r -> addPhoto(s, r));
        s.route("POST", "v2/members/{id}/delete_picture.json", true, r -> {
            if (!photos.containsKey(s.own(r, r.arg(0))) || !photos.get(r.me).removeIf(p -> p.get("id").equals(r.p("picture_id")))) {
                throw new ApiError(404, 40400, "照片不存在");
            }
            return map("result", "success");
        });
        // K: cupids and the application
        s.route("GET", "v2/cupids.json", true, r -> cupidList(s, Math.max(1, r.i("page")), 12));
        s.route("GET", "v2/cupids/instructions.json", true, r -> map("content", "认证宝宝可以接受视频聊天并获得收入。",
                "cupid", cupidDoc(s, cupidOf(r.me)), "blind_date_duration", 0));
        s.route("GET", "v2/cupids/{id}.json", true, r -> cupidDoc(s, cupid(r.arg(0))));
        s.route("POST", "v2/cupids.json", true, r -> apply(s, r));
        s.route("GET", "v1/configurations/cupid_agreement.json", false, r -> list("视频须为本人真实出镜。", "审核通过后可接受视频聊天邀请。"));
        s.route("GET", "v1/configurations/agreements.json", false, r -> list("请遵守法律法规，文明交友。", "请勿发布虚假信息。"));
    }

    static void first(BackendServer s, String method, String path, boolean auth, Handler handler) {
        s.routes.add(0, new Route(method, path, auth, handler));
    }

    static List<Object> list(Object... items) {
        List<Object> out = BackendServer.list();
        for (Object o : items) out.add(o);
        return out;
    }

    // ---- for tests (as other members or the server's review would leave things)

    /** "like", "dislike" or null: what the woman (by phone) chose for the member (by id). */
    public static String choice(BackendServer s, String herPhone, String memberId) {
        synchronized (s) {
            return choices.get(s.byPhone.get(herPhone).id + "/" + memberId);
        }
    }

    /** The man courts the woman, as his fate grid's heart does. */
    public static void follow(BackendServer s, String hisPhone, String herPhone) {
        synchronized (s) {
            follows.add(new Mem[]{s.byPhone.get(hisPhone), s.byPhone.get(herPhone)});
        }
    }

    /** A photo on the member's profile, as an upload leaves it; returns its url. */
    public static String photo(BackendServer s, String phone) {
        synchronized (s) {
            return photo(s, s.byPhone.get(phone), "image/png", new byte[0]);
        }
    }

    /** A member the review made a cupid; returns the cupid id. */
    public static String cupid(BackendServer s, String phone, String tag) {
        synchronized (s) {
            Cupid c = cupidOf(s.byPhone.get(phone));
            if (c == null) {
                c = new Cupid();
                c.id = "c" + nextId++;
                c.member = s.byPhone.get(phone);
                cupids.add(c);
            }
            c.tag = tag;
            c.status = "avaliable";
            return c.id;
        }
    }

    /** The member's profile as the server keeps it (GET v1/members/{id}.json). */
    public static Map<String, Object> profile(BackendServer s, String phone) {
        synchronized (s) {
            return doc(s, s.doc(s.byPhone.get(phone)), s.byPhone.get(phone));
        }
    }

    // ---- profiles

    /** The profile d of m with photos and the partner criteria (snake keys, camel where Gson differs). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> doc(BackendServer s, Object profile, Mem m) {
        Map<String, Object> d = (Map<String, Object>) profile;
        ((Map<String, Object>) d.get("infos")).putIfAbsent("wechat_num", "");
        Map<String, Integer> p = proposals.getOrDefault(m, new HashMap<>());
        Map<String, Object> rp = map("age", range(p, "age"), "height", range(p, "height"),
                "education", s.label("education", p.get("lowest_education")), "salary", s.label("salary", p.get("lowest_salary")),
                "location", p.containsKey("location_id") ? province(s, p.get("location_id")) : null);
        d.put("photos", photos.getOrDefault(m, new ArrayList<>()));
        d.put("relationship_proposal", rp);
        d.put("relationshipProposal", rp);
        d.put("is_baby_cupid", cupidOf(m) != null && "avaliable".equals(cupidOf(m).status));
        return d;
    }

    static String range(Map<String, Integer> p, String key) {
        return p.containsKey("start_" + key) ? p.get("start_" + key) + "-" + p.get("end_" + key) : null;
    }

    static String province(BackendServer s, int id) {
        for (JsonElement e : s.config.getAsJsonArray("provinces")) {
            if (e.getAsJsonObject().get("location_id").getAsInt() == id) return e.getAsJsonObject().get("name").getAsString();
        }
        return null;
    }

    /** The start's profile update, plus the partner criteria it does not keep. */
    static Object update(BackendServer s, Req r) {
        s.update(r);
        Mem m = s.mem(r.arg(0));
        if (r.json.has("member_relation_proposal")) {
            Map<String, Integer> p = proposals.computeIfAbsent(m, k -> new HashMap<>());
            for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject("member_relation_proposal").entrySet()) {
                p.put(e.getKey(), e.getValue().getAsInt());
            }
        }
        return doc(s, s.doc(m), m);
    }

    static String photo(BackendServer s, Mem m, String type, byte[] data) {
        String name = "f" + s.nextFile++;
        s.files.put(name, new Raw(type, data));
        String url = s.url() + "files/" + name;
        photos.computeIfAbsent(m, k -> new ArrayList<>()).add(map("id", "p" + nextId++, "url", url));
        return url;
    }

    static Object addPhoto(BackendServer s, Req r) {
        Mem m = s.byToken(r.p("user_id"), r.p("token"));
        Part part = r.parts.get("picture");
        if (part == null || part.data.length == 0) {
            throw new ApiError(400, 42200, "没有收到图片");
        }
        photo(s, m, part.type != null && part.type.startsWith("image/") ? part.type : "application/octet-stream", part.data);
        return map("result", "success");
    }

    // ---- home, fate, courting

    static boolean follows(Mem him, Mem her) {
        for (Mem[] f : follows) {
            if (f[0] == him && f[1] == her) return true;
        }
        return false;
    }

    /** Her followers she has not judged yet, the earliest first. */
    static List<Mem> followers(Mem her) {
        List<Mem> out = new ArrayList<>();
        for (Mem[] f : follows) {
            if (f[1] == her && !out.contains(f[0]) && !choices.containsKey(her.id + "/" + f[0].id)) out.add(f[0]);
        }
        return out;
    }

    /** Members of the other sex she has not judged yet. */
    static List<Mem> favourites(BackendServer s, Mem her) {
        List<Mem> out = new ArrayList<>();
        for (Mem m : s.byId.values()) {
            if (m.created && m.sex != her.sex && !choices.containsKey(her.id + "/" + m.id)) out.add(m);
        }
        return out;
    }

    static List<Mem> limit(List<Mem> members, int count) {
        return count > 0 && members.size() > count ? members.subList(0, count) : members;
    }

    /** d.model.Member as the viewer's cards show it. */
    static Map<String, Object> card(BackendServer s, Mem viewer, Mem m) {
        Map<String, Object> c = s.card(m);
        c.put("is_follow", follows(m, viewer));
        c.put("relation", follows(viewer, m));
        for (ChatRoutes.Conv conv : ChatRoutes.convs) {
            if (conv.male == m && conv.female == viewer || conv.male == viewer && conv.female == m) c.put("conversation_id", conv.id);
        }
        return c;
    }

    static List<Object> cards(BackendServer s, Mem viewer, List<Mem> members) {
        List<Object> out = list();
        for (Mem m : members) out.add(card(s, viewer, m));
        return out;
    }

    static List<Object> conversations(BackendServer s, Mem me) {
        List<Object> out = list();
        for (ChatRoutes.Conv c : ChatRoutes.convs) {
            if (c.male == me || c.female == me) out.add(ChatRoutes.doc(s, c, me));
        }
        return out;
    }

    /** Members of the other sex with a finished profile, a page (from 0) of count at a time. */
    static Object home(BackendServer s, Req r) {
        int count = r.i("count") > 0 ? r.i("count") : 20;
        List<Mem> all = new ArrayList<>();
        for (Mem m : s.byId.values()) {
            if (m.created && m.sex != r.me.sex) all.add(m);
        }
        int from = Math.min(all.size(), r.i("page") * count);
        return cards(s, r.me, all.subList(from, Math.min(all.size(), from + count)));
    }

    static Object follow(BackendServer s, Req r) {
        Mem her = s.mem(r.p("member_id"));
        if (!r.me.id.equals(r.p("follower_id")) || her.sex == r.me.sex) {
            throw new ApiError(403, 40300, "无权操作");
        }
        if (r.me.avatar == null) {
            throw new ApiError(400, 30003, "上传头像并通过照片认证后才能追求对方");
        }
        if (!follows(r.me, her)) {
            follows.add(new Mem[]{r.me, her});
            s.push(her, "follow", map("id", follows.size(), "follower", card(s, her, r.me), "member_id", her.id, "follower_id", r.me.id));
        }
        return map("id", follows.size(), "follower", card(s, her, r.me), "member_id", her.id, "follower_id", r.me.id);
    }

    /** Her like; on a follower it opens their conversation and answers it. */
    static Object like(BackendServer s, Req r) {
        Mem him = s.mem(r.p("target_id"));
        choices.put(s.own(r, r.arg(0)).id + "/" + him.id, "like");
        return follows(him, r.me) ? ChatRoutes.doc(s, ChatRoutes.conversation(r.me, him, "from_like"), r.me) : map();
    }

    // ---- the question bank: one question of each type in turn

    static List<Object> bank(int id) {
        return questions.computeIfAbsent(id, k -> new ArrayList<>());
    }

    static Object template(Req r) {
        int done = bank(r.i("question_bank_id")).size();
        if (done >= QUESTION_TYPES.length) {
            return map("number", 0);
        }
        String type = QUESTION_TYPES[done];
        return map("meta_type", type, "number", QUESTION_TYPES.length - done - 1,
                "desc", new String[]{"第" + (done + 1) + "个问题", "追求者回答后你才会看到他"},
                "questions", "QA".equals(type) ? list(map("id", 1, "content", "你理想的周末怎么过？"),
                        map("id", 2, "content", "你最看重另一半的什么？"), map("id", 3, "content", "你喜欢去哪里旅行？")) : list());
    }

    static Object answer(BackendServer s, Req r, String content) {
        if (r.i("question_bank_id") == 0 || r.i("question_bank_id") != r.me.questionBank) {
            throw new ApiError(404, 40400, "题库不存在");
        }
        Part part = r.parts.get("content[content]");
        if (part != null && part.filename != null) {
            String name = "f" + s.nextFile++;
            s.files.put(name, new Raw(part.type != null ? part.type : "application/octet-stream", part.data));
            content = s.url() + "files/" + name;
        }
        if (content == null || content.isEmpty()) {
            throw new ApiError(400, 42200, "问题不能为空");
        }
        bank(r.me.questionBank).add(map("meta_type", r.p("meta_type"), "content", content));
        return map("result", "success", "msg", "设置成功");
    }

    // ---- cupids

    static Cupid cupidOf(Mem m) {
        for (Cupid c : cupids) {
            if (c.member == m) return c;
        }
        return null;
    }

    static Cupid cupid(String id) {
        for (Cupid c : cupids) {
            if (c.id.equals(id)) return c;
        }
        throw new ApiError(404, 40400, "红娘不存在");
    }

    static Map<String, Object> cupidDoc(BackendServer s, Cupid c) {
        if (c == null) return null;
        Map<String, Object> member = s.card(c.member);
        member.put("is_baby_cupid", "avaliable".equals(c.status));
        return map("id", c.id, "member", member, "video_url", c.video, "tag", c.tag, "score", 5, "status", c.status);
    }

    /** Cupids the review passed, a page (from 1) of size at a time. */
    static Object cupidList(BackendServer s, int page, int size) {
        List<Object> out = list();
        for (Cupid c : cupids) {
            if ("avaliable".equals(c.status)) out.add(cupidDoc(s, c));
        }
        int from = Math.min(out.size(), (page - 1) * size);
        return new ArrayList<>(out.subList(from, Math.min(out.size(), from + size)));
    }

    /** An application: the video is kept and waits for the review. */
    static Object apply(BackendServer s, Req r) {
        Part part = r.parts.get("video");
        if (part == null || part.data.length == 0) {
            throw new ApiError(400, 42200, "没有收到视频");
        }
        Cupid c = cupidOf(r.me);
        if (c == null) {
            c = new Cupid();
            c.id = "c" + nextId++;
            c.member = r.me;
            cupids.add(c);
        }
        String name = "f" + s.nextFile++;
        s.files.put(name, new Raw(part.type != null ? part.type : "video/mp4", part.data));
        c.video = s.url() + "files/" + name;
        c.status = "checking";
        return cupidDoc(s, c);
    }
}
