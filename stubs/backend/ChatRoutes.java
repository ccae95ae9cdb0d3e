// Stand-in for the app's backend (see BackendServer): the routes of conversations, messages, the message centre and teams (rows D, E, M).
// Conversations are between a man and a woman; each side has its own unread count, read time and
// "deleted" flag (a new message from the other side brings the conversation back). A block hides
// the pair's conversation from both lists. Team messages travel through the IM stand-in; the server
// keeps the teams and posts their notifications (join, leave, remove, manager, gag, dismiss) there.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Mem;
import backend.BackendServer.Part;
import backend.BackendServer.Raw;
import backend.BackendServer.Req;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static backend.BackendServer.list;
import static backend.BackendServer.map;

public class ChatRoutes {
    /** The message centre's sender, as the app names it. */
    static final String SECRETARY = "3d12f69b6c32ad86615193e651ddd1ab";
    static final int PAGE = 20, CHAT_ROSES = 1;

    static class Conv {
        int id, star;
        Mem male, female;
        String source;
        long updated = System.currentTimeMillis();
        boolean free, privateChat, seeInfo, asking, closed;
        int[] unread = new int[2];
        long[] readAt = new long[2];
        boolean[] deleted = new boolean[2];

        int side(Mem m) {
            return m == male ? 0 : 1;
        }

        Mem other(Mem m) {
            return m == male ? female : male;
        }
    }

    static class Message {
        int id, count;
        Conv conv;
        Mem from;
        long at = System.currentTimeMillis();
        String type, content;
        Object payload;
        List<Object> answers = list();
    }

    static class Team {
        int id;
        String tid, name, desc, status = "normal";
        Mem owner;
        Map<Mem, Map<String, Object>> members = new LinkedHashMap<>();
    }

    static class Invite {
        int id;
        Team team;
        Mem from, target;
        String status = "waitting";
    }

    static final List<Conv> convs = new ArrayList<>();
    static final List<Message> msgs = new ArrayList<>();
    static final List<Team> teams = new ArrayList<>();
    static final List<Invite> invites = new ArrayList<>();
    static final Set<String> blocks = new HashSet<>();
    static final List<Map<String, Object>> privateMsgs = new ArrayList<>();
    static int nextId = 1;

    static void install(BackendServer s) {
        // D: conversations and messages
        s.route("GET", "v2/conversations", true, r -> conversations(s, r));
        s.route("GET", "v2/conversations/{id}", true, r -> doc(s, conv(r, r.arg(0)), r.me));
        s.route("GET", "v2/conversations/{id}/msgs/before", true, r -> history(s, r));
        s.route("GET", "v2/conversations/{id}/msgs", true, r -> history(s, r));
        s.route("POST", "v2/conversations/{id}/msgs", true, r -> send(s, r));
        s.route("POST", "v2/conversations/{id}/answer", true, r -> answer(s, r));
        s.route("POST", "v2/conversations/con_switch", true, r -> conSwitch(s, r));
        s.route("POST", "v2/conversations/{id}/gift", true, r -> gift(s, r));
        // M: reports and blocks
        s.route("POST", "v1/reports.json", false, r -> report(s, r));
        // The message centre (Volley): the secretary's messages
        s.route("GET", "v1/private_msgs/get_by_member.json", false, r -> privateMsgs(s, r));
        s.route("PUT", "v1/private_msgs/set_readed.json", false, r -> setReaded(s, r));
        // E: teams
        s.route("GET", "v2/teams.json", true, r -> teamList(s, r.me, true));
        s.route("GET", "v2/teams/recommend.json", true, r -> r.i("page") > 1 ? list() : teamList(s, r.me, false));
        s.route("GET", "v2/teams/{id}.json", true, r -> team(s, team(r.arg(0)), r.me));
        s.route("POST", "v2/teams/{id}/request.json", true, r -> request(s, r));
        s.route("POST", "v2/teams/{id}/leave.json", true, r -> leave(s, r));
        s.route("POST", "v2/teams/{id}/dismiss.json", true, r -> dismiss(s, r));
        s.route("PUT", "v2/teams/{id}.json", true, r -> edit(s, r));
        s.route("GET", "v2/teams/{id}/members.json", true, r -> teamMembers(s, r));
        s.route("POST", "v2/teams/{id}/manager.json", true, r -> manage(s, r, "manager"));
        s.route("POST", "v2/teams/{id}/remove.json", true, r -> manage(s, r, "remove"));
        s.route("POST", "v2/teams/{id}/gag.json", true, r -> manage(s, r, "gag"));
        s.route("GET", "v2/teams/{id}/search_members.json", true, r -> friends(s, r));
        s.route("POST", "v2/teams/{id}/invite.json", true, r -> invite(s, r));
        s.route("PUT", "v2/teams/{id}/invite.json", true, r -> answerInvite(s, r));
        s.route("POST", "v2/teams/{id}/gifts.json", true, r -> teamGift(s, r));
        // a member's card (V2Member); in a team it carries the member's team_member, in a live room room_role
        s.route("GET", "v2/members/{id}.json", true, r -> card(s, r));
    }

