// Stand-in for the NetEase IM SDK (the chat cloud): a small in-process replacement.
//
// One cloud per process. login() signs an account in and makes it the current account; an
// observer belongs to the account current when it registers (or, registered while nobody is
// signed in, to the account that signs in next). A message to an account or a team is
// copied for each receiver (a custom attachment through toJson and the registered parser) and
// handed to that receiver's observers; a receiver not signed in gets it when it signs in. A team
// has no roster here: its messages reach every other account known to the cloud. Room messages
// reach the room's other members (RoomCloud). Callbacks run on the main looper.
// Two accounts in one test: login(A) and let A's screens register, then login(B) (B is now
// current: what it sends comes from B); login(A) again switches back. Server side: putUser()
// gives profiles, notifyTeam() posts team notifications, sendCustom() / sendRoomCustom() send
// custom messages to an account / a chat room, reset() empties the cloud.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NimCloud implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, UserService {
    static final int OFFLINE = 408;
    static final NimCloud IM = new NimCloud();

    static String current;
    static final Map<String, StatusCode> statuses = new LinkedHashMap<>();
    static final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();
    static final Map<String, List<Msg>> waiting = new HashMap<>();
    static final Map<String, Map<String, Contact>> contacts = new HashMap<>();
    static MsgAttachmentParser parser;

    final Observers<StatusCode> online = new Observers<>();
    final Observers<List<IMMessage>> received = new Observers<>();
    final Observers<List<RecentContact>> recent = new Observers<>();

    public static void putUser(NimUserInfo info) {
        users.put(info.getAccount(), info);
    }

    /** A team notification from the server side, shown in every account's team session. */
    public static void notifyTeam(final String teamId, final String fromAccount, final NotificationAttachment attachment) {
        post(new Runnable() {
            @Override
            public void run() {
                Msg msg = message(teamId, SessionTypeEnum.Team, MsgTypeEnum.notification, null, attachment);
                msg.fromAccount = fromAccount;
                msg.fromNick = nick(fromAccount);
                msg.time = System.currentTimeMillis();
                for (String account : new ArrayList<>(statuses.keySet())) {
                    deliver(account, msg.copy(teamId, attachment));
                }
            }
        });
    }

    /**
     * A custom message the server sends to an account, from fromAccount; the JSON goes through
     * the registered parser. Kept for an account not signed in only when keep is set.
     */
    public static void sendCustom(final String toAccount, final String fromAccount, final String json, final boolean keep) {
        post(new Runnable() {
            @Override
            public void run() {
                if (keep || status(toAccount) == StatusCode.LOGINED) {
                    deliver(toAccount, serverMessage(fromAccount, SessionTypeEnum.P2P, json));
                }
            }
        });
    }

    /** The server's custom message to the members of a chat room. */
    public static void sendRoomCustom(final String roomId, final String fromAccount, final String json) {
        post(new Runnable() {
            @Override
            public void run() {
                for (String account : new ArrayList<>(RoomCloud.ROOMS.room(roomId).keySet())) {
                    Msg msg = serverMessage(fromAccount, SessionTypeEnum.ChatRoom, json);
                    msg.sessionId = roomId;
                    RoomCloud.ROOMS.messages.post(account, Collections.<ChatRoomMessage>singletonList(msg));
                }
            }
        });
    }

    static Msg serverMessage(String fromAccount, SessionTypeEnum type, String json) {
        Msg msg = message(fromAccount, type, MsgTypeEnum.custom, null, parser == null ? null : parser.parse(json));
        msg.fromAccount = fromAccount;
        msg.fromNick = nick(fromAccount);
        msg.time = System.currentTimeMillis();
        msg.direct = MsgDirectionEnum.In;
        return msg;
    }

    public static void reset() {
        current = null;
        statuses.clear();
        users.clear();
        waiting.clear();
        contacts.clear();
        parser = null;
        IM.online.list.clear();
        IM.received.list.clear();
        IM.recent.list.clear();
        RoomCloud.ROOMS.reset();
    }

    public static Msg message(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        Msg msg = new Msg();
        msg.sessionId = sessionId;
        msg.sessionType = type;
        msg.msgType = msgType;
        msg.content = content;
        msg.attachment = attachment;
        return msg;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static StatusCode status(String account) {
        StatusCode s = account == null ? null : statuses.get(account);
        return s == null ? StatusCode.UNLOGIN : s;
    }

    static String nick(String account) {
        NimUserInfo u = account == null ? null : users.get(account);
        return u != null && u.getName() != null ? u.getName() : account;
    }

    /** The receiver's own copy: a custom attachment goes through toJson and the parser. */
    static MsgAttachment attachmentFor(Msg msg) {
        if (msg.msgType != MsgTypeEnum.custom || msg.attachment == null) {
            return msg.attachment;
        }
        return parser == null ? null : parser.parse(msg.attachment.toJson(true));
    }

    private void setStatus(String account, StatusCode code) {
        statuses.put(account, code);
        online.post(account, code);
    }

    static void deliver(String account, Msg msg) {
        if (status(account) != StatusCode.LOGINED) {
            List<Msg> list = waiting.get(account);
            if (list == null) {
                waiting.put(account, list = new ArrayList<>());
            }
            list.add(msg);
            return;
        }
        Contact contact = contact(account, msg.sessionId, msg.sessionType);
        contact.unread++;
        contact.fromNick = msg.fromNick;
        IM.received.post(account, Collections.<IMMessage>singletonList(msg));
        IM.recent.post(account, Collections.<RecentContact>singletonList(contact));
    }

    static Contact contact(String account, String id, SessionTypeEnum type) {
        Map<String, Contact> map = contacts.get(account);
        if (map == null) {
            contacts.put(account, map = new LinkedHashMap<>());
        }
        Contact c = map.get(type + "/" + id);
        if (c == null) {
            map.put(type + "/" + id, c = new Contact(id, type));
        }
        return c;
    }

    @Override
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        Call<LoginInfo> call = new Call<>();
        final String account = info == null ? null : info.getAccount();
        if (account == null || account.isEmpty()) {
            return call.fail(302);
        }
        current = account;
        for (Observers<?> o : new Observers<?>[]{online, received, recent, RoomCloud.ROOMS.messages, RoomCloud.ROOMS.kickOuts}) {
            o.bind(account);
        }
        setStatus(account, StatusCode.LOGINING);
        post(new Runnable() {
            @Override
            public void run() {
                setStatus(account, StatusCode.LOGINED);
                List<Msg> list = waiting.remove(account);
                if (list != null) {
                    for (Msg msg : list) {
                        deliver(account, msg);
                    }
                }
            }
        });
        return call.success(info);
    }

    @Override
    public void logout() {
        if (current != null) {
            RoomCloud.ROOMS.leaveAll(current);
            setStatus(current, StatusCode.UNLOGIN);
            current = null;
        }
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        online.observe(observer, register);
    }

    /**
     * resend is ignored here and every call delivers the message anew, whereas the NIM SDK uses it
     * to mark a retry of a message that failed to send.
     */
    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Call<Void> call = new Call<>();
        if (current == null) {
            return call.fail(OFFLINE);
        }
        Msg msg = (Msg) message;
        if (msg.fromAccount == null) {
            msg.fromAccount = current;
        }
        msg.fromNick = nick(msg.fromAccount);
        msg.time = System.currentTimeMillis();
        if (msg.sessionType == SessionTypeEnum.P2P) {
            deliver(msg.sessionId, msg.copy(msg.fromAccount, attachmentFor(msg)));
        } else {
            for (String account : new ArrayList<>(statuses.keySet())) {
                if (!account.equals(msg.fromAccount)) {
                    deliver(account, msg.copy(msg.sessionId, attachmentFor(msg)));
                }
            }
        }
        return call.success(null);
    }

    /** Attachments are files of this device: they are there at once. */
    @Override
    public InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        ((Msg) message).attachStatus = AttachStatusEnum.transferred;
        return new Call<Void>().success(null);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser p) {
        parser = p;
    }

    @Override
    public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        if (current != null) {
            Contact c = contact(current, contactId, sessionType);
            c.unread = 0;
            recent.post(current, Collections.<RecentContact>singletonList(c));
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        received.observe(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recent.observe(observer, register);
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String account : accounts) {
            if (account != null && users.containsKey(account)) {
                list.add(users.get(account));
            }
        }
        return new Call<List<NimUserInfo>>().success(list);
    }

    /** Observers by the account they belong to (null: the account current at the event). */
    static final class Observers<T> {
        final List<Object[]> list = new ArrayList<>();

        void observe(Observer<T> observer, boolean register) {
            for (Iterator<Object[]> it = list.iterator(); it.hasNext(); ) {
                if (it.next()[1] == observer) {
                    it.remove();
                }
            }
            if (register) {
                list.add(new Object[]{current, observer});
            }
        }

        /** The observers registered while nobody was signed in now belong to the account. */
        void bind(String account) {
            for (Object[] entry : list) {
                if (entry[0] == null) {
                    entry[0] = account;
                }
            }
        }

        @SuppressWarnings("unchecked")
        void post(String account, final T event) {
            for (Object[] entry : new ArrayList<>(list)) {
                if (account.equals(entry[0])) {
                    final Observer<T> observer = (Observer<T>) entry[1];
                    NimCloud.post(new Runnable() {
                        @Override
                        public void run() {
                            observer.onEvent(event);
                        }
                    });
                }
            }
        }
    }

    /** A call's answer, handed to its callback on the main looper. */
    static final class Call<T> implements AbortableFuture<T> {
        private RequestCallback<T> callback;
        private boolean aborted;

        @Override
        public void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }

        Call<T> success(final T result) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!aborted && callback != null) {
                        callback.onSuccess(result);
                    }
                }
            });
            return this;
        }

        Call<T> fail(final int code) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!aborted && callback != null) {
                        callback.onFailed(code);
                    }
                }
            });
            return this;
        }
    }

    public static final class Msg implements ChatRoomMessage {
        String sessionId;
        SessionTypeEnum sessionType;
        MsgTypeEnum msgType;
        String content;
        MsgAttachment attachment;
        String fromAccount;
        String fromNick;
        long time;
        MsgDirectionEnum direct = MsgDirectionEnum.Out;
        AttachStatusEnum attachStatus = AttachStatusEnum.def;
        Map<String, Object> extension;

        Msg copy(String sessionId, MsgAttachment attachment) {
            Msg in = message(sessionId, sessionType, msgType, content, attachment);
            in.fromAccount = fromAccount;
            in.fromNick = fromNick;
            in.time = time;
            in.direct = MsgDirectionEnum.In;
            in.extension = extension == null ? null : new HashMap<>(extension);
            return in;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public void setAttachment(MsgAttachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public void setFromAccount(String account) {
            fromAccount = account;
        }

        @Override
        public String getFromNick() {
            return fromNick;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return direct;
        }

        @Override
        public AttachStatusEnum getAttachStatus() {
            return attachStatus;
        }

        @Override
        public Map<String, Object> getRemoteExtension() {
            return extension;
        }

        @Override
        public void setRemoteExtension(Map<String, Object> extension) {
            this.extension = extension;
        }
    }

    static final class Contact implements RecentContact {
        final String id;
        final SessionTypeEnum type;
        String fromNick;
        int unread;

        Contact(String id, SessionTypeEnum type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public String getContactId() {
            return id;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return type;
        }

        @Override
        public String getFromNick() {
            return fromNick;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }
    }
}
