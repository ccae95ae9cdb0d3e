/*
 * Holds the state of one video live room as public fields, plus helpers that answer who is on
 * stage. The stage is the host in member plus the guests in video_invites. inVideoRoom and
 * getStageAllMemberIds search that stage by the member_id strings. getNickName and getStageAllUids
 * convert between int uids and those strings through AESUtil with the MEMBER key. isInQueue checks
 * the signed-in member against queues and, when it finds a match, writes the partner's nickname
 * into inQueueOtherName, so that field only means something after a true result.
 */
package com.daltavia.model.live;

import android.content.Context;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.model.VideoRoomQueue;
import com.daltavia.utils.AESUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频直播相关的房间
 */
public class VideoRoom extends BaseLiveModel {
    //房间id
    public String room_id;
    //房间名称
    public String name;
    //状态
    public String status;
    //聊天室ID
    public String chat_room_id;
    //房间ID
    public String channel_id;
    //直播key
    public String channel_key;
    //主持人
    public LiveMember member;
    //嘉宾
    public List<VideoInvite> video_invites;
    /**
     * Waiting pairs, each with a male and a female member; isInQueue and theOtherInStage read both
     * sides.
     */
    public List<VideoRoomQueue> queues;
    /**
     * Member ids allowed to speak; memberCanSpeak only consults it for members already on stage.
     */
    public String[] can_speak;
    //断线重连信息
    public VideoInvitedInfo invited_info;

    //播放地址
    public String pull_url;
    //推流地址
    public String push_url;
    
    public boolean isFreeInvite;

    //视频录播地址
    public String video_url;
    public boolean is_free_chat;
    public String against_desc;
    public VideoInvite invite_male;
    public VideoInvite invite_female;
    /**
     * Starts empty and is overwritten only when isInQueue returns true; a false result leaves the
     * previous value in place.
     */
    public String inQueueOtherName = "";

    /**
     * Returns invite_male only when its member id equals memberId, so a null memberId yields null.
     */
    public VideoInvite getInviteMale(String memberId) {
        return invite_male != null && invite_male.member != null && invite_male.member.member_id.equals(memberId) ? invite_male : null;
    }

    /**
     * Any pay_fee other than FREE counts as paid.
     */
    public VideoInvite getPayInviteMale() {
        return invite_male != null && invite_male.pay_fee != VideoInvite.PayFee.FREE ? invite_male : null;
    }

    /**
     * Applies the member match first, then the paid check, so both must hold.
     */
    public VideoInvite getPayInviteMale(String memberId) {
        VideoInvite male = getInviteMale(memberId);
        return male != null && male.pay_fee != VideoInvite.PayFee.FREE ? male : null;
    }

    /**
     * Needs both stage presence and a can_speak entry; with host "a" and can_speak ["b"], "a" gets
     * false. Null entries in can_speak are skipped.
     */
    public boolean memberCanSpeak(String member_id) {
        boolean canSpeak = false;
        if (inVideoRoom(member_id) != null && can_speak != null) {
            for (String mid : can_speak) {
                if (mid != null && mid.equals(member_id)) {
                    canSpeak = true;
                    break;
                }
            }
        }
        return canSpeak;
    }

    /**
     * member is in video invite
     */
    public LiveMember inVideoInvide(final String member_id) {
        LiveMember liveMember = null;
        // Searches only the guests, never the host; a null or empty id returns null, and the first
        // matching invite wins.
        if (!TextUtils.isEmpty(member_id) && video_invites != null) {
            for (VideoInvite invite : video_invites) {
                if (invite != null && member_id.equals(invite.member.member_id)) {
                    liveMember = invite.member;
                    break;
                }
            }
        }
        return liveMember;
    }

    /**
     * member is in video room
     */
    public LiveMember inVideoRoom(final String member_id) {
        LiveMember liveMember = null;
        if (!TextUtils.isEmpty(member_id)) {
            // The host is checked first, so when the host matches, the guests are not searched.
            if (member != null && member_id.equals(member.member_id)) {
                liveMember = member;
            } else if (video_invites != null) {
                for (VideoInvite invite : video_invites) {
                    if (invite != null && member_id.equals(invite.member.member_id)) {
                        liveMember = invite.member;
                        break;
                    }
                }
            }
        }
        return liveMember;
    }

    public String getNickName(final int uid) {
        // The uid is encrypted with the MEMBER key and the resulting string is matched against
        // stored member ids; returns null when nobody on stage matches.
        final String encodedId = AESUtil.encrypt(uid, AESUtil.KeyIv.MEMBER);
        final LiveMember liveMember = inVideoRoom(encodedId);
        return liveMember != null ? liveMember.nickname : null;
    }

