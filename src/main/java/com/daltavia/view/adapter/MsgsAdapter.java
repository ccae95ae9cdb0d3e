/*
 * Shows a chat conversation as a RecyclerView list, putting each Msg in a left-hand or right-hand
 * bubble depending on whether the current member sent it. onBindViewHolder hands the shared
 * MediaPlayer to the row and calls initView, which sets the row's common parts (read receipt,
 * background, time, avatar) and then branches on meta_type to one setter per message kind. Clicks
 * on avatars, answers and team invites go to the MsgListerner, while links and images start
 * activities directly. setConversation must be called before any row is bound, setRead applies to
 * only the next row bound, and the player stays shared until releaseMediaPlayer.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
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

import com.elvavik.EditInfoActivity;
import com.elvavik.UploadAvatarActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.ImageViewerActivity;
import com.daltavia.activity.TagsInfosActivity;
import com.daltavia.activity.VideoCertificationActivity;
import com.daltavia.interfaces.MsgListerner;
import com.daltavia.interfaces.PreventRepeatClickableSpan;
import com.daltavia.model.Answer;
import com.daltavia.model.Conversation;
import com.daltavia.model.Member;
import com.daltavia.model.Msg;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.model.msgs.Distance;
import com.daltavia.view.AnswerItem;
import com.daltavia.view.AudioView;
import com.daltavia.view.MsgItem;
import com.daltavia.view.SetQADialog;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

public class MsgsAdapter extends RecyclerView.Adapter<MsgItem> {

    private static final String TAG = MsgsAdapter.class.getSimpleName();
    /**
     * View type codes that getItemViewType returns and onCreateViewHolder reads; any value other
     * than LEFT gets the right-hand layout.
     */
    static public final int LEFT = 0;
    static public final int Right = 1;
    private Conversation conversation;
    private List<Conversation> conversations = new ArrayList<>();
    private int num = -1;
    private List<Msg> msgs;
    /**
     * One-shot read flag: setRead sets it, and initView clears it again at its end, so a true
     * value affects only the next row bound.
     */
    private Boolean status = false;
    /**
     * A single player shared by the AudioView of every bound row; it is null after
     * releaseMediaPlayer.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private Context context;
    private MsgListerner listerner;
    private SetQADialog dialog;

    /**
     * When true, left-hand bubbles use the gray background selector instead of the normal one.
     */
    public boolean leftBgGray = false;
    private CurrentMember currentMember;
    private Fragment fragment;
    private Configuration configuration;

    public MsgsAdapter(Context context, Fragment fragment, MsgListerner listerner, List<Msg> msgs) {
        this.context = context;
        this.fragment = fragment;
        this.listerner = listerner;
        this.msgs = msgs;
        currentMember = CurrentMember.mine(context);
        // Clears the stored audio-playing flag each time an adapter is built, so no audio counts
        // as playing when the list opens.
        PrefUtils.putBoolean(context, "audio_playing", false);
        // The configuration is read from preferences once here; setTeamInvite falls back to 11
        // when it is null.
        configuration = PrefUtils.getConfig(context);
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
            // Rows bound after this point receive a null player from onBindViewHolder, and a
            // second call does nothing.
            mediaPlayer = null;
        }
    }

    /**
     * Must be set before the first bind, because initView reads conversation fields without a null
     * check.
     */
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setRead(boolean isRead) {
        this.status = isRead;
    }

    /**
     * Only the list reference is swapped and no notify call is made, so the caller must trigger
     * the refresh.
     */
    public void setMsgs(List<Msg> msgs) {
        this.msgs = msgs;
    }

    @Override
    public MsgItem onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgItem item;
        // The view type has already been worked out from the sender by getItemViewType for this
        // position.
        if (viewType == LEFT) {
            View view = LayoutInflater.from(context).inflate(R.layout.daltavia_item_msg_left, parent, false);
            item = new MsgItemLeft(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.daltavia_item_msg_right, parent, false);
            item = new MsgItemRight(view);
        }
        return item;
    }


    @Override
    public void onBindViewHolder(final MsgItem item, int position) {
        final Msg msg = msgs.get(position);
        // The player is handed over again on every bind, because a recycled holder may come from a
        // row bound before or after releaseMediaPlayer.
        item.audio.setMediaPlayer(mediaPlayer);
        initView(item, msg, position);
    }

    @Override
    public int getItemViewType(int position) {
        Msg msg = msgs.get(position);
        // A message whose member or member_id is null counts as someone else's and is shown on the
        // left.
        if (msg.member != null && msg.member.member_id != null && currentMember.id.equals(msg.member.member_id))
            return Right;

        else
            return LEFT;
    }

    /**
     * True only when the message at i and the one at i + 1 are both Distance messages from
     * different members, so the hint shows once for each pair. Example: Distance messages from
     * members A and B at positions 3 and 4 give true for position 3.
     */
    private boolean showDistance(int i) {
        boolean show = false;
        // msgs.get(i).member.sex is read before the null-safe fallback below, so this path expects
        // a non-null member.
        if (i + 1 < msgs.size() && msgs.get(i).member.sex == 0) {
            Msg msg = msgs.get(i);
            Msg next_msg = msgs.get(i + 1);
            // The fallback writes member_id back into the Msg, and later checks such as the
            // answer-area test in initView then see the filled-in value.
            msg.member_id = msg.member_id != null ? msg.member_id : msg.member != null ? msg.member.member_id : null;
            next_msg.member_id = next_msg.member_id != null ? next_msg.member_id : next_msg.member != null ? next_msg.member.member_id : null;
            if ("Distance".equals(msg.meta_type) && "Distance".equals(next_msg.meta_type)) {
                if (msg.member_id != null && !msg.member_id.equals(next_msg.member_id))
                    show = true;
                else
                    show = false;
            } else {
                show = false;
            }
        }
        return show;
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }


    /**
     * Only position 0 qualifies; the answer buttons, the asking hint and the photo blur are tied
     * to that row.
     */
    private boolean lastOne(int i) {
        return i == 0;
    }

    private boolean showTime(Msg msg, int i) {
        boolean showTime = true;
        if (i + 1 < msgs.size()) {
            Msg pre_msg = msgs.get(i + 1);
            // 300000 ms is five minutes. Example: this message at 10:00:00 and the item at i + 1
            // at 10:04:00 differ by 240000 ms, so the time is hidden. The item with no i + 1
            // always shows its time.
            if (Math.abs(pre_msg.created_at.getTime() - msg.created_at.getTime()) <= 300000)
                showTime = false;
        }
        return showTime;
    }

    private void initView(final MsgItem item, final Msg msg, final int position) {
        // Holders are recycled, so views that only some message kinds turn on are hidden first.
        item.layoutTeamInvite.setVisibility(View.GONE);
        if ("VideoCall".equals(msg.meta_type)) {
            // A video-call message is never shown as read by the one-shot flag.
            status = false;
        }
        if (status) {
            // Moves the conversation's read mark to the time of the message at position 0, so
            // isRead checks in later binds count against it.
            conversation.read_last_at = msgs.get(0).created_at;
        }
        if (getItemViewType(position) == Right && conversation.member != null) {
            // The VIP flag checked is female_member's when conversation.member.sex is 0, otherwise
            // male_member's. Without it no receipt label is set and only a log line is written.
            if (conversation.member.sex == 0 ? !conversation.female_member.vip : !conversation.male_member.vip) {
                Logger.i(TAG, "aaaa");
            } else {
                // The label reads delivered unless the message is read or the one-shot flag is
                // set, in which case it reads read.
                if (!msg.isRead(conversation) && !status) {
                    item.txthuizhi.setText("送达");
                    item.txthuizhi.setBackgroundResource(R.drawable.msg_send);
                } else {
                    item.txthuizhi.setText("已读");
                    item.txthuizhi.setBackgroundResource(R.drawable.msg_read);
                }
            }
        }
        item.layout_msg_item_video.setVisibility(View.GONE);
        if (getItemViewType(position) == LEFT) {
            // Bubble backgrounds are set on every bind; setImage later clears the background for
            // image messages.
            item.msgLayout.setBackgroundResource(leftBgGray ? R.drawable.daltavia_selector_msg_left_bg_gray : R.drawable.daltavia_selector_msg_left_bg);
        } else {
            item.msgLayout.setBackgroundResource(R.drawable.daltavia_selector_msg_right_bg);
        }

        item.clear();

        if ("Hint".equals(msg.meta_type)) {
            // A Hint message shows only the centered hint area. If its content is empty, nothing
            // at all is made visible for the row.
            if (!com.elvavik.notification.utils.TextUtils.isEmpty(msg.hint.getContent(context))) {
                item.hintArea.setVisibility(View.VISIBLE);
                item.hint.setText(msg.hint.getContent(context));
            }
        } else {
            item.msgArea.setVisibility(View.VISIBLE);
            /** 显示时间 */
            if (showTime(msg, position))
                item.time.setVisibility(View.VISIBLE);
            else
                item.time.setVisibility(View.GONE);
            // The text is set even when hidden, so it is correct if a later bind shows the time.
            item.time.setText(CommonUtils.formatTime(msg.created_at));
            /** 显示头像 */
            Member member;
            // The sender is matched against female_member; any other sender, including an
            // unmatched one, gets male_member's avatar. msg.member must be non-null here.
            if (conversation.female_member != null && conversation.female_member.member_id.equals(msg.member.member_id)) {
                member = conversation.female_member;
            } else {
                member = conversation.male_member;
            }
            // The avatar URL is sized from the avatar view's layout width and height.
            String avatar_url = CommonUtils.resizeUrl(member.avatar_url, item.avatar.getLayoutParams().width, item.avatar.getLayoutParams().height);
            // Another member's avatar is blurred when the current member is female,
            // conversation.isDuiduiBump() is true and see_info is false. Loads tie to the fragment
            // when there is one, otherwise to the context.
            if (currentMember.isFemale() && conversation.isDuiduiBump() && !currentMember.id.equals(member.member_id) && !conversation.see_info) {
                if (fragment == null)
                    ImageDownloader.getInstance().loadWithBlur(context, item.avatar, avatar_url);
                else
                    ImageDownloader.getInstance().loadWithBlur(fragment, item.avatar, avatar_url);
            } else {
                if (fragment == null)
                    ImageDownloader.getInstance().loadCirCle(item.avatar, avatar_url, R.drawable.mi_img_avatar_default);
                else
                    ImageDownloader.getInstance().loadCirCle(fragment, item.avatar, avatar_url, R.drawable.mi_img_avatar_default);
            }
            // The click passes msg.member to the listener, not the Member object picked for the
            // avatar above.
            item.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listerner != null) {
                        listerner.onClickView(msg.member);
                    }
                }
            });
            /** 类型 */
            if (msg.meta_type != null) {
                // A null meta_type skips the switch, so only the time and avatar show for that
                // row.
                switch (msg.meta_type) {
                    case "Text":
                        setText(item, msg, position);
                        break;
                    case "Image":
                        setImage(item, msg, position);
                        break;
                    case "Audio":
                        setAudio(item, msg, position);
                        break;
                    case "Video":
                        item.video.setVisibility(View.VISIBLE);
                        break;
                    case "Distance":
                        setDistance(item, msg, position);
                        break;
                    case "ConsumeRecord": //礼物
                        setConsumeRecord(item, msg, position);
                        break;
                    case "VideoInvite":
                        item.layout_msg_item_video.setVisibility(View.VISIBLE);
                        // A VideoInvite shows its own text when it is non-empty, otherwise a fixed
                        // "call not connected" label.
                        item.tv_msg_item_video.setText((msg.text != null && !TextUtils.isEmpty(msg.text.content)) ? msg.text.content : "相亲未接通");
                        break;
                    case "VideoCall": //视频通话
                        setVideoCall(item, msg, position);
                        break;
                    case "VideoBlindDateRequest": //视频通话的相亲邀请
                        setVideoBlindDateRequest(item, msg, position);
                        break;
                    case "TeamInvite": //群聊邀请
                        setTeamInvite(item, msg, position);
                        break;
                    case "Answer":
                        item.text.setVisibility(View.VISIBLE);
                        item.text.setText(msg.answer.content);
                        break;
                    default:
                        item.text.setVisibility(View.VISIBLE);
                        // Unknown kinds show their text when present, otherwise a placeholder
                        // saying this version cannot show the message.
                        item.text.setText((msg.text != null && !TextUtils.isEmpty(msg.text.content)) ? msg.text.content : "[此版本不支持此消息]");
                        break;
                }
            }
        }

        // The answer buttons appear only on row 0, only when the message has answers and only when
        // the message is not the current member's own. A null member_id counts as not own.
        if (lastOne(position) && msg.answers().size() > 0 && !currentMember.id.equals(msg.member_id)) {
            item.answerArea.setVisibility(View.VISIBLE);
            // Clears buttons left from an earlier bind so they are not added twice.
            item.answerArea.removeAllViews();

            for (int j = 0; j < msg.answers().size(); j++) {
                final Answer answer = msg.answers().get(j);
                // Each AnswerItem gets its index j; a click passes that Answer to the listener.
                AnswerItem answerItem = new AnswerItem(context, answer, j);
                answerItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listerner != null) {
                            listerner.onClickView(answer);
                        }
                    }
                });
                item.answerArea.addView(answerItem);
            }
            // Sets a hint under the answers that asks the member to reply to the topic with care.
            item.hintArea.setVisibility(View.VISIBLE);
            item.hint.setText("这是女方交友关心的话题,请认真答复,争取获得对方好感!");
        }

        // Runs after the answer block, so on the member's own row 0 in an asking conversation the
        // waiting hint replaces any earlier hint text.
        if (conversation.asking && lastOne(position) && currentMember.id.equals(msg.member_id)) {
            item.hintArea.setVisibility(View.VISIBLE);
            item.hint.setText("等待对方回复!");
        }
        // Clears the one-shot read flag so it does not carry over to the next row.
        setRead(false);
    }

    /**
     * 将 HTML 文本中的链接替换为可点击的样式
     */
    private void setTextViewHTML(TextView text, String html) {
        // HTML is parsed first, then every URLSpan found over the whole text is swapped for a
        // clickable span.
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
    }

    /**
     * The new span covers the same range with the same flags as the URLSpan it replaces, so
     * styling and position carry over.
     */
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        PreventRepeatClickableSpan clickable = new PreventRepeatClickableSpan(1000) {
            @Override
            public void onNoDoubleClick(View view) {
                // Taps do nothing in a conversation where isCurrConversationMatchmaker is true;
                // with no conversation set they are handled.
                if (conversation == null || !conversation.isCurrConversationMatchmaker(context)) {
                    Intent intent = new Intent();
                    String url = span.getURL();
                    // The link targets are fixed app paths, each matched exactly and mapped to an
                    // activity and, for EditInfoActivity, to an action naming the section to edit.
                    if ("/members/me".equals(url)) {
                        intent.setClass(context, UploadAvatarActivity.class);
                    } else if ("/members/myinfo".equals(url)) {
                        intent.setClass(context, EditInfoActivity.class);
                        intent.setAction("edit.member.basic");
                    } else if ("/members/friend".equals(url)) {
                        intent.setClass(context, EditInfoActivity.class);
                        intent.setAction("edit.member.relationProposal");
                    } else if ("/members/video_auth".equals(url)) {
                        intent.setClass(context, VideoCertificationActivity.class);
                    } else if ("/members/question".equals(url)) {
                        // A new dialog is built only when there is none or the last one is not
                        // showing. The method returns here, so no activity starts for this path.
                        if (null == dialog || !dialog.isShowing()) {
                            dialog = new SetQADialog(context, null);
                        }
                        dialog.setMembers(null);
                        return;
                    } else if ("/members/tag".equals(url)) {
                        intent.setClass(context, TagsInfosActivity.class);
                        intent.putExtra("page_from", "me_page");
                    }
                    // For a URL matching none of the paths above, the intent has no target class
                    // and nothing is started.
                    if (intent.getComponent() != null) {
                        context.startActivity(intent);
                    }
                }
            }

            // Draws the link blue and underlined, whatever style the HTML gave it.
            @Override
            public void updateDraw(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.mi_color_text_blue));
                ds.setUnderlineText(true);
            }
        };
        // removeSpan() removes only this span. That is why start, end and flags are read first:
        // after removing, getSpanStart would return -1.
        strBuilder.removeSpan(span);
        // A start of -1 means the span was not attached to this builder, and the clickable span is
        // then left out.
        if (start >= 0) {
            strBuilder.setSpan(clickable, start, end, flags);
        }
    }

    private void setTeamInvite(MsgItem item, final Msg msg, int position) {
        // With no invite payload, the row falls back to plain text, or to the unsupported-message
        // placeholder.
        if (msg.teaminvite == null) {
            item.text.setVisibility(View.VISIBLE);
            item.text.setText((msg.text != null && !TextUtils.isEmpty(msg.text.content)) ? msg.text.content : "[此版本不支持此消息]");
            return;
        }
        if (currentMember != null && currentMember.sex == 0) {
            // When the current member's sex is 0, the agree button shows a formatted string
            // holding the join cost from the configuration, or 11 when there is none.
            item.teamRequestBinding.btnAgree.setText(context.getString(R.string.team_agree_male_desc, configuration != null ? configuration.getJoinTeamRose() : 11) + "");
        } else {
            item.teamRequestBinding.btnAgree.setText("同意");
        }
        item.layoutTeamInvite.setVisibility(View.VISIBLE);
        // The "" + prefix turns a null URL or name into the text "null" instead of passing null.
        ImageDownloader.getInstance().loadCirCle(item.teamRequestBinding.imgAvatar, "" + msg.teaminvite.avatar_url, R.drawable.mi_user_default_avatar);
        item.teamRequestBinding.textTeamName.setText("" + msg.teaminvite.team_name);
        item.teamRequestBinding.btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listerner != null) {
                    listerner.onTeamInviteClick(msg.teaminvite, true);
                }
                StatUtil.count(context, "click_join_team", "conversation_detail");
            }
        });

        item.teamRequestBinding.btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listerner != null) {
                    listerner.onTeamInviteClick(msg.teaminvite, false);
                }
                StatUtil.count(context, "click_reject_team", "conversation_detail");
            }
        });
        // True when the current member sent the invite; the status wording below is then written
        // from the other side's view.
        boolean isMeInvite = currentMember.id.equals(msg.teaminvite.member_id);
        // Both agree and success show the joined status and hide the buttons.
        if ("agree".equals(msg.teaminvite.status) || "success".equals(msg.teaminvite.status)) {
            item.teamRequestBinding.layoutBtn.setVisibility(View.GONE);
            item.teamRequestBinding.layoutTeamStatus.setVisibility(View.VISIBLE);
            item.teamRequestBinding.textJoinTeamStatus.setText(isMeInvite ? "对方成功加入群" : "成功加入群");
        } else if ("refuse".equals(msg.teaminvite.status)) {
            item.teamRequestBinding.layoutBtn.setVisibility(View.GONE);
            item.teamRequestBinding.layoutTeamStatus.setVisibility(View.VISIBLE);
            item.teamRequestBinding.textJoinTeamStatus.setText(isMeInvite ? "对方拒绝加入群" : "拒绝加入群");
        } else {
            // A pending invite, including a null status, shows waiting to its sender and the agree
            // and refuse buttons to the receiver.
            if (isMeInvite) {
                item.teamRequestBinding.layoutBtn.setVisibility(View.GONE);
                item.teamRequestBinding.layoutTeamStatus.setVisibility(View.VISIBLE);
                item.teamRequestBinding.textJoinTeamStatus.setText("等待中");
            } else {
                item.teamRequestBinding.layoutBtn.setVisibility(View.VISIBLE);
                item.teamRequestBinding.layoutTeamStatus.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 设置视频通话状态
     */
    private void setVideoCall(MsgItem item, Msg msg, int position) {
        item.layout_msg_item_video.setVisibility(View.VISIBLE);
        // Without a call payload or status, only the generic video call label is shown.
        if (msg.videoCall != null && msg.videoCall.status != null) {
            switch (msg.videoCall.status) {
                case WAITING:
                    item.tv_msg_item_video.setText("视频通话");
                    break;
                case ACCEPT:
                    item.tv_msg_item_video.setText("通话中");
                    break;
                case REFUSE:
                    // For a refused or cancelled call, the wording depends on whether the current
                    // member was the caller.
                    if (currentMember.id.equals(msg.videoCall.caller.member_id)) {
                        item.tv_msg_item_video.setText("对方已拒绝");
                    } else {
                        item.tv_msg_item_video.setText("已拒绝");
                    }
                    break;
                case CANCEL:
                    if (currentMember.id.equals(msg.videoCall.caller.member_id)) {
                        //(是主动挂断的)
                        item.tv_msg_item_video.setText("已取消");
                    } else {
                        item.tv_msg_item_video.setText("对方已取消");
                    }
                    break;
                case BUSY:
                    // Here the current member's id is compared with call_id, choosing between a
                    // busy label and a missed-call label.
                    if (currentMember.id.equals(msg.videoCall.call_id)) {
                        item.tv_msg_item_video.setText("对方忙");
                    } else {
                        item.tv_msg_item_video.setText("未接听");
                    }
                    break;
                case HANG_UP:
                    //本端以及对端，以结束通话为终止状态，显示通话时长
                    item.tv_msg_item_video.setText("聊天时长：" + CommonUtils.milisecToTime(msg.videoCall.duration * 1000));
                    break;
            }
        } else {
            item.tv_msg_item_video.setText("视频通话");
        }
    }

    /**
     * 视频通话的相亲交友，更多显示逻辑和视频通话一致
     * 只是部分名词有所差别
     */
    private void setVideoBlindDateRequest(MsgItem item, Msg msg, int position) {
        item.layout_msg_item_video.setVisibility(View.VISIBLE);
        if (msg.videoBlindDateRequest != null && msg.videoBlindDateRequest.status != null) {
            // For the initiator, ACCEPT and REFUSE are worded as the other side's action. CANCEL
            // and TIME_OUT read the same on both sides, and every other status falls to the
            // waiting label.
            if (currentMember.id.equals(msg.videoBlindDateRequest.initiator.member_id)) {//发起者
                if (VideoBlindDateRequest.Status.ACCEPT == msg.videoBlindDateRequest.status) {
                    item.tv_msg_item_video.setText("对方同意了相亲邀请");
                } else if (VideoBlindDateRequest.Status.CANCEL == msg.videoBlindDateRequest.status) {
                    item.tv_msg_item_video.setText("相亲邀请已取消");
                } else if (VideoBlindDateRequest.Status.REFUSE == msg.videoBlindDateRequest.status) {
                    item.tv_msg_item_video.setText("对方拒绝了相亲邀请");
                } else if (VideoBlindDateRequest.Status.TIME_OUT == msg.videoBlindDateRequest.status) {
                    item.tv_msg_item_video.setText("相亲邀请未响应");
                } else {
                    item.tv_msg_item_video.setText("视频相亲");//WAITING
                }
            } else {
                if (VideoBlindDateRequest.Status.ACCEPT == msg.videoBlindDateRequest.status) {
                    item.tv_msg_item_video.setText("相亲邀请已同意");
                } else if (VideoBlindDateRequest.Status.CANCEL == msg.videoBlindDateRequest.status) {
                    item.tv_msg_item_video.setText("相亲邀请已取消");
                } else if (VideoBlindDateRequest.Status.REFUSE == msg.videoBlindDateRequest.status) {
                    item.tv_msg_item_video.setText("相亲邀请已拒绝");
                } else if (VideoBlindDateRequest.Status.TIME_OUT == msg.videoBlindDateRequest.status) {
                    item.tv_msg_item_video.setText("相亲邀请未响应");
                } else {
                    item.tv_msg_item_video.setText("视频相亲");//WAITING
                }
            }

        } else {
            // With no request payload or status, the generic video call label is shown, the same
            // as setVideoCall.
            item.tv_msg_item_video.setText("视频通话");
        }
    }

    private void setConsumeRecord(MsgItem item, Msg msg, int position) {
        if (msg.consume_record != null && msg.consume_record.gift != null) {
            item.consumeRecordArea.setVisibility(View.VISIBLE);
            // Reads as give plus a pronoun plus the gift name. A left row uses you; a right row
            // uses he when the current member is female and she otherwise.
            item.txtGiftContent.setText("送" + (item.getItemViewType() == LEFT ? "你" : (currentMember.isFemale() ? "他" : "她")) + msg.consume_record.gift.name);
            ImageDownloader.getInstance().load(context, item.giftIcon, msg.consume_record.gift.icon_url, R.drawable.icon_rose);
            // The count is shown with an X prefix, for example X3.
            item.txtGiftCount.setText("X" + msg.consume_record.count);
        } else {
            item.text.setVisibility(View.VISIBLE);
            item.text.setText((msg.text != null && !TextUtils.isEmpty(msg.text.content)) ? msg.text.content : "[此版本不支持此消息]");
        }
    }

    private void setAudio(final MsgItem item, Msg msg, int i) {
        // Logs the whole message as JSON on every audio bind.
        Logger.i(TAG, "initView :: msg = " + CommonUtils.gson().toJson(msg));
        item.audio.setVisibility(View.VISIBLE);
        item.audio.setAudioPlayerListener(new AudioView.AudioPlayListener() {
            @Override
            public void getDuration(int duration) {
                // A duration of 0 or less leaves the label as it was.
                if (duration > 0) {
                    item.audioDuration.setVisibility(View.VISIBLE);
                    item.audioDuration.setText(duration + " \"");
                }
            }

            @Override
            public void playEnd() {
                // INVISIBLE rather than GONE keeps the label's space, so the bubble does not
                // shrink when playback ends.
                item.audioDuration.setVisibility(View.INVISIBLE);
                item.audioDuration.setText("");
            }
        });
        // The listener is attached before the URL is given, so it is in place for any duration the
        // view reports. msg.audio must be non-null here.
        item.audio.setUrl(msg.audio.content);
    }

    private void setImage(MsgItem item, final Msg msg, int i) {
        // Clears the bubble background so the image shows without it.
        item.msgLayout.setBackgroundResource(0);
        item.image.setVisibility(View.VISIBLE);
        // With null content the image view is shown but nothing is loaded and no click listener is
        // set.
        if (msg.image.content != null) {
            String image_url = CommonUtils.resizeUrl(msg.image.content, item.image.getLayoutParams().width, item.image.getLayoutParams().height);
            Logger.i(TAG, " initView :: lastOne = " + lastOne(i) + " asking? " + conversation.asking);
            // Blurred only on row 0 of an asking conversation, when the current member is not
            // female and did not send the photo; a hint then asks them to reply with a photo.
            final boolean blurPhoto = lastOne(i) && conversation.asking && (!currentMember.isFemale()) && !currentMember.id.equals(msg.member_id);
            if (blurPhoto) {
                if (fragment == null)
                    ImageDownloader.getInstance().loadWithBlur(context, item.image, image_url);
                else
                    ImageDownloader.getInstance().loadWithBlur(fragment, item.image, image_url);
                item.hintArea.setVisibility(View.VISIBLE);
                item.hint.setText("回复照片,即可查看对方照片!");
            } else {
                if (fragment == null)
                    ImageDownloader.getInstance().loadWithCorner(context, item.image, image_url, 10);
                else
                    ImageDownloader.getInstance().loadWithCorner(fragment, item.image, image_url, 10);
                item.hintArea.setVisibility(View.GONE);
            }
            item.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a blurred photo are ignored; otherwise the image URL is passed to
                    // the viewer under the images key.
                    if (!blurPhoto) {
                        Intent intent = new Intent(context, ImageViewerActivity.class);
                        intent.putExtra("images", msg.image.content);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    private void setDistance(MsgItem item, Msg msg, int i) {
        item.distance.setVisibility(View.VISIBLE);
        // The distance view always shows; the hint with the distance between the two members'
        // Distance values appears only when showDistance finds a pair.
        if (showDistance(i)) {
            Distance a = msgs.get(i).distance;
            Distance b = msgs.get(i + 1).distance;
            item.hintArea.setVisibility(View.VISIBLE);
            item.hint.setText("你们目前的距离是" + CommonUtils.calcDistance(a, b));
        }
    }

    private void setText(MsgItem item, Msg msg, int position) {
        item.text.setVisibility(View.VISIBLE);
        // The movement method lets the replaced link spans take taps; msg.text must be non-null.
        item.text.setMovementMethod(LinkMovementMethod.getInstance());
        setTextViewHTML(item.text, msg.text.content);
        /** 让文字可以连接 */
        item.text.setAutoLinkMask(Linkify.WEB_URLS);
        item.text.setLinksClickable(true);
        // Makes the message text selectable, so it can be copied.
        item.text.setTextIsSelectable(true);
    }

}
