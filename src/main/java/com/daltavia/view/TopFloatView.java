/*
 * A banner that slides in from the top, shows an avatar and one line of text for an incoming
 * message, a follower, a hint or a duiduibump match, and opens the related screen when tapped.
 * Each show method fills the avatar and text and sets a click listener. All except
 * showDuiduibumpHint then call show(), which plays the slide-in and schedules hideViewRunnable for
 * 5 s later. That runnable plays the slide-out, whose listener sets GONE. showMsg, showFollow and
 * showHint cast the context to Activity and do nothing unless its window has focus. Conversations
 * fetched on tap are cached for repeat taps.
 */
package com.daltavia.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.MemberDetailActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.ConversationActivity;
import com.daltavia.activity.SuitorActivity;
import com.daltavia.model.Conversation;
import com.daltavia.model.FloatHint;
import com.daltavia.model.Member;
import com.daltavia.model.Msg;
import com.daltavia.utils.AppBus;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopFloatView extends RelativeLayout {
    private static final String TAG = TopFloatView.class.getSimpleName();

    /**
     * Created when the view is constructed, so it uses that thread's looper. It drives the
     * auto-hide timer and the post in showDuiduibumpHint.
     */
    private Handler handler = new Handler();
    private ImageView imgAvatar;
    private TextView txtDesc;
    private Runnable hideViewRunnable;
    private Animation slideInAnim;
    private Animation slideOutAnim;
    /**
     * The last conversation fetched after a message tap. It is reused only when its
     * conversation_id matches the tapped message's.
     */
    private Conversation cacheConversation;
    /**
     * When set, showHint and showDuiduibumpHint load images through the fragment instead of the
     * context. showMsg and showFollow always use the context.
     */
    private Fragment fragment;

    public TopFloatView(Context context) {
        super(context);
        init(null);
    }

    public TopFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_slide_in_top);

        slideOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_slide_out_top);

        // Inflated without a parent, so the XML root's layout params are ignored and the ones
        // given to addView apply.
        RelativeLayout header = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.daltavia_item_top_follow, null);
        imgAvatar = (ImageView) header.findViewById(R.id.avatar);
        txtDesc = (TextView) header.findViewById(R.id.desc);

        // The header fills the width and keeps its own height.
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Starts hidden until one of the show methods runs.
        setVisibility(GONE);
        if (hideViewRunnable == null) {
            hideViewRunnable = new Runnable() {
                @Override
                public void run() {
                    // Only starts the slide-out. The view becomes GONE later, in the slide-out
                    // listener, when the animation ends.
                    startAnimation(slideOutAnim);
                }
            };
            slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation anim1) {

                }

                @Override
                public void onAnimationEnd(Animation anim1) {
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation anim1) {

                }
            });

            slideInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation anim1) {
                    // Makes the view visible as soon as the slide-in begins, so the animation is
                    // not drawn on a hidden view.
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation anim1) {

                }

                @Override
                public void onAnimationRepeat(Animation anim1) {

                }
            });
        }
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void showMsg(final Msg msg) {
        // The cast throws ClassCastException if the view was created with a context that is not an
        // Activity. Without window focus, the message is dropped, not queued.
        boolean hasFocus = ((Activity) getContext()).hasWindowFocus();
        if (!hasFocus) {
            return;

        } else {
            // Messages whose member_id equals the current member's own id are skipped, so the
            // banner appears only for messages from other members.
            if (msg.member != null && CurrentMember.mine(getContext()) != null
                    && CurrentMember.mine(getContext()).id.equals(msg.member_id)) {
                return;
            }

            // A message with an answer is shown as the follow banner with the "answered your
            // question" wording. The rest of this method is skipped for it.
            if (msg.answer != null && msg.member != null) {
                showFollow(msg.member, true);
                return;
            }

            // The label is chosen by order of the checks, with later checks overriding earlier
            // ones. For example, a message with both image and distance shows the location label,
            // and one with a gift record shows the gift label.
            String content = null;

            if (msg.audio != null) {
                content = "[语音消息]";
            }

            if (msg.image != null) {
                content = "[图片]";
            }

            if (msg.distance != null) {
                content = "[我的位置]";
            }

            if (msg.consume_record != null) {
                content = "[送你礼物]";
            }


            // The hint replaces the label only when its content contains the chat-opening phrase,
            // and "对方" is stripped from it first.
            if (msg.hint != null) {
                if (msg.hint.getContent(getContext()).contains("开启畅聊")) {
                    content = msg.hint.getContent(getContext()).replace("对方", "");
                }
            }

            // The text body is a fallback, used only when no earlier check produced a label.
            if (TextUtils.isEmpty(content) && msg.text != null) {
                content = msg.text.content;
            }

            // Without a label or a sender nothing is shown. The previous click listener stays in
            // place.
            if (content != null && msg.member != null) {
                StatUtil.count(getContext(), "show_msg", "float_view");
                // The avatar is requested resized to the banner's square size in pixels, taken
                // from the dimension resource.
                int thumb = getResources().getDimensionPixelSize(R.dimen.daltavia_float_hint_view_size);
                ImageDownloader.getInstance().load(getContext(), imgAvatar,
                        CommonUtils.resizeUrl(msg.member.avatar_url, thumb, thumb),
                        R.drawable.mi_ic_launcher);
                // Two lines are built as HTML: the nickname, then the content in small type.
                txtDesc.setText(TextUtils.fromHtml(msg.member.nickname + "<br><small>" + content + "</small>"));
                show();
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatUtil.count(getContext(), "click_msg", "float_view");
                        // The first tap on a new conversation fetches it by conversation id and
                        // the current member's id. The result is cached before navigating, so a
                        // later tap for the same id skips the request.
                        if (cacheConversation != null && cacheConversation.conversation_id == msg.conversation_id) {
                            gotoConversation(cacheConversation);
                        } else {
                            MiApi.getInstance().conversation(msg.conversation_id, CurrentMember.mine(getContext()).id).enqueue(new Callback<Conversation>() {
                                @Override
                                public void onResponse(Call<Conversation> call, Response<Conversation> response) {
                                    // Unsuccessful responses and failures are ignored, so the
                                    // banner stays up and nothing opens.
                                    if (response.isSuccessful()) {
                                        cacheConversation = response.body();
                                        gotoConversation(cacheConversation);
                                    }
                                }

                                @Override
                                public void onFailure(Call<Conversation> call, Throwable t) {

                                }
                            });
                        }
                    }
                });
            }
        }
    }

    public void showFollow(final Member follow, boolean answeredQA) {
        boolean hasFocus = ((Activity) getContext()).hasWindowFocus();
        if (!hasFocus) {
            return;
        } else {
            StatUtil.count(getContext(), "show_follow", "float_view");
            int thumb = getResources().getDimensionPixelSize(R.dimen.daltavia_float_hint_view_size);
            ImageDownloader.getInstance().load(getContext(), imgAvatar,
                    CommonUtils.resizeUrl(follow.avatar_url, thumb, thumb),
                    R.drawable.mi_ic_launcher);
            // The nickname is shown as a heading, followed by either the answered-question or the
            // pursuit wording, depending on answeredQA.
            txtDesc.setText(TextUtils.fromHtml("<h4>" + follow.nickname + "</h4>" + (answeredQA ? "回答了您的问题" : "追求了你")));

            show();
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatUtil.count(getContext(), "click_follow", "float_view");
                    Intent intent = new Intent(getContext(), SuitorActivity.class);
                    // The whole Member object is passed to SuitorActivity under the "suitor" key.
                    intent.putExtra("suitor", follow);
                    getContext().startActivity(intent);
                }
            });
        }
    }

    public void showHint(final FloatHint hint) {
        boolean hasFocus = ((Activity) getContext()).hasWindowFocus();
        if (hasFocus) {
            StatUtil.count(getContext(), "show_hint", "float_view");
            txtDesc.setText(hint.content);
            int thumb = getResources().getDimensionPixelSize(R.dimen.daltavia_float_hint_view_size);

            if (fragment == null) {
                ImageDownloader.getInstance().load(getContext(), imgAvatar,
                        CommonUtils.resizeUrl(hint.avatar_url, thumb, thumb),
                        R.drawable.mi_ic_launcher);
            } else {
                ImageDownloader.getInstance().load(fragment, imgAvatar,
                        CommonUtils.resizeUrl(hint.avatar_url, thumb, thumb),
                        R.drawable.mi_ic_launcher);
            }
            // This tap, unlike the others, cancels the pending auto-hide and hides the banner at
            // once, with no slide-out, before opening the member detail.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    handler.removeCallbacks(hideViewRunnable);
                    setVisibility(GONE);
                    gotoMemberDetail(hint);
                    StatUtil.count(getContext(), "click_member_detail", "float_view");
                }
            });
            show();
        }
    }

    /**
     * Resetting both animations lets a banner that is already sliding in or out restart from the
     * top. Clearing and reposting the timer gives every call a full 5000 ms before the slide-out.
     */
    private void show() {
        handler.removeCallbacks(hideViewRunnable);
        slideOutAnim.reset();
        slideInAnim.reset();
        startAnimation(slideInAnim);
        setVisibility(VISIBLE);
        handler.removeCallbacks(hideViewRunnable);
        handler.postDelayed(hideViewRunnable, 5000);
    }

    private void gotoMemberDetail(FloatHint hint) {
        Intent intent = new Intent(getContext(), MemberDetailActivity.class);
        intent.putExtra("target_id", hint.member_id);
        // The cast picks the Parcelable[] overload of putExtra. A bare null would be ambiguous
        // between overloads, so idList is explicitly stored as null.
        intent.putExtra("idList", (Parcelable[]) null);
        getContext().startActivity(intent);
    }

    /**
     * The work is posted so it runs on the handler's thread. This path checks no window focus,
     * uses different slide and avatar-loading calls, and cancels the auto-hide without
     * rescheduling it. The banner stays until tapped or hideDuiduibumpHint is called.
     */
    public void showDuiduibumpHint(final Conversation conversation) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(hideViewRunnable);
                setVisibility(View.VISIBLE);
                startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_in_top));
                txtDesc.setText(R.string.daltavia_hint_has_duiduibump);

                if (fragment == null) {
                    ImageDownloader.getInstance().loadCirCle(getContext(), imgAvatar, conversation.member.avatar_url, R.drawable.mi_img_avatar_default);
                } else {
                    ImageDownloader.getInstance().loadCirCle(fragment, imgAvatar, conversation.member.avatar_url, R.drawable.mi_img_avatar_default);
                }
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoConversation(conversation);
                    }
                });
            }
        });
    }

    /**
     * Shared by message taps and duiduibump taps, so both open ConversationActivity with the
     * duiduibump action. conversation.member must be non-null. The member is deleted from the
     * local database and posted on AppBus before the screen opens, and the stored unread
     * conversation is cleared.
     */
    private void gotoConversation(Conversation conversation) {
        conversation.member.deleteFromDb();
        AppBus.getInstance().post(conversation.member);

        Intent intent = new Intent(getContext(), ConversationActivity.class);
        intent.setAction("action.from.duiduibump");
        intent.putExtra("conversation", conversation);
        getContext().startActivity(intent);
        PrefUtils.putString(getContext(), "duiduibump_unread_conversation", "");
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_out_top);
        // This one-off slide-out ends with GONE, the same as the auto-hide path.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(anim);
    }

    /**
     * Hides at once, with no slide-out, and only when the view is currently VISIBLE.
     */
    public void hideDuiduibumpHint() {
        if (getVisibility() == VISIBLE) {
            setVisibility(View.GONE);
        }
    }
}