    // ---- for tests (as other screens or the server's own jobs would leave things)

    /** The conversation of two members (by phone), made when missing; returns its id. */
    public static int conversation(BackendServer s, String phone, String otherPhone) {
        synchronized (s) {
            return conversation(s.byPhone.get(phone), s.byPhone.get(otherPhone), "from_like").id;
        }
    }

    /** A message from the secretary to the member, as the message centre shows it. */
    public static void secretary(BackendServer s, String phone, String text) {
        synchronized (s) {
            Mem to = s.byPhone.get(phone);
            privateMsgs.add(map("from", map("id", SECRETARY, "avatar", null), "to", map("id", to.id, "avatar", null),
                    "msg_type", "Content", "content", text, "created_at", iso(System.currentTimeMillis()), "is_readed", 0));
        }
    }

    /** A team owned by the member; returns its IM id. */
    public static String team(BackendServer s, String ownerPhone, String name) {
        synchronized (s) {
            Team t = new Team();
            t.id = nextId++;
            t.tid = "team" + t.id;
            t.name = name;
            t.desc = name;
            t.owner = s.byPhone.get(ownerPhone);
            t.members.put(t.owner, map("member", null, "role", "owner", "status", "normal", "gag", false));
            teams.add(t);
            return t.tid;
        }
    }

    /** The member's role in the team (by its IM id), or null when not in it. */
    public static String role(BackendServer s, String tid, String phone) {
        synchronized (s) {
            for (Team t : teams) {
                Map<String, Object> tm = t.tid.equals(tid) ? t.members.get(s.byPhone.get(phone)) : null;
                if (tm != null) return (String) tm.get("role");
            }
            return null;
        }
    }

    /** Adds roses to the member's balance (as buying them would); returns the balance. */
    public static int roses(BackendServer s, String phone, int add) {
        synchronized (s) {
            return s.byPhone.get(phone).roses += add;
        }
    }

    // ---- conversations

    /** The pair's conversation, made when missing (other areas' jobs start conversations this way). */
    static Conv conversation(Mem a, Mem b, String source) {
        if (a == null || b == null || a.sex == b.sex) {
            throw new ApiError(400, 42200, "无法发起会话");
        }
        for (Conv c : convs) {
            if (c.male == a && c.female == b || c.male == b && c.female == a) {
                return c;
            }
        }
        Conv c = new Conv();
        c.id = nextId++;
        c.male = a.sex == 0 ? a : b;
        c.female = c.male == a ? b : a;
        c.source = source;
        convs.add(c);
        return c;
    }

    static boolean blocked(Mem a, Mem b) {
        return blocks.contains(a.id + "/" + b.id) || blocks.contains(b.id + "/" + a.id);
    }

