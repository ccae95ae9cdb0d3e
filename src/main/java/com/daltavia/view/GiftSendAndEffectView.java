/*
 * Hidden container that holds a gift-sending panel and two effect views from one bound layout.
 * sendGift opens the panel for a target member and makes the container visible. showGiftEffect
 * also makes it visible, but only after it has checked the incoming message. It then fills the
 * gift from a consume record when the message type carries one, plays a large effect for costly or
 * flagged gifts, and plays a rose effect unless the record comes from a video invite.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.daltavia.model.live.custom.CustomMsg;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewGiftSendEffectBinding;

public class GiftSendAndEffectView extends RelativeLayout {

    public DaltaviaViewGiftSendEffectBinding binding;

    public GiftSendAndEffectView(Context context) {
        super(context);
        init();
    }

    public GiftSendAndEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_gift_send_effect, this, true);

        setVisibility(GONE);
    }

    public void sendGift(String targerMemberId, SendGiftsView.GiftSceneType sceneType, boolean withAnim, SendGiftsView.SendGiftListener sendGiftListener) {
        setVisibility(VISIBLE);
        binding.sendGiftsView.open(targerMemberId, sceneType, withAnim);
        binding.sendGiftsView.setSendGiftListener(sendGiftListener);
    }


    public void setViewTypeWithInitData(SendGiftsView.ViewType viewType, SendGiftsView.GiftSceneType sceneType, String videoId, String targetId) {
        binding.sendGiftsView.setViewType(viewType, videoId);
        // Only prepares the panel, with both trailing flags false; it neither opens the panel nor
        // changes visibility.
        binding.sendGiftsView.initData(targetId, sceneType, false, false);
    }


    public void showGiftEffect(CustomMsg customMsg, boolean showAllEffect) {
        if (customMsg == null) return;

        // Messages of the record type need a record holding a gift, and other messages need a gift
        // directly; otherwise the method returns before the view is shown.
        if (customMsg.isReturnGiftConsumeRecord(customMsg.msgType) && (customMsg.giftConsumeRecord == null || customMsg.giftConsumeRecord.gift == null))
            return;

        if (!customMsg.isReturnGiftConsumeRecord(customMsg.msgType) && customMsg.gift == null)
            return;


        setVisibility(VISIBLE);


        if (customMsg.isReturnGiftConsumeRecord(customMsg.msgType)) {
            // Overwrites customMsg.gift, so the caller's message object is changed, and the
            // against check below reads this derived gift.
            customMsg.gift = customMsg.giftConsumeRecord.gift.liveGift(customMsg.giftConsumeRecord.count);
        }


        int price = 0;
        if (customMsg.isReturnGiftConsumeRecord(customMsg.msgType)) {
            price = customMsg.giftConsumeRecord.gift.price;
        } else {
            price = customMsg.gift.price;
        }


        if (showAllEffect) {
            // The large effect needs a price of 99 or more, or a gift flagged against. For
            // example, a price of 50 with against false plays nothing here.
            if (price >= 99 || customMsg.gift.against) {
                binding.superGiftView.startEffect(price);
            }
        }


        // Only the rose effect is suppressed for video invites; the large effect above can still
        // have started.
        if (customMsg.giftConsumeRecord != null && customMsg.giftConsumeRecord.sceneType != null && "VideoInvite".equals(customMsg.giftConsumeRecord.sceneType)) {
            //视频无需礼物特效
        } else {
            binding.showRoseEffectView.showGiftEffect(getContext(), customMsg);
        }

    }


    public void stopGiftEffect() {
        binding.superGiftView.stopEffect();
    }


}
