package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.SameGift;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.utils.YDHandler;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ViewRoseEffectBinding;
import me.daltavia.databinding.DaltaviaViewMsgSidebarBinding;

/**
 * Shows incoming gift messages as stacked sidebar rows inside viewRoseEffect, with a counter of
 * animating rows gating new ones at four. showGiftEffect first looks for an on-screen row with the
 * same sender, target and gift id. If that row is still animating, the new count is added to the
 * row's SameGift tag and its running count-up continues to the larger total; otherwise a new row
 * is built. showEffect tags the new row and either inserts it at the top and starts it, or queues
 * it, merging it into a queued row with the same key. A started row slides in, counts up from X1
 * to its total, then is removed one second later and the oldest queued row is started. roseCount,
 * the two queues and the row tags are shared by animation callbacks and handler posts on the main
 * looper.
 */
public class ShowRoseEffectView extends LinearLayout {

    private static final String TAG = ShowRoseEffectView.class.getSimpleName();
    /**
     * Root binding; its viewRoseEffect container holds the visible rows, newest at index 0.
     */
    private ViewRoseEffectBinding self;
    /**
     * Parallel to waitRoseBinding: index i of one pairs with index i of the other, and both are
     * always added and removed together.
     */
    protected List<CustomMsg> waitRoseMsgs;
    /**
     * Holds the row most recently inflated by showGiftEffect; the other methods work on their rose
     * parameter instead.
     */
    private DaltaviaViewMsgSidebarBinding rose;
    private List<DaltaviaViewMsgSidebarBinding> waitRoseBinding;
    protected YDHandler handler;
    /**
     * Incremented when a row's slide-in starts and decremented when the row is removed in
     * showWaitRose; compared with 4 to choose between showing a row and queueing it.
     */
    private int roseCount;

    public ShowRoseEffectView(Context context) {
        super(context);
        init(context);
    }

