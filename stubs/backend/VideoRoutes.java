// Stand-in for the app's backend (see BackendServer): the routes of video rooms, invites, calls and certification (rows G, H, L).
// Video rooms: each matchmaker has one room, live while the host is in it; its stage holds one man
// and one woman (accepted invites). Women apply to the waiting list; a man applies, paying the
// configured roses, for a queue pair with the woman on stage; the host invites from either (or
// anyone), and the invitee accepts or refuses. A chat invite (video_bd_requests) accepted puts the
// pair on the stage of a free live room. One-to-one calls: busy when either side is in a waiting or
// accepted call or on a stage; the paying side (a man) is charged the per-minute price for every
// started minute from the connection, and the woman earns INCOME_PER_ROSE fen a rose (her money).
// Invites, rings and room syncs reach the apps as IM custom messages (NimCloud), as DaltaviaService
// and the video screens read them.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Mem;
import backend.BackendServer.Part;
import backend.BackendServer.Raw;
import backend.BackendServer.Req;

import com.netease.nimlib.sdk.NimCloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.list;
import static backend.BackendServer.map;

/**
 * Holds rooms, invites, calls, chat date requests and scores in static lists shared by every
 * route, and one counter nextId gives the ids of rooms, invites, queues, calls and date requests.
 * Handlers that change a room's stage, waiting list, queues or canSpeak mostly end with sync,
 * which sends doc(room) to the room's chat room, while single members are reached through push. A
 * stored call moves from waiting to accept, refuse, cancel or hung_up. Roses for a call move only
 * in settle, which the call's GET, connect and hang-up routes run, so charging happens when a side
 * asks and not on a timer.
 */
public class VideoRoutes {
    static final int INCOME_PER_ROSE = 50, INVITE_SECONDS = 30, RING_SECONDS = 60, HOME_ROOMS = 6, PAGE = 20;
    static final int TYPE_ID = 1; // the live tab's one section of video rooms

    static class Room {
        String id, name, status = "free";
        Mem host;
        List<Invite> stage = new ArrayList<>();
        List<Mem> waiting = new ArrayList<>();
        List<Object[]> queues = new ArrayList<>(); // {queue_id, male, female}
        Set<Mem> canSpeak = new LinkedHashSet<>();
    }

    static class Invite {
        int id;
        Room room;
        Mem member;
        String status = "waiting", payFee, source;
        long stageAt; // when the member went on stage
    }

    static class Call {
        String id, status = "waiting", score;
        Mem caller, receiver;
        long at = now(), connectedAt;
        int charged, duration;
        boolean camera = true;
    }

    static class DateRequest {
        String id, status = "waiting";
        int uniq;
        Mem initiator, target;
        long at = now();
        Room room;
    }

    static final List<Room> rooms = new ArrayList<>();
    static final List<Invite> invites = new ArrayList<>();
    static final List<Call> calls = new ArrayList<>();
    static final List<DateRequest> requests = new ArrayList<>();
    static final List<Object> scores = new ArrayList<>();
    static final Set<Mem> matchmakers = new HashSet<>();
    static int nextId = 1;

