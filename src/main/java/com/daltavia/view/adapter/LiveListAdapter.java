/*
 * Binds live rooms to a RecyclerView card list. onBindViewHolder passes each holder to init, which
 * picks a cycling background and fills the viewer count, title, status, host and guest. init also
 * starts or stops the living-indicator animation according to is_processing. Clicking a card opens
 * the room through NimLiveUtils.startLive and records a statistics event.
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

import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.live.Room;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.LiveListItem;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveViewBinding;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListItem> {
    private Context context;
    private List<Room> list;
    /**
     * Last holder passed to onBindViewHolder; each bind overwrites it.
     */
    private LiveListItem newHolder;
    /**
     * Card backgrounds repeat in this order as the position increases.
     */
    private int[] bgs = {
            R.drawable.daltavia_img_live_item_bg_1,
            R.drawable.daltavia_img_live_item_bg_4,
            R.drawable.daltavia_img_live_item_bg_2,
            R.drawable.daltavia_img_live_item_bg_3
    };

    public LiveListAdapter(Context context, List<Room> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public LiveListItem onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemLiveViewBinding self =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_live_view, parent, false);
        LiveListItem item = new LiveListItem(self);
        return item;
    }

    @Override
    public void onBindViewHolder(LiveListItem holder, int position) {
        init(holder, position);
        newHolder = holder;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private void init(final LiveListItem holder, final int position) {
        if (list == null || list.size() == 0) return;
        final Room live = list.get(position);
        // Position modulo 4; for example, position 5 gives index 1 and the bg_4 drawable.
        int index = position % bgs.length;
        index = index >= bgs.length ? 0 : index;
        holder.layoutItem.setBackgroundResource(bgs[index]);
        // A zero online count hides the label. For a room whose status is 直播中, the larger of
        // active_num and online_num is shown, e.g. active 120 and online 80 give 120人; other rooms
        // show online_num alone.
        if (live.online_num == 0) {
            holder.textNumber.setVisibility(View.GONE);
        } else {
            holder.textNumber.setVisibility(View.VISIBLE);
            if ("直播中".equals(live.status)) {
                holder.textNumber
                        .setText(((live.active_num > live.online_num) ? live.active_num : live.online_num) + "人");
            } else {
                holder.textNumber.setText(live.online_num + "人");
            }
        }
        holder.textTheme.setText(live.name);
        holder.textState.setText(live.status);
        // 根据直播状态设置状态图标
        holder.stateIcon.setBackgroundResource(live.is_processing
                ? R.drawable.daltavia_shape_online_1 : R.drawable.daltavia_shape_online_3);
        // Rooms in progress hide the description and blank its text; other rooms show desc.
        holder.textDesc.setVisibility(live.is_processing ? View.GONE : View.VISIBLE);
        holder.textDesc.setText(live.is_processing ? "" : live.desc);
        // 显示房主名称
        holder.textHost.setText(context.getString(R.string.daltavia_love_live_item_host_name, live.presenter.nickname));
        // When a guest member exists, the guest name and avatar are shown. Otherwise the guest
        // line becomes INVISIBLE, keeping its space, and the presenter's avatar is shown.
        // presenter is read without a null check, so each room needs one.
        if (live.current_blind_date != null && live.current_blind_date.member != null) {
            holder.textGuest.setVisibility(View.VISIBLE);
            ImageDownloader.getInstance().loadCirCle(holder.imageAvatar, live.current_blind_date.member.avatar_url,
                    R.drawable.mi_user_default_avatar);
            holder.textGuest.setText(context.getString(R.string.daltavia_love_live_item_guest_name,
                    live.current_blind_date.member.nickname));
        } else {
            holder.textGuest.setVisibility(View.INVISIBLE);
            ImageDownloader.getInstance().loadCirCle(holder.imageAvatar, live.presenter.avatar_url,
                    R.drawable.mi_user_default_avatar);
        }
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The room is looked up by the bound position when the click happens, not captured
                // at bind time.
                NimLiveUtils.startLive(context, list.get(position));
                StatUtil.count(context, "click_into_room", "page_live_love");
            }
        });
        // With no attribute set and no style, the array is resolved from the context's theme.
        // Index 7 falls back to a translucent color when it is unset.
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.LiveAvatarView, 0, 0);
        int color = a.getColor(7, ContextCompat.getColor(context, R.color.daltavia_bg_translucent_color3));
        holder.iconLiving.setColor(color);
        // Live rooms run the indicator at speed 800. Other rooms stop and hide it, so a recycled
        // holder does not keep animating.
        if (live.is_processing) {
            showSpeakingEffect(holder);
        } else {
            holder.iconLiving.stop();
            holder.iconLiving.setVisibility(View.INVISIBLE);
        }
    }

    private void showSpeakingEffect(LiveListItem holder) {
        holder.iconLiving.setVisibility(View.VISIBLE);
        holder.iconLiving.setSpeed(800);
        holder.iconLiving.start();
    }

}
