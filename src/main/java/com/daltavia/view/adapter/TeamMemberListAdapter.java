/*
 * Shows a team's members grouped into sections by role: each TeamMemberList supplies a role for
 * the header title and a list of TeamMembers for the rows. The constructor works out once whether
 * the signed-in member owns or manages the team. Those two flags decide which rows show a manage
 * button. Both a row tap and a manage-button tap go to the same OnItemClickListener with the
 * section, position and member. The listener tells them apart by the view it receives.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.daltavia.activity.TeamMemberActivity;
import com.daltavia.model.Team;
import com.daltavia.model.TeamMemberList;
import com.daltavia.model.TeamMembers;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamMemberListBinding;
import me.daltavia.databinding.DaltaviaItemVideoHeaderBinding;

public class TeamMemberListAdapter extends SectionedRecyclerViewAdapter<TeamMemberListAdapter.HeadViewHolder, TeamMemberListAdapter.MyViewHolder, TeamMemberListAdapter.HeadViewHolder> {

    private final String TAG = TeamMemberActivity.class.getSimpleName();

    private Context context;
    private Team team;
    private List<TeamMemberList> list;
    private OnItemClickListener listener;
    private CurrentMember currentMember;
    /**
     * Computed only in the constructor, so a later change to the team's owner or role needs a new
     * adapter.
     */
    private boolean isOwner;
    private boolean isManager;

    public TeamMemberListAdapter(Context context, final Team team, List<TeamMemberList> list, OnItemClickListener listener) {
        this.context = context;
        this.team = team;
        this.list = list;
        this.listener = listener;
        currentMember = CurrentMember.mine(context);
        // The team's member is treated as its owner and compared by id, so currentMember.id must
        // be non-null.
        isOwner = team.member != null && currentMember.id.equals(team.member.id);
        // team.role holds the signed-in member's role in this team.
        isManager = TeamMembers.Role.MANAGER.getValue().equals(team.role);
    }

    @Override
    protected int getSectionCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        TeamMemberList teamMemberList = list.get(section);
        // A null section entry or a null member list gives zero rows.
        return teamMemberList == null || teamMemberList.teams_members == null ? 0 : teamMemberList.teams_members.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected TeamMemberListAdapter.HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemVideoHeaderBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_video_header, parent, false);
        // Styling shared by every header is applied once when the holder is created; binding only
        // sets the title text.
        headerBinding.layoutTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.mi_bg_white_color));
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams)headerBinding.layoutTitle.getLayoutParams();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 40.6 gives 41, while 40.4
        // gives 40.
        layoutParam.height = (int)(context.getResources().getDimension(R.dimen.team_member_list_item_title_height) + 0.5f);
        headerBinding.layoutTitle.setLayoutParams(layoutParam);
        headerBinding.topDivide.setVisibility(View.VISIBLE);
        headerBinding.txtTitle.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_gray_color));
        headerBinding.bottomDivide.setVisibility(View.VISIBLE);
        HeadViewHolder headViewHolder = new HeadViewHolder(headerBinding);
        return headViewHolder;
    }

    @Override
    protected TeamMemberListAdapter.HeadViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected TeamMemberListAdapter.MyViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemTeamMemberListBinding bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_team_member_list, parent, false);
        MyViewHolder item = new MyViewHolder(bind);
        return item;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(TeamMemberListAdapter.HeadViewHolder holder, int section) {
        TeamMemberList teamMemberList = list.get(section);
        if(teamMemberList != null){
            // The role is mapped to its title; an empty result is shown as an empty string.
            String title = TeamMemberList.TeamDateRole.parse(teamMemberList.role);
            Logger.i(TAG, "onBindSectionHeaderViewHolder :: role = " + teamMemberList.role + ", title = " + title);
            holder.headerBinding.txtTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        }
    }

    @Override
    protected void onBindSectionFooterViewHolder(TeamMemberListAdapter.HeadViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(TeamMemberListAdapter.MyViewHolder holder, int section, int position) {
        initItem(holder, section, position);
    }

    private void initItem(final TeamMemberListAdapter.MyViewHolder holder, final int section, final int position) {
        TeamMemberList teamMemberList = list.get(section);
        if (teamMemberList == null || teamMemberList.teams_members == null || teamMemberList.teams_members.size() == 0) {
            return;
        }

        // A null member entry leaves the holder as it was last bound.
        final TeamMembers teamMember = teamMemberList.teams_members.get(position);
        if(teamMember == null){
            return;
        }

        //头像
        ImageDownloader.getInstance().loadCirCle(context, holder.binding.avatar, teamMember.member.avatar_url, R.drawable.daltavia_img_avatar_bg);
        //姓名
        holder.binding.nickname.setText(TextUtils.isEmpty(teamMember.member.nickname) ? "" : teamMember.member.nickname);
        //男女图标 和 背景
        holder.binding.sexIcon.setImageResource(teamMember.member.sex == 0 ? R.drawable.daltavia_icon_popup_sex_male : R.drawable.daltavia_icon_popup_sex_female);
        holder.binding.sexBg.setBackgroundResource(teamMember.member.sex == 0 ? R.drawable.daltavia_shape_circle_light_blue : R.drawable.daltavia_shape_circle_pink);
        holder.binding.sexBg.setVisibility(View.VISIBLE);
        //男女年龄，身高，地址拼接
        int age = teamMember.member.age;
        int height = teamMember.member.height;
        String location = teamMember.member.location;
        // Zero age or height and an empty location are left out. For example, age 25, height 170
        // and a location L give "25 170cm L", while age 0 gives "170cm L".
        holder.binding.baseInfoText.setText((age == 0 ? "" : age + " ") + (height == 0 ? "" : height + "cm ") + (TextUtils.isEmpty(location) ? "" : location));
        //操作按钮 是否显示
        if(isOwner && !TeamMembers.Role.OWNER.getValue().equals(teamMember.role)){
            holder.binding.manageButton.setVisibility(View.VISIBLE);
        }else if(isManager && TeamMembers.Role.COMMON.getValue().equals(teamMember.role)){
             holder.binding.manageButton.setVisibility(View.VISIBLE);
        }else{
            holder.binding.manageButton.setVisibility(View.GONE);
        }
        //item事件
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onClick(v, section, position, teamMember);
            }
        });
        //item操作
        holder.binding.manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same call as a row tap; only the view passed in tells the listener which one
                // was tapped.
                if(listener != null) listener.onClick(v, section, position, teamMember);
            }
        });
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemVideoHeaderBinding headerBinding;
        public HeadViewHolder(DaltaviaItemVideoHeaderBinding headerBinding) {
            super(headerBinding.getRoot());
            this.headerBinding = headerBinding;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemTeamMemberListBinding binding;
        public MyViewHolder(DaltaviaItemTeamMemberListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Generic over the item type; this adapter stores it as a raw type and always passes a
     * TeamMembers.
     */
    public interface OnItemClickListener<T> {
        void onClick(View view, int section, int position, T item);
    }
}
