// Stand-in for the app's backend (see BackendServer): the routes of live rooms and their gifts (rows F, I).
// A room has a presenter (its creator), a chat room and an audio channel named after its id, and at
// most one blind date on stage: a main guest and up to 3 VIPs, who may speak when in can_speak. A
// mic request costs men MIC_ROSES roses (50002 when short); the presenter approves it and the
// member goes on stage. Gifts are priced from the catalog and paid in roses. Calls name the acting
// member with member_id (getRoom with the MEMBERID header); members seen are given IM profiles.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Mem;
import backend.BackendServer.Req;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.list;
import static backend.BackendServer.map;

/**
 * Keeps all rooms in one static list that each route searches by id, and draws room, blind-date
 * and mic-request ids from the one counter nextId, so no id repeats across these kinds. install
 * maps each path to a handler, and the stage-changing handlers first pass through managed, which
 * compares the acting member with the presenter by reference. Many handlers return doc, which
 * rebuilds the room view and, through seen, registers again the IM profile of each guest on stage.
 * Approving a request goes through onStage, which also drops that member's pending requests.
 */
class LiveRoutes {
    static final int MIC_ROSES = 5;

    static class Room {
        String id, name;
        Mem presenter;
        Blind blind;
        Set<String> canSpeak = new LinkedHashSet<>();
        List<MicReq> requests = new ArrayList<>();
        Map<String, Integer> contribution = new LinkedHashMap<>();
        Map<Mem, String> admins = new LinkedHashMap<>(); // the manager role's status (normal, cancel) by member
    }

    static class Blind {
        int id;
        Mem member;
        List<Mem> vips = new ArrayList<>();
    }

    static class MicReq {
        int id;
        Mem member;
        String status = "checking";
    }

    static final List<Room> rooms = new ArrayList<>();
    static int nextId = 1;

    static void install(BackendServer s) {
        s.route("POST", "v2/rooms.json", false, r -> create(s, r));
        s.route("GET", "v2/rooms.json", false, r -> {
            List<Object> out = list();
            for (Room room : rooms) out.add(doc(s, room));
            return out;
        });
        s.route("GET", "v2/rooms/{id}.json", false, r -> {
            if (r.memberId != null && s.byId.containsKey(r.memberId)) seen(s, r.memberId);
            return doc(s, room(r.arg(0)));
        });
        s.route("GET", "v2/rooms/{id}/requests.json", false, r -> {
            List<Object> out = list();
            for (MicReq q : room(r.arg(0)).requests) out.add(reqDoc(s, q));
            return out;
        });
        s.route("POST", "v2/rooms/{id}/requests2.json", false, r -> apply(s, r));
        s.route("PUT", "v2/rooms/{id}/requests.json", false, r -> approve(s, r));
        s.route("POST", "v2/rooms/{id}/on_line.json", false, r -> {
            Room room = managed(s, r, room(r.arg(0)));
            onStage(room, seen(s, r.p("target_id")), r.p("role"));
            return doc(s, room);
        });
        s.route("POST", "v2/rooms/{id}/switch.json", false, r -> {
            Room room = managed(s, r, room(r.arg(0)));
            if (r.i("type") == 1) room.canSpeak.add(s.mem(r.p("target_id")).id);
            else room.canSpeak.remove(r.p("target_id"));
            return doc(s, room);
        });
        s.route("POST", "v2/blind_dates/{id}/operate.json", false, r -> offStage(s, r));
        s.route("POST", "v2/rooms/{id}/gifts.json", false, r -> gift(s, r));
        s.route("POST", "v2/gifts/gift_list.json", false, r -> gifts(s, seen(s, r.p("member_id"))));
        s.route("POST", "v2/rooms/free_chat.json", false, r -> {
            Mem me = s.mem(r.p("member_id"));
            return ChatRoutes.doc(s, ChatRoutes.conversation(me, s.mem(r.p("target_id")), "live"), me);
        });
        s.route("POST", "v2/rooms/{id}/role.json", true, r -> {
            Room room = managed(s, r, room(r.arg(0)));
            Mem target = s.mem(r.p("target_id"));
            room.admins.put(target, r.p("status"));
            return map("role", r.p("role"), "member_id", target.id, "status", r.p("status"));
        });
        s.route("GET", "v2/members.json", false, r -> {
            List<Object> out = list();
            for (String id : String.valueOf(r.p("ids[]")).split(",")) {
                if (s.byId.containsKey(id)) out.add(ChatRoutes.member(s, s.byId.get(id)));
            }
            return out;
        });
    }

    /** The member, with an IM profile so that room messages show the name. */
    static Mem seen(BackendServer s, String id) {
        Mem m = s.mem(id);
        NimCloud.putUser(new NimUserInfo(m.id, m.nickname, (String) s.avatar(m).get("url"),
                m.sex == 1 ? GenderEnum.FEMALE : GenderEnum.MALE));
        return m;
    }

    static Room room(String id) {
        for (Room room : rooms) {
            if (room.id.equals(id)) return room;
        }
        throw new ApiError(404, 40400, "房间不存在");
    }

    /** Only the presenter runs the stage. */
    static Room managed(BackendServer s, Req r, Room room) {
        Mem me = r.me != null ? r.me : s.mem(r.p("member_id"));
        if (me != room.presenter) throw new ApiError(403, 40300, "只有主持人可以操作");
        return room;
    }

