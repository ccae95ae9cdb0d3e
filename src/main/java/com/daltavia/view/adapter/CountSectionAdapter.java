/*
 * Lays out live video rooms in sections for a RecyclerView through SectionedRecyclerViewAdapter.
 * Each VideoRoomHome is one section with a header, and its videoRooms are that section's item
 * rows. Headers show the section name and a more link that opens LiveLoveListActivity for that
 * section, except when the signed-in member has sex 1. Each room row shows the room's title, its
 * live state and its matchmaker. When an invited female is present, it also shows her details with
 * an animated wave. Tapping a row starts the video live through NimLiveUtils. The signed-in member
 * is read once, in the constructor.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.daltavia.activity.LiveLoveListActivity;
import com.daltavia.model.VideoRoomHome;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.NimLiveUtils;

import java.util.ArrayList;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveVideoBinding;
import me.daltavia.databinding.DaltaviaItemVideoHeaderBinding;

public class CountSectionAdapter extends SectionedRecyclerViewAdapter<CountSectionAdapter.HeadViewHolder,
        CountSectionAdapter.MyViewHolder, CountSectionAdapter.HeadViewHolder> {

    private ArrayList<VideoRoomHome> list;
    private Context context;
    private CurrentMember currentMember;

    public CountSectionAdapter(Context context, ArrayList<VideoRoomHome> list) {
        this.context = context;
        this.list = list;
        currentMember = CurrentMember.mine(context);
    }

    @Override
    protected int getSectionCount() {
        // One section per VideoRoomHome, with one row per room in it. The library maps these
        // counts onto flat adapter positions.
        return list.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return list.get(section).videoRooms.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section has a footer, so the footer create and bind methods below are not expected to
        // be called.
        return false;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemVideoHeaderBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_video_header, parent, false);
        HeadViewHolder headViewHolder = new HeadViewHolder(headerBinding);
        return headViewHolder;
    }

    @Override
    protected HeadViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected MyViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemLiveVideoBinding bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_live_video, parent, false);
        MyViewHolder item = new MyViewHolder(bind);
        return item;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, final int section) {
        if (currentMember != null && currentMember.sex == 1) {//女会员不显示
            holder.headerBinding.layoutTitle.setVisibility(View.GONE);
        } else {
            holder.headerBinding.layoutTitle.setVisibility(View.VISIBLE);
            holder.headerBinding.txtTitle.setText(!TextUtils.isEmpty(list.get(section).name) ? list.get(section).name : "");
            // More appears only for six or more rooms: 5 rooms hides it, 6 shows it.
            holder.headerBinding.layoutMore.setVisibility(list.get(section).videoRooms.size() >= 6 ? View.VISIBLE : View.GONE);
            // The click reads list at click time through the captured section index. It sends
            // liveType video with the section's id and name as extras.
            holder.headerBinding.layoutMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LiveLoveListActivity.class);
                    intent.putExtra("liveType", "video");
                    intent.putExtra("typeId", list.get(section).VideoRoomHomeId);
                    intent.putExtra("name", list.get(section).name);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onBindSectionFooterViewHolder(HeadViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(MyViewHolder holder, int section, int position) {
        VideoRoom videoRoom = list.get(section).videoRooms.get(position);
        init(holder, videoRoom);
    }

    private void init(MyViewHolder item, final VideoRoom videoRoom) {
        VideoRoom room = videoRoom;
        if (room == null) {
            return;
        }

        // The background, like every view below, is set on each bind because holders are recycled
        // across rooms.
        item.binding.layout.setBackgroundResource(R.drawable.daltavia_shape_rectangle_bg);
        // A named room shows as #name!, so name abc gives "#abc!"; an empty name gives blank text.
        item.binding.txtTitle.setText(!TextUtils.isEmpty(room.name) ? "#" + room.name + "!" : "");

        item.binding.txtLiveState.setText(room.beLive() ? "相亲中" : "休息中");
        item.binding.txtLiveState.setBackgroundResource(room.beLive() ?
                R.drawable.daltavia_icon_video_belive_bg : R.drawable.daltavia_icon_video_unbelive_bg);

        ImageDownloader.getInstance().loadCirCle(context, item.binding.imgMatchmakerAvatar, room.member.avatar_url, R.drawable.mi_user_default_avatar);
        item.binding.txtMatchmakerNickname.setText(room.member.nickname);

        if (room.invite_female != null) {
            showSpeakingEffect(item);

            // Each part is added only when present and carries its own trailing space. With age 25
            // the age test fails at age == 0, so "25岁 " is added. For example, nickname abc, age
            // 25 and no location give "abc 25岁 ".
            item.binding.txtFemaleInfo.setText(
                    (!TextUtils.isEmpty(room.invite_female.member.nickname) ? room.invite_female.member.nickname + " " : "")
                            + ((TextUtils.isEmpty(Integer.valueOf(room.invite_female.member.age)) && room.invite_female.member.age == 0 ? "" : room.invite_female.member.age + "岁 "))
                            + (!TextUtils.isEmpty(room.invite_female.member.location) ? room.invite_female.member.location : "")
            );
            item.binding.imgFemaleAvatar.setVisibility(View.VISIBLE);
            ImageDownloader.getInstance().loadCirCle(context, item.binding.imgFemaleAvatar,
                    !TextUtils.isEmpty(room.invite_female.member.avatar_url) ? room.invite_female.member.avatar_url : "", R.drawable.daltavia_icon_video_female_avatar);
            item.binding.imgFemaleDefaultAvatar.setVisibility(View.GONE);
        } else {
            item.binding.imgFemaleAvatar.setVisibility(View.GONE);
            item.binding.imgFemaleDefaultAvatar.setVisibility(View.VISIBLE);
            item.binding.txtFemaleInfo.setText(R.string.live_video_waiting_title);
            // The wave is stopped and hidden here because a recycled holder may still be animating
            // from a room that had an invited female.
            item.binding.iconLiving.stop();
            item.binding.iconLiving.setVisibility(View.INVISIBLE);
        }

        // Attributes are resolved only from the context theme, with no attribute set and no
        // default style. When the theme gives no color, the translucent color resource is used.
        TypedArray typedArray = context.obtainStyledAttributes(null, R.styleable.LiveAvatarView, 0, 0);
        // index 7 of LiveAvatarView holds the wave color
        int color = typedArray.getColor(7, ContextCompat.getColor(context,
                R.color.daltavia_bg_translucent_color3));
        item.binding.iconLiving.setColor(color);

        item.binding.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // videoRoom is the final parameter captured by the listener, so the tap opens the
                // room that was bound when the listener was set.
                NimLiveUtils.startVideoLive(context, videoRoom, null);
            }
        });
    }

    /**
     * Makes the wave visible before starting it at speed 800. It is called only when the room has
     * an invited female.
     */
    private void showSpeakingEffect(MyViewHolder item) {
        item.binding.iconLiving.setVisibility(View.VISIBLE);
        item.binding.iconLiving.setSpeed(800);
        item.binding.iconLiving.start();
    }

    /**
     * Serves as the header holder and as the footer type parameter. It holds the generated header
     * binding.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        public DaltaviaItemVideoHeaderBinding headerBinding;

        public HeadViewHolder(DaltaviaItemVideoHeaderBinding headerBinding) {
            super(headerBinding.getRoot());
            this.headerBinding = headerBinding;
        }
    }

    /**
     * Holds the generated live video item binding, so init reaches its views through the binding's
     * fields.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        DaltaviaItemLiveVideoBinding binding;

        public MyViewHolder(DaltaviaItemLiveVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
