/*
 * Lists the friends who can be invited to one team, page by page, and sends invitations. Friends
 * from every loaded page accumulate in friends. filter copies into shown, the list the adapter
 * draws, only those whose nickname contains the search text, so searching covers what is already
 * loaded without a new request. Changing the sex tab or pulling to refresh resets to page 1 and
 * clears friends before loading. A successful invite drops that friend from both lists.
 */
package com.daltavia.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.daltavia.model.TeamRequest;
import com.daltavia.model.V2Member;
import com.daltavia.view.adapter.FriendsAdapter;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityTeamInviteBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邀请好友入群（"team_id"）：按性别筛选、按昵称搜索，邀请会以消息发到与对方的会话里。
 */
public class TeamInviteActivity extends Activity implements FriendsAdapter.clickInviteListener, XRecyclerView.LoadingListener {

    private ActivityTeamInviteBinding binding;
    private CurrentMember currentMember;
    private int teamId;
    /**
     * Stays null until a sex tab is checked, so the first request carries no sex; after that the
     * male button maps to 0 and any other button to 1.
     */
    private Integer sex;
    private int page = 1;
    private final List<V2Member> friends = new ArrayList<>();
    private final List<V2Member> shown = new ArrayList<>();
    private FriendsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_team_invite);
        currentMember = CurrentMember.mine(this);
        teamId = getIntent().getIntExtra("team_id", 0);
        adapter = new FriendsAdapter(this, shown);
        adapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLoadingListener(this);
        binding.leftText.setText("邀请好友");
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        binding.leftImg.setOnClickListener(back);
        binding.leftText.setOnClickListener(back);
        binding.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                sex = checkedId == R.id.rb_male ? 0 : 1;
                // A new filter restarts paging, so results for the two sexes never mix in friends.
                onRefresh();
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Page and list reset together, and the next response then fills friends starting from
        // page 1.
        page = 1;
        friends.clear();
        load();
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request, so each load-more asks for the next page
        // and appends it.
        page++;
        load();
    }

    private void load() {
        binding.loading.show();
        MiApi.getInstance().getTeamInviteFriends("" + teamId, currentMember.id, sex, page).enqueue(new Callback<List<V2Member>>() {
            @Override
            public void onResponse(Call<List<V2Member>> call, Response<List<V2Member>> response) {
                binding.loading.hide();
                // Both finish calls run on every response and every failure, because one callback
                // serves pull-refresh and load-more alike.
                binding.recyclerView.refreshComplete();
                binding.recyclerView.loadMoreComplete();
                if (response.isSuccessful() && response.body() != null) {
                    friends.addAll(response.body());
                    // Re-filtering after each append keeps the current search applied to newly
                    // loaded friends.
                    filter();
                } else {
                    MiApi.makeText(TeamInviteActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<V2Member>> call, Throwable t) {
                binding.loading.hide();
                binding.recyclerView.refreshComplete();
                binding.recyclerView.loadMoreComplete();
                MiApi.makeExceptionText(TeamInviteActivity.this, "请求失败", t);
            }
        });
    }

    private void filter() {
        String key = binding.editSearch.getText().toString().trim();
        shown.clear();
        for (V2Member member : friends) {
            // An empty or blank search shows everyone, and members with no nickname appear only
            // then. contains is case-sensitive, so the key "an" matches "Dan" but not "Anna".
            if (key.isEmpty() || member.nickname != null && member.nickname.contains(key)) {
                shown.add(member);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clickInvite(final V2Member member) {
        binding.loading.show();
        MiApi.getInstance().inviteFriend("" + teamId, currentMember.id, member.id).enqueue(new Callback<TeamRequest>() {
            @Override
            public void onResponse(Call<TeamRequest> call, Response<TeamRequest> response) {
                binding.loading.hide();
                if (response.isSuccessful()) {
                    Toast.makeText(TeamInviteActivity.this, "邀请已发送", Toast.LENGTH_SHORT).show();
                    // Removes by equality on V2Member, then re-filters so the invited friend
                    // disappears from the shown list.
                    friends.remove(member);
                    filter();
                } else {
                    MiApi.makeText(TeamInviteActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<TeamRequest> call, Throwable t) {
                binding.loading.hide();
                MiApi.makeExceptionText(TeamInviteActivity.this, "请求失败", t);
            }
        });
    }
}
