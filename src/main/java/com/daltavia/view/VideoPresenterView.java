/*
 * A RelativeLayout that renders the presenter area of a video room. It inflates its layout on
 * construction and sizes the matchmaker box from the screen width. refreshView then fills the
 * avatar, name, mic state and action buttons from a VideoRoom. Whether the viewer is the presenter
 * decides which buttons appear. For non-presenters, refreshView also fetches a gift list, caches
 * it in mGiftResponse, reveals a rose button and hands the rose to the listener. Clicks on bound
 * views go to the listener from the latest refreshView call.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.GiftResponse;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.daltavia.activity.module.OnVideoViewClickListenerImpl;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.model.live.VideoRoom;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoPresenterBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoPresenterView extends RelativeLayout implements View.OnClickListener {
    private final String TAG = VideoPresenterView.class.getSimpleName();
    public DaltaviaViewVideoPresenterBinding binding;
    private CurrentMember currentMember;
    private OnVideoViewClickListener listener;
    /**
     * Once this is non-null, later refreshes reuse it without another request. It stays null until
     * a successful response with a body arrives.
     */
    private GiftResponse mGiftResponse;

    public VideoPresenterView(Context context) {
        super(context);
        init(context);
    }

    public VideoPresenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_view_video_presenter, this, true);
        currentMember = CurrentMember.mine(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.matchmakerLayout.getLayoutParams();
        // The box is a square with sides 53% of the screen width. For example, a 1080 px width
        // gives (int) 572.4 = 572 px.
        params.width = params.height = (int) (width * 0.53);
    }

    /**
     * 刷新视频页面主持人展示信息
     */
    public void refreshView(final VideoRoom videoRoom, boolean isMePresenter, OnVideoViewClickListener listener) {
        // A null room returns early, leaving the previous content and listener unchanged.
        if (videoRoom == null) return;
        // The listener is replaced on every refresh, and onClick forwards to whichever one was set
        // last.
        this.listener = listener;
        Logger.i(TAG, "refreshView :: be live = " + videoRoom.beLive() + ", video_url = " + videoRoom.video_url);
        binding.layoutMatchmakerInfo.setBackgroundResource(R.drawable.daltavia_shape_translucent_radius);
        binding.layoutMatchmakerInfo.setVisibility(VISIBLE);
        binding.layoutMatchmakerAvatar.setVisibility(VISIBLE);
        binding.micLayout.setVisibility(videoRoom.beLive() ? VISIBLE : GONE);
        binding.videoLiveQueuingListView.notifyData(videoRoom, isMePresenter);

        binding.matchmakerIcon.setVisibility(videoRoom.member != null ? VISIBLE : GONE);
        // The male matchmaker drawable is used only when a member exists with sex == 0. Without a
        // member, the other drawable is set but the icon is already GONE.
        binding.matchmakerIcon.setImageResource(videoRoom.member != null && videoRoom.member.sex == 0
                ? R.drawable.daltavia_icon_male_matchmaker_new : R.drawable.daltavia_icon_matchmaker_new);

        if (videoRoom.member != null && getContext() != null) {
            // The string concatenation always passes a String, so a null avatar_url arrives as the
            // text "null".
            ImageDownloader.getInstance().loadCirCle(getContext(), binding.matchmakerAvatar, "" + videoRoom.member.avatar_url, R.drawable.mi_user_default_avatar);
        }
        binding.textMatchmakerName2.setText(videoRoom.member != null && !TextUtils.isEmpty(videoRoom.member.nickname) ? videoRoom.member.nickname : "");

        // The presenter gets no chat, gift or rose buttons, and the recording button appears only
        // while the room is live. The video area is disabled. Only this branch sets the mic click
        // listener, and the else branch does not clear it.
        if (isMePresenter) {
            binding.addChatBtn.setVisibility(GONE);
            binding.videotapeBtn.setVisibility(videoRoom.beLive() ? VISIBLE : GONE);
            binding.sendGiftBtn.setVisibility(View.GONE);
            binding.singleRoseBtn.setVisibility(View.GONE);
            binding.videoLayout.setEnabled(false);
            binding.micImg.setOnClickListener(this);
        } else {
            binding.videotapeBtn.setVisibility(GONE);
            binding.addChatBtn.setVisibility(VISIBLE);
            binding.sendGiftBtn.setVisibility(View.VISIBLE);
            // The rose button stays as it was until the gift lookup succeeds and finds a rose.
            getGiftsInfo();
            binding.videoLayout.setEnabled(true);
        }
        binding.micImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Opens the log dialog only when the room has a presenter member.
                if (videoRoom.member != null) {
                    new LogRequestDialog(getContext(), videoRoom.member.member_id);
                }
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling can still run on release.
                return false;
            }
        });
        binding.matchmakerLayout.setOnClickListener(this);
        binding.sendGiftBtn.setOnClickListener(this);
        binding.videoLayout.setOnClickListener(this);
        binding.singleRoseBtn.setOnClickListener(this);
        binding.matchmakerAvatar.setVisibility(VISIBLE);
        binding.matchmakerAvatar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until refreshView has supplied a listener.
        if (listener != null) {
            listener.onClick(v);
        }
    }

    private void getGiftsInfo() {
        // With a cached response, only the rose button is refreshed. Otherwise the request is sent
        // with the current member's id and "video". On failure or an unsuccessful response the
        // cache stays null, so the next refresh tries again.
        if (mGiftResponse != null) {
            initSingleRoseBtn();
        } else {
            MiApi.getInstance().getGifts(currentMember.id, "video")
                    .enqueue(new Callback<GiftResponse>() {
                        @Override
                        public void onResponse(Call<GiftResponse> call, Response<GiftResponse> response) {
                            // On Android, Retrofit delivers this callback on the main thread, so
                            // views can be updated here.
                            if (response.isSuccessful()) {
                                mGiftResponse = response.body();
                                if (mGiftResponse != null) {
                                    initSingleRoseBtn();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GiftResponse> call, Throwable t) {
                        }
                    });
        }
    }

    private void initSingleRoseBtn() {
        // A response with no rose leaves the rose button's visibility unchanged.
        if (mGiftResponse.rose != null) {
            binding.singleRoseBtn.setVisibility(VISIBLE);
            binding.singleRoseBtn.setTheme(R.drawable.daltavia_selector_circle_gray_btn, mGiftResponse.rose.icon_url);
            // Only the OnVideoViewClickListenerImpl implementation receives the gift. Because the
            // cached path runs on every refresh, the current listener gets the rose again each
            // time.
            if (listener != null && listener instanceof OnVideoViewClickListenerImpl) {
                ((OnVideoViewClickListenerImpl) listener).setGift(mGiftResponse.rose);
            }
        }
    }

    public void refreshMic(VideoRoom videoRoom, String member_id) {
        if (videoRoom != null) {
            // The icon shows the normal drawable when the member can speak and the cancel drawable
            // otherwise. A null room leaves the icon as it is.
            binding.micImg.setImageResource(videoRoom.memberCanSpeak(member_id) ? R.drawable.daltavia_icon_audio_btn_normal : R.drawable.daltavia_icon_audio_btn_cancel);
        }
    }

    //判断事件是否由该成员触发
    public boolean isBeforeMember(String member_id) {
        // The comparison is against the view's tag. A null or empty id returns false, and a tag
        // that is not an equal String never matches.
        return !TextUtils.isEmpty(member_id) && member_id.equals(getTag());
    }
}