    static Object create(BackendServer s, Req r) {
        JsonObject body = r.json == null ? null : r.json.getAsJsonObject("room");
        String name = body == null ? null : BackendServer.str(body, "name");
        if (name == null || name.trim().isEmpty()) throw new ApiError(400, 42200, "请输入直播间名称");
        Room room = new Room();
        room.id = String.valueOf(nextId++);
        room.name = name;
        room.presenter = seen(s, r.p("member_id"));
        rooms.add(room);
        return doc(s, room);
    }

    static boolean onStage(Room room, Mem m) {
        // && binds tighter than ||, so the presenter counts as on stage even when no blind date
        // runs.
        return m == room.presenter || room.blind != null && (room.blind.member == m || room.blind.vips.contains(m));
    }

    /** A guest takes the main seat (a new blind date when none runs), a VIP one of 3 seats. */
    static void onStage(Room room, Mem m, String role) {
        if (onStage(room, m)) return;
        if (room.blind == null) {
            room.blind = new Blind();
            room.blind.id = nextId++;
        }
        if (room.blind.member == null) {
            room.blind.member = m;
        } else if (room.blind.vips.size() < 3 && "vip".equals(role)) {
            room.blind.vips.add(m);
        } else {
            throw new ApiError(400, 42200, "房间人数已满");
        }
        room.canSpeak.add(m.id);
        room.requests.removeIf(q -> q.member == m);
    }

    /** Toggles the member's request: on stage already → approval, pending → cancel, else a new one. */
    static Object apply(BackendServer s, Req r) {
        Room room = room(r.arg(0));
        Mem m = seen(s, r.p("member_id"));
        MicReq q = null;
        for (MicReq p : room.requests) if (p.member == m) q = p;
        if (onStage(room, m)) {
            q = new MicReq();
            q.member = m;
            q.status = "approval";
        } else if (q != null) {
            room.requests.remove(q);
            q.status = "cancel";
        } else {
            if (m.sex == 0) ChatRoutes.spend(m, MIC_ROSES);
            q = new MicReq();
            q.id = nextId++;
            q.member = m;
            room.requests.add(q);
        }
        return reqDoc(s, q);
    }

    static Object approve(BackendServer s, Req r) {
        Room room = managed(s, r, room(r.arg(0)));
        List<String> ids = Arrays.asList(String.valueOf(r.p("ids[]")).split(","));
        for (MicReq q : new ArrayList<>(room.requests)) {
            if (ids.contains(String.valueOf(q.id))) {
                if ("approval".equals(r.p("status"))) onStage(room, q.member, r.p("role"));
                room.requests.remove(q);
            }
        }
        return doc(s, room);
    }

    /** The main guest leaving ends the blind date (matched or not); a VIP just leaves the seat. */
    static Object offStage(BackendServer s, Req r) {
        for (Room room : rooms) {
            if (room.blind != null && String.valueOf(room.blind.id).equals(r.arg(0))) {
                managed(s, r, room);
                Mem m = s.mem(r.p("target_id"));
                if (room.blind.member == m) {
                    room.canSpeak.clear();
                    room.blind = null;
                } else {
                    room.blind.vips.remove(m);
                    room.canSpeak.remove(m.id);
                }
                return doc(s, room);
            }
        }
        throw new ApiError(404, 40400, "相亲不存在");
    }

    static Object gift(BackendServer s, Req r) {
        Room room = room(r.arg(0));
        Mem m = s.mem(r.p("member_id"));
        s.mem(r.p("target_id"));
        Map<String, Object> gift = ChatRoutes.giftDoc(r.i("gift_id"));
        int roses = (Integer) gift.get("price") * Math.max(1, r.i("count"));
        ChatRoutes.spend(m, roses);
        room.contribution.merge(m.id, roses, Integer::sum);
        return map("msg", "success", "status", "success");
    }

    static Object gifts(BackendServer s, Mem m) {
        List<Object> gifts = list();
        for (Object[] g : BackendServer.GIFTS) {
            Map<String, Object> gift = ChatRoutes.giftDoc((Integer) g[0]);
            gift.put("counts", Arrays.asList(1, 10, 99));
            gifts.add(gift);
        }
        return map("gift", gifts, "rose", gifts.get(0), "rose_count", m.roses);
    }

    static Object reqDoc(BackendServer s, MicReq q) {
        return map("id", "" + q.id, "member", ChatRoutes.member(s, q.member), "status", q.status);
    }

    static Object doc(BackendServer s, Room room) {
        Object blind = null;
        if (room.blind != null) {
            List<Object> vips = list();
            for (Mem v : room.blind.vips) vips.add(ChatRoutes.member(s, seen(s, v.id)));
            blind = map("id", "" + room.blind.id, "member", room.blind.member == null ? null
                    : ChatRoutes.member(s, seen(s, room.blind.member.id)), "vips", vips);
        }
        return map("id", room.id, "name", room.name, "desc", room.name, "status", "直播中", "is_processing", true,
                "presenter", ChatRoutes.member(s, room.presenter), "request_rose_count", MIC_ROSES,
                "chat_room_id", "live-" + room.id, "channel_id", "live-" + room.id, "channel_key", "",
                "can_speak", new ArrayList<>(room.canSpeak), "current_blind_date", blind,
                "notice", list(), "stage_offline_members", list());
    }
}
