/*
 * Backs a list of team members where each row shows an avatar, a nickname and a role badge, and a
 * trailing entry with no member becomes an invite button. getView reuses rows through a view
 * holder kept in the view tag and passes each row to init, which picks either the invite layout or
 * the member layout. teamId and team are read only when a row is tapped, so setTeamId and setTeam
 * can be called after the adapter is built. The signed-in member is read once in the constructor
 * and is compared with a tapped member before the detail page opens.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.TeamInviteActivity;
import com.daltavia.model.Team;
import com.daltavia.model.TeamMembers;
import com.daltavia.model.V2Member;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemTeamMembersBinding;

public class TeamMembersAdapter extends BaseAdapter {
    /**
     * Holds the binding inflated most recently in getView; each row keeps its own binding in
     * MyViewHolder, and init uses that one.
     */
    private DaltaviaItemTeamMembersBinding binding;
    private Context context;
    private List<TeamMembers> list;
    private Team team;
    private final CurrentMember currentMember;
    /**
     * Goes into the team_id extra when the invite entry is tapped and stays at the int default 0
     * until setTeamId is called.
     */
    private int teamId;

    public TeamMembersAdapter(Context context, List<TeamMembers> list) {
        this.context = context;
        // The caller's list is kept as it is, so changes the caller makes to it show up on the
        // next call to getCount or getView.
        this.list = list;
        currentMember = CurrentMember.mine(context);
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot and not the member.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        MyViewHolder myViewHolder;
        // New rows are inflated unattached because the ListView adds them itself; recycled rows
        // get their holder back from the tag.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_team_members, viewGroup, false);
            view = binding.getRoot();
            myViewHolder = new MyViewHolder(binding);
            view.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) view.getTag();
        }
        init(myViewHolder, i);
        return view;
    }

    private void init(MyViewHolder item, final int position) {

        // Only the last position with a null member becomes the invite entry; a null member
        // anywhere else takes the member branch, gets an empty nickname and no avatar load.
        if (position == list.size() - 1 && list.get(position).member == null) {
            item.binding.textRole.setVisibility(View.GONE);
            item.binding.textNickname.setText("邀请");
            item.binding.textNickname.setTextColor(context.getResources().getColor(R.color.daltavia_primary_color));
            item.binding.imgAvatar.setImageDrawable(context.getResources().getDrawable(R.drawable.daltavia_icon_team_invite));
            item.binding.imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked again at click time against the current size: if the list has grown
                    // since binding, the captured position is no longer last and the tap does
                    // nothing.
                    if (position == list.size() - 1) {
                        Intent intent = new Intent(context, TeamInviteActivity.class);
                        intent.putExtra("team_id", teamId);
                        context.startActivity(intent);
                        StatUtil.count(context, "click_invite_friends", "page_team_detail");
                    }
                }
            });
        } else {
            item.binding.layoutMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // The colour is reset because a recycled row may have been the invite entry, which
            // uses the primary colour.
            item.binding.textNickname.setTextColor(context.getResources().getColor(R.color.daltavia_team_title));
            if (null != list.get(position).member) {
                ImageDownloader.getInstance().loadCirCle(context, item.binding.imgAvatar, "" + list.get(position).member.avatar_url, R.drawable.mi_user_default_avatar);
            }
            // The enum value is on the left of the comparison, so a null role falls through to
            // hiding the badge.
            if (TeamMembers.Role.OWNER.getValue().equals(list.get(position).role)) {
                item.binding.textRole.setText("群主");
                item.binding.textRole.setBackgroundResource(R.drawable.daltavia_shape_team_owner_info_bg4);
                item.binding.textRole.setVisibility(View.VISIBLE);
            } else if (TeamMembers.Role.MANAGER.getValue().equals(list.get(position).role)) {
                item.binding.textRole.setText("管理员");
                item.binding.textRole.setVisibility(View.VISIBLE);
                item.binding.textRole.setBackgroundResource(R.drawable.daltavia_shape_team_owner_info_bg5);
            } else
                item.binding.textRole.setVisibility(View.GONE);

            item.binding.textNickname.setText(null != list.get(position).member && !TextUtils.isEmpty(list.get(position).member.nickname) ? list.get(position).member.nickname : "");
            item.binding.imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    V2Member member = list.get(position).member;
                    if (member != null) {
                        // With no Team set, the membership check is skipped; a Team whose
                        // is_team_member is false gets a toast instead of the detail page.
                        if (team != null && !team.is_team_member) {
                            Toast.makeText(context, R.string.team_member_list_look, Toast.LENGTH_SHORT).show();
                        } else {
                            // The detail page opens only for a member whose sex differs from the
                            // signed-in member's; the same sex gets a toast.
                            if (currentMember.sex != member.sex) {
                                CommonUtils.gotoMemberDetail(context, member.id, "page_team_detail", null, null);
                            } else {
                                Toast.makeText(context, R.string.daltavia_live_toast_member_detail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // The stat is counted on every avatar tap, including taps where member is null
                    // or a toast was shown.
                    if (null != context)
                        StatUtil.count(context, "click_see_team_member", "page_team_detail");
                }
            });
        }

    }

    public void setTeam(Team team) {
        this.team = team;
    }

    class MyViewHolder {
        DaltaviaItemTeamMembersBinding binding;

        public MyViewHolder(DaltaviaItemTeamMembersBinding binding) {
            this.binding = binding;
        }
    }

}
