// Stand-in for the NetEase IM SDK (the chat cloud): the chat-room half of NimCloud.
// A room's members are the accounts that entered it (and have not left, been kicked or signed
// out); a room message reaches the other members' observers. No roles: anyone may kick or mute.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoomCloud implements ChatRoomService, ChatRoomServiceObserver {
    static final int NOT_IN_ROOM = 404;
    static final int MUTED = 13004; // muted, as NimLiveUtils.getErrorMessage reads it
    static final RoomCloud ROOMS = new RoomCloud();

    final NimCloud.Observers<List<ChatRoomMessage>> messages = new NimCloud.Observers<>();
    final NimCloud.Observers<ChatRoomKickOutEvent> kickOuts = new NimCloud.Observers<>();
    final Map<String, Map<String, Member>> rooms = new HashMap<>();
    final Map<String, Long> mutedUntil = new HashMap<>();
    long lastEnter;

    void reset() {
        messages.list.clear();
        kickOuts.list.clear();
        rooms.clear();
        mutedUntil.clear();
    }

    Map<String, Member> room(String roomId) {
        Map<String, Member> room = rooms.get(roomId);
        if (room == null) {
            rooms.put(roomId, room = new LinkedHashMap<>());
        }
        return room;
    }

    Member leave(String roomId, String account) {
        Member m = room(roomId).remove(account);
        if (m != null) {
            m.online = false;
        }
        return m;
    }

    void leaveAll(String account) {
        for (String roomId : rooms.keySet()) {
            leave(roomId, account);
        }
    }

    /**
     * retryCount is ignored here, unlike the NIM SDK, where it sets how many times a failed entry
     * is retried; here entering fails only when nobody is signed in.
     */
    @Override
    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        NimCloud.Call<EnterChatRoomResultData> call = new NimCloud.Call<>();
        String me = NimCloud.current;
        if (me == null) {
            return call.fail(NimCloud.OFFLINE);
        }
        lastEnter = Math.max(System.currentTimeMillis(), lastEnter + 1);
        NimUserInfo user = NimCloud.users.get(me);
        leave(data.getRoomId(), me);
        room(data.getRoomId()).put(me, new Member(me, NimCloud.nick(me), user == null ? null : user.getAvatar(),
                data.getExtension(), lastEnter));
        return call.success(new EnterChatRoomResultData());
    }

    @Override
    public void exitChatRoom(String roomId) {
        if (NimCloud.current != null) {
            leave(roomId, NimCloud.current);
        }
    }

    /**
     * resend is ignored here, as in NimCloud.sendMessage, whereas the NIM SDK uses it to mark a
     * retry of a message that failed to send.
     */
    @Override
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        NimCloud.Call<Void> call = new NimCloud.Call<>();
        String me = NimCloud.current;
        NimCloud.Msg msg = (NimCloud.Msg) message;
        Map<String, Member> room = room(msg.sessionId);
        if (me == null) {
            return call.fail(NimCloud.OFFLINE);
        }
        if (!room.containsKey(me)) {
            return call.fail(NOT_IN_ROOM);
        }
        Long until = mutedUntil.get(msg.sessionId + "/" + me);
        if (until != null && until > System.currentTimeMillis()) {
            return call.fail(MUTED);
        }
        if (msg.fromAccount == null) {
            msg.fromAccount = me;
        }
        msg.fromNick = NimCloud.nick(msg.fromAccount);
        msg.time = System.currentTimeMillis();
        for (String account : room.keySet()) {
            if (!account.equals(me)) {
                ChatRoomMessage in = msg.copy(msg.sessionId, NimCloud.attachmentFor(msg));
                messages.post(account, Collections.singletonList(in));
            }
        }
        return call.success(null);
    }

    @Override
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        List<ChatRoomMember> list = new ArrayList<>();
        for (Member m : room(roomId).values()) {
            if (accounts.contains(m.account)) {
                list.add(m);
            }
        }
        return new NimCloud.Call<List<ChatRoomMember>>().success(list);
    }

    /** Members who entered before time (0: now), latest first. */
    @Override
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        // The type argument is ignored here, so members of every kind are listed, whereas the NIM
        // SDK lists only the kind asked for, such as fixed, guest or online members.
        List<ChatRoomMember> list = new ArrayList<>();
        List<Member> members = new ArrayList<>(room(roomId).values());
        Collections.reverse(members);
        for (Member m : members) {
            if ((time == 0 || m.enterTime < time) && list.size() < limit) {
                list.add(m);
            }
        }
        return new NimCloud.Call<List<ChatRoomMember>>().success(list);
    }

    @Override
    public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
        NimCloud.Call<Void> call = new NimCloud.Call<>();
        if (leave(roomId, account) == null) {
            return call.fail(NOT_IN_ROOM);
        }
        kickOuts.post(account, new ChatRoomKickOutEvent(roomId,
                ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER, notifyExtension));
        return call.success(null);
    }

    /**
     * needNotify is ignored here and no mute notice reaches the room, whereas the NIM SDK
     * broadcasts one to the room when it is set.
     */
    @Override
    public InvocationFuture<Void> markChatRoomTempMute(boolean needNotify, long duration, MemberOption option) {
        mutedUntil.put(option.getRoomId() + "/" + option.getAccount(), System.currentTimeMillis() + duration * 1000);
        return new NimCloud.Call<Void>().success(null);
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        messages.observe(observer, register);
    }

    @Override
    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        kickOuts.observe(observer, register);
    }

    static final class Member implements ChatRoomMember {
        final String account;
        final String nick;
        final String avatar;
        final Map<String, Object> extension;
        final long enterTime;
        boolean online = true;

        Member(String account, String nick, String avatar, Map<String, Object> extension, long enterTime) {
            this.account = account;
            this.nick = nick;
            this.avatar = avatar;
            this.extension = extension;
            this.enterTime = enterTime;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getNick() {
            return nick;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }

        @Override
        public long getEnterTime() {
            return enterTime;
        }

        @Override
        public boolean isOnline() {
            return online;
        }
    }
}