    static Conv conv(Req r, String id) {
        for (Conv c : convs) {
            if (String.valueOf(c.id).equals(id) && (c.male == r.me || c.female == r.me)) {
                return c;
            }
        }
        throw new ApiError(404, 40400, "会话不存在");
    }

    static Object conversations(BackendServer s, Req r) {
        List<Conv> mine = new ArrayList<>();
        for (Conv c : convs) {
            if ((c.male == r.me || c.female == r.me) && !c.deleted[c.side(r.me)] && !blocked(c.male, c.female)
                    // sex picks the other side's sex (the matchmaker's filter); the viewer's own sex, which
                    // no partner of a plain member has, filters nothing
                    && (r.p("sex") == null || r.i("sex") == r.me.sex || c.other(r.me).sex == r.i("sex"))
                    && (r.p("star") == null || c.star == r.i("star"))) {
                mine.add(c);
            }
        }
        mine.sort((a, b) -> Long.compare(b.updated, a.updated));
        List<Object> out = list();
        for (int i = r.i("page") * PAGE; i < mine.size() && i < (r.i("page") + 1) * PAGE; i++) {
            out.add(doc(s, mine.get(i), r.me));
        }
        return out;
    }

    /** d.model.Conversation as the viewer sees it. */
    static Map<String, Object> doc(BackendServer s, Conv c, Mem viewer) {
        int me = c.side(viewer), other = 1 - me;
        int count = 0;
        for (Message m : msgs) {
            if (m.conv == c) count++;
        }
        String status = c.closed ? "会话关闭" : null;
        Map<String, String> phrases = new LinkedHashMap<>();
        phrases.put("打招呼", "你好，很高兴认识你");
        phrases.put("问爱好", "你平时喜欢做什么呢？");
        phrases.put("约见面", "有空一起喝杯咖啡吧");
        return map("id", c.id, "member", member(s, c.other(viewer)), "male_member", member(s, c.male),
                "female_member", member(s, c.female), "updated_at", iso(c.updated),
                "read_last_at", c.readAt[other] == 0 ? null : iso(c.readAt[other]), "star", c.star,
                "unread_count", c.unread[me], "unread", c.unread[me] > 0, "target_unread", c.unread[other] > 0,
                "msg_count", count, "free", c.free, "source", c.source, "female_status", status, "male_status", status,
                "open", !c.closed, "see_info", c.seeInfo, "private_chat", c.privateChat, "asking", c.asking,
                "show_blind_date_request", true, "custom_msg", phrases);
    }

    /** d.model.Member / V2Member / LiveMember (they share these keys). */
    static Map<String, Object> member(BackendServer s, Mem m) {
        return map("id", m.id, "nickname", m.nickname, "sex", m.sex, "age", m.age, "height", m.height,
                "location", s.location(m), "avatar_url", s.avatar(m).get("url"), "online", 1,
                "is_matchmaker", VideoRoutes.matchmakers.contains(m));
    }

    static Object history(BackendServer s, Req r) {
        Conv c = conv(r, r.arg(0));
        int before = r.p("msg_id") == null ? Integer.MAX_VALUE : r.i("msg_id");
        List<Object> out = list();
        for (int i = msgs.size() - 1; i >= 0 && out.size() < PAGE; i--) {
            Message m = msgs.get(i);
            if (m.conv == c && m.id < before) {
                out.add(msg(s, m));
            }
        }
        c.unread[c.side(r.me)] = 0;
        c.readAt[c.side(r.me)] = System.currentTimeMillis();
        return out;
    }

    static Message post(Conv c, Mem from, String type, String content, Object payload) {
        Message m = new Message();
        m.id = nextId++;
        m.conv = c;
        m.from = from;
        m.type = type;
        m.content = content;
        m.payload = payload;
        msgs.add(m);
        c.updated = m.at;
        int other = 1 - c.side(from);
        c.unread[other]++;
        c.deleted[other] = false;
        c.readAt[c.side(from)] = m.at;
        return m;
    }

