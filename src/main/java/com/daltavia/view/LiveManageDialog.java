/*
 * Shows a profile card for one member of a live room and turns the viewer's taps into room
 * actions. After the dialog is shown and onCreate has inflated the layout, setData stores the
 * target id and sets up the buttons from the viewer's role through refreshView. It then fetches
 * the member and fills the card in setDetail. Gift, @ and stage clicks go out through the
 * ButtonCallBack, and chat goes through the invite module. The more button opens a role-dependent
 * popup whose items either call back or change the member's manager role through setRole. The
 * fetched member, the target id and the viewer's presenter flag are shared by all of these steps.
 */
package com.daltavia.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.LiveActivity;
import com.daltavia.activity.module.ConversationRequestModule;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomRole;
import com.daltavia.utils.AppUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaLiveDialogManageViewBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveManageDialog extends AlertDialog implements View.OnClickListener {
    private final String TAG = LiveActivity.class.getSimpleName();
    private ButtonCallBack callBack;
    private Room room;
    private CurrentMember currentMember;
    private boolean isMePresenter;
    /**
     * Action sent by the stage button; it stays PRESENT unless refreshView switches it to END for
     * a member already on stage.
     */
    private ActionType stageType = ActionType.PRESENT;
    private DaltaviaLiveDialogManageViewBinding manageBinding;
    private V2Member member;
    private String memberId;
    private LiveActivity activity;
    /**
     * Role and status strings passed to setRole: MANAGER is the only role sent, NORMAL grants it
     * and CANCEL removes it.
     */
    private final String MANAGER = "manager";
    private final String NORMAL = "normal";
    private final String CANCEL = "cancel";

    public LiveManageDialog(Context context) {
        super(context);
    }

    /**
     * The room must be given here for isPresenter to work in onCreate. The callback receives the
     * gift, @, stage and menu actions.
     */
    public LiveManageDialog(Context context, Room room, ButtonCallBack callBack) {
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
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // The viewer is read once per creation, so isMePresenter is fixed from here on and steers
        // both refreshView and openPopupMenu.
        currentMember = CurrentMember.mine(getContext());
        isMePresenter = isPresenter(currentMember.id);

        Logger.i(TAG, "onCreate LiveManageDialog :: isMePresenter = " + isMePresenter + ", isAdmin = " + currentMember.is_room_admin);
        init();
    }

    private void init() {
        manageBinding.daltaviaDialogManageChat.setOnClickListener(this);
        manageBinding.daltaviaDialogManageGift.setOnClickListener(this);
        manageBinding.daltaviaDialogManageAt.setOnClickListener(this);
        manageBinding.daltaviaDialogManageClose.setOnClickListener(this);
    }

    /**
     * False for an empty id, a missing room or a room without a presenter, so in a room with no
     * presenter nobody counts as one.
     */
    private boolean isPresenter(String id) {
        return !TextUtils.isEmpty(id) && room != null && room.presenter != null && id.equals(room.presenter.member_id);
    }

    /**
     * Must run after the dialog is shown, because manageBinding and currentMember are set only in
     * onCreate. An empty memberId does nothing: no view refresh and no request.
     */
    public void setData(final String memberId, final Activity activity) {
        if (!TextUtils.isEmpty(memberId)) {
            this.memberId = memberId;
            if (activity instanceof LiveActivity) {
                this.activity = (LiveActivity) activity;
            }
            // Buttons are set from roles first, so they are already right while the member request
            // is pending and the progress bar shows.
            refreshView();
            manageBinding.progressBar.setVisibility(View.VISIBLE);
            MiApi.getInstance().getMemberInfo(memberId, "room", room.room_id).enqueue(new Callback<V2Member>() {
                @Override
                public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                    // Checks the activity passed in, not the field; with a null activity the
                    // result is always applied to the views.
                    if (activity == null || AppUtils.contextExist(activity)) {
                        manageBinding.progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            // member is set only on success. Until then it stays null, the gift
                            // and @ clicks pass null, and the chat click is ignored.
                            member = response.body();
                            setDetail(response.body());
                        } else {
                            MiApi.makeText(getContext(), response);
                        }
                    }
                }

                @Override
                public void onFailure(Call<V2Member> call, Throwable t) {
                    if (activity == null || AppUtils.contextExist(activity)) {
                        manageBinding.progressBar.setVisibility(View.GONE);
                        MiApi.makeExceptionText(getContext(), "请求失败", t);
                    }
                }
            });
        }
    }

    private void refreshView() {

        // Only a presenter viewing someone on stage gets the end-stage button. In every other case
        // stageType stays PRESENT and the button gets no click listener here.
        if (null != room && room.getStageMember(memberId) != null && isMePresenter) {
            manageBinding.daltaviaDialogManageButton.setText("下场");
            stageType = ActionType.END;
            manageBinding.daltaviaDialogManageButton.setVisibility(View.VISIBLE);
            manageBinding.daltaviaDialogManageButton.setOnClickListener(this);
        }

        // && binds tighter than ||, so a presenter sees the more button even on their own card,
        // while an admin sees it only on other members.
        manageBinding.moreManage.setVisibility((isMePresenter || currentMember.is_room_admin && !currentMember.id.equals(memberId)) ? View.VISIBLE : View.GONE);
        manageBinding.moreManage.setOnClickListener(this);

        //如果是自己
        if (currentMember.id.equals(memberId)) {
            // On the viewer's own card the action row and stage button are hidden, overriding the
            // presenter case above.
            manageBinding.daltaviaDialogManageDivider.setVisibility(View.GONE);
            manageBinding.daltaviaDialogManageBottomLayout.setVisibility(View.GONE);
            manageBinding.daltaviaDialogManageButton.setVisibility(View.GONE);
        }
    }

    private void setDetail(final V2Member member) {
        if (null != member) {
            if (!TextUtils.isEmpty(member.avatar_url)) {
                ImageDownloader.getInstance().loadCirCle(activity, manageBinding.daltaviaDialogManageAvatar, member.avatar_url, R.drawable.daltavia_img_avatar_bg);
            }
            // A listener is attached even without an avatar URL. When both members share the same
            // sex, a tap only shows a toast. Otherwise it opens the member's detail page, records
            // the click and closes the dialog.
            manageBinding.daltaviaDialogManageAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentMember.sex == member.sex) {
                        Toast.makeText(getContext(), R.string.daltavia_live_toast_member_detail, Toast.LENGTH_SHORT).show();
                    } else {
                        CommonUtils.gotoMemberDetail(getContext(), member.id, "live", "click_member_detail%page_live_love_room", null);
                        StatUtil.count(getContext(), "click_member_detail", "page_live_love_room");
                        dismiss();
                    }
                }
            });

            manageBinding.daltaviaDialogManageName.setText(TextUtils.isEmpty(member.nickname) ? "" : member.nickname);
            manageBinding.daltaviaDialogManageVip.setVisibility(member.vip ? View.VISIBLE : View.GONE);
            manageBinding.daltaviaDialogManageName.setTextColor(ContextCompat.getColor(getContext(), member.vip ? R.color.mi_text_red_color : R.color.mi_text_black_color));
            manageBinding.authLayout.setVisibility(member.is_matchmaker ? View.VISIBLE : View.GONE);
            // sex 0 selects the male set of drawables and any other value the female set.
            // Matchmakers show the auth badge in place of the sex icon.
            manageBinding.authIcon.setImageResource(member.sex == 0 ? R.drawable.daltavia_img_auth_male_cupid : R.drawable.daltavia_img_auth_female_cupid);
            manageBinding.daltaviaDialogManageSexLayout.setBackgroundResource(member.sex == 0 ? R.drawable.mi_shape_text_mark_age : R.drawable.mi_shape_text_pink_bg);
            manageBinding.daltaviaDialogManageSex.setImageResource(member.sex == 0 ? R.drawable.daltavia_img_live_male_icon : R.drawable.daltavia_img_live_female_icon);
            manageBinding.daltaviaDialogManageSex.setVisibility(member.is_matchmaker ? View.GONE : View.VISIBLE);
            manageBinding.daltaviaDialogManageAge.setText(member.age + "");
            // A height of 0 hides the field instead of showing 0cm.
            if (member.height == 0) {
                manageBinding.daltaviaDialogManageHeight.setVisibility(View.GONE);
            } else {
                manageBinding.daltaviaDialogManageHeight.setText(member.height + "cm");
            }

            if (TextUtils.isEmpty(member.location)) {
                manageBinding.daltaviaDialogManageProvince.setVisibility(View.GONE);
            } else {
                manageBinding.daltaviaDialogManageProvince.setText(member.location);
            }
            String income = "";
            if (null != member.detail) {
                income = member.detail.getSalary();
            }
            if (TextUtils.isEmpty(income)) {
                manageBinding.daltaviaDialogManageIncome.setVisibility(View.GONE);
            } else {
                // Shortens the salary text, and replace changes every matching run. For example,
                // 8000-12000 has no four zeros in a row and becomes 8K-12K, while 20000 contains
                // 0000 and becomes 2W.
                if (income.contains("000") && !income.contains("0000")) {
                    income = income.replace("000", "K");
                } else if (income.contains("0000")) {
                    income = income.replace("0000", "W");
                }
            }
            // An empty salary still sets empty text, but the view was already hidden above.
            manageBinding.daltaviaDialogManageIncome.setText(income);

            // The monologue and its title show only when it has text and its status is 0.
            if (!TextUtils.isEmpty(member.monologue) && member.monologue_status == 0) {
                manageBinding.daltaviaDialogManageXuanyanTitle.setVisibility(View.VISIBLE);
                manageBinding.daltaviaDialogManageXuanyan.setVisibility(View.VISIBLE);
                manageBinding.daltaviaDialogManageXuanyan.setText(member.monologue);
            } else {
                manageBinding.daltaviaDialogManageXuanyanTitle.setVisibility(View.GONE);
                manageBinding.daltaviaDialogManageXuanyan.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daltavia_dialog_manage_chat:
                // The chat action needs the fetched member's id and matchmaker flag. The dialog
                // stays open here, and InviteLiveListener closes it when the invite ends.
                if (member == null) {
                    break;
                }
                StatUtil.count(getContext(), "click_team_invite_video", "page_live_love_room");
                new ConversationRequestModule(getContext(), null).inviteIntoVideoLive(member.id, member.is_matchmaker, "room", new InviteLiveListener());
                break;
            case R.id.daltavia_dialog_manage_gift:
                callBack.onButton(ActionType.GIVE_GIFT, null, member, 0);
                break;
            case R.id.daltavia_dialog_manage_at:
                callBack.onButton(ActionType.AT, null, member, 0);
                break;
            case R.id.daltavia_dialog_manage_button:
                callBack.onButton(stageType, null, member, 0);
                break;
            case R.id.moreManage:
                openPopupMenu();
                break;
            default:
                break;

        }

        // More and chat keep the dialog open: the popup closes it after an item is picked, and the
        // invite listener closes it in onEnd. Every other click, including ids not handled above,
        // closes it at once.
        if (v.getId() != R.id.moreManage && v.getId() != R.id.daltavia_dialog_manage_chat) {
            dismiss();
        }

    }

    private void openPopupMenu() {
        // CANCEL marks a target who is already an admin, so the menu offers removal. Before the
        // member is loaded, the status is always NORMAL.
        RoomRole.Status status = member != null && member.isAdmin() ? RoomRole.Status.CANCEL
                : RoomRole.Status.NORMAL;

        Logger.i(TAG, "openPopupMenu :: status = " + status);

        final PopupMenu popupMenu = new PopupMenu(getContext(), manageBinding.moreManage);
        MenuInflater inflater = popupMenu.getMenuInflater();

        // Branch order decides the menu. A presenter gets the self menu on their own card, then
        // the menu for an admin target, then the plain one. A non-presenter gets the second admin
        // menu for an admin or the presenter, and the first otherwise.
        if (isMePresenter && currentMember.id.equals(memberId)) {
            inflater.inflate(R.menu.dialog_cupid_self_manage, popupMenu.getMenu());
        } else if (isMePresenter && status == RoomRole.Status.CANCEL) {
            inflater.inflate(R.menu.dialog_cupid_manage2, popupMenu.getMenu());

        } else if (isMePresenter) {
            inflater.inflate(R.menu.dialog_cupid_manage, popupMenu.getMenu());

        } else if (status == RoomRole.Status.CANCEL || member != null && isPresenter(member.id)) {
            inflater.inflate(R.menu.dialog_admin_manage2, popupMenu.getMenu());

        } else {
            inflater.inflate(R.menu.dialog_admin_manage, popupMenu.getMenu());
        }


        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.set_manage:
                        setRole(MANAGER, NORMAL);
                        break;

                    case R.id.cancel_manage:
                        setRole(MANAGER, CANCEL);
                        break;

                    case R.id.sync_state:
                        callBack.onButton(ActionType.ROOM_SYNC, null, member, 0);
                        break;
                    case R.id.gag:
                        callBack.onButton(ActionType.BANNED, null, member, 0);
                        break;

                    case R.id.report:
                        callBack.onButton(ActionType.REPORT, null, member, 0);
                        break;
                    default:
                        break;


                }

                // Any picked item, handled or not, closes the dialog. A setRole request started
                // here still reports through the toast and callback after closing.
                dismiss();

                return true;
            }
        });
        popupMenu.show();
    }

    private void setRole(String role, String status) {
        // Does nothing until the member has loaded, so role items picked before that are dropped
        // while the dialog still closes.
        if (room == null || member == null) {
            return;
        }
        Logger.i(TAG, "setRole :: room_id = " + room.room_id + "member_id = " + member.id + "role = " + role + ", status = " + status);
        MiApi.getInstance().setRole(room.room_id, member.id, role, status).enqueue(new Callback<RoomRole>() {
            @Override
            public void onResponse(Call<RoomRole> call, final Response<RoomRole> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), "设置成功", Toast.LENGTH_SHORT).show();
                    if (callBack != null) {
                        // Passes the server's RoomRole along with the member, so the caller learns
                        // the new role.
                        callBack.onButton(ActionType.ADMIN_STTING, response.body(), member, 0);
                    }
                } else {
                    MiApi.makeText(getContext(), response);

                }
            }

            @Override
            public void onFailure(Call<RoomRole> call, Throwable t) {
                MiApi.makeExceptionText(getContext(), "设置失败", t);
            }
        });

    }


    /**
     * Drives the progress bar for the chat invite and closes the dialog in onEnd. Success and
     * error need no extra handling here.
     */
    private class InviteLiveListener implements ApiRequestCallBack<Object> {
        @Override
        public void onStart() {
            manageBinding.progressBar.show();
        }

        @Override
        public void onEnd() {
            manageBinding.progressBar.hide();
            // The check skips dismissing a dialog that is no longer showing.
            if (isShowing()) {
                dismiss();
            }
        }

        @Override
        public void onSuccess(Object object) {

        }

        @Override
        public void onError(String message) {

        }
    }
}
