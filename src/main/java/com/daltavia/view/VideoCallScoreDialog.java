/*
 * Shows a rating dialog after a video session, with the other member's avatar, badge, nickname, up
 * to four tags, the duration and a rose count. It runs in one of two modes set by the constructor:
 * a VideoCall for a one-to-one call, or a VideoScore for a live video room. The views are built in
 * onCreate, and the praise and criticize buttons share one click listener that checks which mode's
 * object is non-null. That listener dismisses the dialog and sends the rating through MiApi. In
 * call mode, dismissing and a successful rating both finish the registered VideoCallActivity.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvavik.MiApplication;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.VideoCallActivity;
import com.daltavia.model.VideoScore;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoCall;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ViewVideoCallDialogBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * AlertDialog whose layout comes from data binding in onCreate. Until onCreate has run, self is
 * null.
 */
public class VideoCallScoreDialog extends AlertDialog {
    private final String TAG = VideoCallScoreDialog.class.getSimpleName();
    private CurrentMember me;

    private LiveMember targetCupid;
    private VideoCall videoCall;
    private VideoScore videoScore;

    private ViewVideoCallDialogBinding self;

    /**
     * Leaves both mode objects and the target null. The dialog then shows only defaults, and
     * praise or criticize do nothing beyond the dialog itself.
     */
    public VideoCallScoreDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * videoScore must not be null, because its member is read here. That member becomes the
     * displayed target.
     */
    public VideoCallScoreDialog(Context context, VideoScore videoScore) {
        super(context);

        me = CurrentMember.mine(getContext());
        this.videoScore = videoScore;
        this.targetCupid = videoScore.member;
    }

    /**
     * Needs a signed-in member, because me.id is read at once. The target is whichever side of the
     * call getTargetCupid picks for the current member.
     */
    public VideoCallScoreDialog(Context context, VideoCall videoCall) {
        super(context);

        me = CurrentMember.mine(getContext());

        this.videoCall = videoCall;
        this.targetCupid = videoCall.getTargetCupid(me.id);
    }

    /**
     * Same as the theme constructor: no mode object is set.
     */
    public VideoCallScoreDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Inflated with no parent and set as the content. A transparent window background lets the
     * layout's own shape show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = (ViewVideoCallDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_video_call_dialog, null, false);
        setContentView(self.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        init();
    }