    /** d.model.Msg: meta_type in CamelCase, its payload under the lower-case key. */
    static Map<String, Object> msg(BackendServer s, Message m) {
        Map<String, Object> out = map("id", m.id, "conversation_id", m.conv.id, "member", member(s, m.from),
                "member_id", m.from.id, "created_at", iso(m.at), "meta_type", m.type, "target_visible", true,
                "answers", m.answers);
        Object payload = m.payload instanceof Invite ? invite(s, (Invite) m.payload)
                : m.payload != null ? m.payload : map("content", m.content);
        out.put(m.type.equals("ConsumeRecord") ? "consume_record" : m.type.toLowerCase(), payload);
        return out;
    }

    static Object send(BackendServer s, Req r) {
        Conv c = conv(r, r.arg(0));
        Mem other = c.other(r.me);
        if (blocked(r.me, other) || c.closed) {
            throw new ApiError(403, 40300, "会话已关闭");
        }
        if (r.me == c.male && !c.free) {
            throw new ApiError(403, 40300, "开启畅聊后才能发送消息");
        }
        String type = r.p("meta_type"), text = r.p("meta[content]");
        Part part = r.parts.get("meta[content]");
        if (part != null && part.filename != null) {
            String name = "f" + s.nextFile++;
            s.files.put(name, new Raw(part.type != null ? part.type : "application/octet-stream", part.data));
            text = s.url() + "files/" + name;
        }
        if (type == null || text == null || text.isEmpty()) {
            throw new ApiError(400, 42200, "不能发送空的内容");
        }
        Object payload = null;
        if (type.equals("distance")) {
            String[] p = text.split(",");
            payload = map("lat", Double.parseDouble(p[1]), "lng", Double.parseDouble(p[2]));
        }
        Map<String, Object> sent = msg(s, post(c, r.me, Character.toUpperCase(type.charAt(0)) + type.substring(1), text, payload));
        s.push(other, "msg", sent);
        return sent;
    }

    static Object answer(BackendServer s, Req r) {
        Conv c = conv(r, r.arg(0));
        for (Message m : msgs) {
            for (Object a : m.answers) {
                if (m.conv == c && ((Map<?, ?>) a).get("id").equals(r.i("answer_id"))) {
                    c.asking = false;
                    return msg(s, post(c, r.me, "Answer", null, a));
                }
            }
        }
        throw new ApiError(404, 40400, "问题不存在");
    }

    static Object conSwitch(BackendServer s, Req r) {
        Conv c = conv(r, r.p("conversation_id"));
        Mem other = c.other(r.me);
        switch (r.i("switch")) {
            case 0: // block
                blocks.add(r.me.id + "/" + other.id);
                c.closed = true;
                break;
            case 1: // she joins the private chat
                c.privateChat = c.free = c.seeInfo = true;
                post(c, r.me, "Hint", "对方已加入私聊，你们已开启畅聊模式", null);
                break;
            case 2: // he spends roses to open the chat
                spend(r.me, CHAT_ROSES);
                c.free = c.seeInfo = true;
                post(c, r.me, "Hint", "对方已开启畅聊模式", null);
                break;
            case 3: // delete from my list
                c.deleted[c.side(r.me)] = true;
                c.unread[c.side(r.me)] = 0;
                break;
            default:
                throw new ApiError(400, 42200, "参数错误");
        }
        return doc(s, c, r.me);
    }

    static void spend(Mem m, int roses) {
        if (m.roses < roses) {
            throw new ApiError(400, 50002, "玫瑰不足，请先购买玫瑰");
        }
        m.roses -= roses;
    }

    static Map<String, Object> giftDoc(int id) {
        for (Object[] g : BackendServer.GIFTS) {
            if (g[0].equals(id)) {
                return map("id", g[0], "name", g[1], "price", g[2], "icon_url", null);
            }
        }
        throw new ApiError(404, 40400, "礼物不存在");
    }

