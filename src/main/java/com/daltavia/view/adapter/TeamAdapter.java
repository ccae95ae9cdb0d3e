/*
 * Builds the team home page as one section per TeamType: a title header followed by a row for each
 * Team, with no footers. Headers are hidden for empty sections, and the title and top divider
 * depend on isMyTeam and on whether the first section has teams. Rows show the team's details. For
 * the user's own teams, rows also show an unread badge whose count is parsed from unreadMap by the
 * team's tid. Tapping a row opens the conversation screen for own teams and the description screen
 * for the rest.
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
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.daltavia.activity.TeamConversationActivity;
import com.daltavia.activity.TeamDescribeActivity;
import com.daltavia.fragment.module.TeamType;
import com.daltavia.model.Team;

import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamBinding;
import me.daltavia.databinding.DaltaviaItemVideoHeaderBinding;

/**
 * Description: 实现群组首页的页面显示
 */
public class TeamAdapter extends SectionedRecyclerViewAdapter {

    /**
     * Wraps the video header layout, which is used here as the section title.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder  {

        DaltaviaItemVideoHeaderBinding binding;

        public HeaderViewHolder(DaltaviaItemVideoHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder  {

        DaltaviaItemTeamBinding binding;

        public ItemViewHolder(DaltaviaItemTeamBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private Context context;
    /**
     * One TeamType per section; it must be non-null because getSectionCount calls size on it
     * directly.
     */
    private List<TeamType> list;
    /**
     * Maps a team's tid to its unread count as a string; init parses it.
     */
    private Map<String, String> unreadMap;

    public TeamAdapter(Context context, List<TeamType> list, Map<String, String> unreadMap) {
        this.context = context;
        this.list = list;
        this.unreadMap = unreadMap;
    }

    @Override
    protected int getSectionCount() {
        return list.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A null team list gives the section zero rows.
        return list.get(section).teamList == null ? 0 : list.get(section).teamList.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section has a footer, which is why the footer holder below is returned as null.
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemVideoHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_video_header, parent, false);
        return new HeaderViewHolder(binding);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemTeamBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_team, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        final HeaderViewHolder viewHolder = (HeaderViewHolder)holder;
        //群组列表不为空时，显示title，否则隐藏；添加上边距
        if(list.get(section).teamList == null || list.get(section).teamList.size() == 0){
            viewHolder.binding.layoutTitle.setVisibility(View.GONE);
            viewHolder.binding.topDivide.setVisibility(View.GONE);
        }else{
            viewHolder.binding.layoutTitle.setVisibility(View.VISIBLE);
            viewHolder.binding.topDivide.setVisibility(View.VISIBLE);
        }
        //设置标题
        if(list.get(section).isMyTeam){
            viewHolder.binding.txtTitle.setText("我加入的群组");
        }else{
            viewHolder.binding.txtTitle.setText("推荐群组");
        }
        //当第一节数据为空时，第二节不显示上边框
        if(list.get(0).teamList != null && list.get(0).teamList.size() != 0){
            if(section == 0)    viewHolder.binding.topDivide.setVisibility(View.GONE);
        }else{
            if(section == 1)    viewHolder.binding.topDivide.setVisibility(View.GONE);
        }
        //设置标题背景为白色，添加下边框
        viewHolder.binding.layoutTitle.setBackgroundColor(context.getResources().getColor(R.color.mi_msg_white));
        viewHolder.binding.bottomDivide.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        ItemViewHolder item=(ItemViewHolder)holder;
        //若数据列表不为空，则加载群组列表数据；若数据为空，则隐藏item布局
        if(list.get(section).teamList != null && list.get(section).teamList.size() != 0){
            item.binding.layoutItem.setVisibility(View.VISIBLE);
            //获取群组列表数据
            Team team = list.get(section).teamList.get(position);
            init(item, team, section);
        }else{
            item.binding.layoutItem.setVisibility(View.GONE);
        }
    }

    private void init(final  ItemViewHolder item, final Team team, final int section){
        if(team == null)return;
        // The unread badge applies only to the user's own teams; recommended teams always get a
        // count of 0, which hides it.
        if(list.get(section).isMyTeam){
            item.binding.textItemUnread.setVisibility(View.VISIBLE);
            int unread = 0;
            try {
                // A missing tid gives null, and a null or non-numeric value throws; the catch then
                // shows 0, which hides the badge. For example, "5" shows 5.
                unread = Integer.parseInt(unreadMap.get(team.tid));
                setUnreadCount(item, unread);
            }catch (Exception e){
                setUnreadCount(item, unread);
            }
        }else{
            setUnreadCount(item, 0);
        }
        //群组头像
        ImageDownloader.getInstance().loadCirCle(context, item.binding.imgTeamAvatar, team.avatar_url, R.drawable.mi_user_default_avatar);
        item.binding.textTeamName.setText(TextUtils.isEmpty(team.name) ? "" : team.name);
        item.binding.textTeamDesc.setText(TextUtils.isEmpty(team.desc) ? "" : team.desc);
        if(team.member != null){
            //群组创建者
            item.binding.textTeamOwnerInfo.setText("" + team.member.nickname);
        }
        //群组点击事件
        item.binding.layoutTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                // Own teams pass the whole Team to the conversation screen; other teams pass only
                // the id, with member_type 0.
                if(list.get(section).isMyTeam){
                    intent.setClass(context, TeamConversationActivity.class);
                    intent.putExtra("team", team);
                }else {
                    intent.setClass(context, TeamDescribeActivity.class);
                    intent.putExtra("team_id", team.id);
                    intent.putExtra("member_type", 0);
                }
                context.startActivity(intent);
            }
        });
        //群组所在地区
        item.binding.textTeamLocation.setText("" + team.location);
        //群组人数
        item.binding.textTeamCount.setText(team.total_count + "人");
        //群组创建者性别背景
        if (team.member != null && team.member.sex == 0) {
            item.binding.textTeamOwnerInfo.setBackgroundResource(R.drawable.daltavia_shape_team_owner_info);
        } else {
            item.binding.textTeamOwnerInfo.setBackgroundResource(R.drawable.daltavia_shape_team_owner_info_bg);
        }

    }

    /**
     * For example, 150 shows "99+", 7 shows "7", and 0 or a negative count hides the badge and
     * clears its text.
     */
    private void setUnreadCount(final ItemViewHolder item, int unread){
        if(unread > 0){
            item.binding.textItemUnread.setVisibility(View.VISIBLE);
            item.binding.textItemUnread.setText(unread > 99 ? "99+" : "" + unread);
        }else{
            item.binding.textItemUnread.setVisibility(View.GONE);
            item.binding.textItemUnread.setText("");
        }
    }
}