    static void install(BackendServer s) {
        // G: video rooms (fixed names before the {id} pattern)
        s.route("GET", "v2/video_rooms.json", true, r -> doc(s, matchRoom(s, r)));
        s.route("GET", "v2/video_rooms/room.json", true, r -> cupidRoom(s, r));
        s.route("GET", "v2/video_rooms/home.json", true, r -> {
            List<Object> live = live(s, 0, HOME_ROOMS);
            return live.isEmpty() ? list() : Collections.singletonList(map("id", TYPE_ID, "name", "视频相亲", "video_rooms", live));
        });
        s.route("GET", "v2/video_rooms/list.json", true, r -> r.i("type_id") != TYPE_ID ? list()
                : live(s, (Math.max(1, r.i("page")) - 1) * PAGE, PAGE));
        s.route("POST", "v2/video_rooms/invite.json", true, r -> invite(s, r));
        s.route("POST", "v2/video_rooms/invite_after.json", true, r -> inviteAfter(s, r));
        s.route("POST", "v2/video_rooms/score.json", true, r -> {
            scores.add(map("member", r.me.id, "target", r.p("target_id"), "invite", r.p("video_invite_id"), "score", r.p("score")));
            return map("result", "success");
        });
        s.route("GET", "v2/video_rooms/{id}.json", true, r -> enter(s, r));
        s.route("POST", "v2/video_rooms/{id}/leave.json", true, r -> leave(s, r));
        s.route("GET", "v2/video_rooms/{id}/request.json", true, r -> apply(s, r));
        s.route("POST", "v2/video_rooms/{id}/switch.json", true, r -> mic(s, r));
        s.route("POST", "v2/video_rooms/{id}/hang_up.json", true, r -> hangUpMic(s, r));
        s.route("GET", "v2/video_rooms/{id}/wait_invite.json", true, r -> waiting(s, r));
        s.route("POST", "v2/video_rooms/{id}/queue.json", true, r -> queueInvite(s, r));
        s.route("GET", "v2/video_rooms/{id}/free_chat.json", true, r -> map("result", "" + hasChat(r.me, room(r.arg(0)).host)));
        s.route("POST", "v2/video_rooms/{id}/free_chat.json", true,
                r -> ChatRoutes.doc(s, ChatRoutes.conversation(r.me, room(r.arg(0)).host, "from_video_room"), r.me));
        s.route("POST", "v2/video_rooms/{id}/gift.json", true, r -> consume(s, r));
        s.route("POST", "v2/video_rooms/{id}/give_gifts.json", true, r -> giveGifts(s, r));
        s.route("POST", "v2/video_rooms/{id}/record_switch.json", true, r -> {
            host(r, room(r.arg(0)));
            return map("member_video_id", r.i("type") == 1 ? nextId++ : r.i("member_video_id"));
        });
        s.route("POST", "v2/video_bd_requests.json", true, r -> dateRequest(s, r));
        s.route("POST", "v2/video_bd_requests/{id}.json", true, r -> dateResult(s, r));
        // H: one-to-one calls
        s.route("POST", "v2/video_calls/call.json", true, r -> call(s, r));
        s.route("GET", "v2/video_calls/{id}.json", true, r -> callDoc(s, settle(s, callOf(r))));
        s.route("POST", "v2/video_calls/{id}/operation.json", true, r -> operate(s, r));
        s.route("POST", "v2/video_calls/{id}/cancel.json", true, r -> cancel(s, r));
        s.route("POST", "v2/video_calls/{id}/connect.json", true, r -> connect(s, r));
        s.route("POST", "v2/video_calls/{id}/hung_up.json", true, r -> hangUp(s, r));
        s.route("POST", "v2/video_calls/{id}/switch.json", true, r -> camera(s, r));
        s.route("POST", "v2/video_calls/{id}/score.json", true, r -> {
            callOf(r).score = r.p("score");
            return map("result", "success");
        });
        // L: video certification
        s.route("POST", "v2/auths/video_auth.json", true, r -> videoAuth(s, r));
    }

    // ---- for tests (as other devices or the server's own jobs would leave things)

    /** Makes the member a matchmaker with his room, resting until he takes it; returns the room id. */
    public static String matchmaker(BackendServer s, String phone) {
        synchronized (s) {
            Mem m = s.byPhone.get(phone);
            matchmakers.add(m);
            return roomOf(m, null).id;
        }
    }

    /** A session token for the member, as v2/login hands out: lets a test act as the member's other device. */
    public static String session(BackendServer s, String phone) {
        synchronized (s) {
            String token = s.newToken();
            s.sessions.put(token, s.byPhone.get(phone));
            return token;
        }
    }

    /** The ids of the members on the room's stage. */
    public static List<String> stage(BackendServer s, String roomId) {
        synchronized (s) {
            List<String> ids = new ArrayList<>();
            for (Invite i : room(roomId).stage) ids.add(i.member.id);
            return ids;
        }
    }

    /** The id of the member's last invite to a stage, as its IM message carries it. */
    public static int lastInvite(BackendServer s, String phone) {
        synchronized (s) {
            Mem m = s.byPhone.get(phone);
            for (int i = invites.size() - 1; i >= 0; i--) {
                if (invites.get(i).member == m) return invites.get(i).id;
            }
            return 0;
        }
    }

