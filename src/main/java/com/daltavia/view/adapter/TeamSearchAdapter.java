/*
 * Shows a list of teams in a RecyclerView, one data-bound row per entry, and opens a team detail
 * screen when a row's team area is tapped. onCreateViewHolder inflates the row binding,
 * onBindViewHolder looks up the team by position and hands it to init, and init fills the avatar,
 * texts, click handler and visibilities. The list is held by reference, so the caller owns it and
 * must notify the adapter after changing it.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.activity.TeamDescribeActivity;
import com.daltavia.model.Team;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamBinding;

public class TeamSearchAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Team> list;

    public TeamSearchAdapter(Context context, List<Team> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        DaltaviaItemTeamBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.daltavia_item_team, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder item = (ItemViewHolder) holder;
        Team team = list.get(position);
        init(item, team, position);
    }

    /**
     * Returns before touching any view when the team or its member is null; past that check member
     * is non-null, so the later visibility checks on member all pick VISIBLE.
     */
    private void init(ItemViewHolder item, final Team team, int position) {

        if (team == null || team.member == null) {
            return;
        }

        item.binding.layoutItem.setVisibility(View.VISIBLE);
        // The avatar is loaded as a circle, with the default avatar drawable as the placeholder.
        ImageDownloader.getInstance().loadCirCle(context, item.binding.imgTeamAvatar, team.avatar_url, R.drawable.mi_user_default_avatar);
        item.binding.textTeamName.setText(TextUtils.isEmpty(team.name) ? "" : team.name);
        item.binding.textTeamDesc.setText(TextUtils.isEmpty(team.desc) ? "" : team.desc);
        item.binding.textTeamOwnerInfo.setText(TextUtils.isEmpty(team.member.nickname) ? "" : team.member.nickname);

        // The listener captures this row's team and is replaced on each rebind; the detail screen
        // receives the team id and a member_type of 0.
        item.binding.layoutTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, TeamDescribeActivity.class);
                i.putExtra("team_id", team.id);
                i.putExtra("member_type", 0);
                context.startActivity(i);
            }
        });

        item.binding.textItemUnread.setVisibility(View.GONE);
        // Appending to an empty string turns the location and the count into text; for example a
        // total_count of 12 becomes "12" followed by a fixed suffix.
        item.binding.textTeamLocation.setText(team.location + "");
        item.binding.textTeamCount.setText(team.total_count + "人");

        item.binding.textTeamOwnerInfo.setVisibility(team.member != null ? View.VISIBLE : View.GONE);
        item.binding.textTeamLocation.setVisibility(team.member != null ? View.VISIBLE : View.GONE);
        item.binding.textTeamCount.setVisibility(team.member != null ? View.VISIBLE : View.GONE);
        // Only the first row (position 0) shows the divider.
        item.binding.textDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemTeamBinding binding;

        public ItemViewHolder(DaltaviaItemTeamBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
