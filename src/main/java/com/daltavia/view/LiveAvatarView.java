/*
 * Renders one seat in a live room: an avatar with a ring, a nickname, the microphone state and a
 * speaking animation, sized and given a role from layout attributes. Construction inflates the
 * layout and reads the attributes once. refreshView then resets every indicator and turns on those
 * that match the seat's role, the member's presence and whether the room lets that member speak.
 * When the signed-in user is the room's presenter, tapping a mic icon reports an open- or
 * close-microphone action through the callback from setOnClickButtonListener, chosen from the room
 * state at tap time. showSpeakingEffect plays a ring that hides itself shortly after the last
 * call.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import com.elvavik.model.CurrentMember;
import com.elvavik.utils.ImageDownloader;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.model.live.BlindDate;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.Room;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveAvatarLayoutBinding;

public class LiveAvatarView extends LinearLayout {

    /**
     * 用户角色
     */
    public BlindDate.BlindDateRole role;
    /**
     * 主视图
     */
    public DaltaviaItemLiveAvatarLayoutBinding layout;

    private CurrentMember selfMember;
    private CurrentMember currentMember;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Receives the microphone toggle actions. It stays null until setOnClickButtonListener is
     * called, and until then taps send nothing.
     */
    private ButtonCallBack callBack;

    public LiveAvatarView(Context context) {
        super(context);
        init(null, 0);
    }

    public LiveAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public LiveAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Inflated without a parent and then added, so the root takes this LinearLayout's default
        // layout params instead of those declared on it in XML.
        layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.daltavia_item_live_avatar_layout, null, false);
        addView(layout.getRoot());

        selfMember = CurrentMember.mine(getContext());

        // The reads below use positional indexes into the LiveAvatarView styleable array, so
        // reordering that declaration changes which value each index reads.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.LiveAvatarView, defStyle, 0);

        // 角色
        role = BlindDate.BlindDateRole.parse(a.getInt(0, 2));

        // The role label serves as the nickname until refreshView replaces it.
        layout.txtNick.setText(role.label);

        // Fallback values are used as raw pixels, because getDimension converts only values
        // supplied in the layout; the cast truncates, so 80.7 becomes 80.
        int imgAvatarSize = (int) a.getDimension(1, 80f);
        layout.imgAvatar.getLayoutParams().width = imgAvatarSize;
        layout.imgAvatar.getLayoutParams().height = imgAvatarSize;

        int imgAvatarLayoutSize = (int) a.getDimension(2, 82f);
        layout.imgAvatarLayout.getLayoutParams().width = imgAvatarLayoutSize;
        layout.imgAvatarLayout.getLayoutParams().height = imgAvatarLayoutSize;

        int iconSpeakingSize = (int) a.getDimension(3, 100f);
        layout.iconSpeaking.getLayoutParams().width = iconSpeakingSize;
        layout.iconSpeaking.getLayoutParams().height = iconSpeakingSize;

        int iconSpeakingRingColor = a.getColor(7, getResources().getColor(R.color.daltavia_stroke_yellow_color));
        layout.iconSpeaking.setColor(iconSpeakingRingColor);

        int imgMicSize = (int) a.getDimension(6, 18f);
        layout.imgMic.getLayoutParams().width = imgMicSize;
        layout.imgMic.getLayoutParams().height = imgMicSize;

        // The mic container's width and height come from separate attributes (indexes 4 and 5),
        // unlike the square views above.
        int layoutMicWidth = (int) a.getDimension(4, 20f);
        layout.layoutMic.getLayoutParams().width = layoutMicWidth;

        int layoutMicHeight = (int) a.getDimension(5, 22f);
        layout.layoutMic.getLayoutParams().height = layoutMicHeight;

        // Recycled once every attribute has been read; the TypedArray must not be used after this.
        a.recycle();
        currentMember = CurrentMember.mine(getContext());
    }


    /**
     * Stops and hides the ring; showSpeakingEffect schedules this.
     */
    Runnable speakingRunnable=new Runnable() {
        @Override
        public void run() {
            layout.iconSpeaking.stop();
            layout.iconSpeaking.setVisibility(INVISIBLE);
        }
    };

    /**
     * 显示说话动画效果
     */
    public void showSpeakingEffect() {

        layout.iconSpeaking.setVisibility(View.VISIBLE);
        layout.iconSpeaking.start();

        // Cancelling the pending hide before reposting keeps the ring alive while calls keep
        // coming. Calls at 0 ms and 300 ms hide it at 700 ms, not at 400 ms.
        handler.removeCallbacks(speakingRunnable);
        handler.postDelayed(speakingRunnable,400L);
    }

    public void refreshView(final Room room, final LiveMember liveMember) {
        //初始化页面特效
        int smallLogBgResId = R.drawable.daltavia_icon_audio_btn_normal;
        // Every indicator is reset first because the same view is refreshed for different members
        // and states, and each branch below only turns on what it needs.
        layout.imgAvatarLayout.setBackgroundResource(0);
        layout.imgAvatar.setImageResource(R.drawable.daltavia_img_live_avatar_bg_default);
        layout.vipIcon.setVisibility(View.GONE);
        layout.txtNick.setVisibility(View.INVISIBLE);
        layout.layoutMic.setVisibility(View.GONE);
        layout.imgMic.setVisibility(View.GONE);
        layout.textState.setVisibility(View.GONE);

        layout.hostLogo.setVisibility(View.GONE);
        layout.imgHostMic.setVisibility(View.GONE);
        layout.textHostState.setVisibility(View.GONE);

        // A URL that is null or does not start with "http" (a test that also accepts "https") is
        // replaced with the default avatar address before loading.
        if (liveMember != null) {
            // 加载头像
            ImageDownloader.getInstance().loadCirCle(getContext(), layout.imgAvatar,
                    liveMember.avatar_url != null && liveMember.avatar_url.startsWith("http")
                            ? liveMember.avatar_url : "https://avatar.example/default_avatar", R.drawable.daltavia_img_live_avatar_bg_default);

            // 根据用户的角色处理麦的显示
            if (role == BlindDate.BlindDateRole.PRESENTER) {
                layout.hostLogo.setVisibility(VISIBLE);
                layout.imgAvatarLayout.setBackgroundResource(R.drawable.live_avatar_border_presenter);
                // 小标识
                if (liveMember.is_matchmaker) {
                    // The matchmaker badge is shown only on presenter seats.
                    layout.liveVip.setVisibility(VISIBLE);
                } else {
                    layout.liveVip.setVisibility(GONE);
                }
                // 离线
                if (room.isMemberOffLine(liveMember.member_id)) {
                    // An offline member gets a status text instead of a mic icon, and no tap
                    // handler is attached.
                    layout.textHostState.setVisibility(VISIBLE);
                } else {
                    layout.imgHostMic.setVisibility(VISIBLE);
                    // Uses the normal icon when the room lets this member speak and the cancel
                    // icon otherwise.
                    layout.imgHostMic.setImageResource(room.memberCanSpeak(liveMember.member_id)
                            ? R.drawable.daltavia_icon_audio_btn_normal
                            : R.drawable.daltavia_icon_audio_btn_cancel);
                    clickMick(layout.imgHostMic,room,liveMember.member_id);
                }
            } else {
                layout.txtNick.setVisibility(VISIBLE);
                // Guest and VIP seats share the nickname and mic container; the role then picks
                // the border and the name format.
                layout.layoutMic.setVisibility(VISIBLE);
                // 离线
                if (room.isMemberOffLine(liveMember.member_id)) {
                    layout.textState.setVisibility(VISIBLE);
                } else {
                    layout.imgMic.setVisibility(VISIBLE);
                    smallLogBgResId = room.memberCanSpeak(liveMember.member_id)
                            ? R.drawable.daltavia_icon_audio_btn_normal
                            : R.drawable.daltavia_icon_audio_btn_cancel;
                    layout.imgMic.setImageResource(smallLogBgResId);
                    clickMick(layout.imgMic,room,liveMember.member_id);
                }

                // 角色是否是嘉宾
                if (role == BlindDate.BlindDateRole.GUEST) {
                    layout.guestText.setVisibility(VISIBLE);
                    layout.imgAvatarLayout.setBackgroundResource(R.drawable.live_avatar_border_guest);
                    // The nickname is formatted into a role-specific string resource.
                    layout.txtNick.setText(getContext().getString(R.string.daltavia_live_stage_main_guest_name, liveMember.nickname));
                } else {
                    layout.vipIcon.setVisibility(VISIBLE);
                    layout.imgAvatarLayout.setBackgroundResource(R.drawable.daltavia_shape_circle_yellow);
                    layout.txtNick.setText(getContext().getString(R.string.daltavia_live_stage_vip_name, liveMember.nickname));
                }
            }
        } else {
            // For an empty seat no avatar is loaded and the nickname shows a placeholder for the
            // role.
            layout.txtNick.setVisibility(VISIBLE);
            // 头像为空（默认状态），设置麦克风图标
            if (role == BlindDate.BlindDateRole.PRESENTER) {
                layout.imgHostMic.setImageResource(R.drawable.daltavia_icon_audio_btn_cancel);
            } else if (role == BlindDate.BlindDateRole.GUEST) {
                layout.txtNick.setVisibility(VISIBLE);
                layout.txtNick.setText("嘉宾");
            } else {
                layout.vipIcon.setVisibility(VISIBLE);
                layout.imgAvatarLayout.setBackgroundResource(0);
                layout.txtNick.setText("贵宾");
            }
        }
    }

    // 主持人点击麦克风图标切换开关
    private void clickMick(View layout,final Room room,final String user_id) {
        // A listener is attached only when the signed-in member is the room's presenter;
        // currentMember.id is dereferenced, so it must be non-null.
        if (room!=null&&room.presenter!=null&&currentMember.id.equals(room.presenter.member_id)){
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        // The action is chosen at tap time: if the room says the member can speak,
                        // closing is requested, otherwise opening. For example, tapping a muted
                        // guest sends OPEN_MICROPHONE.
                        callBack.onButton(room.memberCanSpeak(user_id) ? ActionType.CLOSE_MICROPHONE : ActionType.OPEN_MICROPHONE, null,user_id, 0);
                    }
                }
            });
        }
    }

    public void setOnClickButtonListener(ButtonCallBack callBack){
        this.callBack=callBack;
    }

    /**
     * 隐藏视频
     *
     */
    public void refreshVideoLayout(final Room room, final LiveMember liveMember) {
        // Ignores both parameters; it always hides the video area and removes any attached
        // surface.
        layout.videoLayout.setVisibility(View.GONE);
        layout.videoAvatar.removeAllViews();
    }

    private void showVideo(SurfaceView surfaceView) {
        // Clearing before adding keeps at most one surface in the container; null just leaves it
        // empty.
        layout.videoAvatar.removeAllViews();
        if (surfaceView!=null){
            layout.videoAvatar.addView(surfaceView);
        }
    }

}