    /** The status of the member's last call. */
    public static String callStatus(BackendServer s, String phone) {
        synchronized (s) {
            Mem m = s.byPhone.get(phone);
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).caller == m || calls.get(i).receiver == m) return calls.get(i).status;
            }
            return null;
        }
    }

    // ---- video rooms

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static int need(BackendServer s) {
        return s.config.getAsJsonArray("video_room_rose").get(0).getAsInt();
    }

    static int price(BackendServer s) {
        return s.config.get("one_minute_consume_gift").getAsInt();
    }

    static Room room(String id) {
        for (Room rm : rooms) {
            if (rm.id.equals(id)) return rm;
        }
        throw new ApiError(404, 40400, "房间不存在");
    }

    static Room roomOf(Mem host, String name) {
        for (Room rm : rooms) {
            if (rm.host == host) return rm;
        }
        Room rm = new Room();
        rm.id = "vr" + nextId++;
        rm.host = host;
        rm.name = name == null || name.isEmpty() ? host.nickname + "的相亲房间" : name;
        rm.canSpeak.add(host);
        rooms.add(rm);
        return rm;
    }

    static void host(Req r, Room rm) {
        if (rm.host != r.me) throw new ApiError(403, 40300, "只有主持人可以操作");
    }

    /** The matchmaker's own room, live once he takes it (as his entry makes it); anyone else is matched to a live room. */
    static Room matchRoom(BackendServer s, Req r) {
        if (matchmakers.contains(r.me)) {
            Room rm = roomOf(r.me, r.p("name"));
            goLive(s, rm);
            return rm;
        }
        for (Room rm : rooms) {
            if ("live".equals(rm.status)) return rm;
        }
        throw new ApiError(404, 40400, "暂无直播中的相亲房间");
    }

    /** The live rooms, count of them from the from-th. */
    static List<Object> live(BackendServer s, int from, int count) {
        List<Object> out = list();
        for (Room rm : rooms) {
            // from-- runs only for live rooms, because && stops at a room that is not live, so
            // from counts live rooms alone; with from 20 the first 20 live rooms are skipped and
            // the next ones are taken up to count.
            if ("live".equals(rm.status) && from-- <= 0 && out.size() < count) out.add(doc(s, rm));
        }
        return out;
    }

    static Object cupidRoom(BackendServer s, Req r) {
        Mem k = s.mem(r.p("matchmaker_id"));
        Room rm = matchmakers.contains(k) ? roomOf(k, null) : null;
        if (rm == null || !"live".equals(rm.status)) throw new ApiError(400, 42200, "红娘正在休息，请稍后再试");
        return doc(s, rm);
    }

    /** status 0: entering (the host's entry makes the room live), 1: refreshing. */
    static Object enter(BackendServer s, Req r) {
        Room rm = room(r.arg(0));
        if (r.i("status") == 0 && rm.host == r.me) {
            goLive(s, rm);
        }
        return doc(s, rm);
    }

    /** The host takes his room: a resting room goes live and its members hear of it. */
    static void goLive(BackendServer s, Room rm) {
        if (!"live".equals(rm.status)) {
            rm.status = "live";
            sync(s, rm);
        }
    }

    static Invite onStage(Room rm, Mem m) {
        for (Invite i : rm.stage) {
            if (i.member == m) return i;
        }
        return null;
    }

    static Invite seat(Room rm, int sex) {
        for (Invite i : rm.stage) {
            if (i.member.sex == sex) return i;
        }
        return null;
    }

    static Object leave(BackendServer s, Req r) {
        Room rm = room(r.arg(0));
        if (rm.host == r.me) {
            rm.status = "free";
            for (Invite i : new ArrayList<>(rm.stage)) offStage(s, rm, i);
        } else {
            Invite i = onStage(rm, r.me);
            if (i != null) offStage(s, rm, i);
            rm.waiting.remove(r.me);
            for (Object[] q : new ArrayList<>(rm.queues)) {
                if (q[1] == r.me || q[2] == r.me) {
                    rm.queues.remove(q);
                    Mem other = (Mem) (q[1] == r.me ? q[2] : q[1]);
                    push(s, other, r.me, map("msgType", "QUEUE_CANCEL", "account", r.me.id, "toAccount", other.id,
                            "content", r.me.nickname + "已退出排队"), false);
                }
            }
        }
        sync(s, rm);
        return doc(s, rm);
    }

    /** A woman joins the waiting list; a man pays the roses for a queue pair with the woman on stage. */
    static Object apply(BackendServer s, Req r) {
        Room rm = room(r.arg(0));
        if (rm.host == r.me || onStage(rm, r.me) != null) throw new ApiError(400, 42200, "你已在台上");
        if (r.me.sex == 0) {
            Invite female = seat(rm, 1);
            if (female == null) throw new ApiError(400, 42200, "台上还没有女嘉宾");
            for (Object[] q : rm.queues) {
                if (q[1] == r.me) return doc(s, rm);
            }
            ChatRoutes.spend(r.me, need(s));
            rm.queues.add(new Object[]{"q" + nextId++, r.me, female.member});
        } else if (!rm.waiting.contains(r.me)) {
            rm.waiting.add(r.me);
        }
        sync(s, rm);
        return doc(s, rm);
    }

    static Object waiting(BackendServer s, Req r) {
        Room rm = room(r.arg(0));
        List<Object> out = list();
        if (r.i("page") <= 1) {
            if (r.i("status") < 3) {
                for (Mem m : rm.waiting) out.add(s.card(m));
            } else {
                for (Object[] q : rm.queues) out.add(s.card((Mem) q[1]));
            }
        }
        return out;
    }

    /** The host invites members (invite_ids[]); each gets the invite as an IM message. */
    static Object invite(BackendServer s, Req r) {
        if (!matchmakers.contains(r.me)) throw new ApiError(403, 40300, "只有红娘可以邀请");
        Room rm = roomOf(r.me, null);
        String ids = r.p("invite_ids[]");
        if (ids == null || ids.isEmpty()) throw new ApiError(400, 42200, "请选择邀请的人");
        boolean free = "true".equals(r.p("is_free_invite"));
        for (String id : ids.split(",")) {
            sendInvite(s, rm, s.mem(id), free ? "free" : "no_pay", free, "invite");
        }
        return map("result", "success");
    }

    static Object queueInvite(BackendServer s, Req r) {
        Room rm = room(r.arg(0));
        host(r, rm);
        Object[] queue = null;
        for (Object[] q : rm.queues) {
            if (q[0].equals(r.p("queue_id"))) queue = q;
        }
        if (queue == null) throw new ApiError(404, 40400, "排队已取消");
        rm.queues.remove(queue);
        for (int k = 1; k <= 2; k++) {
            Mem m = (Mem) queue[k];
            if (onStage(rm, m) == null) sendInvite(s, rm, m, "paid", false, "queue");
        }
        sync(s, rm);
        return doc(s, rm);
    }

    static void sendInvite(BackendServer s, Room rm, Mem m, String payFee, boolean free, String source) {
        Invite i = new Invite();
        i.id = nextId++;
        i.room = rm;
        i.member = m;
        i.payFee = m.sex == 1 ? "free" : payFee;
        i.source = source;
        invites.add(i);
        Map<String, String> ids = new HashMap<>();
        ids.put("" + i.id, m.id);
        push(s, m, rm.host, map("msgType", "CM_VIDEO_INVITE", "account", rm.host.id, "videoRoomMsg", map("videoRoom", doc(s, rm),
                "videoInviteMsg", map("current_time", now(), "ids", ids, "inviteSex", m.sex, "is_free_invite", free))), true);
    }

    /** status 1 accepts (invited_info.status success, fail or no_rose_accept), anything else refuses. */
    static Object inviteAfter(BackendServer s, Req r) {
        Invite i = null;
        for (Invite x : invites) {
            if (String.valueOf(x.id).equals(r.p("video_invite_id"))) i = x;
        }
        if (i == null || i.member != r.me) throw new ApiError(404, 40400, "邀请不存在");
        Room rm = i.room;
        String result;
        if (r.i("status") != 1) {
            i.status = result = "refuse";
        } else if (!"waiting".equals(i.status) || seat(rm, r.me.sex) != null || !"live".equals(rm.status)) {
            result = "fail";
        } else if ("no_pay".equals(i.payFee) && r.me.roses < need(s)) {
            result = "no_rose_accept";
        } else {
            result = "success";
            onStage(s, rm, i);
            if (r.me.sex == 1) recommend(s, rm);
        }
        Map<String, Object> d = doc(s, rm);
        d.put("invited_info", map("id", i.id, "member", lm(s, r.me), "source", i.source, "status", result));
        return d;
    }

    static void onStage(BackendServer s, Room rm, Invite i) {
        i.status = "accept";
        i.stageAt = now();
        rm.stage.add(i);
        rm.canSpeak.add(i.member);
        rm.waiting.remove(i.member);
        rm.queues.removeIf(q -> q[1] == i.member);
        sync(s, rm);
    }

    /** A woman on stage: the room is recommended to the men online who are not on it. */
    static void recommend(BackendServer s, Room rm) {
        for (Mem m : s.byId.values()) {
            if (m.created && m.sex == 0 && !matchmakers.contains(m) && onStage(rm, m) == null) {
                push(s, m, rm.host, map("msgType", "IN_VIDEO_ROOM", "account", rm.host.id,
                        "videoRoomMsg", map("videoRoom", doc(s, rm))), false);
            }
        }
    }

    /** Off the stage; a man who went up through an invite is asked to score the host. */
    static void offStage(BackendServer s, Room rm, Invite i) {
        rm.stage.remove(i);
        rm.canSpeak.remove(i.member);
        i.status = "hang_up";
        if (i.member.sex == 0) {
            push(s, i.member, rm.host, map("msgType", "VIDEO_INVITE_SCORE", "account", rm.host.id, "videoScore",
                    map("video_invite_id", i.id, "rose_count", need(s), "member", lm(s, rm.host), "timestamp", now() - i.stageAt, "uniq_id", "s" + i.id)), true);
        }
    }

    static Object hangUpMic(BackendServer s, Req r) {
        Room rm = room(r.arg(0));
        Invite i = onStage(rm, s.mem(r.p("target_id")));
        if (i == null) throw new ApiError(400, 42200, "对方不在台上");
        if (rm.host != r.me && i.member != r.me) throw new ApiError(403, 40300, "只有主持人可以操作");
        offStage(s, rm, i);
        sync(s, rm);
        return doc(s, rm);
    }

    /** type 1 lets the target speak, anything else mutes. */
    static Object mic(BackendServer s, Req r) {
        Room rm = room(r.arg(0));
        host(r, rm);
        Mem target = s.mem(r.p("target_id"));
        if (r.i("type") == 1) {
            rm.canSpeak.add(target);
        } else {
            rm.canSpeak.remove(target);
        }
        sync(s, rm);
        return doc(s, rm);
    }

    static boolean hasChat(Mem a, Mem b) {
        for (ChatRoutes.Conv c : ChatRoutes.convs) {
            if (c.male == a && c.female == b || c.male == b && c.female == a) return true;
        }
        return false;
    }

    /** The man on stage pays for the date (type 1: adds time, paid again); the host is told. */
    static Object consume(BackendServer s, Req r) {
        Room rm = room(r.arg(0));
        Invite i = onStage(rm, r.me);
        if (i == null || r.me.sex != 0) throw new ApiError(400, 42200, "你不在台上");
        // A paid or free invite is charged only when type 1 adds time; a no_pay invite is charged
        // on its first consume and then becomes paid.
        if (r.i("type") == 1 || "no_pay".equals(i.payFee)) {
            ChatRoutes.spend(r.me, need(s));
            i.payFee = "paid";
        }
        push(s, rm.host, r.me, map("msgType", "CM_VIDEO_INVITE_CONSUME", "account", r.me.id,
                "consumeRecord", map("member", lm(s, r.me))), true);
        return map("result", "success");
    }

    static Object giveGifts(BackendServer s, Req r) {
        Room rm = room(r.arg(0));
        Mem target = s.mem(r.p("target_id"));
        Map<String, Object> gift = ChatRoutes.giftDoc(r.i("gift_id"));
        int count = Math.max(1, r.i("count"));
        ChatRoutes.spend(r.me, (Integer) gift.get("price") * count);
        gift.put("count", count);
        NimCloud.sendRoomCustom("chat" + rm.id, r.me.id, s.gson.toJson(map("msgType", "VIDEO_ROOM_GIFT", "account", r.me.id,
                "gift", gift, "giftConsumeRecord", map("member", lm(s, r.me), "target", lm(s, target), "gift", gift,
                        "count", count, "sceneType", "VideoRoom"))));
        return map("result", "success");
    }

    static Map<String, Object> lm(BackendServer s, Mem m) {
        Map<String, Object> d = ChatRoutes.member(s, m);
        d.put("is_matchmaker", matchmakers.contains(m));
        d.put("rose_count", m.roses);
        return d;
    }

    static Map<String, Object> doc(BackendServer s, Room rm) {
        List<Object> stage = list(), queues = list(), speak = list();
        Object male = null, female = null;
        for (Invite i : rm.stage) {
            Object video = i.member.videoAuth == null ? null : i.member.videoAuth.get("video_url"); // the guest's video intro
            Map<String, Object> d = map("id", i.id, "member", lm(s, i.member), "status", i.status, "pay_fee", i.payFee,
                    "source", i.source, "video_url", video, "has_video", video != null);
            stage.add(d);
            if (i.member.sex == 0) male = d; else female = d;
        }
        for (Object[] q : rm.queues) queues.add(map("queue_id", q[0], "male", lm(s, (Mem) q[1]), "female", lm(s, (Mem) q[2])));
        for (Mem m : rm.canSpeak) speak.add(m.id);
        return map("room_id", rm.id, "name", rm.name, "status", rm.status, "chat_room_id", "chat" + rm.id,
                "channel_id", "video" + rm.id, "member", lm(s, rm.host), "video_invites", stage, "queues", queues,
                "can_speak", speak, "invite_male", male, "invite_female", female);
    }

    static void push(BackendServer s, Mem to, Mem from, Map<String, Object> msg, boolean keep) {
        NimCloud.sendCustom(to.id, from.id, s.gson.toJson(msg), keep);
    }

    /** The room as it is now, to everyone in its chat room. */
    static void sync(BackendServer s, Room rm) {
        NimCloud.sendRoomCustom("chat" + rm.id, rm.host.id, s.gson.toJson(map("msgType", "VIDEO_ROOM", "account", rm.host.id,
                "videoRoomMsg", map("videoRoom", doc(s, rm)))));
    }

    // ---- chat video invites

    static Object dateRequest(BackendServer s, Req r) {
        Mem target = s.mem(r.p("target_id"));
        if (target.sex == r.me.sex) throw new ApiError(400, 42200, "无法邀请对方");
        if (r.me.sex == 0 && r.me.roses < need(s)) throw new ApiError(400, 50002, "玫瑰不足，请先购买玫瑰");
        DateRequest q = new DateRequest();
        q.uniq = nextId++;
        q.id = "bd" + q.uniq;
        q.initiator = r.me;
        q.target = target;
        requests.add(q);
        push(s, target, r.me, dateMsg(s, q), true);
        return dateDoc(s, q);
    }

    /** type accept or refuse (the target), cancel (the initiator); the other side is told. */
    static Object dateResult(BackendServer s, Req r) {
        DateRequest q = null;
        for (DateRequest x : requests) {
            if (x.id.equals(r.arg(0))) q = x;
        }
        String type = String.valueOf(r.p("type"));
        // Only the initiator may cancel and only the target may accept or refuse; a member on the
        // wrong side gets the same 404 as an unknown id.
        if (q == null || r.me != ("cancel".equals(type) ? q.initiator : q.target)) throw new ApiError(404, 40400, "邀请不存在");
        if (!"waiting".equals(q.status)) throw new ApiError(400, 42200, "邀请已结束");
        // Expiry is checked only when someone acts: the request is marked time_out then, and any
        // later call is refused as ended.
        if (now() - q.at > INVITE_SECONDS) {
            q.status = "time_out";
            throw new ApiError(400, 42200, "邀请已过期");
        }
        if ("accept".equals(type)) {
            Mem male = q.initiator.sex == 0 ? q.initiator : q.target;
            if (male.roses < need(s)) throw new ApiError(400, 50002, "玫瑰不足，请先购买玫瑰");
            for (Room rm : rooms) {
                // The q.room == null test keeps the first live room with an empty stage; when none
                // is found the request ends as cupid_rest and no roses are spent.
                if (q.room == null && "live".equals(rm.status) && rm.stage.isEmpty()) q.room = rm;
            }
            if (q.room == null) {
                q.status = "cupid_rest";
            } else {
                ChatRoutes.spend(male, need(s));
                for (Mem m : new Mem[]{q.initiator, q.target}) {
                    Invite i = new Invite();
                    i.id = nextId++;
                    i.room = q.room;
                    i.member = m;
                    i.payFee = m == male ? "paid" : "free";
                    i.source = "chat";
                    invites.add(i);
                    onStage(s, q.room, i);
                }
                q.status = "accept";
            }
        } else if ("refuse".equals(type) || "cancel".equals(type)) {
            q.status = type;
        } else {
            throw new ApiError(400, 42200, "参数错误");
        }
        push(s, r.me == q.target ? q.initiator : q.target, r.me, dateMsg(s, q), true);
        return dateDoc(s, q);
    }

    static Map<String, Object> dateDoc(BackendServer s, DateRequest q) {
        return map("uniq_id", q.uniq, "id", q.id, "timestamp", q.at, "initiator", lm(s, q.initiator), "target", lm(s, q.target),
                "video_room", q.room == null ? null : doc(s, q.room), "status", q.status);
    }

    static Map<String, Object> dateMsg(BackendServer s, DateRequest q) {
        return map("msgType", "VIDEO_BLIND_DATE_REQUEST", "account", q.initiator.id, "videoBlindDateRequest", dateDoc(s, q));
    }

    // ---- one-to-one calls

    static Call callOf(Req r) {
        for (Call c : calls) {
            if (c.id.equals(r.arg(0))) {
                // A call that the acting member neither made nor received breaks out to the same
                // 404 as a missing call.
                if (c.caller != r.me && c.receiver != r.me) break;
                return c;
            }
        }
        throw new ApiError(404, 40400, "视频通话不存在");
    }

    static Mem payer(Call c) {
        // The man pays, whether he called or was called; between two women there is no payer, and
        // settle charges nothing.
        return c.caller.sex == 0 ? c.caller : c.receiver.sex == 0 ? c.receiver : null;
    }

    static boolean busy(Mem m) {
        for (Call c : calls) {
            // A waiting call makes its members busy only for RING_SECONDS after it was made, so an
            // unanswered call stops blocking new calls after a minute.
            if ((c.caller == m || c.receiver == m) && ("accept".equals(c.status)
                    || "waiting".equals(c.status) && now() - c.at < RING_SECONDS)) return true;
        }
        for (Room rm : rooms) {
            if (onStage(rm, m) != null || rm.host == m && "live".equals(rm.status)) return true;
        }
        return false;
    }

    /** A busy side answers busy (the call is not made); a caller who pays must afford a minute. */
    static Object call(BackendServer s, Req r) {
        Call c = new Call();
        c.id = "call" + nextId++;
        c.caller = r.me;
        c.receiver = s.mem(r.p("receiver_id"));
        if (c.receiver == r.me) throw new ApiError(400, 42200, "不能和自己视频");
        if (busy(c.receiver) || busy(r.me)) {
            c.status = "busy";
            return callDoc(s, c);
        }
        if (payer(c) == r.me && r.me.roses < price(s)) throw new ApiError(400, 50002, "玫瑰不足，请先购买玫瑰");
        calls.add(c);
        push(s, c.receiver, r.me, callMsg(s, c, r.me), true);
        return callDoc(s, c);
    }

    /** type 0 accepts (the payer must afford a minute), 1 refuses. */
    static Object operate(BackendServer s, Req r) {
        Call c = callOf(r);
        if (c.receiver != r.me || !"waiting".equals(c.status)) throw new ApiError(400, 42200, "视频邀请已结束");
        if (r.i("type") == 0) {
            Mem payer = payer(c);
            if (payer != null && payer.roses < price(s)) throw new ApiError(400, 50002, "玫瑰不足，请先购买玫瑰");
            c.status = "accept";
        } else {
            c.status = "refuse";
        }
        push(s, c.caller, r.me, callMsg(s, c, r.me), true);
        return callDoc(s, c);
    }

    static Object cancel(BackendServer s, Req r) {
        Call c = callOf(r);
        if (c.caller == r.me && "waiting".equals(c.status)) {
            c.status = "cancel";
            push(s, c.receiver, r.me, callMsg(s, c, r.me), true);
        }
        return callDoc(s, c);
    }

    /** The first connection starts the charging. */
    static Object connect(BackendServer s, Req r) {
        Call c = callOf(r);
        // connectedAt is set only on the first connect after acceptance, so later connects do not
        // restart the charging.
        if ("accept".equals(c.status) && c.connectedAt == 0) c.connectedAt = now();
        return callDoc(s, settle(s, c));
    }

    /** Charges the payer for every started minute since the connection, as far as the roses go. */
    static Call settle(BackendServer s, Call c) {
        Mem payer = payer(c);
        if ("accept".equals(c.status) && c.connectedAt > 0 && payer != null) {
            // Every started minute is due. With a price of 10, a connection 130 seconds ago and 10
            // already charged: 130 / 60 = 2, plus 1 gives 3 minutes, so 30 - 10 = 20 is due.
            int due = (int) ((now() - c.connectedAt) / 60 + 1) * price(s) - c.charged;
            // Only whole minutes the payer can afford are taken: with 15 roses, 15 / 10 * 10 = 10,
            // so 10 is paid, and the other side's money grows by 10 * 50 = 500.
            int pay = Math.min(due, payer.roses / price(s) * price(s));
            payer.roses -= pay;
            (payer == c.caller ? c.receiver : c.caller).money += pay * INCOME_PER_ROSE;
            c.charged += pay;
            c.duration = (int) (now() - c.connectedAt);
        }
        return c;
    }

    static Object hangUp(BackendServer s, Req r) {
        Call c = settle(s, callOf(r));
        if ("accept".equals(c.status) || "waiting".equals(c.status)) {
            c.status = "hung_up";
            Mem other = c.caller == r.me ? c.receiver : c.caller;
            push(s, other, r.me, callMsg(s, c, r.me), true);
        }
        return callDoc(s, c);
    }

    /** switch: the camera's new state; the other side gets the call again. */
    static Object camera(BackendServer s, Req r) {
        Call c = callOf(r);
        c.camera = "true".equals(r.p("switch"));
        push(s, c.caller == r.me ? c.receiver : c.caller, r.me, callMsg(s, c, r.me), true);
        return callDoc(s, c);
    }

    static Map<String, Object> callDoc(BackendServer s, Call c) {
        return map("id", c.id, "caller", lm(s, c.caller), "receiver", lm(s, c.receiver), "channel_id", "call_" + c.id,
                "status", c.status, "duration", c.duration, "timestamp", c.at, "reduce_rose", c.charged, "camera", c.camera,
                "income", map("money", c.charged * INCOME_PER_ROSE, "desc", "视频通话收益", "created_at", ChatRoutes.iso(c.at * 1000)));
    }

    static Map<String, Object> callMsg(BackendServer s, Call c, Mem from) {
        return map("msgType", "VIDEO_CALL", "account", from.id, "videoCall", callDoc(s, c));
    }

    // ---- video certification

    static Object videoAuth(BackendServer s, Req r) {
        Part p = r.parts.get("video");
        if (p == null || p.data.length == 0) throw new ApiError(400, 42200, "没有收到视频");
        String name = "f" + s.nextFile++;
        s.files.put(name, new Raw(p.type != null && p.type.startsWith("video/") ? p.type : "application/octet-stream", p.data));
        r.me.videoAuth = map("status", "checking", "video_url", s.url() + "files/" + name);
        return r.me.videoAuth;
    }
}
