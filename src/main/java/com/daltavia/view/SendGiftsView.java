/*
 * A slide-up panel for picking a gift and a count and sending it to a member from a live room,
 * video room, conversation or team conversation. setViewType sets the room or conversation id and
 * page label. initData fetches the gift list and rose balance for a scene, and open draws that
 * data, wires every control and shows the panel. Because the fetch is asynchronous, an animated
 * open first draws whatever data is cached, then redraws when initData's reply calls open again
 * without animation. Sending checks the balance, hides the panel and routes to one of four
 * endpoints by view type.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.GiftResponse;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.ProductRosesActivity;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Msg;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.GiftConsumeRecord;
import com.daltavia.view.adapter.GiftListAdapter;
import com.daltavia.view.adapter.LiveGiftCountsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveGiftBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendGiftsView extends RelativeLayout {
    // 定义礼物场景
    public enum GiftSceneType {
        AUDIO("audio"),
        VIDEO("video");

        /**
         * Sent as the scene argument of getGifts; for example VIDEO requests the gift list with
         * "video".
         */
        public String name;
        GiftSceneType(String name) {
            this.name = name;
        }
    }

    /**
     * pageName is the stat and "action_from" label for each page; id holds the room or conversation
     * id last set for this type.
     */
    public enum ViewType {
        LIVE_ROOM("page_live_love_room"),
        CONVERSATION("conversation_detail"),
        VIDEO_ROOM("page_live_video_room"),
        TEAM_CONVERSATION("page_team_conversations");

        public final String pageName;
        /**
         * Stored on the enum constant itself, so it is shared by every SendGiftsView using that
         * type and holds whatever value was set last.
         */
        private String id;

        ViewType(String pageName) {
            this.pageName = pageName;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    private static final String TAG = SendGiftsView.class.getSimpleName();
    public DaltaviaItemLiveGiftBinding layout;
    /**
     * Read once at construction; its id is the sender in every request and the value checked to
     * stop sending to oneself.
     */
    private CurrentMember me;
    private ViewType viewType = ViewType.LIVE_ROOM;
    private GiftSceneType sceneType;
    /**
     * Last successful gift-list reply, null until a fetch succeeds; open shows the empty state
     * while it is null, and its rose_count is the balance checked before sending.
     */
    private GiftResponse giftsResponse;
    private GiftListAdapter giftListadapter;
    /**
     * JSON of the gift list the current GiftListAdapter was built from, compared in open to tell a
     * changed list from a repeat.
     */
    private String adapterGifts;
    private LiveGiftCountsAdapter giftCountsAdapter;
    /**
     * Set by setViewType; every send endpoint gets it as the room or conversation id.
     */
    private String liveRoomId;
    private String targetMemberId;
    private SendGiftListener sendGiftListener;

    /**
     * onViewOpened fires only on an animated open, before the fetch; onSuccess fires after the
     * server accepts a send, with the target and the Gift whose count holds the amount sent.
     */
    public interface SendGiftListener {
        void onSuccess(String targetMemberId, Gift gift);

        void onViewOpened();
    }

    public SendGiftsView(Context context) {
        super(context);
        init(context, null);
    }

    public SendGiftsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SendGiftsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        me = CurrentMember.mine(context);
        // Taps that reach this view itself, outside the inflated panel's own handlers, close it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
    }

    /**
     * Inflates lazily on first need and does nothing afterwards, so open, hide or setViewType can
     * each come first; removeAllViews drops any children the view already had before the panel is
     * attached.
     */
    private void inflateView() {
        if (layout == null) {
            layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_live_gift, null, false);
            removeAllViews();
            addView(layout.getRoot());
        }
    }

    /// public
    public void initData(String targetMemberId, final GiftSceneType sceneType, final boolean open, final boolean openWithAnim) {
        // Target and scene are stored at once, before the asynchronous fetch; an unsuccessful
        // reply or failure leaves giftsResponse unchanged, and only failures are logged.
        this.targetMemberId = targetMemberId;
        this.sceneType = sceneType;
        MiApi.getInstance().getGifts(me.id, sceneType.name).enqueue(new Callback<GiftResponse>() {
            @Override
            public void onResponse(Call<GiftResponse> call, Response<GiftResponse> response) {
                if (response.isSuccessful()) {
                    giftsResponse = response.body();
                    // Reopens with a null target, which keeps the stored one; open itself passes
                    // openWithAnim false, so the fetch-then-open cycle adds at most one extra
                    // round.
                    if (open) {
                        open(null, sceneType, openWithAnim);
                    }
                }
            }

            @Override
            public void onFailure(Call<GiftResponse> call, Throwable t) {
                Logger.i(TAG, "apiGetGifts :: onFailure :: fail message = " + t.getMessage());
            }
        });
    }

    /// public
    public void open(String targetMemberId, final GiftSceneType sceneType, boolean withAnim) {
        // Inflation comes first because every step below touches layout; a null target keeps the
        // one set earlier.
        inflateView();
        if (targetMemberId != null) {
            this.targetMemberId = targetMemberId;
        }

        this.sceneType = sceneType;
        setVisibility(View.VISIBLE);
        // Only an animated open notifies the listener, refetches with open set, slides in and
        // counts the stat; the fetch's reply calls open again with withAnim false, which redraws
        // with fresh data without repeating these steps.
        if (withAnim) {
            if (sendGiftListener != null) sendGiftListener.onViewOpened();
            initData(this.targetMemberId, sceneType, true, false);
            startAnim("in");
            StatUtil.count(getContext(), "click_show_gift", viewType.pageName);
        }

        // The empty state covers no reply yet, no list or an empty list; on a first animated open
        // it shows until the fetch returns.
        if (giftsResponse == null || giftsResponse.gift == null || giftsResponse.gift.size() == 0) {
            layout.daltaviaItemGiftRecycler.setVisibility(GONE);
            layout.daltaviaItemGiftEmpty.setVisibility(VISIBLE);
        } else {
            layout.daltaviaItemGiftEmpty.setVisibility(GONE);
            layout.daltaviaItemGiftRecycler.setVisibility(VISIBLE);
        }

        layout.daltaviaItemGiftEmpty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refetches and reopens only while the empty state is showing.
                if (layout.daltaviaItemGiftEmpty.getVisibility() == VISIBLE) {
                    initData(SendGiftsView.this.targetMemberId, sceneType, true, false);
                }
            }
        });

        layout.daltaviaItemGiftTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        layout.daltaviaItemGiftBuy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ProductRosesActivity.class);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Example: from a live room the extra is "click_buy_rose%page_live_love_room".
                intent.putExtra("action_from", "click_buy_rose%" + viewType.pageName);
                getContext().startActivity(intent);
                hide();
                StatUtil.count(getContext(), "click_buy_rose", viewType.pageName);
            }
        });


        // Everything below needs a reply, so until a fetch succeeds the balance, grids and send
        // button are left unwired.
        if (giftsResponse != null) {
            // For example, rose_count 30 shows "X30".
            layout.daltaviaItemGiftAmount.setText("X" + giftsResponse.rose_count);

            if (giftCountsAdapter == null) {
                // The counts adapter is given giftCountsArray, which later code clears and refills
                // in place before notifying.
                giftCountsAdapter = new LiveGiftCountsAdapter(getContext(), giftCountsArray);
                layout.countsGrid.setAdapter(giftCountsAdapter);
            } else {
                giftCountsAdapter.notifyDataSetChanged();
            }

            // The gift adapter is rebuilt whenever a fetched list differs from the one it shows and
            // is otherwise only notified. The count choices are seeded from the first gift only at
            // creation time; a reopen with the same list keeps the user's choice.
            String fetchedGifts = CommonUtils.gson().toJson(giftsResponse.gift);
            if (giftListadapter == null || !fetchedGifts.equals(adapterGifts)) {
                adapterGifts = fetchedGifts;
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
                layout.daltaviaItemGiftRecycler.setLayoutManager(layoutManager);
                giftListadapter = new GiftListAdapter(getContext(), giftsResponse.gift);
                layout.daltaviaItemGiftRecycler.setAdapter(giftListadapter);
                // Only a first gift with at least one count reseeds the choices; otherwise the
                // count list keeps its earlier contents, which are [1] on first use.
                if (giftsResponse.gift != null
                        && giftsResponse.gift.size() > 0
                        && giftsResponse.gift.get(0).counts != null
                        && giftsResponse.gift.get(0).counts.length > 0) {
                    giftCountsArray.clear();
                    giftCountsArray.addAll(Arrays.asList(giftsResponse.gift.get(0).counts));
                    giftCountsAdapter.setSelectedCount(giftsResponse.gift.get(0).counts[0]);
                    giftCountsAdapter.notifyDataSetChanged();
                }
            } else {
                giftListadapter.notifyDataSetChanged();
            }

            // Set again on every open because the adapter may just have been replaced.
            giftListadapter.setOnItemClickListener(new GiftListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Gift gift, int position) {
                    giftCountsArray.clear();
                    // Example: a gift with counts {1, 10, 99} offers those three and preselects 1;
                    // a gift with none offers only 1.
                    if (gift.counts != null && gift.counts.length >= 1) {
                        giftCountsArray.addAll(Arrays.asList(gift.counts));
                    } else {
                        giftCountsArray.add(1);
                    }

                    giftCountsAdapter.setSelectedCount(giftCountsArray.get(0));
                    giftCountsAdapter.notifyDataSetChanged();
                }
            });

            layout.countsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Relies on the grid listing giftCountsArray in order, so the clicked position
                    // picks the matching count.
                    giftCountsAdapter.setSelectedCount(giftCountsArray.get(position));
                    giftCountsAdapter.notifyDataSetChanged();
                }
            });

            layout.btnSendGift.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens until a gift is selected.
                    Gift gift = giftListadapter.getSelectedGift();
                    if (gift != null) {
                        // The chosen count is written onto the Gift object itself; the send path
                        // and onSuccess read it from there.
                        gift.count = giftCountsAdapter.getSelectedCount();
                        // Cost is price times count against the cached balance: with price 10 and
                        // count 5 the cost is 50, so a balance of 30 opens the buy page and closes
                        // the panel, while 50 or more sends.
                        if (gift.price * gift.count > giftsResponse.rose_count) {
                            CommonUtils.gotoBuyRose(getContext(), "click_send_gift%" + viewType.pageName);
                            hide();
                        } else {
                            apiConsumeGifts(gift);
                        }

                    }
                }
            });
        }
    }

    /// public
    public void hide() {
        // Inflates first so the slide-out has a view to animate even if the panel was never
        // opened; the view turns GONE when the animation ends.
        inflateView();
        startAnim("out");
    }

    /// public
    public void apiConsumeGifts(Gift gift) {
        // Sending to oneself only shows a toast and leaves the panel open; a null own id skips
        // this check.
        if (me.id != null && me.id.equals(targetMemberId)) {
            Toast.makeText(getContext(), R.string.live_error_rose_cannot_send_me, Toast.LENGTH_SHORT).show();

        } else {
            // The panel closes before the request, so the outcome is reported by toast or
            // listener, not in the panel.
            hide();
            if (viewType == ViewType.LIVE_ROOM) {
                sendGiftsFromLiveRoom(gift);
            } else if (viewType == ViewType.CONVERSATION) {
                sendGiftsFromConversation(gift);
            } else if (viewType == ViewType.TEAM_CONVERSATION) {
                sendGiftsFromTeamConversation(gift);
            } else if (viewType == ViewType.VIDEO_ROOM) {
                sendGiftsFromVideoRoom(gift);
            }
        }
    }

    /// private
    private void sendGiftsFromLiveRoom(final Gift gift) {
        // Counts below 2 are sent as 1, so 0 becomes 1. After success the list is fetched again
        // without reopening, which refreshes the cached rose_count for the next balance check.
        MiApi.getInstance().postGifts(liveRoomId, me.id, targetMemberId, gift.gift_id, gift.count > 1 ? gift.count : 1L).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                if (response.isSuccessful()) {
                    StatUtil.count(getContext(), "click_send_gift_success", viewType.pageName);
                    initData(targetMemberId, sceneType, false, false);
                    if (sendGiftListener != null) {
                        sendGiftListener.onSuccess(targetMemberId, gift);
                    }
                } else {
                    // A non-2xx reply is handed to MiApi.makeText, and nothing is refreshed.
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                Logger.i(TAG, t.getMessage());
                MiApi.makeExceptionText(getContext(), "赠送失败", t);
            }
        });
    }

    private void sendGiftsFromConversation(final Gift gift) {
        // The conversation endpoint takes the gift id as a string and no target; the conversation
        // id in liveRoomId identifies the recipient.
        MiApi.getInstance().conversationSendGift(liveRoomId, me.id, gift.gift_id + "", gift.count).enqueue(new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                if (response.isSuccessful()) {
                    StatUtil.count(getContext(), "click_send_gift_success", viewType.pageName);
                    if (sendGiftListener != null) {
                        sendGiftListener.onSuccess(targetMemberId, gift);
                    }
                } else {
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {
                MiApi.makeExceptionText(getContext(), "赠送失败", t);
            }
        });
    }

    /**
     * Unlike the conversation path this sends the target and the numeric gift id; like it, the
     * count is not clamped and the gift list is not refetched, so the cached balance stays until
     * the next fetch.
     */
    private void sendGiftsFromTeamConversation(final Gift gift) {
        MiApi.getInstance().teamConversationSendGift(liveRoomId, me.id, targetMemberId, gift.gift_id, gift.count).enqueue(new Callback<GiftConsumeRecord>() {
            @Override
            public void onResponse(Call<GiftConsumeRecord> call, Response<GiftConsumeRecord> response) {
                if (response.isSuccessful()) {
                    StatUtil.count(getContext(), "click_send_gift_success", viewType.pageName);
                    if (sendGiftListener != null) {
                        sendGiftListener.onSuccess(targetMemberId, gift);
                    }
                } else {
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<GiftConsumeRecord> call, Throwable t) {
                MiApi.makeExceptionText(getContext(), "赠送失败", t);
            }
        });
    }

    private void sendGiftsFromVideoRoom(final Gift gift) {
        // Mirrors the live-room path on the video-room endpoint: the count is clamped to at least
        // 1 and the list is refetched after success.
        MiApi.getInstance().VideoRoomPostGifts(liveRoomId, me.id, targetMemberId, gift.gift_id, gift.count > 1 ? gift.count : 1L).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                if (response.isSuccessful()) {
                    StatUtil.count(getContext(), "click_send_gift_success", viewType.pageName);
                    initData(targetMemberId, sceneType, false, false);
                    if (sendGiftListener != null) {
                        sendGiftListener.onSuccess(targetMemberId, gift);
                    }
                } else {
                    MiApi.makeText(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                MiApi.makeExceptionText(getContext(), "赠送失败", t);
            }
        });
    }

    /**
     * Any type other than "in" plays the slide-out; layout must already be inflated, as open and
     * hide ensure.
     */
    public void startAnim(final String type) {
        Animation animation;

        if ("in".equals(type)) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_bottom_translate_in);
        } else {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_bottom_translate_out);
        }

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visible at the start so the slide-in can be seen; GONE only at the end, so the
                // slide-out plays before the view vanishes.
                if ("in".equals(type)) {
                    setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if ("out".equals(type)) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Drops any animation still attached before the new one starts.
        layout.getRoot().clearAnimation();
        layout.getRoot().startAnimation(animation);
    }

    /// public
    public void setViewType(ViewType viewType, String typeId) {
        // typeId becomes liveRoomId for every later send and is also stored on the shared enum
        // constant. Conversation gets a translucent bottom background and the video room its own
        // description; other types keep the layout defaults, and a later switch does not undo
        // these changes.
        inflateView();
        this.viewType = viewType;
        this.viewType.setId(typeId);
        this.liveRoomId = typeId;
        if (this.viewType == ViewType.CONVERSATION) {
            layout.daltaviaItemGiftBottom.setBackgroundResource(R.color.daltavia_bg_translucent_color5);
        } else if (this.viewType == ViewType.VIDEO_ROOM) {
            layout.sendGiftDesc.setText(R.string.live_video_send_gift_desc);
        }
    }

    /// public
    public void setSendGiftListener(SendGiftListener sendGiftListener) {
        this.sendGiftListener = sendGiftListener;
    }

    /**
     * The count choices for the selected gift, starting as [1]; instance initializers run before
     * the constructor body, so the list exists when init runs.
     */
    private List<Integer> giftCountsArray = new ArrayList<Integer>() {{
        add(1);
    }};
}
