/*
 * Drives the apply button in a live video room, through which the current member asks to join the
 * video stage queue. setUp picks the button's state from the member's sex field, which stage seats
 * are filled and whether the member is already queued. A click, or a single automatic request,
 * runs apiRequestApply, which sends the apply call. On success the button turns into the disabled
 * "applied" state and the returned room is pushed into the running LiveVideoActivity. The
 * isRequest flag, shared by the callbacks and setToApply, keeps a successful application from
 * being reset to the applicable look by later setUp calls.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elvavik.MiApplication;
import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.LiveVideoActivity;
import com.daltavia.activity.ProductRosesActivity;
import com.daltavia.model.ApiResult;
import com.daltavia.model.live.VideoRoom;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoLiveApplyButtonView extends AppCompatButton {

    private static final String TAG = VideoLiveApplyButtonView.class.getSimpleName();
    /**
     * Set to true only after a successful apply response. While it is true, setToApply does
     * nothing, so the button keeps its applied text and disabled state. setUp clears it when the
     * current member already holds the stage seat for their own side.
     */
    private boolean isRequest = false;
    private VideoRoom videoRoom;
    private CurrentMember currentMember;
    private Configuration configuration;
    /**
     * Makes sure the automatic request triggered by setUp with defaultRequestApply true is sent at
     * most once per view instance, however often setUp is called.
     */
    private boolean hasDefaultRequestApply;

    public VideoLiveApplyButtonView(Context context) {
        super(context);
        init();
    }

    public VideoLiveApplyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoLiveApplyButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Both values are read once at construction, so setUp works with the member and configuration
     * as they were when the view was created; currentMember is dereferenced without a null check
     * here and in setUp.
     */
    private void init() {
        configuration = PrefUtils.getConfig(getContext());
        currentMember = CurrentMember.mine(getContext());
        if(currentMember.sex == 0 && configuration != null){
            Html.fromHtml(String.format(getContext().getString(R.string.male_start_request_video_apply),configuration.getVideoNeedRose()+""));
        }

    }

    /**
     * Expects currentMember to be set, which init does. When sex is 0 and the stage has no female,
     * the button only shows a toast and the method returns early, so no listener can apply and no
     * automatic request is sent.
     */
    public void setUp(final VideoRoom videoRoom, boolean defaultRequestApply) {
        VideoLiveApplyButtonView.this.videoRoom = videoRoom;
        Log.i(TAG, "setUp: " + (videoRoom.getFemale() == null) + "  " + (videoRoom.getMale() == null));
        if (currentMember.sex == 0) {
            if (videoRoom.getFemale() == null) {
                setBackgroundResource(R.drawable.daltavia_selector_dark_btn);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getContext(),getResources().getString(R.string.live_video_toast_no_female),Toast.LENGTH_SHORT).show();
                    }
                });

                // Even with no female on stage, a member who is already queued sees the applied
                // text; setApplyed also disables the button, so the toast listener cannot fire.
                if (videoRoom.isInQueue(getContext())) {
                    setApplyed();
                }
                return;
            } else {
                // The member is only checked against the seat of their own side: the male seat
                // when sex is 0 and the female seat otherwise.
                if (videoRoom.getMale() != null) {
                    if (currentMember.id.equals(videoRoom.getMale().member_id)) {
                        isRequest = false;
                    }
                }
            }
        } else {
            if (videoRoom.getFemale() != null) {
                if (currentMember.id.equals(videoRoom.getFemale().member_id)) {
                    isRequest = false;
                }
            }
        }
        // Runs before the queue check so that an already queued member ends up with the applied
        // state rather than the applicable one.
        setToApply();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(TAG, "click this");
                // Restores the applicable look before sending, unless a request already succeeded;
                // apiRequestApply then disables the button until a response arrives.
                setToApply();
                apiRequestApply();
                StatUtil.count(getContext(),"click_apply_video","page_live_video_room");
            }
        });
        if (videoRoom.isInQueue(getContext())) {
            setApplyed();
        }

        // Both conditions must hold: the caller asks for an automatic request and none has been
        // sent yet by this view.
        if(defaultRequestApply && !hasDefaultRequestApply){
            this.hasDefaultRequestApply = true;
            apiRequestApply();
        }

    }

    ///已经申请过
    private void setApplyed() {
        // Disables the button, which blocks duplicate applications. Used both after a successful
        // response and when setUp finds the member already in the queue.
        Logger.d(TAG, "setApplyed");
        setText(R.string.request_video_applyed);
        setEnabled(false);
        setBackgroundResource(R.drawable.daltavia_selector_dark_btn);
    }

    ///设置成申请状态
    private void setToApply() {
        // When a request has already succeeded, text, background and enabled state are all left
        // untouched.
        if (!isRequest) {
            Logger.d(TAG, "setToApply");
            setBackgroundResource(R.drawable.daltavia_selector_large_btn);
            setText(R.string.start_request_video_apply);
            setEnabled(true);
        }
    }

    ///申请
    private void apiRequestApply() {
        // Disabled while the call is in flight so that a second tap cannot send a second
        // application.
        setEnabled(false);
        MiApi.getInstance().requestVideoMicApply(videoRoom.room_id, CurrentMember.mine(getContext()).id).enqueue(new Callback<VideoRoom>() {
            @Override
            public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                // Re-enabled first in every response path; on success setApplyed disables it
                // again, so the button ends up disabled after success and enabled after an error.
                setEnabled(true);
                if(response.isSuccessful()){
                    isRequest = true;
                    setApplyed();
                    // The running LiveVideoActivity is looked up through the application object.
                    // If it is not found, or the body is null, only the button's own state
                    // changes.
                    LiveVideoActivity activity = ((MiApplication) getContext().getApplicationContext()).getActivity(LiveVideoActivity.class);
                    if(activity != null && response.body() != null){
                        activity.setVideoRoom(response.body());
                        activity.refreshStageVideoView();
                        activity.refreshData();
                    }
                }else{
                    // 错误信息
                    ApiResult apiResult = MiApi.getErrorResMsg(response);
                    // If no error body can be parsed, the member sees no message.
                    if(apiResult != null){
                        switch (apiResult.code){
                            // Too few roses opens the purchase screen with an action_from tag; any
                            // other code shows the server's error text as a toast.
                            case ROSES_NOT_ENOUGH:
                                Intent intent = new Intent(getContext(), ProductRosesActivity.class);
                                intent.putExtra("action_from","click_pay_video%page_live_video_room");
                                getContext().startActivity(intent);
                                break;
                            default:
                                Toast.makeText(getContext(),apiResult.error,Toast.LENGTH_SHORT).show();
                                break;

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoRoom> call, Throwable t) {
                setEnabled(true);
                MiApi.makeExceptionText(getContext(), "请求失败", t);
            }
        });
    }

    /**
     * Server error code matched in apiRequestApply's error switch. It is a final field initialized
     * with a constant, so it is allowed as a case label.
     */
    private final int ROSES_NOT_ENOUGH = 50002;


}