    static Object gift(BackendServer s, Req r) {
        Conv c = conv(r, r.arg(0));
        Map<String, Object> gift = giftDoc(r.i("gift_id"));
        int count = Math.max(1, r.i("count"));
        spend(r.me, (Integer) gift.get("price") * count);
        return msg(s, post(c, r.me, "ConsumeRecord", null, map("member", member(s, r.me),
                "target", member(s, c.other(r.me)), "gift", gift, "count", count)));
    }

    static Object report(BackendServer s, Req r) {
        Mem me = s.byToken(r.p("user_id"), r.p("token"));
        JsonObject report = r.json.getAsJsonObject("report");
        Mem target = s.mem(report.get("reported_member_id").getAsString());
        if (report.get("report_type").getAsInt() == 1) {
            blocks.add(me.id + "/" + target.id);
        }
        return map("msg", "success");
    }

    // ---- the message centre

    static Object privateMsgs(BackendServer s, Req r) {
        Mem me = s.byToken(r.p("user_id"), r.p("token"));
        List<Object> out = list();
        for (int i = privateMsgs.size() - 1; i >= 0 && r.i("page") <= 1; i--) {
            Map<String, Object> m = privateMsgs.get(i);
            if (pair(m, me.id, r.p("target_member_id"))) {
                out.add(m);
            }
        }
        return map("private_msgs", out, "follow_count", 0);
    }

    /** The messages of a and b; with the secretary, every message to a (the message centre is a's inbox). */
    static boolean pair(Map<String, Object> m, String a, String b) {
        Object from = ((Map<?, ?>) m.get("from")).get("id"), to = ((Map<?, ?>) m.get("to")).get("id");
        return a.equals(from) && b.equals(to) || a.equals(to) && (b.equals(from) || SECRETARY.equals(b));
    }

    /** A member's private message into the one inbox. */
    static void privateMsg(Mem from, Mem to, String type, String content) {
        privateMsgs.add(map("from", map("id", from.id, "avatar", from.avatar), "to", map("id", to.id, "avatar", to.avatar),
                "msg_type", type, "content", content, "created_at", iso(System.currentTimeMillis()), "is_readed", 0));
    }

    static Object setReaded(BackendServer s, Req r) {
        String me = r.p("user_id");
        for (Map<String, Object> m : privateMsgs) {
            if (me.equals(((Map<?, ?>) m.get("to")).get("id")) && pair(m, me, r.p("target_member_id"))) {
                m.put("is_readed", 1);
            }
        }
        return map("msg", "success");
    }

    // ---- teams

    static Team team(String id) {
        for (Team t : teams) {
            if (String.valueOf(t.id).equals(id) && !"dismiss".equals(t.status)) {
                return t;
            }
        }
        throw new ApiError(404, 40400, "群组不存在");
    }

    static Map<String, Object> tm(BackendServer s, Team t, Mem m) {
        Map<String, Object> tm = t.members.get(m);
        if (tm != null) tm.put("member", member(s, m));
        return tm;
    }

    /** d.model.Team as the viewer sees it (role, is_team_member). */
    static Map<String, Object> team(BackendServer s, Team t, Mem viewer) {
        List<Object> members = list();
        int females = 0;
        for (Mem m : t.members.keySet()) {
            members.add(tm(s, t, m));
            if (m.sex == 1) females++;
        }
        Map<String, Object> mine = t.members.get(viewer);
        return map("id", t.id, "tid", t.tid, "name", t.name, "desc", t.desc, "location", s.location(t.owner),
                "avatar_url", s.avatar(t.owner).get("url"), "member", member(s, t.owner), "female_count", females,
                "total_count", members.size(), "role", mine == null ? null : mine.get("role"),
                "is_team_member", mine != null, "status", t.status, "teams_members", members);
    }

    static Object teamList(BackendServer s, Mem me, boolean joined) {
        List<Object> out = list();
        for (Team t : teams) {
            if (!"dismiss".equals(t.status) && t.members.containsKey(me) == joined) {
                out.add(team(s, t, me));
            }
        }
        return out;
    }

