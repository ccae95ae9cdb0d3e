/*
 * Holds one gift-giving record between two live members and answers two questions about it:
 * whether the current user sent it, and whether it belongs to the video scene. Its nested
 * RecordGift copies its own fields into a plain Gift, using a count the caller supplies.
 */
package com.daltavia.model.live;

import android.content.Context;

import com.elvavik.model.CurrentMember;

/**
 * 礼物消费记录：member 赠送给 target，count 份 gift。
 */
public class GiftConsumeRecord extends BaseLiveModel {
    public LiveMember member;
    public LiveMember target;
    public RecordGift gift;
    public int count;
    public String sceneType; // 场景，"VideoInvite" 为视频相亲

    /**
     * Returns false when the sender or its member_id is missing, so a partly parsed record never
     * counts as sent by me.
     */
    public boolean isMeSend(Context context) {
        return member != null && member.member_id != null
                && member.member_id.equals(CurrentMember.mine(context).id);
    }

    public boolean isVideoConsume() {
        return "VideoInvite".equals(sceneType);
    }

    public static class RecordGift extends Gift {
        /**
         * 转成直播间礼物，数量用记录的 count。
         */
        public Gift liveGift(int recordGiftCount) {
            Gift liveGift = new Gift();
            liveGift.gift_id = gift_id;
            liveGift.name = name;
            liveGift.price = price;
            liveGift.icon_url = icon_url;
            liveGift.against = against;
            liveGift.count = recordGiftCount;
            return liveGift;
        }
    }
}
