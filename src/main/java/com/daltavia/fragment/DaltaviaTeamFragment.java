/*
 * Builds a two-section team list, with section 0 for joined teams and section 1 for
 * recommendations, and hands it to TeamAdapter along with a shared unread map. Unread counts start
 * from the JSON map saved under TeamsUnread and are updated in place by refreshUnreadCount. Every
 * resume refetches both sections, and each TeamsCallback fills only its own section's teamList.
 */
package com.daltavia.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltavia.fragment.module.TeamType;
import com.daltavia.model.Team;
import com.daltavia.view.adapter.TeamAdapter;
import com.elvavik.common.CommonUtils;
import com.elvavik.network.MiApi;
import com.elvavik.utils.PrefUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaFragmentTeamBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群组首页：我加入的群组（带未读数）和推荐群组。
 */
public class DaltaviaTeamFragment extends DaltaviaBaseFragment {

    private DaltaviaFragmentTeamBinding binding;
    /**
     * The index doubles as the section number that TeamsCallback writes to: 0 is my teams, 1 is
     * recommended.
     */
    private final List<TeamType> list = new ArrayList<>();
    /**
     * The same instance is given to TeamAdapter, so changes here show after notifyDataSetChanged.
     * Counts are kept as strings.
     */
    private final Map<String, String> unreadMap = new HashMap<>();
    private TeamAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.daltavia_fragment_team, container, false);
        // onCreateView runs again whenever the view is recreated, and clearing first keeps the
        // list at exactly two sections.
        list.clear();
        for (boolean mine : new boolean[]{true, false}) {
            TeamType type = new TeamType();
            type.isMyTeam = mine;
            list.add(type);
        }
        // DaltaviaService 保存的各群未读数
        Map<String, String> saved = CommonUtils.gson().fromJson(PrefUtils.getString(context, "TeamsUnread", ""),
                new TypeToken<Map<String, String>>() {
                }.getType());
        // Gson returns null for the empty default string, so nothing is merged when no counts were
        // saved.
        if (saved != null) {
            unreadMap.putAll(saved);
        }
        adapter = new TeamAdapter(context, list, unreadMap);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both replies hide the spinner, so it disappears with whichever reply comes first.
        binding.loading.show();
        MiApi.getInstance().getMyTeams(currentMember.id).enqueue(new TeamsCallback(0));
        // Requests the recommended teams with a second argument of 1; this callback fills section
        // 1.
        MiApi.getInstance().getTeamRecommend(currentMember.id, 1).enqueue(new TeamsCallback(1));
    }

    /**
     * 群的未读数变化时由 MainActivity.refreshTeamFragmentUnreadCount 调用。
     */
    public void refreshUnreadCount(String teamId, int unread) {
        // Overwrites any earlier count for the team; for example, team A at 3 and then at 0 ends
        // up stored as "0".
        unreadMap.put(teamId, String.valueOf(unread));
        // adapter is null until onCreateView has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class TeamsCallback implements Callback<List<Team>> {
        private final int section;

        TeamsCallback(int section) {
            this.section = section;
        }

        @Override
        public void onResponse(Call<List<Team>> call, Response<List<Team>> response) {
            binding.loading.hide();
            if (response.isSuccessful() && response.body() != null) {
                // Replaces the section's list outright. A failed request leaves the previous list
                // on screen.
                list.get(section).teamList = response.body();
                adapter.notifyDataSetChanged();
            } else {
                MiApi.makeText(context, response);
            }
        }

        @Override
        public void onFailure(Call<List<Team>> call, Throwable t) {
            binding.loading.hide();
            MiApi.makeExceptionText(context, "请求失败", t);
        }
    }
}
