/*
 * Feeds a list view with the latest chat-room messages, caps the rows it reports at maxCount, and
 * drops the oldest entries on each notifyDataSetChanged. getView reuses a data-bound row kept in
 * the view's tag. It renders plain text messages and the custom enter, gift and admin events
 * through showTextMsg, and hides all other custom messages. showTextMsg builds an HTML-escaped
 * line from resource templates and finds the sender either in the message extension or through
 * getUserInfo. When a user lookup succeeds later, its callback posts showUserInfoRunnable through
 * the shared YDHandler to redraw the rows.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elvavik.common.CommonUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.daltavia.activity.LiveActivity;
import com.daltavia.model.SameGift;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.YDHandler;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveDynamicMsgItemBinding;

public class LiveDynamicMsgAdapter extends BaseAdapter {
    private static final String TAG = LiveDynamicMsgAdapter.class.getSimpleName();

    private Context context;
    private List<ChatRoomMessage> msgs;
    private YDHandler handler;
    /**
     * Upper bound on both the rows reported and the messages kept; it is set once at construction.
     */
    private final int maxCount;
    /**
     * Shared redraw task, reused for every successful lookup so the handler always receives the
     * same Runnable.
     */
    private Runnable showUserInfoRunnable = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };

    public LiveDynamicMsgAdapter(Context context, YDHandler handler, List<ChatRoomMessage> list, int maxCount) {
        this.context = context;
        this.msgs = list;
        this.handler = handler;
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // With maxCount 50 and 53 queued messages this reports 50 rows; notifyDataSetChanged trims
        // the list itself later.
        int count = msgs.size() >= maxCount ? maxCount : msgs.size();
        Logger.w(TAG, "getCount:" + count);
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end of the list return an empty string instead of a message.
        return position < msgs.size() ? (Serializable) msgs.get(position) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DaltaviaItemLiveDynamicMsgItemBinding item = null;
        // Holder pattern: the binding is stored as the root view's tag on first inflation and read
        // back from convertView afterwards.
        if (convertView == null) {
            item = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_live_dynamic_msg_item, null, false);
            item.getRoot().setTag(item);
        } else {
            item = (DaltaviaItemLiveDynamicMsgItemBinding) convertView.getTag();
        }
        // Reset here because the else branch below may have hidden this recycled row for an
        // earlier message.
        item.layoutText.setVisibility(View.VISIBLE);
        ChatRoomMessage msg = (ChatRoomMessage) getItem(position);
        Logger.w(TAG, "dynamic getView:" + position + "," + msg.getContent());
        // Custom messages that are not enter, gift or admin events hide the recycled view's content.
        if (msg.getMsgType() == MsgTypeEnum.text || enterOrGiftMsg(msg) != -1) {
            showTextMsg(item, msg, position);
        } else {
            item.layoutText.setVisibility(View.GONE);
            item.adminIcon.setVisibility(View.GONE);
        }
        return item.getRoot();
    }

    /**
     * Classifies messages as 1 for entering the room, 2 for a rose gift, 3 for setting or
     * cancelling an admin, and -1 for anything else. The -1 case covers non-custom messages and
     * custom payloads that NimLiveUtils cannot convert. Each call converts the message again.
     */
    private int enterOrGiftMsg(ChatRoomMessage msg) {
        int type = -1;
        if (msg.getMsgType() == MsgTypeEnum.custom) {
            CustomMsg customMsg = (CustomMsg) NimLiveUtils.msgToCustom(msg);
            if (customMsg != null) {
                Logger.e(TAG, "customMsgType:" + customMsg.msgType + "," + customMsg.content);
                if (customMsg.msgType == CustomMsgType.ENTER_CHAT_ROOM) {
                    type = 1;
                } else if (customMsg.msgType == CustomMsgType.SEND_GIFT_ROSE) {
                    type = 2;
                } else if (customMsg.msgType == CustomMsgType.SET_ADMIN || customMsg.msgType == CustomMsgType.CANCEL_ADMIN) {
                    type = 3;
                }
            }
        }
        return type;
    }

    private void showTextMsg(DaltaviaItemLiveDynamicMsgItemBinding item, final ChatRoomMessage msg, int position) {
        item.layoutText.setVisibility(View.VISIBLE);
        item.imgAvatar.setBackgroundResource(R.drawable.shape_circle_light_dark_mask);
        // Takes the sender from the remote extension first, and falls back to getUserInfo by
        // account only when that yields no user.
        Map<String, Object> extension = msg.getRemoteExtension();
        NimUserInfo fromUser = NimLiveUtils.getUserInfoFromExtension(extension);
        if (fromUser == null) {
            fromUser = getUserInfo(msg.getFromAccount());
        }
        if (fromUser != null) {
            // Uses the user's avatar, or a gender-based default URL when the avatar is null; the
            // mask shape is the placeholder.
            ImageDownloader.getInstance().loadCirCle(context, item.imgAvatar,
                    fromUser.getAvatar() != null ? fromUser.getAvatar() : CommonUtils.defaultAvatarUrl(fromUser.getGenderEnum() == GenderEnum.FEMALE),
                    R.drawable.shape_circle_light_dark_mask);
            String fromNick = fromUser.getName() != null ? fromUser.getName() : "";
            boolean isAdmin = false;
            // Any failure while reading is_admin leaves isAdmin false, such as a missing key, a
            // non-boolean value or a null extension.
            try {
                isAdmin = (boolean) (extension.get("is_admin"));
                Logger.i(TAG, "showTextMsg :: isAdmin = " + isAdmin);
            } catch (Exception e) {
            }
            // Default line for a text message. The nick and content are escaped so that markup
            // typed by users shows literally after fromHtml.
            String content = context.getString(isAdmin ? R.string.daltavia_live_dynamic_admin_text : R.string.daltavia_live_dynamic_text, htmlText(fromNick), htmlText(msg.getContent()));
            if (enterOrGiftMsg(msg) != -1) {
                CustomMsg customMsg = (CustomMsg) NimLiveUtils.msgToCustom(msg);
                // For enter, gift and admin events, the admin flag comes from the custom payload
                // and replaces the extension value.
                isAdmin = customMsg.isAdmin;
                if (enterOrGiftMsg(msg) == 1) {
                    content = context.getString(R.string.daltavia_live_dynamic_enter_text,
                            customMsg.content != null ? htmlText(customMsg.content) : customMsg.msgType.description);
                } else if (enterOrGiftMsg(msg) == 3) {
                    content = context.getString(R.string.daltavia_live_set_admin_text,
                            customMsg.content != null ? htmlText(customMsg.content) : customMsg.msgType.description);
                } else if (customMsg.gift != null) {
                    NimUserInfo userInfo = getUserInfo(customMsg.toAccount);
                    String toNickName = userInfo != null ? userInfo.getName() : "";
                    // Either branch below leaves count equal to customMsg.gift.count. The tag is
                    // rewritten only when its position or count differs.
                    int count = 1;
                    // The SameGift tag stays on the recycled view and is reused only when both its
                    // position and its count match the current payload.
                    if (item.txtNick.getTag() != null && ((SameGift) item.txtNick.getTag()).position == position
                            && ((SameGift) item.txtNick.getTag()).count == customMsg.gift.count) {
                        count = ((SameGift) item.txtNick.getTag()).count;
                    } else {
                        SameGift tempGift = new SameGift();
                        tempGift.count = customMsg.gift.count;
                        tempGift.position = position;
                        count = tempGift.count;
                        item.txtNick.setTag(tempGift);
                    }
                    // A count above 1 appends x and the number, e.g. gift name G with count 3
                    // gives Gx3. A count of 1 or less shows the bare name.
                    String giftStr = count > 1 ? (customMsg.gift.name + "x" + count)
                            : customMsg.gift.name;
                    content = context.getString(R.string.daltavia_live_dynamic_gift_text, htmlText(fromNick), toNickName == null ? "" : htmlText(toNickName), htmlText(giftStr));
                }
            }
            item.adminIcon.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
            item.txtNick.setText(fromHtml(content));
        } else {
            // Without any sender info, the raw message content is shown unformatted.
            item.txtNick.setText(msg.getContent());
        }
        // The click opens the sender's detail dialog, so context must be a LiveActivity for the
        // cast to succeed.
        item.layoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LiveActivity) context).showDetailDialog(msg.getFromAccount());
            }
        });
    }

    /**
     * String.valueOf turns null into the text "null" before escaping, so this never returns null.
     */
    private static String htmlText(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    private CharSequence fromHtml(String content) {
        // API 24 and above take an explicit mode, and compact mode is chosen there; older releases
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(content);
        }
    }

    private NimUserInfo getUserInfo(String account) {
        // The value returned by fetchUserInfo is used at once. The callback only schedules a
        // redraw, passing 1000 to postFrequencyly, when the fetch returns a non-empty list;
        // failures and exceptions are ignored.
        return NimLiveUtils.fetchUserInfo(account, false, new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                if (param != null && param.size() > 0) {
                    handler.postFrequencyly(showUserInfoRunnable, 1000);
                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        Logger.w(TAG, "notifyDataSetChanged");
        // Trims from index 0, the oldest entry, until at most maxCount remain, before the list
        // view redraws. For example, 53 messages with maxCount 50 lose the first three.
        while (msgs.size() > maxCount) {
            msgs.remove(0);
        }
        super.notifyDataSetChanged();
    }

}
