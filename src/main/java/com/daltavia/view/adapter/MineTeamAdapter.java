/*
 * Shows the user's teams in a RecyclerView, one data-bound row per NewTeam. Each row gets an
 * avatar, a name, a description and a role badge. Tapping a row opens TeamDescribeActivity with
 * the team id and a member_type of 0. Rows are indexed directly into the list, and getItemCount
 * calls list.size(), so the list must not be null.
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
import com.daltavia.model.NewTeam;
import com.daltavia.model.TeamMembers;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamBinding;

public class MineTeamAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Must be non-null: getItemCount and onBindViewHolder dereference it without a check.
     */
    private List<NewTeam> list;

    public MineTeamAdapter(Context context, List<NewTeam> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemTeamBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_team, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        ItemViewHolder item = (ItemViewHolder) holder;
        NewTeam newTeam = list.get(position);
        init(item, newTeam);
    }

    private void init(ItemViewHolder item, final NewTeam team) {
        // A null entry is skipped, and that row's views are left untouched.
        if (team != null) {
            item.binding.layoutItem.setVisibility(View.VISIBLE);
            ImageDownloader.getInstance().loadCirCle(context, item.binding.imgTeamAvatar, team.avatar_url, R.drawable.mi_user_default_avatar);
            // Empty name or description are written as "" so a reused row does not keep the
            // previous team's text.
            item.binding.textTeamName.setText(!TextUtils.isEmpty(team.name) ? team.name : "");
            item.binding.textTeamDesc.setText(!TextUtils.isEmpty(team.desc) ? team.desc : "");
            item.binding.layoutTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is rebuilt on each bind and captures this team, so its id goes
                    // into the extra.
                    Intent intent = new Intent(context, TeamDescribeActivity.class);
                    intent.putExtra("team_id", team.team_id);
                    intent.putExtra("member_type", 0);
                    context.startActivity(intent);
                }
            });
            // Four rows of info are always hidden here and the role badge is shown, and the branch
            // below may hide the badge again.
            item.binding.textItemUnread.setVisibility(View.GONE);
            item.binding.textTeamOwnerInfo.setVisibility(View.GONE);
            item.binding.textTeamLocation.setVisibility(View.GONE);
            item.binding.textTeamCount.setVisibility(View.GONE);
            item.binding.textTeamRole.setVisibility(View.VISIBLE);
            // Owner is checked before manager; any other role, including a missing one, hides the
            // badge.
            if (TeamMembers.Role.OWNER.getValue().equals(team.role)) {
                item.binding.textTeamRole.setText("群主");
                item.binding.textTeamRole.setBackgroundResource(R.drawable.daltavia_shape_team_owner_info_bg4);
            } else if (TeamMembers.Role.MANAGER.getValue().equals(team.role)) {
                item.binding.textTeamRole.setText("管理员");
                item.binding.textTeamRole.setBackgroundResource(R.drawable.daltavia_shape_team_owner_info_bg5);
            } else {
                item.binding.textTeamRole.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the generated binding so init can reach every view of the row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        DaltaviaItemTeamBinding binding;

        public ItemViewHolder(DaltaviaItemTeamBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

}
