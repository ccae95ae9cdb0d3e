/*
 * Shows one team's profile and lets the current member act on it. Every onResume fetches the team,
 * and TeamCallback hands it to showTeam. showTeam stores it in team and redraws the header, the
 * owner-only edit icon, the member grid and the bottom button. Until that first load has set team,
 * onClick ignores everything except back. After that, the button, the edit dialog and the more
 * menu send join, description, leave or dissolve requests, whose callbacks redraw the page, open
 * the group chat or close the page.
 */
package com.daltavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.daltavia.model.Team;
import com.daltavia.model.TeamJoin;
import com.daltavia.model.TeamLeave;
import com.daltavia.model.TeamMembers;
import com.daltavia.view.adapter.TeamMembersAdapter;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityTeamDescribeBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群资料（"team_id"）：群名、介绍、成员和邀请；非成员可申请加入，成员进入群聊或退出，群主修改介绍或解散群。
 */
public class TeamDescribeActivity extends Activity implements View.OnClickListener {

    private ActivityTeamDescribeBinding binding;
    private CurrentMember currentMember;
    /**
     * Defaults to 0 when the extra is absent, and is sent as a string in every request.
     */
    private int teamId;
    /**
     * Stays null until the first successful load, and onClick returns early while it is null.
     */
    private Team team;
    /**
     * The same list instance is handed to the adapter in onCreate, so it is cleared and refilled
     * in place rather than replaced.
     */
    private final List<TeamMembers> members = new ArrayList<>();
    private TeamMembersAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_team_describe);
        currentMember = CurrentMember.mine(this);
        teamId = getIntent().getIntExtra("team_id", 0);
        adapter = new TeamMembersAdapter(this, members);
        adapter.setTeamId(teamId);
        binding.griView.setAdapter(adapter);
        binding.imgBack.setOnClickListener(this);
        binding.miVaviLeftLayout.setOnClickListener(this);
        binding.imgEdit.setOnClickListener(this);
        binding.moreLayout.setOnClickListener(this);
        binding.textTeamFemaleNum.setOnClickListener(this);
        binding.btnCommit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.loading.show();
        // Reloads on every resume, not just once, so the page reflects changes made in pages
        // opened from here, such as the member list.
        MiApi.getInstance().getTeamInfo("" + teamId, currentMember.id).enqueue(new TeamCallback());
    }

    private void showTeam(Team team) {
        this.team = team;
        // The current member owns the team when the team's member id matches theirs; a team with
        // no member is treated as not owned.
        boolean owner = team.member != null && currentMember.id.equals(team.member.id);
        binding.textTeamName.setText(team.name);
        binding.textTeamDesc.setText(team.desc);
        binding.textTeamId.setText("群号：" + team.id);
        binding.textTeamFemaleNum.setText("群成员" + team.total_count + "人，女士" + team.female_count + "人");
        ImageDownloader.getInstance().load(this, binding.imgTeamBg, team.avatar_url, R.drawable.mi_user_default_avatar);
        binding.imgEdit.setVisibility(owner ? View.VISIBLE : View.GONE);
        binding.moreLayout.setVisibility(team.is_team_member ? View.VISIBLE : View.GONE);
        binding.btnCommit.setText(team.is_team_member ? "进入群聊" : "申请加入");
        members.clear();
        if (team.teams_members != null) {
            members.addAll(team.teams_members);
        }
        // 成员可以邀请：最后一格是没有 member 的邀请格
        if (team.is_team_member) {
            // Added after the real members, so a member who sees 3 members gets 4 cells;
            // non-members get no extra cell.
            members.add(new TeamMembers());
        }
        adapter.setTeam(team);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Back works even before the team has loaded; every other click needs team to be set.
        if (v == binding.imgBack || v == binding.miVaviLeftLayout) {
            finish();
        } else if (team == null) {
            return;
        } else if (v == binding.btnCommit) {
            if (team.is_team_member) {
                openConversation(team);
            } else {
                join();
            }
        } else if (v == binding.imgEdit) {
            editDesc();
        } else if (v == binding.moreLayout) {
            showMore();
        } else if (v == binding.textTeamFemaleNum && team.is_team_member) {
            Intent intent = new Intent(this, TeamMemberActivity.class);
            intent.putExtra("team", team);
            startActivity(intent);
        }
    }

    private void openConversation(Team team) {
        Intent intent = new Intent(this, TeamConversationActivity.class);
        intent.putExtra("team", team);
        startActivity(intent);
    }

    private void join() {
        binding.loading.show();
        MiApi.getInstance().requestJoinTeam("" + teamId, currentMember.id).enqueue(new Callback<TeamJoin>() {
            @Override
            public void onResponse(Call<TeamJoin> call, Response<TeamJoin> response) {
                binding.loading.hide();
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(TeamDescribeActivity.this, "加入成功", Toast.LENGTH_SHORT).show();
                    // The joined team from the response redraws this page before the chat opens,
                    // so coming back shows the member state.
                    showTeam(response.body().team);
                    openConversation(response.body().team);
                } else {
                    // Unsuccessful responses go to a helper that receives this page's event key
                    // along with the response, instead of the plain error toast used elsewhere.
                    MiApi.makeTextBuyRosesOrVideoAuth(TeamDescribeActivity.this, "click_join_team%page_team_detail", null, response);
                }
            }

            @Override
            public void onFailure(Call<TeamJoin> call, Throwable t) {
                binding.loading.hide();
                MiApi.makeExceptionText(TeamDescribeActivity.this, "请求失败", t);
            }
        });
    }

    private void editDesc() {
        final CustomDialog dialog = new CustomDialog(this, null, CustomDialog.DialogType.EDIT, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                String desc = dialog.editTextContent.getText().toString();
                // Name and status are resent unchanged with the edited description. The reply goes
                // through TeamCallback, which redraws the page with whatever team is returned.
                MiApi.getInstance().updateTeamInfo2("" + teamId, currentMember.id, team.name, desc, 0, team.status).enqueue(new TeamCallback());
            }

            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
            }
        });
        dialog.textHeader.setText("修改群介绍");
        dialog.editTextContent.setText(team.desc);
    }

    private void showMore() {
        // Uses the same rule as showTeam, so the menu offers dissolve to the owner and leave to
        // everyone else.
        final boolean owner = team.member != null && currentMember.id.equals(team.member.id);
        PopupMenu menu = new PopupMenu(this, binding.moreLayout);
        menu.getMenu().add(owner ? "解散群" : "退出群");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                CustomDialog dialog = new CustomDialog(TeamDescribeActivity.this, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                    @Override
                    public void onPositiveBtnClick(CustomDialog dialog) {
                        if (owner) {
                            // Both requests close the page through FinishCallback once they
                            // succeed, and the returned body is never read.
                            MiApi.getInstance().releaseTeam("" + teamId, currentMember.id).enqueue(new FinishCallback<Team>());
                        } else {
                            MiApi.getInstance().leaveTeam("" + teamId, currentMember.id).enqueue(new FinishCallback<TeamLeave>());
                        }
                    }

                    @Override
                    public void onNegativeBtnClick(CustomDialog dialog) {
                    }
                });
                dialog.textContent.setText(owner ? "解散后群成员将无法再聊天，确定解散吗？" : "确定退出该群吗？");
                return true;
            }
        });
        menu.show();
    }

    /**
     * Shared by the load in onResume and by the description edit, so both end in showTeam with the
     * server's team.
     */
    private class TeamCallback implements Callback<Team> {
        @Override
        public void onResponse(Call<Team> call, Response<Team> response) {
            binding.loading.hide();
            if (response.isSuccessful() && response.body() != null) {
                showTeam(response.body());
            } else {
                MiApi.makeText(TeamDescribeActivity.this, response);
            }
        }

        @Override
        public void onFailure(Call<Team> call, Throwable t) {
            binding.loading.hide();
            MiApi.makeExceptionText(TeamDescribeActivity.this, "请求失败", t);
        }
    }

    /** 退出或解散成功后关闭本页。 */
    private class FinishCallback<T> implements Callback<T> {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Only the HTTP status is checked, so a success with an empty body still closes the
            // page.
            if (response.isSuccessful()) {
                finish();
            } else {
                MiApi.makeText(TeamDescribeActivity.this, response);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            MiApi.makeExceptionText(TeamDescribeActivity.this, "请求失败", t);
        }
    }
}
