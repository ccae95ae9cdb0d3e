/*
 * Shows one guest slot of a video room, either as an empty invite placeholder or as a guest card
 * with name, an age/height/location line, a mic icon, a report button and gift buttons. Both show
 * methods store the presenter flag and click listener, then set visibilities. Taps on the middle
 * area, the mic and the hang-up button go through onClick and reach the listener only for the
 * presenter. Taps on the gift, video, egg and rose buttons are forwarded to any listener. Gift
 * data is requested through MiApi and kept after the first non-null reply. That data decides
 * whether the egg button or the rose button appears.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.GiftResponse;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.activity.module.OnVideoViewClickListenerImpl;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.model.live.VideoInvite;
import com.daltavia.model.live.VideoRoom;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoAudienceBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoAudienceView extends RelativeLayout implements View.OnClickListener {

    public DaltaviaViewVideoAudienceBinding binding;
    private VideoInviteDialog inviteDialog;
    public OperationType currOperationType;
    /**
     * Overwritten by every show call and read by onClick, so presenter gating follows the latest
     * show call.
     */
    private boolean isMePresenter;
    private CurrentMember currentMember;
    /**
     * The no-argument Handler binds to the creating thread's Looper, so the delayed revert in
     * showInviteText runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Set only when showDataView gets a non-null room and invite; initSmashEggsAndSingleRoseBtn
     * reads the guest's sex from it.
     */
    private VideoInvite videoInvite;
    /**
     * Stays null until a successful reply has a body, so each showDataView call retries the
     * request until then.
     */
    private GiftResponse mGiftResponse;
    private OnVideoViewClickListener listener;

    public VideoAudienceView(Context context) {
        super(context);
        init(context);
    }

    public VideoAudienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated layout becomes this view's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_view_video_audience, this, true);
        currentMember = CurrentMember.mine(getContext());
        initLister();
    }

    private void initLister() {
        // These three go to this class's onClick, which adds the presenter check.
        binding.middleLayout.setOnClickListener(this);
        binding.micImg.setOnClickListener(this);
        binding.hangUpVideoBtn.setOnClickListener(this);
        // Gift, video, egg and rose taps skip the presenter check and only need a listener.
        binding.sendGiftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
            }
        });
        binding.videoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
            }
        });
        binding.smashEggsBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
            }
        });
        binding.singleRoseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (isMePresenter && listener != null) listener.onClick(v);
    }

    /**
     * Hides every guest detail and gift button and disables the video layout. The presenter sees
     * the middle layout on a plain color. Other viewers get a background chosen from the argument:
     * MALE gives the male image and FEMALE gives the female one.
     */
    public void showEmptyInviteView(boolean isMePresenter, OperationType currOperationType, OnVideoViewClickListener listener) {
        this.isMePresenter = isMePresenter;
        this.listener = listener;
        binding.audienceInfoLayout.setVisibility(View.GONE);
        binding.waitInviteText.setVisibility(View.GONE);
        binding.hasRecordedImg.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.hangUpVideoBtn.setVisibility(View.GONE);
        binding.smashEggsBtn.setVisibility(View.GONE);
        binding.singleRoseBtn.setVisibility(View.GONE);
        binding.sendGiftBtn.setVisibility(View.GONE);
        binding.videoLayout.setEnabled(false);
        if (isMePresenter) {
            binding.middleLayout.setVisibility(View.VISIBLE);
            binding.audienceView.setBackgroundResource(R.color.daltavia_bg_video_view_color);
        } else {
            binding.middleLayout.setVisibility(View.GONE);
            binding.audienceView.setBackgroundResource(currOperationType == OperationType.MALE ?
                    R.drawable.daltavia_img_video_live_male_bg : R.drawable.daltavia_img_video_live_female_bg);
        }
        // Drops the forwarding listener that showDataView installs, so an emptied slot no longer
        // reports taps.
        binding.audienceView.setOnClickListener(null);
    }

    public void showDataView(final VideoRoom videoRoom, final VideoInvite videoInvite, boolean isMePresenter, final OnVideoViewClickListener listener) {
        this.isMePresenter = isMePresenter;
        this.listener = listener;
        // The flag and listener above are already stored when this early return leaves the
        // previous views untouched.
        if (videoRoom == null || videoInvite == null) return;
        this.videoInvite = videoInvite;
        binding.audienceView.setBackgroundResource(R.color.daltavia_bg_video_view_color);
        binding.audienceInfoLayout.setVisibility(View.GONE);
        binding.waitInviteText.setVisibility(View.GONE);
        binding.middleLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(VISIBLE);
        // The egg and rose buttons may change later, when the asynchronous gift reply arrives.
        getGiftsInfo();
        binding.sendGiftBtn.setVisibility(View.VISIBLE);
        binding.videoLayout.setEnabled(true);
        binding.bottomNickname.setText(videoInvite.member == null || TextUtils.isEmpty(videoInvite.member.nickname) ? "" : videoInvite.member.nickname);
        if (videoInvite.member != null) {
            int age = videoInvite.member.age;
            int height = videoInvite.member.height;
            String location = videoInvite.member.location;
            // Each zero or empty part is dropped with its separator; age 25, height 170 and
            // location "X" give "25岁 | 170cm | X".
            binding.bottomBaseInfo.setText((age != 0 ? age + "岁" : "") + (height != 0 ? " | " + height + "cm" : "") + (TextUtils.isEmpty(location) ? "" : " | " + location));
        }
        // A null member gives a null memberId and the muted mic icon, like the guarded nickname line
        // above.
        final String memberId = videoInvite.member == null ? null : videoInvite.member.member_id;
        binding.micImg.setImageResource(memberId != null && videoRoom.memberCanSpeak(memberId) ? R.drawable.daltavia_icon_audio_btn_normal : R.drawable.daltavia_icon_audio_btn_cancel);
        binding.micImg.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so on release the mic's click
                // handler, which is gated by presenter, also runs.
                new LogRequestDialog(getContext(), memberId);
                return false;
            }
        });
        binding.imgReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new VideoLiveReportDialog(getContext(), videoRoom.chat_room_id, memberId);
            }
        });
        if (isMePresenter) {
            // The recorded badge needs a member whose sex is 1 and whose invite has has_video set.
            binding.hasRecordedImg.setVisibility(videoInvite.member == null || videoInvite.member.sex != 1 || !videoInvite.has_video ? GONE : VISIBLE);
            binding.hangUpVideoBtn.setVisibility(VISIBLE);
        } else {
            binding.hasRecordedImg.setVisibility(GONE);
            binding.hangUpVideoBtn.setVisibility(GONE);
        }
        // Replaces the null listener set by showEmptyInviteView; this tap is forwarded without the
        // presenter check.
        binding.audienceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
            }
        });
    }

    /**
     * A cached response is applied at once. Otherwise the request is enqueued; unsuccessful
     * replies, null bodies and failures are ignored, which leaves the cache empty.
     */
    private void getGiftsInfo() {
        if (mGiftResponse != null)
            initSmashEggsAndSingleRoseBtn();
        else {
            Call<GiftResponse> giftInfo = MiApi.getInstance().getGifts(currentMember.id, "video");
            giftInfo.enqueue(new Callback<GiftResponse>() {
                @Override
                public void onResponse(Call<GiftResponse> call, Response<GiftResponse> response) {
                    // Retrofit on Android delivers callbacks on the main thread, so touching views
                    // here is allowed.
                    if (response.isSuccessful()) {
                        mGiftResponse = response.body();
                        if (mGiftResponse != null)
                            initSmashEggsAndSingleRoseBtn();
                    }
                }

                @Override
                public void onFailure(Call<GiftResponse> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Requires mGiftResponse to be non-null. The egg button shows only for a guest of sex 0, and
     * the rose button only when the egg button is not visible. With both gifts present, a sex-0
     * guest gets the egg and a sex-1 guest gets the rose.
     */
    private void initSmashEggsAndSingleRoseBtn() {
        if (mGiftResponse.against_gift != null) {
            binding.smashEggsBtn.setVisibility(videoInvite != null && videoInvite.member != null && videoInvite.member.sex == 0
                    ? VISIBLE : GONE);
            binding.smashEggsBtn.setTheme(R.drawable.daltavia_selector_circle_gray_btn, mGiftResponse.against_gift.icon_url);
            if (listener != null && listener instanceof OnVideoViewClickListenerImpl) {
                ((OnVideoViewClickListenerImpl) listener).setGift(mGiftResponse.against_gift);
            }
        }
        // Reads visibility set just above. If both blocks run, the rose is the gift last handed to
        // the listener.
        if (mGiftResponse.rose != null && binding.smashEggsBtn.getVisibility() != VISIBLE) {
            binding.singleRoseBtn.setVisibility(VISIBLE);
            binding.singleRoseBtn.setTheme(R.drawable.daltavia_selector_circle_gray_btn, mGiftResponse.rose.icon_url);
            if (listener != null && listener instanceof OnVideoViewClickListenerImpl) {
                ((OnVideoViewClickListenerImpl) listener).setGift(mGiftResponse.rose);
            }
        }
    }

    /**
     * A null room leaves the icon as it is. Unlike showDataView, the member id is passed on
     * unchecked.
     */
    public void refreshMic(VideoRoom videoRoom, String member_id) {
        if (null != videoRoom) {
            binding.micImg.setImageResource(videoRoom.memberCanSpeak(member_id) ? R.drawable.daltavia_icon_audio_btn_normal : R.drawable.daltavia_icon_audio_btn_cancel);
        }
    }

    public void setOperationType(OperationType operationType) {
        this.currOperationType = operationType;
    }

    public enum OperationType {
        MALE,FEMALE
    };

    /**
     * Does nothing while guest details are shown. After 10000 ms the placeholder returns only if
     * the wait text is still visible. Earlier posts are not removed, so each call adds its own
     * revert.
     */
    public void showInviteText() {
        if (binding.bottomLayout.getVisibility() == View.VISIBLE) return;
        binding.middleLayout.setVisibility(View.GONE);
        binding.waitInviteText.setVisibility(View.VISIBLE);
        binding.audienceInfoLayout.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != binding && null != binding.waitInviteText && binding.waitInviteText.getVisibility() == View.VISIBLE) {
                    binding.middleLayout.setVisibility(View.VISIBLE);
                    binding.audienceInfoLayout.setVisibility(View.GONE);
                    binding.waitInviteText.setVisibility(View.GONE);
                }
            }
        }, 10000);
    }

    /**
     * Compares the id with the tag set on this view; a null or empty id gives false.
     */
    public boolean isBeforeMember(String member_id) {
        if(TextUtils.isEmpty(member_id)) return false;

        return member_id.equals(getTag());
    }
}
