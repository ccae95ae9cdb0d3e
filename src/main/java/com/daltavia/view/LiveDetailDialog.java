/*
 * Shows a member's profile card inside a live room and offers chat-invite, gift and mention
 * actions. The constructor stores the room and a ButtonCallBack. onCreate inflates the binding and
 * loads the signed-in member, so setData must run only after the dialog has been created, because
 * it reads both manageBinding and currentMember. setData fetches the member asynchronously, keeps
 * it in member and fills the views through setDetail. Button clicks then use that stored member to
 * start a video invite or pass the action to the callback.
 */
package com.daltavia.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.module.ConversationRequestModule;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Room;
import com.daltavia.utils.AppUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaLiveDialogManageViewBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDetailDialog extends AlertDialog implements View.OnClickListener {

    private ButtonCallBack callBack;
    private V2Member member;
    private DaltaviaLiveDialogManageViewBinding manageBinding;
    private CurrentMember currentMember;
    private Room room;


    /**
     * room may be null; setData then asks for the member in "default" scope with no room id.
     */
    public LiveDetailDialog(Context context, Room room, ButtonCallBack callBack) {
        super(context);
        this.room = room;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manageBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_live_dialog_manage_view, null, false);
        setContentView(manageBinding.getRoot());
        Window window = getWindow();
        // Clears the window background so only the inflated layout's own background is drawn.
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);
        currentMember = CurrentMember.mine(getContext());
        manageBinding.daltaviaDialogManageChat.setOnClickListener(this);
        manageBinding.daltaviaDialogManageGift.setOnClickListener(this);
        manageBinding.daltaviaDialogManageAt.setOnClickListener(this);
        manageBinding.daltaviaDialogManageClose.setOnClickListener(this);
    }

    /**
     * A null or empty id does nothing: no request is sent and the progress bar stays as it is.
     * Viewing one's own id hides the divider and the bottom action layout. activity is used only
     * to drop late results once it no longer exists; passing null always applies them.
     */
    public void setData(final String id, final Activity activity, final String pageFrom, final String actionFrom) {
        if (!TextUtils.isEmpty(id)) {
            if (currentMember.id.equals(id)) {
                manageBinding.daltaviaDialogManageDivider.setVisibility(View.GONE);
                manageBinding.daltaviaDialogManageBottomLayout.setVisibility(View.GONE);
            }
            manageBinding.progressBar.setVisibility(View.VISIBLE);
            // The scope argument is "room" with the room's id when a room was given, otherwise
            // "default" with a null id.
            MiApi.getInstance().getMemberInfo(id, room == null ? "default" : "room", room == null ? null : room.room_id).enqueue(new Callback<V2Member>() {
                @Override
                public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                    // The response can arrive after the screen is gone, so the views are touched
                    // only while the activity still exists.
                    if (activity == null || (AppUtils.contextExist(activity))) {
                        manageBinding.progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            // Storing member here is what lets onClick act on it; until a
                            // successful response, gift and at pass a null member to the callback.
                            member = response.body();
                            setDetail(response.body(), pageFrom, actionFrom);
                        } else MiApi.makeText(getContext(), response);
                    }
                }

                @Override
                public void onFailure(Call<V2Member> call, Throwable t) {
                    if (activity == null || (AppUtils.contextExist(activity))) {
                        manageBinding.progressBar.setVisibility(View.GONE);
                        MiApi.makeExceptionText(getContext(), "请求失败", t);
                    }
                }
            });
        }
    }

    private void setDetail(final V2Member member, final String pageFrom, final String actionFrom) {
        // A null body leaves every view in its inflated state.
        if (member != null) {
            //头像
            if (!TextUtils.isEmpty(member.avatar_url))
                ImageDownloader.getInstance().loadCirCle(getContext(), manageBinding.daltaviaDialogManageAvatar, member.avatar_url, R.drawable.daltavia_img_avatar_bg);
            manageBinding.daltaviaDialogManageAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A viewer of the same sex gets a toast only. Only a viewer of the other sex
                    // opens the detail page, records a stat and closes the dialog.
                    if (currentMember.sex == member.sex) {
                        Toast.makeText(getContext(), R.string.daltavia_live_toast_member_detail, Toast.LENGTH_SHORT).show();
                    } else {
                        CommonUtils.gotoMemberDetail(getContext(), member.id, pageFrom, actionFrom, null);
                        // The "live" source is reported under a room-specific page name; any other
                        // pageFrom is passed through unchanged.
                        StatUtil.count(getContext(), "click_member_detail", "live".equals(pageFrom) ? "page_live_love_room" : pageFrom);
                        dismiss();
                    }
                }
            });

            //昵称
            manageBinding.daltaviaDialogManageName.setText(TextUtils.isEmpty(member.nickname) ? "" : member.nickname);

            //VIP
            manageBinding.daltaviaDialogManageVip.setVisibility(member.vip ? View.VISIBLE : View.GONE);
            manageBinding.daltaviaDialogManageName.setTextColor(ContextCompat.getColor(getContext(), member.vip ? R.color.mi_text_red_color : R.color.mi_text_black_color));

            //红娘
            manageBinding.authLayout.setVisibility(member.is_matchmaker ? View.VISIBLE : View.GONE);
            // sex 0 picks the male drawables; any other value picks the female ones.
            manageBinding.authIcon.setImageResource(member.sex == 0 ? R.drawable.daltavia_img_auth_male_cupid : R.drawable.daltavia_img_auth_female_cupid);

            //性别
            manageBinding.daltaviaDialogManageSexLayout.setBackgroundResource(member.sex == 0 ? R.drawable.mi_shape_text_mark_age : R.drawable.mi_shape_text_pink_bg);
            manageBinding.daltaviaDialogManageSex.setImageResource(member.sex == 0 ? R.drawable.daltavia_img_live_male_icon : R.drawable.daltavia_img_live_female_icon);
            // Matchmakers show the auth layout in place of the sex icon.
            manageBinding.daltaviaDialogManageSex.setVisibility(member.is_matchmaker ? View.GONE : View.VISIBLE);

            //年龄
            manageBinding.daltaviaDialogManageAge.setText(member.age + "");

            //身高
            if (member.height == 0) manageBinding.daltaviaDialogManageHeight.setVisibility(View.GONE);
            else manageBinding.daltaviaDialogManageHeight.setText(member.height + "cm");

            //地区
            if (TextUtils.isEmpty(member.location))
                manageBinding.daltaviaDialogManageProvince.setVisibility(View.GONE);
            else
                manageBinding.daltaviaDialogManageProvince.setText(member.location);

            //收入
            String salary = "";
            // Salaries are shortened by suffix. "5000-8000" has "000" but no "0000", so it becomes
            // "5K-8K". "10000-20000" becomes "1W-2W". In "8000-10000", the "0000" branch wins,
            // which gives "8000-1W".
            if (member.detail != null) salary = member.detail.getSalary();
            if (TextUtils.isEmpty(salary)) {
                manageBinding.daltaviaDialogManageIncome.setVisibility(View.GONE);
            } else if (salary.contains("000") && !salary.contains("0000")) {
                salary = salary.replace("000", "K");
            } else if (salary.contains("0000")) {
                salary = salary.replace("0000", "W");
            }
            // An empty salary still sets "" on a view that is already hidden.
            manageBinding.daltaviaDialogManageIncome.setText(salary);

            //宣言
            if (TextUtils.isEmpty(member.monologue) || member.monologue_status != 0) {
                manageBinding.daltaviaDialogManageXuanyanTitle.setVisibility(View.GONE);
                manageBinding.daltaviaDialogManageXuanyan.setVisibility(View.GONE);
            } else {
                manageBinding.daltaviaDialogManageXuanyanTitle.setVisibility(View.VISIBLE);
                manageBinding.daltaviaDialogManageXuanyan.setVisibility(View.VISIBLE);
                manageBinding.daltaviaDialogManageXuanyan.setText(member.monologue);
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.daltavia_dialog_manage_chat:
                StatUtil.count(getContext(), "click_team_invite_video", "page_live_love_room");
                // The invite is sent only once member has loaded. The dialog stays open so
                // InviteLiveListener can show progress and close it in onEnd.
                if (member != null)
                    new ConversationRequestModule(getContext(), null).inviteIntoVideoLive(member.id, member.is_matchmaker, "room", new InviteLiveListener());
                break;
            case R.id.daltavia_dialog_manage_gift:
                callBack.onButton(ActionType.GIVE_GIFT, null, member, 0);
                break;
            case R.id.daltavia_dialog_manage_at:
                callBack.onButton(ActionType.AT, null, member, 0);
                break;
        }
        // Every other button, including close (which has no case above), closes the dialog at
        // once.
        if (view.getId() != R.id.daltavia_dialog_manage_chat) dismiss();
    }

    /**
     * Drives the dialog's UI during the invite request: the progress bar is shown at start, then
     * hidden at the end and the dialog closed. Success and error add nothing beyond that.
     */
    private class InviteLiveListener implements ApiRequestCallBack<Object> {

        @Override
        public void onStart() {
            manageBinding.progressBar.show();
        }

        @Override
        public void onEnd() {
            manageBinding.progressBar.hide();
            // The user may already have closed the dialog while the request ran, so it is
            // dismissed only if it is still showing.
            if (isShowing()) dismiss();
        }

        @Override
        public void onSuccess(Object obj) {

        }

        @Override
        public void onError(String error) {

        }
    }
}
