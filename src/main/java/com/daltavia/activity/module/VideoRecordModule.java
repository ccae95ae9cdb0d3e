/*
 * Drives one button that starts, stops and restarts a member's video recording in a video room.
 * The constructor binds the button and reads the current member id. setUp must be called with a
 * room before clicks work, because it stores the context and room and installs the click handler.
 * Two flags, recording and recorded, choose the button label and what a click does: a confirm
 * dialog before stopping, a confirm dialog before restarting, or an immediate start. Start and
 * stop each send one asynchronous switchRecord request and change the flags and the button only
 * inside its callbacks.
 */
package com.daltavia.activity.module;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.Logger;
import com.elvavik.view.CustomDialog;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.model.live.MemberVideo;
import com.daltavia.model.live.VideoRoom;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoRecordModule {
    private static final String TAG = VideoRecordModule.class.getSimpleName();

    private Context context;
    private Button button;
    private String memberId;
    private VideoRoom videoRoom;
    /**
     * True once a video exists for this room, which makes the idle label read restart rather than
     * start.
     */
    private boolean recorded;
    /**
     * Set only after the server confirms a start, and cleared only after it confirms a stop.
     */
    private boolean recording;
    /**
     * Id returned by a successful start and sent back on stop; it stays 0 until a start succeeds.
     */
    int memberVideoId;

    /**
     * The member id is read once here from the button's context and reused for every request.
     */
    public VideoRecordModule(Button button) {
        this.button = button;
        memberId = CurrentMember.mine(button.getContext()).id;
    }

    /**
     * Resets recorded from the room but leaves recording alone, so a repeat call during a
     * recording keeps the stop label and behaviour.
     */
    public void setUp(Context context, VideoRoom videoRoom) {
        button.setVisibility(View.VISIBLE);

        this.context = context;
        this.videoRoom = videoRoom;
        this.recorded = false;
        if (videoRoom.video_url != null && videoRoom.video_url.startsWith("http")) {
            this.recorded = true;
        }
        // This assignment sets the final value of recorded: any non-null video_url counts as an
        // existing recording.
        this.recorded = videoRoom.video_url != null;
        initView();
    }

    private void initView() {
        // Recording takes priority over recorded; for example, recording false and recorded true
        // gives the restart label.
        button.setText(recording ? R.string.video_record_stop : (recorded ? R.string.video_record_restart : R.string.video_record_start));
        button.setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                if (recording) {
                    showStopDialog();
                } else if (recorded) {
                    showReStartDialog();
                } else {
                    startRecord();
                }
            }
        });
    }

    /**
     * Only the positive button starts a new recording; the negative button just closes the dialog.
     */
    private void showReStartDialog() {
        CustomDialog alertDialog = new CustomDialog(button.getContext(), null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                startRecord();
                dialog.dismiss();
            }
        });
        alertDialog.btnPositive.setText(R.string.video_record_restart);
        alertDialog.btnNegative.setText(R.string.video_record_cancel);
        alertDialog.btnNegative.setTextColor(ContextCompat.getColor(button.getContext(), R.color.mi_text_gray_color));
        alertDialog.show();
        alertDialog.textContent.setText(R.string.video_record_restart_confirm);
    }

    private void showStopDialog() {
        CustomDialog alertDialog = new CustomDialog(button.getContext(), null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                stopRecord();
                dialog.dismiss();
            }
        });
        alertDialog.btnPositive.setText(R.string.video_record_stop);
        alertDialog.btnNegative.setText(R.string.video_record_cancel);
        alertDialog.btnNegative.setTextColor(ContextCompat.getColor(button.getContext(), R.color.mi_text_gray_color));
        alertDialog.show();
        alertDialog.textContent.setText(R.string.video_record_stop_confirm);
    }

    /**
     * Disables the button while the start request is pending so a second click cannot send another
     * start, and shows the stop label before the server replies.
     */
    private void setButtonRecording() {
        button.setEnabled(false);
        button.setText(R.string.video_record_stop);
        button.setBackgroundResource(R.drawable.daltavia_selector_border_btn_white);
    }

    private void resetButtonNormal() {
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.daltavia_selector_large_btn);
    }

    private void startRecord() {
        setButtonRecording();
        // 1 switches recording on; no member video exists yet
        MiApi.getInstance().switchRecord(videoRoom.room_id, memberId, 1, 0)
                .enqueue(new Callback<MemberVideo>() {
                    @Override
                    public void onResponse(Call<MemberVideo> call, Response<MemberVideo> response) {
                        // A body is required because its member_video_id is needed later to stop
                        // this video.
                        if (response.isSuccessful() && response.body() != null) {
                            recording = true;
                            button.setEnabled(true);
                            memberVideoId = response.body().member_video_id;
                            button.setText(R.string.video_record_stop);
                        } else {
                            resetButtonNormal();
                            // A failed start leaves recorded unchanged, so the label goes back to
                            // restart if an earlier video existed.
                            button.setText(recorded ? R.string.video_record_restart : R.string.video_record_start);
                            MiApi.makeText(button.getContext(), response);
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberVideo> call, Throwable t) {
                        resetButtonNormal();
                        button.setText(recorded ? R.string.video_record_restart : R.string.video_record_start);
                        Logger.e(TAG, "switchRecord onFailure:" + t.getMessage());
                        MiApi.makeExceptionText(context, "请求失败", t);
                    }
                });
    }

    private void stopRecord() {
        button.setEnabled(false);
        // The restart label is shown before the reply arrives; both error paths replace it with a
        // label based on recorded.
        button.setText(R.string.video_record_restart);
        // 0 switches recording off for the video started earlier
        MiApi.getInstance().switchRecord(videoRoom.room_id, memberId, 0, memberVideoId)
                .enqueue(new Callback<MemberVideo>() {
                    @Override
                    public void onResponse(Call<MemberVideo> call, Response<MemberVideo> response) {
                        // A stop counts as done on any successful HTTP status; the body is not
                        // read.
                        if (response.isSuccessful()) {
                            recorded = true;
                            recording = false;
                            resetButtonNormal();
                            button.setText(R.string.video_record_restart);
                        } else {
                            resetButtonNormal();
                            button.setText(recorded ? R.string.video_record_restart : R.string.video_record_start);
                            MiApi.makeText(button.getContext(), response);
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberVideo> call, Throwable t) {
                        resetButtonNormal();
                        button.setText(recorded ? R.string.video_record_restart : R.string.video_record_start);
                        Logger.e(TAG, "switchRecord onFailure:" + t.getMessage());
                        MiApi.makeExceptionText(context, "请求失败", t);
                    }
                });
    }

    /**
     * While recording, returns false and opens the stop dialog instead; the caller gets true only
     * when nothing is being recorded.
     */
    public boolean destroy() {
        if (recording) {
            showStopDialog();
            return false;
        } else {
            return true;
        }
    }
}
