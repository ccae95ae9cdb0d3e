// Stand-in for the app's backend (see BackendServer): the routes of the older screens' Volley requests
// (under v1/): say-hi (one a day for each pair; kept as a private message too), private messages (in the one inbox
// of ChatRoutes, which the message centre reads), the inbox, member search,
// recent visitors (as members/{id}.json with visitor_id records them) and members to greet in one go.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Mem;
import backend.BackendServer.Req;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.list;
import static backend.BackendServer.map;

public class OldRoutes {
    static final Set<String> hellos = new HashSet<>(); // from/to/day
    static final Map<Mem, Set<Mem>> visitors = new LinkedHashMap<>();

    static void install(BackendServer s) {
        s.route("POST", "v1/private_msgs/say_hello.json", false, r -> sayHello(s, r));
        s.route("GET", "v1/private_msgs.json", false, r -> inbox(s, r));
        s.route("POST", "v1/private_msgs/deliver.json", false, r -> deliver(s, r));
        s.route("GET", "v1/members/search.json", false, r -> search(s, r));
        s.route("GET", "v1/members/{id}/visitors.json", false, r -> {
            List<Object> l = list();
            for (Mem v : visitors.getOrDefault(s.mem(r.arg(0)), new HashSet<>())) l.add(map("id", v.id, "avatar", v.avatar));
            return map("visitors", l);
        });
        s.route("GET", "v1/members/recommand_vips.json", false, r -> recommend(s, r));
    }

    /** The member as members/{id}.json shows it; a visitor is noted and sees no WeChat (no VIPs here). */
    @SuppressWarnings("unchecked")
    static Object profile(BackendServer s, Req r, Mem m) {
        Map<String, Object> d = s.doc(m);
        Mem v = s.byId.get(r.p("visitor_id"));
        if (v != null && v != m) {
            visitors.computeIfAbsent(m, k -> new LinkedHashSet<>()).add(v);
            ((Map<String, Object>) d.get("infos")).put("wechat_num", "VIP会员可见");
        }
        return d;
    }

    /** Whether from greeted to today (for tests). */
    public static boolean greeted(BackendServer s, String fromPhone, String toPhone) {
        synchronized (s) {
            return hellos.contains(s.byPhone.get(fromPhone).id + "/" + s.byPhone.get(toPhone).id + "/" + today());
        }
    }

    static Object sayHello(BackendServer s, Req r) {
        Mem from = s.mem(r.p("user_id")), to = s.mem(r.p("target_member_id"));
        if (!hellos.add(from.id + "/" + to.id + "/" + today())) throw new ApiError(400, 42200, "今天已经打过招呼了");
        ChatRoutes.privateMsg(from, to, "Content", "你好，很高兴认识你");
        return map("result", "success");
    }

    /** A private message (e.g. asking for photos) into the other member's inbox. */
    static Object deliver(BackendServer s, Req r) {
        Mem from = s.mem(r.p("user_id")), to = s.mem(r.p("target_member_id"));
        ChatRoutes.privateMsg(from, to, r.p("msg_type"), r.p("content"));
        return map("result", "success");
    }

    static Object inbox(BackendServer s, Req r) {
        Mem me = s.mem(r.p("user_id"));
        List<Object> l = list();
        for (Map<String, Object> m : ChatRoutes.privateMsgs) {
            Mem from = s.byId.get(((Map<?, ?>) m.get("from")).get("id"));
            if (me.id.equals(((Map<?, ?>) m.get("to")).get("id")) && from != null) l.add(map("from", map("id", from.id,
                    "nickname", from.nickname, "avatar", from.avatar), "content", m.get("content"), "created_at", m.get("created_at"),
                    "is_read", m.get("is_readed")));
        }
        return map("private_msgs", l);
    }

    static Object search(BackendServer s, Req r) {
        Mem me = s.mem(r.p("id"));
        List<Object> l = list();
        for (Mem m : s.byId.values()) {
            if (m.sex != me.sex && m.created && (r.i("location_id") == 0 || m.locationId == r.i("location_id"))
                    && (r.i("min_age") == 0 || m.age >= r.i("min_age")) && (r.i("max_age") == 0 || m.age <= r.i("max_age"))
                    && (r.i("min_height") == 0 || m.height >= r.i("min_height"))
                    && (r.i("max_height") == 0 || m.height <= r.i("max_height"))) l.add(s.doc(m));
        }
        return map("members", l);
    }

    static Object recommend(BackendServer s, Req r) {
        Mem me = s.mem(r.p("id"));
        List<Object> l = list();
        for (Mem m : s.byId.values()) {
            if (m.sex != me.sex && m.created && l.size() < Math.max(1, r.i("count"))
                    && !hellos.contains(me.id + "/" + m.id + "/" + today())) l.add(s.doc(m));
        }
        return map("members", l);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
