/*
 * Shows a small draggable floating card whose Type decides its text and what a click on it does:
 * re-enter the current live room, return to the live tab from a blind date replay, open a room
 * that just went live, or open a video live room. Callers fill the card through the setters or
 * onLiveStart, then call show, play or setIsLiveTab. The close icon stops playback and remembers a
 * notification room so onLiveStart won't offer it again. The embedded player reports back through
 * the VideoPlayerCallback methods, which show the time left and pass progress and stop to the
 * current PlayCallback.
 */
package com.elvavik.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.elvavik.common.CommonUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.LiveActivity;
import com.daltavia.activity.MainActivity;
import com.daltavia.model.live.BlindDate;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.VideoPlayBackView;
import com.daltavia.view.VideoPlayerCallback;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoFloatViewBinding;

public class VideoFloatView extends LinearLayout implements VideoPlayerCallback, VideoPlayBackView.IsShowImgListener {

    private static final String TAG = VideoFloatView.class.getSimpleName();
    private Context context;
    /**
     * Selects both the text shown and what a click on the card does; while type is null a click
     * does nothing.
     */
    public enum Type {
        Live, Video, Notification,LiveVideo
    }

    private BlindDate blindDate;
    private Room room;
    private Type type;
    private DaltaviaViewVideoFloatViewBinding binding;
    private String url;
    private PlayCallback callback;
    private MainActivity activity;
    /**
     * Bounds for dragging; init replaces them with the stored "screen_width" and "screen_height"
     * preferences, so 480 and 800 are only the fallbacks.
     */
    private int width = 480;
    private int height = 800;
    /**
     * Room ids already shown as a notification; onLiveStart and setIsLiveTab add to it so the same
     * room slides in only once.
     */
    private List<String> showedNotifyRoomIds = new ArrayList<>();
    private VideoRoom videoRoom;
    private boolean isLiveTab = false;
    private int roomNum = 0;
    /**
     * Room ids the user closed with the close icon, filled from slot 0 in order with roomNum as
     * the next free slot; onLiveStart stops scanning at the first null slot, and there are 1000
     * slots.
     */
    private String[] saveRoomIdlist;

    public void setMainActivity(MainActivity activity) {
        this.activity = activity;
    }

    public VideoFloatView(Context context) {
        super(context);
        init(context);
    }

