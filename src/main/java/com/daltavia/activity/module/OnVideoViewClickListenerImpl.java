/*
 * Routes taps on the live video room's controls to actions on one room member: opening their
 * profile, opening the gift panel, sending a single rose or smashing eggs, toggling their mic,
 * showing the score dialog, hanging up, and inviting guests. The activity, room, member, guest sex
 * and gift are held as fields and shared by every handler. Network actions go through one
 * VideoLiveRequestModule, and each request's callbacks show the activity's loading view from
 * onStart to onEnd. On success, the callbacks store the returned room on the activity and redraw
 * its views. The invite dialog reports member lists back through refreshVideoRoomMember, which
 * keeps the "requested/total" counters in the bottom bar.
 */
package com.daltavia.activity.module;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.elvavik.MemberDetailActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.LiveVideoActivity;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.model.Member;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.model.live.custom.CustomMsgType;
import com.daltavia.view.MatchMakerScoreDialog;
import com.daltavia.view.SendGiftsView;
import com.daltavia.view.VideoInviteDialog;

import java.util.List;

import me.daltavia.R;

public class OnVideoViewClickListenerImpl implements OnVideoViewClickListener {
    /**
     * Gift used by the single-rose and smash-eggs buttons; it is only assigned through setGift,
     * and showGiftEffect plays nothing while it is null.
     */
    private Gift gift;
    private LiveVideoActivity activity;
    private VideoInviteDialog inviteDialog;
    /**
     * Guest sex handed to the invite dialog: 0 means male, and any other value is treated as
     * female by the dialog callbacks below. The two invite-text clicks overwrite it with 0 or 1,
     * so a later middleLayout click reuses the last choice.
     */
    private int sex;
    /**
     * Member that profile, gift, mic and hang-up actions target; those handlers check it for null
     * before acting.
     */
    private LiveMember member;
    private VideoRoom videoRoom;
    private VideoLiveRequestModule videoMsgSendModule;
    private MatchMakerScoreDialog scoreDialog;
    /**
     * Handed to the gift panel so that a successful send plays the gift effect locally for the
     * receiving member.
     */
    private SendGiftsView.SendGiftListener sendGiftListener = new SendGiftsView.SendGiftListener() {
        @Override
        public void onViewOpened() {

        }

        @Override
        public void onSuccess(String targetId, Gift gift) {
            showGiftEffect(targetId, gift);
        }
    };


    public OnVideoViewClickListenerImpl(LiveVideoActivity activity, VideoRoom videoRoom, LiveMember currentMember, int sex) {
        this.activity = activity;
        this.videoRoom = videoRoom;
        this.member = currentMember;
        this.sex = sex;

        // One request module per listener, reused by every network action in this class.
        videoMsgSendModule = new VideoLiveRequestModule(activity);
    }

    @Override
    public void onClick(View view) {
        // With no activity attached, every click is ignored.
        if (activity != null) {
            switch (view.getId()) {

                // Opens the member's profile, passing their id under the "target_id" extra.
                case R.id.matchmakerAvatar:
                    if (activity != null && member != null) {
                        Intent intent = new Intent(activity, MemberDetailActivity.class);
                        intent.putExtra("target_id", member.member_id);
                        activity.startActivity(intent);
                    }
                    break;

                // Tapping the video area does the same as the send-gift button: it opens the gift
                // panel for this member in the VIDEO scene.
                case R.id.videoLayout:
                    if (activity != null && activity.self != null && this.member != null) {
                        activity.self.giftSendAndEffectView.sendGift(member.member_id, SendGiftsView.GiftSceneType.VIDEO, true, sendGiftListener);
                    }
                    break;

                case R.id.middleLayout://点击小麦位

                    showInviteDialog();

                    break;

                // Both this button and smashEggsBtn call the same method with no distinction, so
                // what is sent depends only on the gift set through setGift.
                case R.id.singleRoseBtn://送单支花玫瑰
                    smashEggsOrSendSingleRose();
                    break;

                case R.id.smashEggsBtn://砸蛋
                    smashEggsOrSendSingleRose();
                    break;

                case R.id.sendGiftBtn://送礼物
                    if (activity != null && activity.self != null && this.member != null) {
                        activity.self.giftSendAndEffectView.sendGift(member.member_id, SendGiftsView.GiftSceneType.VIDEO, true, sendGiftListener);
                    }
                    break;

                case R.id.micImg://开关麦

                    openOrOffMic();

                    break;

                case R.id.txt_score://点亮

                    // A new score dialog is built on each tap and bound to the bottom bar's
                    // binding and to the room held since construction.
                    if (activity != null) {
                        scoreDialog = new MatchMakerScoreDialog(activity);
                        scoreDialog.setBottom(activity.self.bottomView.binding, videoRoom);
                        scoreDialog.show();
                        StatUtil.count(activity, "click_video_score_female", "page_live_video_room");
                    }

                    break;

                case R.id.hangUpBtn://挂断按钮

                    // The ordinary hang-up only asks the activity for its exit dialog, while the
                    // presenter's hang-up below calls the API directly.
                    activity.showExitDialog();
                    StatUtil.count(activity, "click_hang_up_video", "page_live_video_room");
                    break;

                case R.id.hangUpVideoBtn://主持人 挂断按钮

                    hangUpVideoByPresenter();
                    break;

                case R.id.liveMemberLeftText://邀请男嘉宾

                    // The sex field is set before showInviteDialog because that method passes the
                    // field to the dialog's setParams.
                    sex = 0;
                    showInviteDialog();

                    break;

                case R.id.liveMemberText://邀请女嘉宾

                    sex = 1;
                    showInviteDialog();

                    break;
            }
        }
    }

