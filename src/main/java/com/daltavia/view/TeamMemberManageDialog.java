/*
 * Shows a dialog card for one team member and lets the viewer start a video chat, send a gift or
 * @-mention them, and, when the viewer's team role allows, change the member's role, remove,
 * report or mute them. onCreate inflates the layout and works out isOwner and isManager from the
 * Team given to the constructor. setData must be called after that to fetch the member, and its
 * response fills the card through setDetail and refreshMoreView. The fetched V2Member is kept in a
 * field that onClick and the popup menu read. Gift and @ actions are passed back through the
 * ButtonCallBack, while role, removal, report and mute actions send their own requests and dismiss
 * the dialog on success.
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
import android.view.Menu;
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
import com.daltavia.activity.module.ConversationRequestModule;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Report;
import com.daltavia.model.ReportData;
import com.daltavia.model.Team;
import com.daltavia.model.TeamMembers;
import com.daltavia.model.V2Member;
import com.daltavia.utils.AppUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaLiveDialogManageViewBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamMemberManageDialog extends AlertDialog implements View.OnClickListener {
    private final String TAG = TeamMemberManageDialog.class.getSimpleName();
    /**
     * The viewer's standing in the team, set once in onCreate: isOwner when the team's member id
     * equals the current user's id, isManager when the team's role equals the MANAGER value.
     * Together they decide whether the manage button and the set/cancel manager menu item appear.
     */
    private boolean isOwner, isManager;
    private Team team;
    private DaltaviaLiveDialogManageViewBinding manageBinding;
    private String memberId;
    /**
     * Null until the member fetch in setData succeeds; onClick ignores every button except close
     * while it is null.
     */
    private V2Member member;
    private Activity activity;
    private CurrentMember currentMember;
    /**
     * Receives GIVE_GIFT and AT together with the loaded member; it must be non-null before those
     * buttons are clicked.
     */
    private ButtonCallBack callBack;
    private ConversationRequestModule conversationRequestModule;

    public TeamMemberManageDialog(Context context) {
        super(context);
    }

    /**
     * The team must be given here, because onCreate, setData and every management request read its
     * id, member, role or name.
     */
    public TeamMemberManageDialog(Context context, Team team, ButtonCallBack callBack) {
        super(context);
        this.team = team;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manageBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_live_dialog_manage_view, null, false);
        setContentView(manageBinding.getRoot());

        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout's own shapes visible
            // instead of the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        conversationRequestModule = new ConversationRequestModule(getContext(), null);
        // currentMember is first assigned here, as is manageBinding above, so setData and the
        // click handlers only work once the dialog has been shown.
        currentMember = CurrentMember.mine(getContext());

        // A team with no member object makes the viewer a non-owner. If team.member.id equals the
        // current user's id, the viewer counts as owner whatever team.role says.
        isOwner = team.member != null && currentMember.id.equals(team.member.id);
        isManager = TeamMembers.Role.MANAGER.getValue().equals(team.role);

        init();
    }

    private void init() {
        manageBinding.daltaviaDialogManageChat.setOnClickListener(this);
        manageBinding.daltaviaDialogManageGift.setOnClickListener(this);
        manageBinding.daltaviaDialogManageAt.setOnClickListener(this);
        manageBinding.daltaviaDialogManageClose.setOnClickListener(this);
    }

    /**
     * A null or empty id does nothing, which leaves member null so that only close responds. The
     * fetch is scoped to this team by passing "team" and the team id.
     */
    public void setData(String id, final Activity activity, final String pageFrom, final String actionFrom) {
        if (!TextUtils.isEmpty(id)) {
            memberId = id;
            this.activity = activity;

            // When the card shows the current user, the divider and bottom action row are hidden,
            // so the viewer gets no actions on themselves.
            if (currentMember.id.equals(id)) {
                manageBinding.daltaviaDialogManageDivider.setVisibility(View.GONE);
                manageBinding.daltaviaDialogManageBottomLayout.setVisibility(View.GONE);
            }
            manageBinding.progressBar.show();
            Call<V2Member> call = MiApi.getInstance().getMemberInfo(id, "team", "" + team.id);
            call.enqueue(new Callback<V2Member>() {
                @Override
                public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                    // With a null activity the result is always applied. Otherwise it is applied
                    // only while AppUtils.contextExist reports the activity as present.
                    if (activity == null || AppUtils.contextExist(activity)) {
                        manageBinding.progressBar.hide();
                        if (response.isSuccessful()) {
                            // member is stored here and later read by the click handlers, so the
                            // buttons only work after this response arrives. Clicking earlier
                            // does nothing.
                            member = response.body();
                            setDetail(response.body(), pageFrom, actionFrom);
                        } else {
                            MiApi.makeText(getContext(), response);
                        }
                    }
                }

                @Override
                public void onFailure(Call<V2Member> call, Throwable t) {
                    if (activity == null || AppUtils.contextExist(activity)) {
                        manageBinding.progressBar.hide();
                        MiApi.makeExceptionText(getContext(), "请求失败", t);
                    }
                }
            });
        }
    }

    /**
     * The manage button shows in two cases: an owner views anyone who is not an owner (manager or
     * common), or a manager views a common member. For example, a manager viewing another manager
     * gets it hidden. When team_member is null the whole block is skipped, so the button keeps its
     * layout default and gets no listener. openPopupMenu relies on this, since it reads
     * team_member.
     */
    private void refreshMoreView() {
        if (member.team_member != null) {
            if (isOwner && !TeamMembers.Role.OWNER.getValue().equals(member.team_member.role)) {
                manageBinding.moreManage.setVisibility(View.VISIBLE);
            } else if (isManager && TeamMembers.Role.COMMON.getValue().equals(member.team_member.role)) {
                manageBinding.moreManage.setVisibility(View.VISIBLE);
            } else {
                manageBinding.moreManage.setVisibility(View.GONE);
            }
            manageBinding.moreManage.setOnClickListener(this);
        }
    }

    private void setDetail(final V2Member member, final String pageFrom, final String actionFrom) {
        if (member != null) {
            /**
             * 团队管理
             */
            refreshMoreView();
            // With an empty URL no image is loaded and the view keeps whatever the layout gives
            // it.
            if (!TextUtils.isEmpty(member.avatar_url)) {
                ImageDownloader.getInstance().loadCirCle(getContext(), manageBinding.daltaviaDialogManageAvatar, member.avatar_url, R.drawable.daltavia_img_avatar_bg);
            }
            manageBinding.daltaviaDialogManageAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A viewer of the same sex only gets a toast. A viewer of a different sex
                    // opens the member detail page, the click is counted under pageFrom, and the
                    // dialog is dismissed.
                    if (currentMember.sex == member.sex) {
                        Toast.makeText(getContext(), R.string.daltavia_live_toast_member_detail, Toast.LENGTH_SHORT).show();
                    } else {
                        CommonUtils.gotoMemberDetail(getContext(), member.id, pageFrom, actionFrom, null);
                        StatUtil.count(getContext(), "click_member_detail", pageFrom);
                        dismiss();
                    }
                }
            });
            manageBinding.daltaviaDialogManageName.setText(TextUtils.isEmpty(member.nickname) ? "" : member.nickname);
            manageBinding.daltaviaDialogManageVip.setVisibility(member.vip ? View.VISIBLE : View.GONE);
            manageBinding.daltaviaDialogManageName.setTextColor(ContextCompat.getColor(getContext(), member.vip ? R.color.mi_text_red_color : R.color.mi_text_black_color));

            manageBinding.authLayout.setVisibility(member.is_matchmaker ? View.VISIBLE : View.GONE);
            // sex 0 selects the male variants of the auth icon, sex background and sex icon, and
            // any other value selects the female ones. Matchmakers show the auth badge and hide
            // the sex icon.
            manageBinding.authIcon.setImageResource(member.sex == 0 ? R.drawable.daltavia_img_auth_male_cupid : R.drawable.daltavia_img_auth_female_cupid);

            manageBinding.daltaviaDialogManageSexLayout.setBackgroundResource(member.sex == 0 ? R.drawable.mi_shape_text_mark_age : R.drawable.mi_shape_text_pink_bg);
            manageBinding.daltaviaDialogManageSex.setImageResource(member.sex == 0 ? R.drawable.daltavia_img_live_male_icon : R.drawable.daltavia_img_live_female_icon);
            manageBinding.daltaviaDialogManageSex.setVisibility(member.is_matchmaker ? View.GONE : View.VISIBLE);

            manageBinding.daltaviaDialogManageAge.setText(member.age + "");

            // A height of 0 hides the view; any other value is shown as, for example, "170cm".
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
            // Salary stays empty when the member has no detail, which hides the income view.
            String salary = "";
            if (member.detail != null) {
                salary = member.detail.getSalary();
            }
            if (TextUtils.isEmpty(salary)) {
                manageBinding.daltaviaDialogManageIncome.setVisibility(View.GONE);
            } else {
                // The salary is shortened by string replacement of every match: "8000" contains
                // "000" but not "0000" and becomes "8K"; "10000" becomes "1W"; "20000-30000"
                // becomes "2W-3W". A mixed range such as "8000-10000" contains "0000", so only
                // that part changes, giving "8000-1W".
                if (salary.contains("000") && !salary.contains("0000")) {
                    salary = salary.replace("000", "K");
                } else if (salary.contains("0000")) {
                    salary = salary.replace("0000", "W");
                }
            }
            // This runs on both branches, so an empty salary is written as "" into the hidden
            // view.
            manageBinding.daltaviaDialogManageIncome.setText(salary);
            /**
             * 个人宣言
             */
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
        // The close button passes this guard even before the member loads; it falls through to
        // default and is dismissed below.
        if (member == null && v.getId() != R.id.daltavia_dialog_manage_close) {
            return;
        }
        switch (v.getId()) {
            case R.id.moreManage:
                openPopupMenu();
                break;
            case R.id.daltavia_dialog_manage_chat:
                StatUtil.count(getContext(), "click_team_invite_video", "page_team_conversations");
                //发视频邀请
                new ConversationRequestModule(getContext(), null).inviteIntoVideoLive(member.id, member.is_matchmaker, "team", new InviteLiveListener());
                break;
            case R.id.daltavia_dialog_manage_gift:
                callBack.onButton(ActionType.GIVE_GIFT, null, member, 0);
                break;
            case R.id.daltavia_dialog_manage_at:
                callBack.onButton(ActionType.AT, null, member, 0);
                break;
            default:
                break;
        }
        // Every button except manage dismisses the dialog straight away, including chat, whose
        // invitation may still be in flight. The manage button keeps the dialog open so the popup
        // menu can anchor to it.
        if (v.getId() != R.id.moreManage) {
            dismiss();
        }
    }

    private void openPopupMenu() {
        // s is the role to switch the member to. A current manager maps to COMMON (demote), and
        // any other role maps to MANAGER (promote).
        final String s = TeamMembers.Role.MANAGER.getValue().equals(member.team_member.role) ?
                TeamMembers.Role.COMMON.getValue() : TeamMembers.Role.MANAGER.getValue();
        Logger.i(TAG, "openPopupMenu :: role = " + s);

        PopupMenu popupMenu = new PopupMenu(getContext(), manageBinding.moreManage);
        Menu menu = popupMenu.getMenu();
        // Only the owner gets the role item. Its label is "取消管理" when s is COMMON, meaning the
        // member is now a manager, and "设置管理" otherwise. Managers see only remove,
        // remove-and-report and mute.
        if (isOwner) {
            if (TeamMembers.Role.COMMON.getValue().equals(s)) {
                menu.add(Menu.NONE, 1, Menu.NONE, "取消管理");
            } else {
                menu.add(Menu.NONE, 1, Menu.NONE, "设置管理");
            }
        }
        menu.add(Menu.NONE, 2, Menu.NONE, "移除");
        menu.add(Menu.NONE, 3, Menu.NONE, "移除并举报");
        // The mute label follows the member's current gag flag, and item 4 sends the opposite
        // value.
        if (member.team_member.gag) {
            menu.add(Menu.NONE, 4, Menu.NONE, "取消禁言");
        } else {
            menu.add(Menu.NONE, 4, Menu.NONE, "禁言");
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case 1:
                        setRole(member.id, s);
                        break;
                    case 2:
                        removeTeam(member.id);
                        break;
                    case 3:
                        // Remove and report are sent back to back without waiting for each other.
                        // Each response hides the progress bar, toasts and dismisses on its own.
                        removeTeam(member.id);
                        report(member.id, Report.Type.Report.value);
                        break;
                    case 4:
                        gagFromTeam(member.id, !member.team_member.gag);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Sends the team id, the acting user's id, the target id and the new role. Success toasts and
     * dismisses; a non-2xx response goes through makeErrorText. Unlike the fetch in setData, these
     * callbacks check only AppUtils.contextExist(activity), with no null-activity branch.
     */
    private void setRole(String id, final String role) {
        manageBinding.progressBar.show();
        Call<TeamMembers> call = MiApi.getInstance().setManager("" + team.id, currentMember.id, id, role);
        call.enqueue(new Callback<TeamMembers>() {
            @Override
            public void onResponse(Call<TeamMembers> call, Response<TeamMembers> response) {
                if (AppUtils.contextExist(activity)) {
                    manageBinding.progressBar.hide();
                    if (response.isSuccessful()) {
                        Toast.makeText(getContext(), "设置成功", Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else {
                        MiApi.makeErrorText(getContext(), response);
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamMembers> call, Throwable t) {
                if (AppUtils.contextExist(activity)) {
                    manageBinding.progressBar.hide();
                    MiApi.makeExceptionText(getContext(), "请求失败", t);
                }
            }
        });
    }

    /**
     * Removes the target from the team on behalf of the current user. It follows the same
     * progress, toast, dismiss and error path as setRole.
     */
    private void removeTeam(String id) {
        manageBinding.progressBar.show();
        Call<TeamMembers> call = MiApi.getInstance().removeTeam("" + team.id, currentMember.id, id);
        call.enqueue(new Callback<TeamMembers>() {
            @Override
            public void onResponse(Call<TeamMembers> call, Response<TeamMembers> response) {
                if (AppUtils.contextExist(activity)) {
                    manageBinding.progressBar.hide();
                    if (response.isSuccessful()) {
                        Toast.makeText(getContext(), "移除成功", Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else {
                        MiApi.makeErrorText(getContext(), response);
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamMembers> call, Throwable t) {
                if (AppUtils.contextExist(activity)) {
                    manageBinding.progressBar.hide();
                    MiApi.makeExceptionText(getContext(), "请求失败", t);
                }
            }
        });
    }

    /**
     * Builds the report from the current user's id and token. The reason is prefixed with the team
     * name, so reviewers see which team it came from.
     */
    private void report(String id, int type) {
        ReportData reportData = new ReportData();
        reportData.user_id = currentMember.id;
        reportData.token = currentMember.token;
        Report report = new Report();
        report.reported_member_id = id;
        report.reason = "举报来源：" + team.name;
        report.report_type = type;
        reportData.report = report;

        manageBinding.progressBar.show();
        Call<ApiResult> call = MiApi.getInstance().postReport(reportData);
        call.enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                if (AppUtils.contextExist(activity)) {
                    manageBinding.progressBar.hide();
                    if (response.isSuccessful()) {
                        Toast.makeText(getContext(), "举报成功", Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else {
                        MiApi.makeText(getContext(), response);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                if (AppUtils.contextExist(activity)) {
                    manageBinding.progressBar.hide();
                    MiApi.makeExceptionText(getContext(), "请求失败", t);
                }
            }
        });
    }

    /**
     * gag true mutes the member and false unmutes them. The success toast text is chosen from the
     * same flag.
     */
    private void gagFromTeam(String id, final boolean gag) {
        manageBinding.progressBar.show();
        Call<TeamMembers> call = MiApi.getInstance().gagFromTeam("" + team.id, currentMember.id, id, gag);
        call.enqueue(new Callback<TeamMembers>() {
            @Override
            public void onResponse(Call<TeamMembers> call, Response<TeamMembers> response) {
                if (AppUtils.contextExist(activity)) {
                    manageBinding.progressBar.hide();
                    if (response.isSuccessful()) {
                        Toast.makeText(getContext(), gag ? "禁言成功" : "取消禁言成功", Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else {
                        MiApi.makeText(getContext(), response);
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamMembers> call, Throwable t) {
                if (AppUtils.contextExist(activity)) {
                    manageBinding.progressBar.hide();
                    MiApi.makeExceptionText(getContext(), "请求失败", t);
                }
            }
        });
    }

    /**
     * Shows the progress bar when the invitation starts. When it ends, the bar is hidden and the
     * dialog is dismissed only if it is still showing, because the chat click has usually
     * dismissed it already. Success and error results are ignored.
     */
    private class InviteLiveListener implements ApiRequestCallBack<Object> {

        @Override
        public void onStart() {
            manageBinding.progressBar.show();
        }

        @Override
        public void onEnd() {
            manageBinding.progressBar.hide();
            if (TeamMemberManageDialog.this.isShowing()) {
                TeamMemberManageDialog.this.dismiss();
            }
        }

        @Override
        public void onSuccess(Object object) {

        }

        @Override
        public void onError(String error) {

        }
    }
}
