/*
 * Binds a team chat's IM messages into a RecyclerView, using a left bubble layout for incoming
 * messages and a right one for the rest. initView resets each holder, then sends notifications to
 * time-stamped hint lines and sends text, image, audio and team-gift messages to their own
 * builders; the sender's avatar, nickname, sex and role come from each message's remote extension
 * map. One MediaPlayer is shared by every row's AudioView and is handed to each holder on bind
 * until releaseMediaPlayer clears it. Member-change hints, some gift hints and audio URLs are
 * filled in later by asynchronous user-info or download callbacks, which write into the holder
 * captured at bind time.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elvavik.common.CommonUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.daltavia.activity.ImageViewerActivity;
import com.daltavia.interfaces.MsgListerner;
import com.daltavia.interfaces.PreventRepeatClickableSpan;
import com.daltavia.model.TeamMembers;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.AudioView;
import com.daltavia.view.MsgItem;

import java.util.Date;
import java.util.List;
import java.util.Map;

import me.daltavia.R;

public class TeamMsgsAdapter extends RecyclerView.Adapter<MsgItem> {

    private final String TAG = TeamMsgsAdapter.class.getSimpleName();
    private Context context;
    /**
     * Receives the sender's account when an avatar is tapped; it may be null, and
     * setAvatarAndNickname checks for that before calling it.
     */
    private MsgListerner listerner;
    private List<IMMessage> msgs;
    /**
     * A single player shared by all AudioView rows; it is created with the adapter and set to null
     * by releaseMediaPlayer.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * View type codes: getItemViewType returns them, onCreateViewHolder and initView read them.
     */
    private final int LEFT = 0;
    private final int Right = 1;

    /**
     * Never reassigned in this class, so incoming bubbles always use the regular left background.
     */
    private boolean leftBgGray = false;

    public TeamMsgsAdapter(Context context, MsgListerner listerner, List<IMMessage> msgs) {
        this.context = context;
        this.listerner = listerner;
        this.msgs = msgs;
        // Resets the stored audio_playing flag, so a new adapter starts with no clip marked as
        // playing.
        PrefUtils.putBoolean(context, "audio_playing", false);
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // Released on the next loop pass: the screen's AudioViews still call isPlaying on it
            // when they detach after onDestroy, which a released player would throw on.
            final MediaPlayer player = mediaPlayer;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    player.release();
                }
            });
            // Clearing the field makes a second call a no-op, because the null check then skips
            // the body.
            mediaPlayer = null;
        }
    }

    @Override
    public MsgItem onCreateViewHolder(ViewGroup parent, int viewType) {

        MsgItem item;
        View view;

        // The view type comes from getItemViewType, so incoming messages get the left layout and
        // everything else the right one.
        if (viewType == LEFT) {
            view = LayoutInflater.from(context).inflate(R.layout.daltavia_item_msg_left, parent, false);
            item = new MsgItemLeft(view);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.daltavia_item_msg_right, parent, false);
            item = new MsgItemRight(view);
        }

        return item;
    }

    @Override
    public void onBindViewHolder(MsgItem holder, int position) {
        IMMessage msg = msgs.get(position);
        // Each bind hands the adapter's current player to the row's AudioView, so recycled rows
        // get the same reference as new ones.
        holder.audio.setMediaPlayer(mediaPlayer);
        initView(holder, msg, position);
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage msg = msgs.get(position);

        // Any direction other than In, outgoing included, is drawn on the right.
        return msg.getDirect() == MsgDirectionEnum.In ? LEFT : Right;
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }

    /**************************************************
     *  初始化item内容
     **************************************************/
    private void initView(final MsgItem item, final IMMessage msg, final int position) {
        // Hidden for every message, since no builder below makes the video area visible.
        item.layout_msg_item_video.setVisibility(View.GONE);

        if (getItemViewType(position) == LEFT) {
            item.msgLayout.setBackgroundResource(leftBgGray ?
                    R.drawable.daltavia_selector_msg_left_bg_gray :
                    R.drawable.daltavia_selector_msg_left_bg);
        } else {
            item.msgLayout.setBackgroundResource(R.drawable.daltavia_selector_msg_right_bg);
        }

        // MsgItem.clear runs before the builders, and each builder then turns on only the views it
        // needs.
        item.clear();
        // Tip messages get no content beyond the background and the cleared holder.
        if (msg.getMsgType() == MsgTypeEnum.notification) {
            setNotificationView(item, msg);
        } else if (msg.getMsgType() != MsgTypeEnum.tip) {
            setMsgViewByType(item, msg, position);
        }
    }

    /**************************************************
     * 小组通知 （加入小组、退出小组、被踢出小组）
     **************************************************/
    private void setNotificationView(final MsgItem item, final IMMessage message) {
        // The cast assumes every notification message carries a NotificationAttachment.
        NotificationAttachment notificationAttachment = (NotificationAttachment) message.getAttachment();
        int type = notificationAttachment.getType().getValue();

        Logger.i(TAG, "setNotificationView :: notification type = " + type + ", fromNick = " + message.getFromNick());
        // The trailing space separates the formatted time from the text appended after it.
        String time = CommonUtils.formatTime(new Date(message.getTime())) + " ";

        // notification type values of the NIM SDK
        switch (type) {
            case 0:
                // members added
                setMemberChangeHintView(item, message, 0, time);
                break;
            case 1:
                // members removed
                setMemberChangeHintView(item, message, 1, time);
                break;
            case 2:
                // member left
                item.hintArea.setVisibility(View.VISIBLE);
                item.hint.setText(time + message.getFromNick() + "已退出群");
                break;
            case 4:
                // team dismissed
                item.hintArea.setVisibility(View.VISIBLE);
                item.hint.setText(time + message.getFromNick() + "已解散群");
                break;
            case 7:
                // managers added
                setMemberChangeHintView(item, message, 7, time);
                break;
            case 8:
                // managers removed
                setMemberChangeHintView(item, message, 8, time);
                break;
            case 10:
                // members muted or unmuted
                setMemberChangeHintView(item, message, 10, time);
                break;
            // Any other notification type sets nothing on the holder.
            default:
                break;
        }
    }

    /**************************************************
     *  设置新成员加入或者退出小组的提示语
     **************************************************/
    private void setMemberChangeHintView(final MsgItem item, final IMMessage message, final int type, final String time) {
        MemberChangeAttachment memberChangeAttachment = (MemberChangeAttachment) message.getAttachment();
        List<String> targets = memberChangeAttachment.getTargets();
        // The sender's account is added to the targets, so one user-info request returns both the
        // operator's name and the targets' names.
        targets.add(message.getFromAccount());

        // The hint is filled in only when the lookup succeeds; on failure or exception the holder
        // is left as it is.
        NimLiveUtils.fetchUserInfo(targets,true, new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                // An empty or null result shows nothing, and the hint area keeps its earlier
                // visibility.
                if (param == null || param.size() <= 0) return;
                item.hintArea.setVisibility(View.VISIBLE);
                String fromNick = "";
                String targetName = "";
                for (int i = 0; i < param.size(); i++) {
                    NimUserInfo nimUserInfo = param.get(i);
                    // The entry that matches the sender's account supplies fromNick; every other
                    // name is joined into targetName with the enumeration comma, so the names A, B
                    // and C give A、B、C.
                    if (nimUserInfo.getAccount().equals(message.getFromAccount())) {
                        fromNick = nimUserInfo.getName();
                    } else {
                        String name = nimUserInfo.getName();
                        // contains matches substrings, so an exact duplicate is skipped, and so is
                        // a name that sits inside one already added: after Lily, the name Li is
                        // dropped because "Lily".contains("Li") is true.
                        if (!targetName.contains(name)) {
                            if (!TextUtils.isEmpty(targetName)) {
                                name = "、" + name;
                            }
                            targetName += name;
                        }
                    }
                }

                // A join sets text only when at least one target name was found; a join whose only
                // account is the sender leaves the hint text unset even though the area is
                // visible.
                if (type == 0 && !TextUtils.isEmpty(targetName)) {
                    item.hint.setText(time + targetName + "已加入群");
                } else if (type == 1) {
                    item.hint.setText(time + fromNick + "已将" + targetName + "移出群");
                } else if (type == 7) {
                    item.hint.setText(time + fromNick + "将" + targetName + "设为管理员");
                } else if (type == 8) {
                    item.hint.setText(time + fromNick + "已取消" + targetName + "管理员身份");
                } else if (type == 10) {
                    // For this type the attachment is read again as a MuteMemberAttachment to tell
                    // a mute from an unmute.
                    MuteMemberAttachment muteMemberAttachment = (MuteMemberAttachment)message.getAttachment();
                    if (muteMemberAttachment.isMute()) {
                        item.hint.setText(time + fromNick + "将" + targetName + "禁言");
                    } else {
                        item.hint.setText(time + fromNick + "已取消" + targetName + "禁言");
                    }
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


    /**************************************************
     *  根据信息类型设置内容
     **************************************************/
    private void setMsgViewByType(final MsgItem item, final IMMessage message, final int position) {
        if (message.getMsgType() == MsgTypeEnum.custom) {
            // msgToCustom parses the custom payload; only team gift messages are drawn, and any
            // other custom type leaves the row empty.
            CustomMsg customMsg = (CustomMsg) NimLiveUtils.msgToCustom(message);
            // 发送礼物
            if (customMsg != null && customMsg.msgType == CustomMsgType.TEAM_GIFT) {
                setSendGiftView(item, message, customMsg);
            }

        } else if (message.getMsgType() == MsgTypeEnum.text) {
            // Text, image and audio messages all share the avatar, nickname and time header before
            // their own content.
            setAvatarAndNickname(item, message, position);
            setTextView(item, message);
        } else if (message.getMsgType() == MsgTypeEnum.image) {
            setAvatarAndNickname(item, message, position);
            setImageView(item, message);
        } else if (message.getMsgType() == MsgTypeEnum.audio) {
            setAvatarAndNickname(item, message, position);
            setAudioView(item, message);
        } else {
            // Unhandled types are only logged, and the row keeps just its background.
            Logger.i(TAG, "setMsgViewByType :: msgType = " + message.getMsgType().getSendMessageTip());
        }
    }


    /**************************************************
     *  显示送礼物的信息
     **************************************************/
    private void setSendGiftView(final MsgItem item, final IMMessage message, final CustomMsg customMsg) {
        final String time = CommonUtils.formatTime(new Date(message.getTime())) + " ";
        // There are two payload shapes: one carries a giftConsumeRecord with the target member
        // inside, so the hint is built at once; the other has only gift and toAccount, so the
        // recipient's name needs a user-info lookup.
        if (customMsg.isReturnGiftConsumeRecord(customMsg.msgType)) {
            // Fills customMsg.gift from the record's gift and count through liveGift before the
            // hint is built.
            customMsg.gift = customMsg.giftConsumeRecord.gift.liveGift(customMsg.giftConsumeRecord.count);

            LiveMember targetMember = customMsg.giftConsumeRecord.target;
            if (targetMember != null) {
                item.hintArea.setVisibility(View.VISIBLE);

                String giftName;
                // A count above one is appended after an x with no spaces, so a gift named Rose
                // with count 3 shows as Rosex3.
                if (customMsg.giftConsumeRecord.count > 1) {
                    giftName = customMsg.giftConsumeRecord.gift.name + "x" + customMsg.giftConsumeRecord.count;
                } else {
                    giftName = customMsg.giftConsumeRecord.gift.name;
                }

                // The hint is the time, the sender's nick, @送, the target's nickname, then the
                // gift name in 【】 brackets.
                item.hint.setText(time + message.getFromNick() + "@送" + targetMember.nickname
                        + "【" + giftName + "】");
            }

        } else if (customMsg.gift != null) {
            // Only the first user returned is used for the recipient's name.
            NimLiveUtils.fetchUserInfo(customMsg.toAccount, true, new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    if (param != null && param.size() > 0) {
                        item.hintArea.setVisibility(View.VISIBLE);

                        String giftName;
                        if (customMsg.gift.count > 1) {
                            giftName = customMsg.gift.name + "x" + customMsg.gift.count;
                        } else {
                            giftName = customMsg.gift.name;
                        }
                        item.hint.setText(time + message.getFromNick() + "@送" + param.get(0).getName() +
                                "【" + giftName + "】");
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
    }

    /**************************************************
     *  设置头像和昵称
     **************************************************/
    private void setAvatarAndNickname(final MsgItem item, final IMMessage msg, int position) {
        item.msgArea.setVisibility(View.VISIBLE);

        // Sender details come from the remote extension map; a missing map or key gives null,
        // which is shown as empty text or a hidden view.
        Map<String, Object> extension = msg.getRemoteExtension();
        String nickname = getInfoFromExtension(extension, "nickname");
        item.nickname.setText(nickname != null ? nickname : "");
        item.nicknameLayout.setVisibility(View.VISIBLE);
        // Visibility is set on every bind because a recycled holder may have shown or hidden the
        // time for another message.
        if (showTime(msg, position)) {
            item.time.setVisibility(View.VISIBLE);
        } else {
            item.time.setVisibility(View.GONE);
        }
        item.time.setText(CommonUtils.formatTime(new Date(msg.getTime())));

        String avatarUrl = getInfoFromExtension(extension,"avatar");
        // The URL is resized to the avatar's layout width and height; a null result uses the
        // default drawable and loads nothing.
        avatarUrl = CommonUtils.resizeUrl(avatarUrl, item.avatar.getLayoutParams().width, item.avatar.getLayoutParams().height);
        if (avatarUrl == null) {
            item.avatar.setImageResource(R.drawable.daltavia_img_avatar_bg);
        } else {
            ImageDownloader.getInstance().loadCirCle(context, item.avatar, avatarUrl, R.drawable.daltavia_img_avatar_bg);
        }
        item.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listerner != null) {
                    listerner.onClickView(msg.getFromAccount());
                }
            }
        });

        // A sex of "0" picks the male icon and the blue circle; any other non-null value picks the
        // female icon and pink, and a missing key hides the badge.
        String sex = getInfoFromExtension(extension,"sex");
        item.sexIcon.setImageResource("0".equals(sex) ?
                R.drawable.daltavia_icon_popup_sex_male : R.drawable.daltavia_icon_popup_sex_female);

        item.sexBg.setBackgroundResource("0".equals(sex) ?
                R.drawable.daltavia_shape_circle_light_blue : R.drawable.daltavia_shape_circle_pink);
        item.sexBg.setVisibility(sex == null ? View.GONE : View.VISIBLE);

        // The role badge follows the same owner and manager values as the member list; any other
        // value, null included, hides it.
        String role = getInfoFromExtension(extension,"role");
        if (TeamMembers.Role.OWNER.getValue().equals(role)) {
            item.role.setVisibility(View.VISIBLE);
            item.role.setText("群主");
            item.role.setBackgroundResource(R.drawable.daltavia_shape_rectangle_yellow);
        } else if (TeamMembers.Role.MANAGER.getValue().equals(role)) {
            item.role.setVisibility(View.VISIBLE);
            item.role.setText("管理员");
            item.role.setBackgroundResource(R.drawable.daltavia_shape_rectangle_green);
        } else {
            item.role.setVisibility(View.GONE);
        }
    }

    /**************************************************
     *  获取附加信息
     **************************************************/
    private String getInfoFromExtension(Map<String, Object> extension, String key) {
        // A null map, an empty key or an absent key each give null; a present key gives its value
        // as a string, so a stored Integer 0 becomes "0" and a stored null becomes the text null.
        return extension != null ?
                !TextUtils.isEmpty(key) ?
                        extension.containsKey(key) ? "" + extension.get(key) : null : null : null;
    }

    /**************************************************
     *  是否显示时间
     **************************************************/
    private boolean showTime(IMMessage message, int position) {
        boolean isShow = true;
        // Compares with the message at the next index and hides the time when the two are at most
        // 5 minutes (300000 ms) apart in either direction; the last item always shows it. Times
        // 10:00:00 and 10:04:59 hide it, while 10:00:00 and 10:05:01 show it.
        if (position + 1 < msgs.size()) {
            IMMessage preMessage = msgs.get(position + 1);
            if (Math.abs(preMessage.getTime() - message.getTime()) <= (60 * 5 * 1000)) {
                isShow = false;
            }
        }
        return isShow;
    }

    /**************************************************
     *  显示图片
     **************************************************/
    private void setImageView(MsgItem item, IMMessage message) {
        // Resource 0 removes the bubble background, so an image shows without the bubble.
        item.msgLayout.setBackgroundResource(0);
        item.image.setVisibility(View.VISIBLE);

        final ImageAttachment msgAttachment = (ImageAttachment) message.getAttachment();
        Logger.i(TAG, "setImageView :: url = " + msgAttachment.getUrl());

        if (!TextUtils.isEmpty(msgAttachment.getUrl())) {
            ImageDownloader.getInstance().loadWithCorner(context, item.image, msgAttachment.getUrl(),10);
        }
        // The listener is attached even when the URL is empty; it checks the URL again and ignores
        // the tap in that case.
        item.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = msgAttachment.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, ImageViewerActivity.class);
                    // The single URL goes into the images extra as a plain string.
                    intent.putExtra("images", url);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**************************************************
     *  语音消息
     **************************************************/
    private void setAudioView(final MsgItem item, IMMessage message) {
        item.audio.setVisibility(View.VISIBLE);
        item.audio.setAudioPlayerListener(new AudioView.AudioPlayListener() {
            @Override
            public void getDuration(int duration) {
                // A duration of 0 or less leaves the label as it was; a duration of 7 shows as 7
                // ".
                if (duration > 0) {
                    item.audioDuration.setVisibility(View.VISIBLE);
                    item.audioDuration.setText(duration + " \"");
                }
            }

            @Override
            public void playEnd() {
                // INVISIBLE rather than GONE keeps the label's space in the layout after playback
                // ends.
                item.audioDuration.setVisibility(View.INVISIBLE);
                item.audioDuration.setText("");
            }
        });

        final AudioAttachment msgAttachment = (AudioAttachment) message.getAttachment();
        // The local path is used directly only when the attachment is marked transferred and has a
        // path; otherwise the attachment is downloaded and the path is read after success.
        if (message.getAttachStatus() == AttachStatusEnum.transferred && !TextUtils.isEmpty(msgAttachment.getPath())) {
            item.audio.setUrl(msgAttachment.getPath());
        } else {
            // 下载语音
            NIMClient.getService(MsgService.class)
                    .downloadAttachment(message, true)
                    .setCallback(new RequestCallback() {
                        @Override
                        public void onSuccess(Object param) {
                            // getPath is read from the same attachment object once the download
                            // succeeds; on failure or exception the audio view never gets a URL.
                            item.audio.setUrl(msgAttachment.getPath());
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        }
    }

    /**************************************************
     *  显示文字
     **************************************************/
    private void setTextView(final MsgItem item, IMMessage message) {
        String msgContent = message.getContent();
        if (!TextUtils.isEmpty(msgContent)) {
            item.text.setVisibility(View.VISIBLE);
            // LinkMovementMethod is what makes the clickable spans from setTextViewHTML respond to
            // taps.
            item.text.setMovementMethod(LinkMovementMethod.getInstance());
            setTextViewHTML(item.text, msgContent);
            item.text.setAutoLinkMask(Linkify.WEB_URLS);
            item.text.setLinksClickable(true);
            item.text.setTextIsSelectable(true);
        }
    }

    private void setTextViewHTML(TextView text, String html) {
        // The content is parsed as HTML, so tags in a message are rendered and its anchors turn
        // into URLSpans.
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        // Each URLSpan is replaced with a PreventRepeatClickableSpan that draws the link in blue
        // with an underline.
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
    }

    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        PreventRepeatClickableSpan clickable = new PreventRepeatClickableSpan(1000) {
            @Override
            public void onNoDoubleClick(View widget) {
            }

            @Override
            public void updateDraw(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.mi_color_text_blue));
                ds.setUnderlineText(true);
            }
        };
        // The original span is removed first; the replacement is added only when getSpanStart gave
        // a real position, because it returns -1 for a span that is not attached.
        strBuilder.removeSpan(span);
        if (start >= 0) {
            strBuilder.setSpan(clickable, start, end, flags);
        }
    }
}