    /**
     * 返回主持人和嘉宾id
     */
    public List<String> getStageAllMemberIds() {
        // The host comes first, followed by the guests in list order. A null host is skipped.
        final List<LiveMember> allMember = new ArrayList<>();
        final List<String> results = new ArrayList<>();
        if (this.member != null) {
            allMember.add(this.member);
        }
        if (video_invites != null) {
            for (VideoInvite invite : video_invites) {
                if (invite != null && invite.member != null) {
                    allMember.add(invite.member);
                }
            }
        }
        for (LiveMember liveMember: allMember) {
            results.add(liveMember.member_id);
        }
        return results;
    }

    /**
     * 返回主持人和嘉宾uid
     */
    public int[] getStageAllUids() {
        // Decrypts each id with the same MEMBER key, keeping order, so a host plus two guests
        // gives three uids with the host at index 0.
        final List<String> stageAllMemberIds = getStageAllMemberIds();
        final int[] uids = new int[stageAllMemberIds.size()];
        for (int i = 0; i < stageAllMemberIds.size(); i++) {
            uids[i] = AESUtil.decryptInt(stageAllMemberIds.get(i), AESUtil.KeyIv.MEMBER);
        }
        return uids;
    }

    /**
     * 视频房间是否在直播状态
     */
    public boolean beLive() {
        // Only the status "free" counts as not live; a null status or any other value counts as
        // live.
        return !"free".equals(status);
    }

    /**
     * 通过video_invites 获取女嘉宾信息
     */
    public LiveMember getFemale() {
        // Sex 1 is treated as female here, while getMale uses 0; the first matching guest in list
        // order is returned.
        LiveMember member = null;
        if (video_invites != null) {
            for (VideoInvite videoInvite : video_invites) {
                if (videoInvite.member.sex == 1) {
                    member = videoInvite.member;
                    break;
                }
            }
        }
        return member;
    }

    /**
     * 通过video_invites 获取男嘉宾信息
     */
    public LiveMember getMale() {
        LiveMember member = null;
        if (video_invites != null) {
            for (VideoInvite videoInvite : video_invites) {
                if (videoInvite.member.sex == 0) {
                    member = videoInvite.member;
                    break;
                }
            }
        }
        return member;
    }

    /**
     * Same sex test as getFemale, but returns the whole invite so pay and invite data stay
     * available.
     */
    public VideoInvite getFemaleVideoInvite() {
        if (video_invites != null) {
            for (VideoInvite videoInvite : video_invites) {
                if (videoInvite.member.sex == 1) {
                    return videoInvite;
                }
            }
        }
        return null;
    }

    /**
     * 判断当前用户是否在排队队列中，是则记录队列中对方的昵称
     */
    public boolean isInQueue(final Context context) {
        // A null context, no signed-in member or an empty queue all give false before any
        // comparison.
        if (context == null) {
            return false;
        }
        final CurrentMember member = CurrentMember.mine(context);
        if (member == null || queues == null || queues.size() == 0) {
            return false;
        }
        for (int i = 0; i < queues.size(); i++) {
            // A member with sex 0 is matched against the male side and records the female
            // nickname; any other sex value is matched against the female side. The first matching
            // pair wins.
            if (member.sex == 0) {
                if (member.id.equals(queues.get(i).male.member_id)) {
                    inQueueOtherName = queues.get(i).female.nickname;
                    return true;
                }
            } else if (member.id.equals(queues.get(i).female.member_id)) {
                inQueueOtherName = queues.get(i).male.nickname;
                return true;
            }
        }
        return false;
    }

    /**
     * 台上唯一的嘉宾是否是该队列中的人
     */
    public boolean theOtherInStage(VideoRoomQueue queue) {

        // True only when exactly one guest sex is on stage and that guest matches the same-sex
        // slot of the queue; only male "m1" on stage with queue.male "m1" gives true, and with
        // both guests present it gives false.
        return (getFemale() == null && getMale() != null && queue.male.member_id.equals(getMale().member_id))
                || (getFemale() != null && getMale() == null && queue.female.member_id.equals(getFemale().member_id));
    }

    @Override
    public String toString() {
        // Serialises every public field, including nested members and queues, to JSON.
        final Gson gson = new Gson();
        return GsonInstrumentation.toJson(gson, this);
    }
}