    static void notify(BackendServer s, Team t, Mem from, NotificationAttachment a, Mem... involved) {
        for (Mem m : involved) {
            NimCloud.putUser(new NimUserInfo(m.id, m.nickname, (String) s.avatar(m).get("url"),
                    m.sex == 1 ? GenderEnum.FEMALE : GenderEnum.MALE));
        }
        NimCloud.notifyTeam(t.tid, from.id, a);
    }

    /** Joins the member; men pay the configured join_team_gift roses. */
    static void join(BackendServer s, Team t, Mem m, Mem from) {
        if (!t.members.containsKey(m)) {
            if (m.sex == 0) {
                spend(m, s.config.get("join_team_gift").getAsInt());
            }
            t.members.put(m, map("member", null, "role", "common", "status", "normal", "gag", false));
            notify(s, t, from, new MemberChangeAttachment(NotificationType.InviteMember, Collections.singletonList(m.id)), m, from);
        }
    }

    static Object request(BackendServer s, Req r) {
        Team t = team(r.arg(0));
        join(s, t, r.me, r.me);
        return map("team", team(s, t, r.me), "team_request", map("team_id", t.id, "member_id", r.me.id, "status", "success"));
    }

    static Object leave(BackendServer s, Req r) {
        Team t = team(r.arg(0));
        Map<String, Object> tm = tm(s, t, r.me);
        if (tm == null || "owner".equals(tm.get("role"))) {
            throw new ApiError(403, 40300, tm == null ? "你不是群成员" : "群主不能退出群，可以解散群");
        }
        t.members.remove(r.me);
        tm.put("status", "leave");
        notify(s, t, r.me, new NotificationAttachment(NotificationType.LeaveTeam), r.me);
        return tm;
    }

    static Team ownTeam(Req r) {
        Team t = team(r.arg(0));
        if (t.owner != r.me) {
            throw new ApiError(403, 40300, "只有群主可以操作");
        }
        return t;
    }

    static Object dismiss(BackendServer s, Req r) {
        Team t = ownTeam(r);
        t.status = "dismiss";
        notify(s, t, r.me, new NotificationAttachment(NotificationType.DismissTeam), r.me);
        return team(s, t, r.me);
    }

    static Object edit(BackendServer s, Req r) {
        Team t = ownTeam(r);
        if (r.p("team[name]") != null) t.name = r.p("team[name]");
        if (r.p("team[desc]") != null) t.desc = r.p("team[desc]");
        return team(s, t, r.me);
    }

    static Object teamMembers(BackendServer s, Req r) {
        Team t = team(r.arg(0));
        List<Object> out = list();
        for (String role : r.i("page") > 1 ? new String[0] : new String[]{"owner", "manager", "common"}) {
            List<Object> members = list();
            for (Mem m : t.members.keySet()) {
                if (role.equals(t.members.get(m).get("role"))) members.add(tm(s, t, m));
            }
            if (!members.isEmpty()) out.add(map("role", role, "teams_members", members));
        }
        return out;
    }

    /** Set manager (role), remove, gag: the owner over anyone, a manager over common members. */
    static Object manage(BackendServer s, Req r, String action) {
        Team t = team(r.arg(0));
        Mem target = s.mem(r.p("target_id"));
        Map<String, Object> me = t.members.get(r.me), tm = tm(s, t, target);
        boolean owner = t.owner == r.me;
        if (me == null || tm == null || target == t.owner || !owner && !("manager".equals(me.get("role"))
                && "common".equals(tm.get("role")) && !action.equals("manager"))) {
            throw new ApiError(403, 40300, "无权操作");
        }
        List<String> who = Collections.singletonList(target.id);
        if (action.equals("manager")) {
            tm.put("role", r.p("role"));
            notify(s, t, r.me, new MemberChangeAttachment("manager".equals(r.p("role")) ? NotificationType.AddTeamManager
                    : NotificationType.RemoveTeamManager, who), r.me, target);
        } else if (action.equals("remove")) {
            t.members.remove(target);
            tm.put("status", "remove");
            notify(s, t, r.me, new MemberChangeAttachment(NotificationType.KickMember, who), r.me, target);
        } else {
            tm.put("gag", Boolean.parseBoolean(r.p("gag")));
            notify(s, t, r.me, new MuteMemberAttachment(who, (Boolean) tm.get("gag")), r.me, target);
        }
        return tm;
    }

