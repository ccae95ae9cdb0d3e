/*
 * Carries one custom IM message as a msgType beside optional payload fields such as room, gift,
 * videoRoomMsg, videoCall and reward. CustomAttachParser fills it from JSON, and getVideoRoom
 * reaches the room nested inside videoRoomMsg.
 */
package com.daltavia.model.live.custom;

import com.daltavia.model.Reward;
import com.daltavia.model.VideoConsumeRecord;
import com.daltavia.model.VideoScore;
import com.daltavia.model.live.BaseLiveModel;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.GiftConsumeRecord;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomContribution;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.model.live.VideoCall;
import com.daltavia.model.live.VideoRoom;

import java.util.ArrayList;
import java.util.List;

public class CustomMsg extends BaseLiveModel {
    public CustomMsgType msgType;
    public String content;
    public Room room;
    public Gift gift;
    public GiftConsumeRecord giftConsumeRecord;
    public boolean isAdmin;
    /**
     * Starts as an empty list when constructed, so code that reads it without parsed data need not
     * check for null.
     */
    public List<String> speakings = new ArrayList<>();
    public String account;
    public String toAccount;
    public VideoRoomMsg videoRoomMsg;
    public VideoCall videoCall;
    public VideoScore videoScore;
    public VideoConsumeRecord consumeRecord;
    public Reward reward;
    public VideoBlindDateRequest videoBlindDateRequest;

    // 直播间贡献排行榜
    public List<RoomContribution> roomContribution;

    // 视频相亲直播间
    public VideoRoom getVideoRoom() {
        return videoRoomMsg != null ? videoRoomMsg.videoRoom : null;
    }

    public CustomMsg() {
    }

    public CustomMsg(CustomMsgType type) {
        this.msgType = type;
    }

    public CustomMsg(String content) {
        this.content = content;
    }

    //是否为单支玫瑰礼物
    public boolean isSingleRoseGift() {
        // Both count and price must equal 1: count 1 and price 1 gives true, while count 2 and
        // price 1 gives false.
        return gift != null && gift.count == 1 && gift.price == 1;
    }

    public boolean isReturnGiftConsumeRecord(CustomMsgType type) {
        // Tests the argument, not this message's own msgType; only VIDEO_ROOM_GIFT and TEAM_GIFT
        // return true.
        CustomMsgType[] msgTypes = {CustomMsgType.VIDEO_ROOM_GIFT, CustomMsgType.TEAM_GIFT};
        for (CustomMsgType msgType : msgTypes) {
            if (msgType == type) {
                return true;
            }
        }
        return false;
    }
}