    public VideoFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoFloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates without attaching (false) and adds the root itself at the end, so the listeners and
     * the starting GONE state are in place before the card enters the hierarchy.
     */
    private void init(final Context context) {
        this.context = context;
        saveRoomIdlist = new String[1000];
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_video_float_view, this, false);
        width = PrefUtils.getInt(context, "screen_width", 480);
        height = PrefUtils.getInt(context, "screen_height", 800);
        binding.player.setCallback(this);
        binding.player.setIsShowImgListener(this);
        binding.iconClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.i(TAG, " click close");
                // Closing a LiveVideo card sets the same "livevideo" flag that a click on that
                // card sets.
                if (type == Type.LiveVideo) {
                    PrefUtils.putBoolean(getContext(), "livevideo", true);
                }
                // Clearing type first turns later clicks on the card into no-ops until a setter
                // sets a type again.
                type = null;
                // showOrHide hides at once; stop() below also ends in hide(), which plays the
                // slide-out animation.
                showOrHide(false);
                stop();
                blindDate = null;
                // Only a room still held from a notification is remembered: closing room "r1"
                // writes it to slot roomNum and bumps roomNum, so a later onLiveStart for "r1"
                // returns early.
                if (room != null) {
                    saveRoomIdlist[roomNum] = room.room_id;
                    roomNum = roomNum + 1;
                }
            }
        });
        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i(TAG, " click item");
                if (type == null) {
                    return;
                }
                switch (type) {
                    case Live:
                        // Re-enters the room of the live screen currently open, if there is one.
                        LiveActivity liveActivity = NimLiveUtils.getCurrentLive(context);
                        if (liveActivity != null && liveActivity.getRoom() != null) {
                            startLive(liveActivity.getRoom());
                        }
                        break;
                    case Video:
                        if (activity != null) {
                            activity.gotoLiveTab();
                        }
                        break;
                    case Notification:
                        if (room != null) {
                            startLive(room);
                            // Clearing room after starting keeps setIsLiveTab from bringing the
                            // notification back.
                            room = null;
                            hide();
                        }
                        break;
                    case LiveVideo:
                        if (videoRoom != null) {
                            NimLiveUtils.startVideoLive(getContext(),videoRoom,null);
                        }
                        // The flag is set even when videoRoom is null.
                        PrefUtils.putBoolean(getContext(), "livevideo", true);
                        break;
                }
            }
        });
        showOrHide(false);
        binding.rhythmicMusic.setPaintColor(ContextCompat.getColor(getContext(), R.color.mi_bg_white_color));
        addView(binding.getRoot());
    }

    public DaltaviaViewVideoFloatViewBinding getLayout() {
        return binding;
    }


    /**
     * Turns a room that just went live into a notification card, unless the user closed a card for
     * that room before. With no current blind date it shows the room name and presenter; with a
     * blind date but no guest, the presenter; with a guest, the guest and the room name. The card
     * slides in only if it is fully hidden and the room was not shown yet; otherwise the content
     * and type still change, so setIsLiveTab may reveal it later.
     */
    public void onLiveStart(Room room) {
            if (room != null) {
                Log.i(TAG, "onLiveStart roomId :: " + room.room_id + ", roomNum :: " + roomNum);
                for (int i = 0 ; i < saveRoomIdlist.length ;i ++) {
                    if (saveRoomIdlist[i] == null){
                        break;
                    } else if (saveRoomIdlist[i].equals(room.room_id)) {
                        Log.i(TAG, "onLiveStart is exist : roomId :: " + room.room_id + ", saveRoomIdlist[" + i +"] :: " +saveRoomIdlist[i]);
                        return;
                    }
                }
                Log.i(TAG, "onLiveStart : roomId :: " + room.room_id + ", roomNum :: " + roomNum);
                this.room = room;
                blindDate = null;
                // Notification is not Video, so setType also hides the rhythmic gif and clears the
                // time text.
                setType(Type.Notification);
                if (room.current_blind_date == null) {
                    setTitle(room.name);
                    setAvatarUrl(room.presenter.avatar_url);
                    setDesc("直播刚刚开启,快去看看吧");
                } else {
                    if(room.current_blind_date.member == null){
                        setAvatarUrl(room.presenter.avatar_url);
                        setTitle(room.presenter.nickname);
                        setDesc("在[直播]相亲");
                    } else {
                        LiveMember guest = room.current_blind_date.member;
                        setAvatarUrl(guest.avatar_url);
                        setTitle(guest.nickname + "正在相亲");
                        setDesc("[直播]" + room.name);
                    }
                }
                if (canShow() && !showedLiveRoom(room)) {
                    show();
                    showedNotifyRoomIds.add(room.room_id);
                }
            }
    }

    /**
     * Scans the whole list without stopping at a match; true if any id equals room.room_id.
     */
    public boolean showedLiveRoom(Room room) {
        boolean showed = false;
        for (String id : showedNotifyRoomIds) {
            if (id.equals(room.room_id)) {
                showed = true;
            }
        }
        return showed;
    }

    /**
     * True only when the root is GONE; during hide()'s slide-out it is still VISIBLE, so this
     * stays false until that animation ends.
     */
    public boolean canShow() {
        return binding.getRoot().getVisibility() == View.GONE;
    }

    /**
     * The root is made visible before the slide-in starts so the animation is drawn.
     */
    public void show() {
        binding.root.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.mi_right_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.root.startAnimation(animation);
    }

    /**
     * The root turns GONE only in onAnimationEnd, so it stays visible and clickable while sliding
     * out.
     */
    public void hide() {
        Logger.i(TAG, "hide");
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.mi_right_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.root.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.root.startAnimation(animation);
    }

    /**
     * Sets visibility at once with no animation, unlike show and hide.
     */
    public void showOrHide(boolean showOrHide) {
        binding.root.setVisibility(showOrHide ? VISIBLE : GONE);
        Log.i(TAG, "onLiveStart :: showOrHide" + showOrHide);
    }


    /**
     * Prepares a replay card from blindDate, reading its member, so member must be non-null;
     * replay_url is only stored and plays when play() is called. Video is the one type that keeps
     * the rhythmic gif.
     */
    public void setBlindDate(BlindDate blindDate) {
        setType(Type.Video);
        Logger.i(TAG, "setBlindDate :: blindDate = " + blindDate);
        this.blindDate = blindDate;
        setTitle(blindDate.member.nickname + "的相亲回放");
        setAvatarUrl(blindDate.member.avatar_url);
        setUri(blindDate.replay_url);
        binding.desc.setVisibility(View.GONE);
    }

    public BlindDate getBlindDate() {
        return blindDate;
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    /**
     * Showing a description also clears the time text.
     */
    public void setDesc(String desc) {
        binding.desc.setVisibility(VISIBLE);
        binding.time.setText("");
        binding.desc.setText(desc);
    }

    public void setAvatarUrl(String avatar) {
        ImageDownloader.getInstance().loadCirCle(getContext(), binding.avatar, avatar, R.drawable.mi_user_default_avatar);
    }

    public void setUri(String url) {
        Logger.i(TAG, "setUri = " + url);
        this.url = url;
    }

    /**
     * Opens the room and counts the click under "click_into_room".
     */
    private void startLive(Room room) {
        NimLiveUtils.startLive(getContext(), room);
        StatUtil.count(context,"click_into_room","com/daltavia/utils/main");
    }

    /**
     * Any type other than Video, null included, goes through hideRhythmicMusicGif, which also
     * clears the time text.
     */
    public void setType(Type type) {
        this.type = type;
        if (Type.Video != type) {
            hideRhythmicMusicGif();
        }
    }

    public Type getType() {
        Log.i(TAG, "type :: " + type);
        return type;
    }

    /**
     * stop() runs before the new callback is stored, so the onStop(false) from releasing the old
     * player goes to the previous callback, not this one. The card is then shown and url, from
     * setUri or setBlindDate, is started with hardware decoding; room is cleared so a later close
     * or setIsLiveTab no longer treats the card as a notification.
     */
    public void play(PlayCallback callback) {
        stop();
        this.callback = callback;
        Logger.i(TAG, "play :: url = " + url);
        show();
        binding.player.setHardwareDecoder(true);
        binding.player.setVideoPath(url);
        binding.player.requestFocus();
        binding.player.start();
        room = null;
    }

    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    /**
     * Releasing the player is followed by onStop(false), which tells the callback and slides the
     * card out.
     */
    public void stopVideo() {
        Logger.i(TAG, "stopVideo");
        binding.player.release();
        onStop(false);
    }

    /**
     * Ends any live stream as well as the video; close and play both go through here.
     */
    public void stop() {
        Logger.i(TAG, "stop");
        NimLiveUtils.stopLive(context);
        stopVideo();
    }
    private static String stringForTime(long milliseconds) {
        return CommonUtils.milisecToTime(milliseconds);
    }

    /**
     * Shows the total duration until the first update replaces it with the time left.
     */
    @Override
    public void onPrepared(long duration) {
        Logger.i(TAG, "onPrepared :: duration " + duration);
        binding.time.setText(stringForTime(duration));
    }

    /**
     * Shows the time left and reports progress as a fraction: duration 60000 and position 15000
     * give 0.25 and the text for 45000 ms. With a duration of 0 the float division gives NaN or
     * infinity.
     */
    @Override
    public void onUpdated(long duration, long currentPosition) {
        Logger.i(TAG, "onUpdated :: duration = " + duration + ", currentDuration = " + currentPosition + ", callback = " + callback);
        String timeLeft = stringForTime(duration - currentPosition);
        binding.time.setText(timeLeft);
        if (callback != null) {
            callback.onProgress((float) currentPosition / (float) duration, timeLeft);
        }
    }

    /**
     * isFinish comes from the player; stopVideo passes false.
     */
    @Override
    public void onStop(boolean isFinish) {
        Logger.i(TAG, "onStop isFinish = " + isFinish);
        if (callback != null) {
            callback.onStop(isFinish);
        }
        hide();
    }

    /**
     * Gets playback progress and the stop event; play() and setCallback replace the instance.
     */
    public interface PlayCallback {
        void onProgress(float progress, String timeLeft);

        void onStop(boolean isFinish);
    }

    @Override
    public void onChangeType() {
        type = null;
    }

    @Override
    public void showRhythmicMusicGif() {
        binding.rhythmicMusic.setVisibility(VISIBLE);
    }

    @Override
    public void hideRhythmicMusicGif() {
        binding.rhythmicMusic.setVisibility(View.GONE);
        binding.time.setText("");
    }

    /**
     * isLiveTab is only stored and logged; visibility follows type. No type or LiveVideo hides the
     * card; Notification shows it only for a room not shown before, which is then recorded; any
     * other type shows it.
     */
    public void setIsLiveTab(boolean isLiveTab) {
        this.isLiveTab = isLiveTab;
        Logger.i(TAG, "setIsLiveTab :: isLiveTab = "+ this.isLiveTab);

        if (type == null || type == Type.LiveVideo) {
            binding.root.setVisibility(View.GONE);
        } else if(type == Type.Notification){
            if(room != null && !showedLiveRoom(room)){
                showedNotifyRoomIds.add(room.room_id);
                binding.root.setVisibility(VISIBLE);
            }
        } else {
            binding.root.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }
    /**
     * Offset from the finger's raw screen position to the view's position, taken on ACTION_DOWN so
     * the card keeps the same grab point while dragged.
     */
    float dX;
    float dY;
    /**
     * Becomes ACTION_MOVE once a move shifts the target position, otherwise stays ACTION_DOWN;
     * ACTION_UP reads it to tell a drag from a tap.
     */
    int lastAction;
    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dX = getX() - event.getRawX();
                dY = getY() - event.getRawY();
                lastAction = MotionEvent.ACTION_DOWN;
                break;

            case MotionEvent.ACTION_MOVE:

                // Distance from the current position to the unclamped target; both zero means the
                // finger has not moved the card.
                float subX = event.getRawX() + dX - getX();
                float subY = event.getRawY() + dY - getY();
                float x = event.getRawX() + dX;
                float y = event.getRawY() + dY;
                ViewPropertyAnimator animate = animate();
                // Clamps x to [0, width - getWidth()]: with the view at x 100, a down at rawX 150
                // gives dX -50; a move to rawX 400 targets 350, and with width 480 and a view 200
                // wide x becomes 280.
                if (x < 0) {
                    x = 0;
                } else if (x >  width - getWidth()) {
                    x =  width - getWidth();
                }
                animate.x(x);
                if (y < 0) {
                    y = 0;
                } else if (y >  height - getHeight()) {
                    y =  height - getHeight();
                }
                // Duration 0 applies the move at once instead of animating.
                animate.y(y).setDuration(0).start();
                // Zero deltas leave lastAction unchanged, so a move that did not shift the card
                // still counts as a tap.
                if (subX == 0 && subY == 0) {
                    break;
                }
                lastAction = MotionEvent.ACTION_MOVE;

                break;

            case MotionEvent.ACTION_UP:

                if (lastAction == MotionEvent.ACTION_MOVE) {

                    return true;
                } else {

                    return false;
                }
            default:
                return false;
        }

        return false;
    }

    /**
     * Target of a LiveVideo card click; if it stays null, that click only sets the flag.
     */
    public void setVideoRoom(VideoRoom room) {
        videoRoom = room;
    }
}