    /**
     * Sends the current gift to the member in this room. On success, it plays the effect from the
     * gift field and the member id, not from the returned room.
     */
    private void smashEggsOrSendSingleRose() {
        if (videoRoom != null && this.member != null) {
            videoMsgSendModule.smashEggsOrSendSingleRose(videoRoom.room_id, gift, member.member_id, new VideoLiveRequestModule.ApiResponseCallBack() {
                @Override
                public void onStart() {
                    setLoadingVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd() {
                    setLoadingVisibility(View.GONE);
                }

                @Override
                public void onSuccess(VideoRoom videoRoom) {
                    showGiftEffect(OnVideoViewClickListenerImpl.this.member.member_id, gift);   //显示动效
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }


    /**
     * Sets the gift that the single-rose and smash-eggs buttons send and that their success effect
     * shows.
     */
    public void setGift(Gift gift) {
        this.gift = gift;
    }


    /**
     * Builds a SEND_GIFT_ROSE custom message from the signed-in user (CurrentMember.mine) to the
     * target and hands it to the activity's gift effect view. An empty target id or a null gift
     * skips the effect.
     */
    private void showGiftEffect(String targetId, Gift gift) {
        if (!TextUtils.isEmpty(targetId) && gift != null && activity != null) {
            CustomMsg customMsg = new CustomMsg(CustomMsgType.SEND_GIFT_ROSE);
            customMsg.gift = gift;
            customMsg.account = CurrentMember.mine(activity).id;
            customMsg.toAccount = targetId;
            activity.self.giftSendAndEffectView.showGiftEffect(customMsg, true);
        }
    }


    /**
     * Asks the server to toggle this member's mic. The callback's videoRoom parameter shadows the
     * field, so the refreshes use the server's new room while this.videoRoom keeps the room passed
     * to the constructor.
     */
    private void openOrOffMic() {
        if (member != null) {
            videoMsgSendModule.apiOpenOrOffMic(videoRoom, member.member_id, new VideoLiveRequestModule.ApiResponseCallBack() {
                @Override
                public void onStart() {
                    setLoadingVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd() {
                    setLoadingVisibility(View.GONE);
                }

                @Override
                public void onSuccess(VideoRoom videoRoom) {
                    activity.setVideoRoom(videoRoom);
                    activity.refreshStageVideoView();
                    // The presenter view is refreshed only when the room's presenter is this
                    // member. The stage view below is then chosen by the member's sex: 0 goes to
                    // the male view and anything else to the female view.
                    if (videoRoom.member != null && videoRoom.member.member_id.equals(member.member_id)) {
                        activity.self.presenterView.refreshMic(videoRoom, member.member_id);
                    }
                    if (member.sex == 0) {
                        activity.self.maleView.refreshMic(videoRoom, member.member_id);
                    } else {
                        activity.self.femaleView.refreshMic(videoRoom, member.member_id);
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }


    /**
     * Presenter-side hang-up of this member. On success, it stores the returned room, redraws the
     * stage and also reloads the activity's data.
     */
    private void hangUpVideoByPresenter() {
        if (member != null) {
            videoMsgSendModule.apiHangUpVideo(videoRoom, member.member_id, 1, new VideoLiveRequestModule.ApiResponseCallBack() {
                @Override
                public void onStart() {
                    setLoadingVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd() {
                    setLoadingVisibility(View.GONE);
                }

                @Override
                public void onSuccess(VideoRoom videoRoom) {
                    activity.setVideoRoom(videoRoom);
                    activity.refreshStageVideoView();
                    activity.refreshData();
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

    /**
     * Shared by all request callbacks to show or hide the activity's loading view.
     */
    private void setLoadingVisibility(int visibility) {
        if (activity != null) {
            activity.self.loading.setVisibility(visibility);
        }
    }

    /**
     * Does nothing while an invite dialog is already showing, so repeated taps do not stack
     * dialogs. Otherwise, it builds a fresh dialog each time.
     */
    private void showInviteDialog() {
        if (inviteDialog == null || !inviteDialog.isShowing()) {
            if (videoRoom != null) {
                inviteDialog = new VideoInviteDialog(activity, new VideoInviteDialog.InviteSuccessListener() {
                    @Override
                    public boolean hasInvited(int sex) {
                        if (activity != null) {
                            if (sex == 0) {
                                return activity.getVideoRoom().getMale() != null;
                            } else {
                                return activity.getVideoRoom().getFemale() != null;
                            }
                        }
                        return false;
                    }

                    @Override
                    public void success(int sex) {
                        // Shows the "invited" text on the matching seat only while that seat in
                        // the field's room is still empty.
                        if (sex == 0) {
                            if (videoRoom != null && videoRoom.getMale() == null) {
                                activity.self.maleView.showInviteText();
                            }
                        } else {
                            if (videoRoom != null && videoRoom.getFemale() == null) {
                                activity.self.femaleView.showInviteText();
                            }
                        }
                    }

                    @Override
                    public void roomMember(int type, List<Member> members) {
                        refreshVideoRoomMember(type, members);
                    }
                });
                // The dialog is opened for the room id and for the sex field at the moment of
                // opening. Because it is not cancelable, the back key does not dismiss it.
                inviteDialog.setParams(videoRoom.room_id, sex);
                inviteDialog.setCancelable(false);
                inviteDialog.show();
                // Any touch on the dialog's mask restarts the activity's empty-live monitor.
                // Returning false leaves the touch unconsumed for the mask's own handling.
                inviteDialog.getMask().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (activity != null && activity.getEmptyLiveMonitor() != null) {

                            activity.getEmptyLiveMonitor().restart();
                        }

                        return false;
                    }
                });
                setdialogTheme(inviteDialog);
            }
        }
    }

    /**
     * Sizes the dialog window to 80% of the screen in each direction and sets its background
     * drawable. For example, a 1080x1920 screen gives a window 864 wide and 1536 tall.
     */
    private void setdialogTheme(VideoInviteDialog mInviteDialog) {
        if (activity != null) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();

            WindowManager.LayoutParams params = mInviteDialog.getWindow().getAttributes();

            params.height = (int) (dm.heightPixels * 0.8);
            params.width = (int) (dm.widthPixels * 0.8);

            mInviteDialog.getWindow().setAttributes(params);

            mInviteDialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.daltavia_shape_videoinvite_dialog));
        }
    }

    /**
     * Rewrites the male or female counter as "requested/total". If the current label's total, the
     * integer after the slash, is larger than the new list size, the update is dropped. For
     * example, a label of "2/5" with 3 members stays unchanged, so a counter never shrinks through
     * this path.
     */
    private void refreshVideoRoomMember(int sex, List<Member> list) {
        if (list != null && activity != null) {

            if (sex == 0) {
                String maleStr = activity.self.bottomView.binding.liveMemberLeftText.getText().toString().trim();
                if (!TextUtils.isEmpty(maleStr) && maleStr.contains("/")) {
                    String[] strArr = maleStr.split("/");
                    if (strArr.length > 1 && list.size() < Integer.parseInt(strArr[1])) {
                        return;
                    }
                }
            } else {
                String femaleStr = activity.self.bottomView.binding.liveMemberText.getText().toString().trim();
                if (!TextUtils.isEmpty(femaleStr) && femaleStr.contains("/")) {
                    String[] strArr = femaleStr.split("/");
                    if (strArr.length > 1 && list.size() < Integer.parseInt(strArr[1])) {
                        return;
                    }
                }
            }
            // An empty list gives "0/0". Four members of whom one has requests set give "1/4".
            String count = "0/0";
            if (list.size() > 0) {
                int et_count = 0;
                for (Member member : list) {
                    if (member.requests) {
                        et_count += 1;
                    }
                }
                count = et_count + "/" + list.size();
            }

            if (sex == 0) {
                activity.self.bottomView.binding.liveMemberLeftText.setVisibility(View.VISIBLE);
                activity.self.bottomView.binding.liveMemberLeftText.setText(count);
            } else {
                activity.self.bottomView.binding.liveMemberText.setVisibility(View.VISIBLE);
                activity.self.bottomView.binding.liveMemberText.setText(count);
            }
        }
    }
}