    /** Whom the member may invite: the other sides of the member's conversations, not in the team yet. */
    static Object friends(BackendServer s, Req r) {
        Team t = team(r.arg(0));
        List<Object> out = list();
        for (Conv c : convs) {
            if ((c.male == r.me || c.female == r.me) && r.i("page") <= 1 && !blocked(c.male, c.female)) {
                Mem other = c.other(r.me);
                if (!t.members.containsKey(other) && (r.p("sex") == null || other.sex == r.i("sex"))) {
                    out.add(member(s, other));
                }
            }
        }
        return out;
    }

    static Map<String, Object> invite(BackendServer s, Invite i) {
        return map("id", i.id, "team_id", i.team.id, "member_id", i.from.id, "avatar_url", s.avatar(i.team.owner).get("url"),
                "team_name", i.team.name, "status", i.status);
    }

    /** The invite goes into the pair's conversation as a TeamInvite message. */
    static Object invite(BackendServer s, Req r) {
        Team t = team(r.arg(0));
        Mem target = s.mem(r.p("target_id"));
        if (!t.members.containsKey(r.me)) {
            throw new ApiError(403, 40300, "你不是群成员");
        }
        Invite i = new Invite();
        i.id = nextId++;
        i.team = t;
        i.from = r.me;
        i.target = target;
        invites.add(i);
        post(conversation(r.me, target, "from_team"), r.me, "TeamInvite", null, i);
        return invite(s, i);
    }

    static Object answerInvite(BackendServer s, Req r) {
        for (Invite i : invites) {
            if (i.id == r.i("team_invite_id") && i.target == r.me && String.valueOf(i.team.id).equals(r.arg(0))) {
                if (i.status.equals("waitting")) {
                    if ("agree".equals(r.p("status"))) {
                        join(s, i.team, r.me, i.from);
                    }
                    i.status = "agree".equals(r.p("status")) ? "agree" : "refuse";
                }
                return map("team", team(s, i.team, r.me), "team_invite", invite(s, i));
            }
        }
        throw new ApiError(404, 40400, "邀请不存在");
    }

    static Object teamGift(BackendServer s, Req r) {
        Team t = team(r.arg(0));
        Mem target = s.mem(r.p("target_id"));
        if (!t.members.containsKey(r.me) || !t.members.containsKey(target)) {
            throw new ApiError(403, 40300, "你不是群成员");
        }
        Map<String, Object> gift = giftDoc(r.i("gift_id"));
        int count = Math.max(1, r.i("count"));
        spend(r.me, (Integer) gift.get("price") * count);
        return map("member", member(s, r.me), "target", member(s, target), "gift", gift, "count", count);
    }

    /** V2Member as the member cards read it; in a team it carries team_member, in a room room_role. */
    static Object card(BackendServer s, Req r) {
        Mem m = s.mem(r.arg(0));
        Map<String, Object> card = member(s, m);
        card.put("monologue", m.monologue);
        card.put("detail", s.doc(m).get("detail"));
        if ("team".equals(r.p("scene_type"))) {
            Map<String, Object> tm = team(r.p("scene_id")).members.get(m);
            card.put("team_member", tm == null ? null : map("role", tm.get("role"), "status", tm.get("status"), "gag", tm.get("gag")));
        } else if ("room".equals(r.p("scene_type"))) {
            String status = LiveRoutes.room(r.p("scene_id")).admins.get(m);
            card.put("room_role", status == null ? list() : Collections.singletonList(map("role", "manager", "member_id", m.id, "status", status)));
        }
        return card;
    }

    static String iso(long at) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(at));
    }
}