    public ShowRoseEffectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShowRoseEffectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor. The handler uses the main looper so that delayed removals run
     * on the UI thread.
     */
    public void init(Context context) {
        self = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_rose_effect, null, false);
        addView(self.getRoot());
        waitRoseMsgs = new ArrayList<>();
        handler = new YDHandler(Looper.getMainLooper());
        waitRoseBinding = new ArrayList<>();
    }

    public void showGiftEffect(Context context, final CustomMsg customMsg) {
        Log.e(TAG, "showGiftEffect: " + customMsg.toJson(false).toString());
        // A row is inflated up front even though the merge branch below does not use it.
        rose = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_view_msg_sidebar, null, false);
        View newView = findViewByCustomMsg(customMsg);
        if (newView != null) {
            SameGift giftMessage = (SameGift) newView.getTag();
            // isComplteAnim is set once counting has finished, so a same-key message arriving
            // while that row waits for removal gets a new row instead of a merge.
            if (giftMessage.isComplteAnim) {
                showEffect(context, customMsg, rose);
            } else {
                // Example: a row tagged with count 3 that is still counting receives a message
                // with count 2; the tag becomes 5, and because the count-up reads the tag on every
                // step it runs on to X5.
                giftMessage.count += customMsg.isReturnGiftConsumeRecord(customMsg.msgType) ? customMsg.giftConsumeRecord.count : customMsg.gift.count;
            }
        } else {
            showEffect(context, customMsg, rose);
        }
    }

    /**
     * Record messages carry both members, so their names are filled in at once; other messages
     * fetch them asynchronously. The slide-in starts immediately without waiting for either.
     */
    public void startEffect(Context context, CustomMsg customMsg, DaltaviaViewMsgSidebarBinding rose) {
        if (customMsg.isReturnGiftConsumeRecord(customMsg.msgType)) {
            setUserInfo(context, customMsg, rose);
        } else {
            fetchUserInfo(context, customMsg, rose);
        }
        beginAnimation(context, customMsg, rose);
    }

    private void setUserInfo(Context context, CustomMsg customMsg, DaltaviaViewMsgSidebarBinding rose) {
        // If any part is missing, the row keeps its layout defaults but still animates.
        if (customMsg.giftConsumeRecord == null || customMsg.giftConsumeRecord.member == null || customMsg.giftConsumeRecord.target == null) {
            return;
        }
        LiveMember sendMember = customMsg.giftConsumeRecord.member;
        LiveMember targetMember = customMsg.giftConsumeRecord.target;
        rose.txtNick.setText(sendMember.nickname);
        ImageDownloader.getInstance().loadCirCle(context, rose.imgAvatar, sendMember.avatar_url, R.drawable.daltavia_img_avatar_bg);
        rose.txtToNick.setText(context.getString(R.string.daltavia_live_sidebar_text_content, targetMember.nickname));
        ImageDownloader.getInstance().load(context, rose.iconRose, customMsg.giftConsumeRecord.gift.icon_url, R.drawable.daltavia_img_reward_roses_icon);
        // A count above 1 starts as a hidden X1 that the count-up later reveals; a count of
        // exactly 1 shows X1 at once.
        rose.txtRoseCount.setText("X" + (customMsg.giftConsumeRecord.count > 1 ? 1 : customMsg.giftConsumeRecord.count));
        rose.txtRoseCount.setVisibility(customMsg.giftConsumeRecord.count > 1 ? View.INVISIBLE : View.VISIBLE);
    }

    private void fetchUserInfo(final Context context, final CustomMsg customMsg, final DaltaviaViewMsgSidebarBinding rose) {
        // The sender and target lookups are independent and asynchronous, so their results can
        // land after the slide-in has started. On failure, the layout's default texts stay.
        NimLiveUtils.fetchUserInfo(customMsg.account, true, new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                if (param != null && param.size() > 0) {
                    rose.txtNick.setText(param.get(0).getName());
                    ImageDownloader.getInstance().loadCirCle(context, rose.imgAvatar, param.get(0).getAvatar(), R.drawable.daltavia_img_avatar_bg);
                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
        NimLiveUtils.fetchUserInfo(customMsg.toAccount, true, new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                if (param != null && param.size() > 0) {
                    rose.txtToNick.setText(context.getString(R.string.daltavia_live_sidebar_text_content, param.get(0).getName()));
                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
        ImageDownloader.getInstance().load(context, rose.iconRose, customMsg.gift.icon_url, R.drawable.daltavia_img_reward_roses_icon);
        rose.txtRoseCount.setText("X" + (customMsg.gift.count > 1 ? 1 : customMsg.gift.count));
        rose.txtRoseCount.setVisibility(customMsg.gift.count > 1 ? View.INVISIBLE : View.VISIBLE);
    }

    private void beginAnimation(final Context context, final CustomMsg customMsg, final DaltaviaViewMsgSidebarBinding rose) {
        // Rows with a count above 1 use the mini slide-in animation, and the others use the full
        // one.
        Animation animation = AnimationUtils.loadAnimation(context, (customMsg.isReturnGiftConsumeRecord(customMsg.msgType) ? customMsg.giftConsumeRecord.count : customMsg.gift.count) > 1 ? R.anim.live_rose_effect_left_in_mini : R.anim.live_rose_effect_left_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                roseCount++;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // isSame is false here, so the count-up first resets the text to X1.
                startCountAnimation(context, rose, false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rose.getRoot().startAnimation(animation);
        handler.removeCallbacks(null);
    }

    private void startCountAnimation(final Context context, final DaltaviaViewMsgSidebarBinding rose, boolean isSame) {
        // The total is read from the tag rather than the message, so counts merged in during
        // animation are included.
        if (((SameGift) rose.getRoot().getTag()).count > 1) {
            rose.txtRoseCount.setVisibility(View.VISIBLE);
            if (!isSame) {
                rose.txtRoseCount.setText("X1");
            }
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.live_gift_count_big_small_hold);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The next value is parsed from the displayed text. Example with a tag count
                    // of 3: X1 ends, 2 ≤ 3 shows X2, 3 shows X3, then 4 > 3 finishes the row. The
                    // same listener is reattached for each step.
                    int count = Integer.parseInt(rose.txtRoseCount.getText().toString().replace("X", "")) + 1;
                    if (count <= ((SameGift) rose.getRoot().getTag()).count) {
                        rose.txtRoseCount.setText("X" + count);
                        Animation anim = AnimationUtils.loadAnimation(context, R.anim.live_gift_count_big_small_hold);
                        anim.setAnimationListener(this);
                        rose.txtRoseCount.startAnimation(anim);
                    } else {
                        // A zero delay defers showWaitRose until after the current animation
                        // callback has returned.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showWaitRose(context, rose);
                            }
                        }, 0l);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rose.txtRoseCount.startAnimation(anim);
        } else {
            // A count of 1 needs no count-up, so the row goes straight to its removal step.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showWaitRose(context, rose);
                }
            });
        }
    }

    private void showWaitRose(final Context context, final DaltaviaViewMsgSidebarBinding rose) {
        ((SameGift) rose.getRoot().getTag()).isComplteAnim = true;
        // Holds the finished row for one second before removing it. If fewer than four rows are
        // then counted and something is queued, the oldest queued pair is inserted at the top,
        // started, and removed from both lists at index 0 so they stay paired. Only one queued row
        // is started per removal.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                self.viewRoseEffect.removeView(rose.getRoot());
                roseCount--;
                if (roseCount < 4 && waitRoseMsgs.size() > 0) {
                    self.viewRoseEffect.addView(waitRoseBinding.get(0).getRoot(), 0);
                    startEffect(context, waitRoseMsgs.get(0), waitRoseBinding.get(0));
                    waitRoseMsgs.remove(0);
                    waitRoseBinding.remove(0);
                }
            }
        }, 1000l);
    }

    /**
     * Linear scan that returns the first visible row whose tag matches; each row added by this
     * class is tagged in showEffect before it is added.
     */
    private View findViewByCustomMsg(CustomMsg customMsg) {
        View newView = null;
        for (int i = 0; i < self.viewRoseEffect.getChildCount(); i++) {
            SameGift giftMessage = (SameGift) self.viewRoseEffect.getChildAt(i).getTag();
            if (compareGift(giftMessage, customMsg)) {
                newView = self.viewRoseEffect.getChildAt(i);
                break;
            }
        }
        return newView;
    }

    /**
     * The match key is sender id, target id and gift id. Record messages take these from
     * giftConsumeRecord after null checks, and other messages use account, toAccount and gift
     * directly.
     */
    private boolean compareGift(SameGift giftMessage, CustomMsg customMsg) {
        return customMsg.isReturnGiftConsumeRecord(customMsg.msgType) ? customMsg.giftConsumeRecord != null && customMsg.giftConsumeRecord.member != null
                && customMsg.giftConsumeRecord.target != null && customMsg.giftConsumeRecord.gift != null
                && giftMessage.memberId.equals(customMsg.giftConsumeRecord.member.member_id)
                && giftMessage.targetId.equals(customMsg.giftConsumeRecord.target.member_id)
                && giftMessage.gift_id == customMsg.giftConsumeRecord.gift.gift_id
                : giftMessage.memberId.equals(customMsg.account)
                && giftMessage.targetId.equals(customMsg.toAccount)
                && giftMessage.gift_id == customMsg.gift.gift_id;
    }

    /**
     * A message matching a queued row only adds its count to that row's tag. Example: a queued row
     * with count 2 receiving a message with count 3 becomes 5, and no new entry is queued.
     * Unmatched messages are appended as a new pair.
     */
    private void addToWaitMsg(CustomMsg customMsg, DaltaviaViewMsgSidebarBinding rose) {
        boolean isAdd = false;
        if (waitRoseMsgs.size() != 0) {
            for (int i = 0; i < waitRoseBinding.size(); i++) {
                SameGift tempMsg = (SameGift) waitRoseBinding.get(i).getRoot().getTag();
                if (compareGift(tempMsg, customMsg)) {
                    // Record messages carry their own count in giftConsumeRecord.count.
                    tempMsg.count += customMsg.isReturnGiftConsumeRecord(customMsg.msgType) ? customMsg.giftConsumeRecord.count : customMsg.gift.count;
                    isAdd = true;
                    break;
                }
            }
            if (!isAdd) {
                waitRoseMsgs.add(customMsg);
                waitRoseBinding.add(rose);
            }
        } else {
            waitRoseMsgs.add(customMsg);
            waitRoseBinding.add(rose);
        }
    }

    private void showEffect(Context context, CustomMsg customMsg, DaltaviaViewMsgSidebarBinding rose) {
        // Builds the row's tag from the message. When a required part is missing, the method
        // returns without adding or queueing the row.
        SameGift tempGift = new SameGift();
        if (customMsg.isReturnGiftConsumeRecord(customMsg.msgType)) {
            if (customMsg.giftConsumeRecord == null || customMsg.giftConsumeRecord.gift == null
                    || customMsg.giftConsumeRecord.member == null || customMsg.giftConsumeRecord.target == null) {
                return;
            }
            tempGift.memberId = customMsg.giftConsumeRecord.member.member_id;
            tempGift.targetId = customMsg.giftConsumeRecord.target.member_id;
            tempGift.gift_id = customMsg.giftConsumeRecord.gift.gift_id;
            tempGift.count = customMsg.giftConsumeRecord.count;
            // isSuperCount is true when the gift's own count is at least 520; for record messages
            // it uses gift.count, not the record's count.
            tempGift.isSuperCount = customMsg.giftConsumeRecord.gift.count >= 520;
        } else {
            if (customMsg.gift==null || customMsg.account==null || customMsg.toAccount==null){
                return;
            }
            tempGift.memberId = customMsg.account;
            tempGift.targetId = customMsg.toAccount;
            tempGift.gift_id = customMsg.gift.gift_id;
            tempGift.count = customMsg.gift.count;
            tempGift.isSuperCount = customMsg.gift.count >= 520;
        }
        // The tag must be set before the row is shown or queued, because matching and counting
        // cast it back to SameGift.
        rose.getRoot().setTag(tempGift);
        // The new row is inserted at index 0 so the newest appears on top; at four or more, it
        // waits in the queue.
        if (roseCount < 4) {
            self.viewRoseEffect.addView(rose.getRoot(), 0);
            startEffect(context, customMsg, rose);
        } else {
            addToWaitMsg(customMsg, rose);
        }
    }
}
