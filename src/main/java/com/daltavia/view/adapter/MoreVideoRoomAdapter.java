/*
 * Binds VideoRoom entries into data-bound rows showing the room title, a live/resting label, the
 * matchmaker's avatar and name, and the invited female's info with a wave animation. Each holder
 * is marked non-recyclable, so RecyclerView does not reuse it for another position while that flag
 * is set. Clicking a row opens the room through NimLiveUtils.startVideoLive. getItemCount calls
 * list.size(), so the list must be non-null.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.NimLiveUtils;

import java.util.ArrayList;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveVideoBinding;

public class MoreVideoRoomAdapter extends RecyclerView.Adapter {

    private ArrayList<VideoRoom> list;
    private Context context;
    /**
     * Holds only the most recently inflated binding; init always goes through holder.binding
     * instead.
     */
    private DaltaviaItemLiveVideoBinding binding;

    public MoreVideoRoomAdapter(Context context, ArrayList<VideoRoom> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_live_video, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(binding);
        // Keeps this holder out of the recycled pool, so its wave animation and images are not
        // carried over to another room.
        myViewHolder.setIsRecyclable(false);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder h = (MyViewHolder) holder;
        init(h, position);
    }

    private void init(MyViewHolder holder, int position) {
        // Guards the lookup; a null or empty list binds nothing.
        if (list != null && list.size() != 0) {
            final VideoRoom room = list.get(position);
            // A non-empty name is wrapped as "#" + name + "!", e.g. "Ann" becomes "#Ann!"; an
            // empty name gives an empty title.
            holder.binding.txtTitle.setText(!TextUtils.isEmpty(room.name) ? "#" + room.name + "!" : "");
            holder.binding.layout.setBackgroundResource(R.drawable.daltavia_shape_rectangle_bg);
            holder.binding.txtLiveState.setText(room.beLive() ? "相亲中" : "休息中");
            // Label text and background both follow beLive(), so they always agree.
            holder.binding.txtLiveState.setBackgroundResource(room.beLive() ? R.drawable.daltavia_icon_video_belive_bg : R.drawable.daltavia_icon_video_unbelive_bg);
            ImageDownloader.getInstance().loadCirCle(context, holder.binding.imgMatchmakerAvatar, room.member.avatar_url, R.drawable.mi_user_default_avatar);
            holder.binding.txtMatchmakerNickname.setText(room.member.nickname);

            // An invited female starts the wave. Her info line is built from nickname, age and
            // location; nickname and age each carry a trailing space, and an empty nickname or
            // location is left out.
            if (room.invite_female != null) {
                showSpeakingEffect(holder);
                holder.binding.txtFemaleInfo.setText((!TextUtils.isEmpty(room.invite_female.member.nickname) ? room.invite_female.member.nickname + " " : "") +
                        (TextUtils.isEmpty(Integer.valueOf(room.invite_female.member.age)) && room.invite_female.member.age == 0 ? "" : room.invite_female.member.age + "岁 ") +
                        (!TextUtils.isEmpty(room.invite_female.member.location) ? room.invite_female.member.location : ""));
                holder.binding.imgFemaleAvatar.setVisibility(View.VISIBLE);
                ImageDownloader.getInstance().loadCirCle(context, holder.binding.imgFemaleAvatar, !TextUtils.isEmpty(room.invite_female.member.avatar_url) ? room.invite_female.member.avatar_url : "", R.drawable.mi_shape_transparent_bg);
                holder.binding.imgFemaleDefaultAvatar.setVisibility(View.GONE);
            } else {
                holder.binding.imgFemaleAvatar.setVisibility(View.GONE);
                holder.binding.imgFemaleDefaultAvatar.setVisibility(View.VISIBLE);
                holder.binding.iconLiving.stop();
                holder.binding.iconLiving.setVisibility(View.INVISIBLE);
                holder.binding.txtFemaleInfo.setText(R.string.live_video_waiting_title);
            }


            // index 7 of LiveAvatarView holds the wave color
            TypedArray typedArray = context.obtainStyledAttributes(null, R.styleable.LiveAvatarView, 0, 0);
            int color = typedArray.getColor(7,
                    ContextCompat.getColor(context, R.color.daltavia_bg_translucent_color3));
            holder.binding.iconLiving.setColor(color);


            holder.binding.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NimLiveUtils.startVideoLive(context, room, null);
                }
            });
            holder.binding.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NimLiveUtils.startVideoLive(context, room, null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemLiveVideoBinding binding;

        public MyViewHolder(DaltaviaItemLiveVideoBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * Shows the wave, sets its speed to 800 and starts it, the same steps LiveVideoAdapter uses.
     */
    private void showSpeakingEffect(MoreVideoRoomAdapter.MyViewHolder holder) {
        holder.binding.iconLiving.setVisibility(View.VISIBLE);
        holder.binding.iconLiving.setSpeed(800);
        holder.binding.iconLiving.start();
    }
}