    /**
     * Wires the views once per onCreate. The target block is skipped when targetCupid is null, for
     * example with the theme or cancelable constructors.
     */
    private void init() {
        self.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(getContext(), "click_cupid_close_score_dialog", "page_cupid_video");
                dismiss();
            }
        });
        if (targetCupid != null) {
            ImageDownloader.getInstance().loadCirCle(getContext(), self.avatar, targetCupid.avatar_url, R.drawable.daltavia_icon_avatar);
            self.cupidIcon.setVisibility(targetCupid.is_matchmaker ? View.VISIBLE : View.GONE);
            self.cupidIcon.setImageResource(targetCupid.sex == 0 ? R.drawable.daltavia_icon_male_matchmaker : R.drawable.guanrenzheng);
            self.txtNick.setText(targetCupid.nickname);
        }

        // In call mode, the tags come from the caller when the caller collects fees, and from the
        // receiver otherwise.
        List<String> tags = null;

        self.layoutTags.removeAllViews();
        if (videoCall != null) {
            if (videoCall.caller.isCollectFees()) {
                tags = videoCall.caller.tags;
            } else {
                tags = videoCall.receiver.tags;
            }
        }

        // Score mode overrides any call-mode tags if both objects are set.
        if (videoScore != null) {
            tags = videoScore.member.tags;
        }

        // Caps the count at four. With six tags, only indices 0 to 3 are shown, with color indices
        // 1 to 4.
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < (tags.size() > 4 ? 4 : tags.size()); i++) {
                String tag = tags.get(i);
                TagTextView tagTextView = new TagTextView(getContext());
                tagTextView.setPaddingSize(10, 8);
                tagTextView.setTExtSize(11);
                tagTextView.setColorIndex(i + 1);
                tagTextView.setText(tag);
                // addView gives the child the container's default layout params, so the 8 px side
                // margins can only be set after adding. The cast assumes layoutTags is a
                // LinearLayout.
                self.layoutTags.addView(tagTextView);

                ((LinearLayout.LayoutParams) tagTextView.getLayoutParams()).leftMargin = 8;
                ((LinearLayout.LayoutParams) tagTextView.getLayoutParams()).rightMargin = 8;
            }
        }

        // Call mode shows the call duration and the roses deducted.
        if (videoCall != null) {
            self.txtTime.setText(DateUtils.getDuration(videoCall.duration));
            self.txtRoseCount.setText(videoCall.reduce_rose + "支");
        }

        // Score mode fills the same fields from the score's timestamp and rose count, and wins if
        // both are set.
        if (videoScore != null) {
            self.txtTime.setText(DateUtils.getDuration(videoScore.timestamp));
            self.txtRoseCount.setText(videoScore.rose_count + "支");
        }

        self.btnPraise.setOnClickListener(clickListener);
        self.btnCritically.setOnClickListener(clickListener);
        // Only in call mode does dismissal also finish the VideoCallActivity, if the application
        // still returns one.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                VideoCallActivity activity = ((MiApplication) getContext().getApplicationContext()).getActivity(VideoCallActivity.class);
                if (activity != null && videoCall != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Any button id other than praise counts as criticize. Each mode logs its own page name before
     * sending the rating.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (videoCall != null) {
                if (v.getId() == self.btnPraise.getId()) {
                    StatUtil.count(getContext(), "click_cupid_video_good", "page_cupid_video");
                } else {
                    StatUtil.count(getContext(), "click_cupid_video_bad", "page_cupid_video");
                }
                score(v.getId() == self.btnPraise.getId() ? VideoCall.ScoreEnum.PRAISE
                        : VideoCall.ScoreEnum.CRITICIZE);
            }

            if (videoScore != null) {
                if (v.getId() == self.btnPraise.getId()) {
                    StatUtil.count(getContext(), "click_cupid_video_good", "page_live_video_room");
                } else {
                    StatUtil.count(getContext(), "click_cupid_video_bad", "page_live_video_room");
                }
                videoRoomScore(v.getId() == self.btnPraise.getId() ? VideoCall.ScoreEnum.PRAISE
                        : VideoCall.ScoreEnum.CRITICIZE);
            }
        }
    };

    /**
     * The dialog is dismissed before the request, so the request runs whatever the user does next.
     * On success, the call Activity is finished if it is still registered. Failures and error
     * responses show text through MiApi.
     */
    private void score(VideoCall.ScoreEnum status) {
        dismiss();
        MiApi.getInstance().videoCallScore(videoCall.call_id, me.id, status).enqueue(
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            VideoCallActivity activity = ((MiApplication) getContext().getApplicationContext()).getActivity(VideoCallActivity.class);
                            if (activity != null) {
                                activity.finish();
                            }
                        } else {
                            MiApi.makeErrorText(getContext(), response);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        MiApi.makeExceptionText(getContext(), "评价", t);
                    }
                }
        );
    }

    /**
     * Reads the current member again, and sends nothing if there is none or no score. The status
     * is sent as its toString form, with the score's videoInvited id.
     */
    private void videoRoomScore(VideoCall.ScoreEnum status) {
        dismiss();
        CurrentMember currentMember = CurrentMember.mine(getContext());
        if (currentMember != null && videoScore != null) {
            MiApi.getInstance().liveVideoScore(currentMember.id, videoScore.member.member_id,
                    videoScore.videoInvited, status.toString()).enqueue(
                    new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {

                            if (response.isSuccessful()) {
                                Toast.makeText(getContext(), "评价成功", Toast.LENGTH_SHORT).show();
                            } else {
                                MiApi.makeErrorText(getContext(), response);
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            MiApi.makeExceptionText(getContext(), "评价", t);
                        }
                    }
            );
        }
    }

    /**
     * 隐藏评价按钮
     */
    public void hideScoreButton() {
        // Does nothing before onCreate, since self is built there. It clears the evaluate
        // container and changes the duration block's background shape.
        if (self != null) {
            self.evaluate.removeAllViews();
            self.layoutDuration.setBackgroundResource(R.drawable.mi_shape_dialog_all);
        }
    }
}
