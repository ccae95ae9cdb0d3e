/*
 * Controls the button in a live video room that plays the female guest's intro video. setUp shows
 * the button only when the current member's sex is 0 and the room exists, has a female guest and
 * is live; otherwise it hides it. On each click the guest's invite is read again, statistics are
 * counted, and a new VideoPlayerDialog plays its video URL unless one is already showing. A
 * missing URL shows a toast. The last dialog created is kept so callers can reach it through
 * getVideoPlayerDialog.
 */
package com.daltavia.activity.module;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.live.VideoInvite;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.view.VideoPlayerDialog;

/**
 * 女嘉宾视频介绍按钮
 */
public class VideoInfoButtonModule {

    private VideoPlayerDialog.VideoPlayerDialogListener listener;
    private LinearLayout button;
    private VideoPlayerDialog videoPlayerDialog;

    public VideoInfoButtonModule(LinearLayout channelVideoButton, VideoPlayerDialog.VideoPlayerDialogListener listener) {
        this.button = channelVideoButton;
        this.listener = listener;
    }


    public void setUp(final Context context, final VideoRoom videoRoom) {
        if (CurrentMember.mine(context).sex == 0 && videoRoom != null && videoRoom.getFemale() != null && videoRoom.beLive()) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The invite is read at click time, so changes made to videoRoom after setUp
                    // are seen.
                    VideoInvite videoInvite = videoRoom.getFemaleVideoInvite();

                    StatUtil.count(context, "click_play_short_video", "page_live_video_room");

                    if (videoInvite != null && !TextUtils.isEmpty(videoInvite.video_url)) {
                        // A new player opens only when none exists or the previous one has closed,
                        // so taps on an open dialog are ignored.
                        if (videoPlayerDialog == null || !videoPlayerDialog.isShowing()) {
                            StatUtil.count(context, "click_play_short_video_success", "page_live_video_room");

                            videoPlayerDialog = new VideoPlayerDialog(context, listener);
                            videoPlayerDialog.show();
                            // The URL is passed after show(), on the new dialog instance.
                            videoPlayerDialog.setVideoInfo(videoInvite.video_url);
                        }
                    } else {
                        Toast.makeText(context, "当前女嘉宾暂无视频介绍", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Hiding the button leaves any click listener set by an earlier setUp in place.
            button.setVisibility(View.GONE);
        }
    }

    public VideoPlayerDialog getVideoPlayerDialog() {
        return videoPlayerDialog;
    }


}
