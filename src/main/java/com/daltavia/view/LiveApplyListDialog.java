/*
 * Shows a live room's list of pending mic-link requests in a dialog, loads them from the server,
 * and lets the user apply, cancel, or approve an applicant. onCreate inflates the layout and wires
 * listeners according to DialogType. setApplyMembers must then be called to attach the adapter and
 * start the fetch, and it needs onCreate to have run first. The shared applyList backs the adapter
 * and its size is reported to LiveActivity and ButtonCallBack. A stored "apply_mic" preference
 * records whether the current member has a pending request and picks the button label.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.PrefUtils;
import com.daltavia.activity.LiveActivity;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.interfaces.LiveOnItemClickListener;
import com.daltavia.model.live.BlindDate;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.MicRequests;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.view.adapter.DialogRecyclerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaLiveDialogListViewBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveApplyListDialog extends AlertDialog implements View.OnClickListener, com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout.OnPullRefreshListener {
    private CurrentMember currentMember;
    private Room room;
    private DialogType type;
    /**
     * Only ever cleared, refilled or edited in place, never reassigned, so the list passed to
     * adapter.setMembers remains this instance.
     */
    private List<MicRequests> applyList = new ArrayList<>();
    private DialogRecyclerAdapter adapter;
    private DaltaviaLiveDialogListViewBinding listBinding;
    /**
     * True while no call is in flight. Each is set false before enqueue and back to true in both
     * callbacks, so taps during a pending put or post are dropped.
     */
    private boolean putFinish = true, requestFinish = true;
    private ButtonCallBack callBack;
    /**
     * Set only by setApplyMembers. showRosesEffect uses it without a null check, so that call must
     * come before an application can succeed.
     */
    private LiveActivity activity;

    public LiveApplyListDialog(Context context, DialogType type, Room room) {
        super(context);
        this.type = type;
        this.room = room;
    }

    public LiveApplyListDialog(Context context, DialogType type, ButtonCallBack callBack, Room room) {
        super(context);
        this.type = type;
        this.room = room;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_live_dialog_list_view, null, false);
        setContentView(listBinding.getRoot());
        Window window = getWindow();
        // The transparent window background lets the inflated layout's own shape show instead of
        // the dialog frame.
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);
        // Every later method reads currentMember.id or sex, so none may run before onCreate.
        currentMember = CurrentMember.mine(getContext());
        init();
    }

    private void init() {
        // LIST_APPLY shows the apply button and wires it. LIST_RADIO hides the button and empty
        // view and shows the list. LIST_MULTI_SELECT or a null type wires no listeners, so even
        // the close view does nothing.
        if (type != null)
            switch (type) {
                case LIST_APPLY:
                    listBinding.daltaviaDialogListButtonDivider.setVisibility(View.VISIBLE);
                    listBinding.daltaviaDialogListButton.setVisibility(View.VISIBLE);
                    listBinding.daltaviaDialogListClose.setOnClickListener(this);
                    listBinding.daltaviaDialogListButton.setOnClickListener(this);
                    listBinding.daltaviaDailogListLoading.hide();
                    listBinding.daltaviaDialogListRefreshLayout.setOnPullRefreshListener(this);
                    break;
                case LIST_RADIO:
                    listBinding.daltaviaDialogListButtonDivider.setVisibility(View.GONE);
                    listBinding.daltaviaDialogListButton.setVisibility(View.GONE);
                    listBinding.daltaviaDialogListEmpty.setVisibility(View.GONE);
                    listBinding.daltaviaDialogListRefreshLayout.setVisibility(View.VISIBLE);
                    listBinding.daltaviaDialogListClose.setOnClickListener(this);
                    listBinding.daltaviaDailogListLoading.hide();
                    listBinding.daltaviaDialogListRefreshLayout.setOnPullRefreshListener(this);
                    break;
            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daltavia_dialog_list_close:
                dismiss();
                break;
            case R.id.daltavia_dialog_list_button:
                apiPostApplyMic();
                break;
        }
    }

    public void setApplyMembers(LiveActivity activity, String title, DialogRecyclerAdapter.OperateAction action) {
        this.activity = activity;
        listBinding.daltaviaDialogListTitle.setText(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listBinding.daltaviaDialogListRecycler.setLayoutManager(layoutManager);
        // Only a PRESENT action from a row leads to approval; every other action type is ignored.
        adapter = new DialogRecyclerAdapter(getContext(), action, null, new LiveOnItemClickListener<MicRequests>() {
            @Override
            public void clickItem(ActionType actionType, MicRequests data) {
                if (actionType == ActionType.PRESENT)
                    apiPutApplyMic(actionType, data);
            }
        });
        listBinding.daltaviaDialogListRecycler.setAdapter(adapter);
        adapter.setMembers(applyList);
        // Label choice: a stored true flag gives the cancel label. Otherwise a member with sex 0
        // and a non-zero request_rose_count gets the formatted resource string. For example, a
        // count of 5 formats it with "5". Everyone else gets the plain apply label.
        boolean apply_mic = PrefUtils.getBoolean(getContext(), "apply_mic", false);
        listBinding.daltaviaDialogListButton.setText(apply_mic ? "取消申请" : currentMember.sex == 0 && room.request_rose_count != 0 ? getContext().getString(R.string.daltavia_dialog_manage_mic, room.request_rose_count + "") : "申请连麦");
        // The fetch is asynchronous, so the participant check below runs before any list arrives.
        apiGetApplyList();
        // A member already among the current blind date's participants cannot apply, so the button
        // and its divider are hidden.
        if (room != null && room.current_blind_date != null && room.current_blind_date.getAllMembers().size() > 0) {
            for (LiveMember member : room.current_blind_date.getAllMembers()) {
                if (currentMember.id.equals(member.member_id)) {
                    listBinding.daltaviaDialogListButtonDivider.setVisibility(View.GONE);
                    listBinding.daltaviaDialogListButton.setVisibility(View.GONE);
                    return;
                }
            }
        }
    }

    /**
     * Approves a single request by sending its id with the "approval" status. The role is VIP when
     * the current blind date has a member set, and GUEST otherwise.
     */
    private void apiPutApplyMic(final ActionType type, final MicRequests micR) {
        if (micR == null || !putFinish)
            return;
        putFinish = false;
        List<String> requests_ids = new ArrayList<>();
        requests_ids.add(micR.requests_id);
        BlindDate.BlindDateRole role = BlindDate.BlindDateRole.GUEST;
        if (room.current_blind_date != null && room.current_blind_date.member != null)
            role = BlindDate.BlindDateRole.VIP;
        MiApi.getInstance().putApplyMic(room.room_id, currentMember.id, requests_ids, "approval", role.strValue).enqueue(new Callback<Room>() {
            @Override
            public void onResponse(Call<Room> call, Response<Room> response) {
                putFinish = true;
                if (response.isSuccessful()) {
                    if (callBack != null)
                        callBack.onButton(type, response.body(),micR,applyList.size()-1);
                    dismiss();
                } else
                    MiApi.makeText(getContext(), response);
            }

            @Override
            public void onFailure(Call<Room> call, Throwable t) {
                putFinish = true;
                MiApi.makeExceptionText(getContext(), "请求失败", t);
            }
        });
    }

    private void apiGetApplyList() {
        // The loading indicator is hidden in both callbacks, so it never stays up after the call
        // ends.
        listBinding.daltaviaDailogListLoading.show();
        MiApi.getInstance().getApplyList(room.room_id).enqueue(new Callback<List<MicRequests>>() {
            @Override
            public void onResponse(Call<List<MicRequests>> call, Response<List<MicRequests>> response) {
                listBinding.daltaviaDailogListLoading.hide();
                doApplyListResult(response);
            }

            @Override
            public void onFailure(Call<List<MicRequests>> call, Throwable t) {
                listBinding.daltaviaDailogListLoading.hide();
                initEmptyLayout("请求失败\n" + t.getMessage());
            }
        });
    }

    /**
     * Success replaces the list contents, reports the count to the activity, and updates the
     * button and flag. A non-success response shows the server's error text in the empty view.
     */
    private void doApplyListResult(Response<List<MicRequests>> response) {
        if (response.isSuccessful()) {
            applyList.clear();
            applyList.addAll(response.body());
            adapter.notifyDataSetChanged();
            if (activity != null) {
                activity.applyMicAmount = applyList.size();
                // -1 is passed along with a message holding the count as text, for example "3".
                activity.refreshMicApply(new CustomMsg(applyList.size() + ""),-1);
            }
            if (applyList.size() > 0) {
                // Only the room's presenter fetches applicants' online state.
                if (room.presenter != null && currentMember.id.equals(room.presenter.member_id))
                    getOnlineState();
                // Finding the current member switches the label to cancel and stores true. A
                // non-empty list without the member leaves the flag and label unchanged.
                for (MicRequests micRequests : applyList) {
                    if (currentMember.id.equals(micRequests.member.member_id)) {
                        listBinding.daltaviaDialogListButton.setText("取消申请");
                        PrefUtils.putBoolean(getContext(), "apply_mic", true);
                        break;
                    }
                }
            } else {
                // An empty list resets the flag to false and restores the apply label, using the
                // same rule as setApplyMembers.
                initEmptyLayout("暂无观众申请连麦");
                listBinding.daltaviaDialogListButton.setText(currentMember.sex == 0 && room.request_rose_count != 0 ? getContext().getString(R.string.daltavia_dialog_manage_mic, room.request_rose_count + "") : "申请连麦");
                PrefUtils.putBoolean(getContext(), "apply_mic", false);
            }
        } else {
            initEmptyLayout(MiApi.getErrorResMsg(response).error);
        }
    }

    /**
     * Hides the list and shows the message. Only doApplyMicResult with a non-empty list, or
     * LIST_RADIO init, makes the list visible again.
     */
    private void initEmptyLayout(String msg) {
        listBinding.daltaviaDialogListRefreshLayout.setVisibility(View.GONE);
        listBinding.daltaviaDialogListEmpty.setVisibility(View.VISIBLE);
        listBinding.daltaviaDialogListEmpty.setText(msg);
    }

    /**
     * Looks up which applicants are currently in the chat room, by member id, to mark each row
     * online or offline.
     */
    private void getOnlineState() {
        final List<String> accounts = new ArrayList<>();
        for (MicRequests request : applyList)
            accounts.add(request.member.member_id);
        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(room.chat_room_id, accounts).setCallback(new RequestCallback<List<ChatRoomMember>>() {
            @Override
            public void onSuccess(List<ChatRoomMember> param) {
                // Applicants found in the chat room are marked online (1), the rest offline (3)
                for (MicRequests micRequests : applyList) {
                    micRequests.member.online = 3;
                    if (param != null && param.size() > 0)
                        for (ChatRoomMember member : param)
                            if (member.getAccount().equals(micRequests.member.member_id)) {
                                micRequests.member.online = 1;
                                break;
                            }
                }
                // On onFailed or onException nothing changes, so online values keep whatever they
                // held before.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * The same post serves both applying and cancelling; the status in the response tells
     * doApplyMicResult which one happened.
     */
    private void apiPostApplyMic() {
        if (!requestFinish)
            return;
        requestFinish = false;
        listBinding.daltaviaDailogListLoading.show();
        BlindDate.BlindDateRole role = BlindDate.BlindDateRole.GUEST;
        if (room.current_blind_date != null && room.current_blind_date.member != null)
            role = BlindDate.BlindDateRole.VIP;
        MiApi.getInstance().postApplyMic(room.room_id, currentMember.id, role.strValue).enqueue(new Callback<MicRequests>() {
            @Override
            public void onResponse(Call<MicRequests> call, Response<MicRequests> response) {
                requestFinish = true;
                listBinding.daltaviaDailogListLoading.hide();
                doApplyMicResult(response);
            }

            @Override
            public void onFailure(Call<MicRequests> call, Throwable t) {
                requestFinish = true;
                listBinding.daltaviaDailogListLoading.hide();
                MiApi.makeExceptionText(getContext(), "请求失败", t);
            }
        });
    }

    private void doApplyMicResult(Response<MicRequests> response) {
        if (response.isSuccessful()) {
            // Starts from the stored flag, so an unrecognised status keeps the previous state.
            boolean apply_mic = PrefUtils.getBoolean(getContext(), "apply_mic", false);
            if (response.body() != null) {
                // "checking" means the application is pending. It plays the rose effect and
                // dismisses, but the code below still updates the flag, list and callback.
                if ("checking".equals(response.body().status)) {
                    showRosesEffect();
                    apply_mic = true;
                    dismiss();
                } else if ("cancel".equals(response.body().status)) {
                    apply_mic = false;
                } else if ("approval".equals(response.body().status)) {
                    Toast.makeText(getContext(), "您可能正在相亲场上", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            PrefUtils.putBoolean(getContext(), "apply_mic", apply_mic);
            listBinding.daltaviaDialogListButton.setText(apply_mic ? "取消申请" : currentMember.sex == 0 && room.request_rose_count != 0 ? getContext().getString(R.string.daltavia_dialog_manage_mic, room.request_rose_count + "") : "申请连麦");
            Toast.makeText(getContext(), apply_mic ? "申请连麦成功, 等待连线" : "已取消申请", Toast.LENGTH_SHORT).show();
            if (!apply_mic) {
                if (applyList != null && applyList.size() > 0) {
                    // Removes only the first entry belonging to the current member.
                    for (int i = 0; i < applyList.size(); i++) {
                        if (currentMember.id.equals(applyList.get(i).member.member_id)) {
                            applyList.remove(i);
                            break;
                        }
                    }
                }
            } else {
                if (response.body() != null)
                    applyList.add(response.body());
            }
            if (applyList == null || applyList.size() == 0) {
                initEmptyLayout("暂无观众申请连麦");
            } else {
                listBinding.daltaviaDialogListRefreshLayout.setVisibility(View.VISIBLE);
                listBinding.daltaviaDialogListEmpty.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            if (callBack != null)
                callBack.onButton(ActionType.APPLY_MIC, null, response.body() != null ? response.body().member : null, applyList != null ? applyList.size() : 0);
        } else {
            // Failure is handed to a helper with a fixed source tag and the not-enough-roses
            // message string.
            MiApi.makeTextBuyRosesOrVideoAuth(getContext(),"click_apply_live_mic%page_live_love_room",getContext().getString(R.string.video_call_send_invite_no_roses), response);
        }
    }

    private void showRosesEffect() {
        // Only members with sex 0 send roses. The receiver is the blind date's member, or else the
        // presenter, and may stay null if neither is set.
        if (currentMember.sex == 0) {
            String receiver_id = null;
            if (room.current_blind_date != null && room.current_blind_date.member != null)
                receiver_id = room.current_blind_date.member.member_id;
            if (receiver_id == null && room.presenter != null)
                receiver_id = room.presenter.member_id;
            Gift gift = new Gift();
            gift.name = "玫瑰花";
            gift.price = 1;
            // Count comes from the room's request cost at price 1 each, so a cost of 3 sends a
            // gift with count 3.
            gift.count = room.request_rose_count;
            activity.showRosesEffect(activity.broadCastSendGift(gift, receiver_id));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh ends the spinner at once; no refetch happens here.
        listBinding.daltaviaDialogListRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onPullEnable(boolean enable) {
    }

    public enum DialogType {
        /**
         * init has branches only for LIST_APPLY and LIST_RADIO.
         */
        LIST_APPLY, LIST_RADIO, LIST_MULTI_SELECT
    }
}
