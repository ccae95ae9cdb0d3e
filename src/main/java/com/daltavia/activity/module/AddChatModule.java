/*
 * Drives one join-chat button for a live video room. setUp sets the button's label and background
 * from whether the member has already joined, then installs a click handler wrapped in
 * NoDoubleClickListener. A click either shows a toast when the member has already joined or posts
 * a join request. A successful response with a body sets the shared added flag and switches the
 * button to its joined look, so later clicks only show the toast.
 */
package com.daltavia.activity.module;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.model.Conversation;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddChatModule {
    private final String TAG = AddChatModule.class.getSimpleName();
    private Button button;
    private String memberId;
    /**
     * Joined state, read by the click handler and written by setUp and the join callback; inside
     * this class only setUp can turn it back to false.
     */
    private boolean added;

    public AddChatModule(Button button) {
        this.button = button;
        // The member id is read once, at construction, from the button's context; if it is empty,
        // every later join click returns without sending a request.
        memberId = CurrentMember.mine(button.getContext()).id;
    }

    public void setUp(final Context context, final String room_id, String hasAdded) {
        // Only the exact lowercase string "true" counts as joined; null, "TRUE" or "1" all leave
        // the button in its join state.
        added = "true".equals(hasAdded);
        button.setText(added ? R.string.live_video_add_chat_after : R.string.live_video_add_chat);
        button.setBackgroundResource(added ? R.drawable.daltavia_selector_dark_btn : R.drawable.daltavia_selector_large_btn);
        button.setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                if (added) {
                    Toast.makeText(context, R.string.live_video_add_chat_after, Toast.LENGTH_SHORT).show();
                } else {
                    StatUtil.count(context, "click_join_conversation", "page_live_video_room");
                    apiAddChat(context, room_id);
                }
            }
        });
    }

    // 直播间加入聊天
    private void apiAddChat(final Context context, String room_id) {
        // Returns silently, with no toast, when either id is empty, so the button stays in its
        // join state.
        if (TextUtils.isEmpty(room_id) || TextUtils.isEmpty(memberId)) return;
        MiApi.getInstance().postAddChat(room_id, memberId).enqueue(new Callback<Conversation>() {
            @Override
            public void onResponse(Call<Conversation> call, Response<Conversation> response) {
                if (response.isSuccessful()) {
                    Conversation conversation = response.body();
                    // A successful status with an empty body leaves both the flag and the button
                    // unchanged and shows nothing to the user.
                    if (conversation != null) {
                        added = true;
                        button.setText(R.string.live_video_add_chat_after);
                        button.setBackgroundResource(R.drawable.daltavia_selector_dark_btn);
                    }
                } else {
                    // Non-success responses are handed to MiApi to show the server's message, and
                    // the button stays joinable so the member can retry.
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<Conversation> call, Throwable t) {
                Logger.i(TAG, "apiAddChat :: onFailure :: t = " + t.getMessage());
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }
}
