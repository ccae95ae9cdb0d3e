/*
 * Shows a team's members grouped into sections and lets the viewer manage them or open their
 * pages. The Team arrives serialized in the intent and is handed to the adapter and, on a manage
 * click, to the manage dialog. load fetches the grouped list into list, which the adapter shares.
 * It runs again whenever the manage dialog closes, so changes made there show up. Other taps open
 * a member's detail page only when that member's sex differs from the viewer's.
 */
package com.daltavia.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.ButtonCallBack;
import com.daltavia.model.Team;
import com.daltavia.model.TeamMemberList;
import com.daltavia.model.TeamMembers;
import com.daltavia.view.TeamMemberManageDialog;
import com.daltavia.view.adapter.TeamMemberListAdapter;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityTeamMemberBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群成员（"team"）：按群主、管理员、成员分组；群主和管理员可以管理成员（设管理、移除、禁言）。
 */
public class TeamMemberActivity extends Activity implements TeamMemberListAdapter.OnItemClickListener<TeamMembers> {

    private ActivityTeamMemberBinding binding;
    private Team team;
    /**
     * Each entry is one section drawn by the adapter; it is refilled in place because the adapter
     * keeps this instance.
     */
    private final List<TeamMemberList> list = new ArrayList<>();
    private TeamMemberListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_team_member);
        team = (Team) getIntent().getSerializableExtra("team");
        binding.titleBar.setLeftImg(R.drawable.mi_selector_navi_back).setMiddleTitle("群成员");
        binding.titleBar.binding.leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new TeamMemberListAdapter(this, team, list, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        binding.loading.show();
        // Always asks for page 1; no further pages are requested here.
        MiApi.getInstance().getTeamMembers("" + team.id, CurrentMember.mine(this).id, 1).enqueue(new Callback<List<TeamMemberList>>() {
            @Override
            public void onResponse(Call<List<TeamMemberList>> call, Response<List<TeamMemberList>> response) {
                binding.loading.hide();
                if (response.isSuccessful() && response.body() != null) {
                    list.clear();
                    list.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    // The empty view appears only after a successful load that returned no
                    // sections.
                    binding.emptyData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    MiApi.makeText(TeamMemberActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<TeamMemberList>> call, Throwable t) {
                binding.loading.hide();
                MiApi.makeExceptionText(TeamMemberActivity.this, "请求失败", t);
            }
        });
    }

    @Override
    public void onClick(View view, int section, int position, TeamMembers item) {
        // Rows without a member are ignored for every kind of click.
        if (item.member == null) {
            return;
        }
        if (view.getId() == R.id.manageButton) {
            // The dialog gets a callback that ignores every button action, so for this page only
            // its dismissal matters.
            TeamMemberManageDialog dialog = new TeamMemberManageDialog(this, team, new ButtonCallBack<Object, Object>() {
                @Override
                public void onButton(ActionType type, Object o, Object member, int index) {
                    // 送礼和@只在群聊页（TeamConversationActivity）里有对象可用，这里不处理
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // Reloads after any dismissal, whether or not anything changed, so the roles
                    // shown are fresh.
                    load();
                }
            });
            dialog.show();
            // Data is set after show, using the tapped member's id and this page's event key.
            dialog.setData(item.member.id, this, "page_team_member", null);
        } else if (CurrentMember.mine(this).sex != item.member.sex) {
            CommonUtils.gotoMemberDetail(this, item.member.id, "page_team_member", null, null);
        } else {
            Toast.makeText(this, R.string.daltavia_live_toast_member_detail, Toast.LENGTH_SHORT).show();
        }
    }
}
