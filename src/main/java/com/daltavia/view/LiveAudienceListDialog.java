/*
 * Shows a dialog listing chat room audience members. It pages through the room's guest list and
 * turns each account into a profile through the app's API. setList seeds the first page: it
 * records the last member's enter time, binds an adapter to the shared members list and calls
 * apiGetMembers with the page's account ids. apiGetMembers appends the returned profiles and
 * refreshes the adapter. Pushing past the end of the list posts onlineMembersRunnable, which
 * fetches the next ten guests after the stored enterTime, moves that anchor forward and feeds the
 * new ids back into apiGetMembers. setList reads views that onCreate binds, so it must run after
 * the dialog has been created.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.elvavik.network.MiApi;
import com.daltavia.model.Member;
import com.daltavia.model.live.Room;
import com.daltavia.view.adapter.DialogRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaLiveDialogListViewBinding;
import me.daltavia.databinding.DaltaviaViewLoadMoreBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveAudienceListDialog extends AlertDialog implements View.OnClickListener,
        SuperSwipeRefreshLayout.OnPushLoadMoreListener,
        SuperSwipeRefreshLayout.OnPullRefreshListener {

    private DaltaviaLiveDialogListViewBinding listBinding;
    private DialogType type;
    private Room room;
    /**
     * Holds the profiles shown so far. The adapter is built over this same list, so each page is
     * appended here and then announced with notifyDataSetChanged.
     */
    private List<Member> members = new ArrayList<>();
    private DialogRecyclerAdapter adapter;
    /**
     * Main-thread handler, so the load-more fetch starts on the UI thread and a pending fetch can
     * be cancelled before a new one is queued.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public enum DialogType {LIST_MORE}

    public LiveAudienceListDialog(Context context, DialogType type, Room room) {
        super(context);
        this.type = type;
        this.room = room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_live_dialog_list_view, null, false);
        setContentView(listBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        init();
    }

    /**
     * Only LIST_MORE wires anything up; with a null type the close button gets no listener and the
     * divider and button stay as laid out.
     */
    private void init() {
        if (type != null)
            switch (type) {
                case LIST_MORE:
                    listBinding.daltaviaDialogListButtonDivider.setVisibility(View.GONE);
                    listBinding.daltaviaDialogListButton.setVisibility(View.GONE);
                    listBinding.daltaviaDialogListClose.setOnClickListener(this);
                    listBinding.daltaviaDailogListLoading.hide();
                    listBinding.daltaviaDialogListRefreshLayout.setOnPullRefreshListener(this);
                    break;
            }
    }


    public void setList(String title, List<ChatRoomMember> list, DialogRecyclerAdapter.OperateAction action) {
        listBinding.daltaviaDialogListTitle.setText(title);
        // A null or empty first page leaves the dialog with just its title: no adapter, footer or
        // load-more listener is installed, so paging never starts.
        if (list != null && list.size() != 0) {

            // The last member's enter time is the anchor that the next page is fetched after.
            enterTime = list.get(list.size() - 1).getEnterTime();

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            listBinding.daltaviaDialogListRecycler.setLayoutManager(layoutManager);
            // apiGetMembers dereferences this adapter. It is only reached from here, from the
            // retry tap or from the load-more runnable, and all of those exist only after this
            // point.
            adapter = new DialogRecyclerAdapter(getContext(), action, members, null);
            listBinding.daltaviaDialogListRecycler.setAdapter(adapter);

            DaltaviaViewLoadMoreBinding loadMoreBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_load_more, null, false);
            loadMoreBinding.loading.show();
            listBinding.daltaviaDialogListRefreshLayout.setFooterView(loadMoreBinding.getRoot());
            listBinding.daltaviaDialogListRefreshLayout.setOnPushLoadMoreListener(this);
            listBinding.daltaviaDialogListRefreshLayout.setOnPullRefreshListener(this);

            List<String> ids = new ArrayList<>();
            for (ChatRoomMember chatRoomMember : list) {
                ids.add(chatRoomMember.getAccount());
            }

            apiGetMembers(ids);
        }
    }


    private void apiGetMembers(final List<String> ids) {
        MiApi.getInstance().getMembers(ids).enqueue(new Callback<List<Member>>() {
            @Override
            public void onResponse(Call<List<Member>> call, Response<List<Member>> response) {
                // Ends the footer's loading state whatever the outcome.
                listBinding.daltaviaDialogListRefreshLayout.setLoadMore(false);
                // The list stays visible when this page brought profiles or when earlier pages are
                // already shown. For example, a later page whose body is empty keeps the existing
                // rows and adds nothing. The empty view appears only when both are empty.
                if ((response.isSuccessful() && response.body() != null && response.body().size() > 0)
                        || (members != null && members.size() > 0)) {
                    listBinding.daltaviaDialogListEmpty.setVisibility(View.GONE);
                    listBinding.daltaviaDialogListRefreshLayout.setVisibility(View.VISIBLE);
                    if (response.body() != null && response.body().size() > 0)
                        members.addAll(response.body());
                    adapter.notifyDataSetChanged();
                } else {
                    listBinding.daltaviaDialogListRefreshLayout.setVisibility(View.GONE);
                    listBinding.daltaviaDialogListEmpty.setVisibility(View.VISIBLE);
                    // Arms the empty view so that a tap re-requests the same ids.
                    refresh(ids);
                }
            }

            @Override
            public void onFailure(Call<List<Member>> call, Throwable t) {
                listBinding.daltaviaDialogListRefreshLayout.setLoadMore(false);
                // Once rows exist, a failed later page is dropped silently; only a failure on the
                // first load switches to the empty view with a retry.
                if (members == null || members.size() == 0) {
                    listBinding.daltaviaDialogListRefreshLayout.setVisibility(View.GONE);
                    listBinding.daltaviaDialogListEmpty.setVisibility(View.VISIBLE);
                    refresh(ids);
                }
            }
        });
    }


    private void refresh(final List<String> ids) {
        // Replaces any earlier listener, so a tap always retries the most recent failed id list.
        listBinding.daltaviaDialogListEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apiGetMembers(ids);
            }
        });
    }

    private Runnable onlineMembersRunnable = new Runnable() {
        @Override
        public void run() {

            // A negative anchor is clamped to zero before the query.
            if (enterTime < 0) enterTime = 0;

            // Asks the chat room service for up to ten guest members from the enterTime anchor;
            // the results arrive through the callback, not as a return value.
            NIMClient.getService(ChatRoomService.class).fetchRoomMembers(room.chat_room_id, MemberQueryType.GUEST, enterTime, 10).setCallback(new RequestCallback<List<ChatRoomMember>>() {
                @Override
                public void onSuccess(List<ChatRoomMember> roomMembers) {
                    if (roomMembers != null && roomMembers.size() != 0) {
                        // Moving the anchor to the last returned member makes the next push
                        // continue after this page.
                        enterTime = roomMembers.get(roomMembers.size() - 1).getEnterTime();

                        List<String> ids = new ArrayList<>();
                        for (ChatRoomMember chatRoomMember : roomMembers) {
                            ids.add(chatRoomMember.getAccount());
                        }

                        apiGetMembers(ids);
                    } else {
                        // With no further guests the footer stops loading and enterTime is left
                        // unchanged, so the next push repeats the same query.
                        listBinding.daltaviaDialogListRefreshLayout.setLoadMore(false);
                    }
                }

                @Override
                public void onFailed(int code) {
                    listBinding.daltaviaDialogListRefreshLayout.setLoadMore(false);
                }

                @Override
                public void onException(Throwable exception) {
                    listBinding.daltaviaDialogListRefreshLayout.setLoadMore(false);
                }
            });


        }
    };

    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onPushEnable(boolean enable) {

    }

    private void loadMore() {
        // Removing any pending run first means repeated pushes queue at most one fetch; a delay of
        // 0 still defers it to a later pass of the message loop instead of running it inline.
        handler.removeCallbacks(onlineMembersRunnable);
        handler.postDelayed(onlineMembersRunnable, 0);
    }

    /**
     * Starts at zero and is updated by setList and by each successful page fetch.
     */
    private long enterTime = 0;

    @Override
    public void onRefresh() {
        // Pull-to-refresh only dismisses its spinner; the list is not reloaded.
        listBinding.daltaviaDialogListRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // Without a room there is no chat room id to query, so the push is ignored.
        if (room != null) {
            loadMore();
        }
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void onClick(View view) {
        // Only the close control dismisses the dialog.
        switch (view.getId()) {
            case R.id.daltavia_dialog_list_close:
                dismiss();
                break;
        }
    }
}
