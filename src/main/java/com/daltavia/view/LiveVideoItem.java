/*
 * Holds one live-room row in a RecyclerView list, copying the generated binding's views into
 * public fields once at construction. The adapter can then bind data without looking views up
 * again. The fields cover the live state indicators, the hold avatar, icon and name, and the
 * female and male avatar and name pairs.
 */
package com.daltavia.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.databinding.DaltaviaItemLiveVideoViewBinding;

public class LiveVideoItem extends RecyclerView.ViewHolder {
    public RelativeLayout layout;
    public View liveStateIcon;
    public ImageView liveStateIcon2;
    public TextView liveState;
    public WaveView iconLiving;
    public ImageView holdAvatar;
    public ImageView holdIcon;
    public TextView holdName;
    public TextView femaleName;
    public ImageView femaleAvatar;
    public TextView maleName;
    public ImageView maleAvatar;

    public LiveVideoItem(DaltaviaItemLiveVideoViewBinding binding) {
        super(binding.getRoot());
        applyBinding(binding);
    }

    /**
     * Called only from the constructor. The fields keep the binding's own view instances, so they
     * stay valid for the life of this holder.
     */
    private void applyBinding(DaltaviaItemLiveVideoViewBinding binding) {
        layout = binding.daltaviaLoveLiveVideoItemLayout;
        liveStateIcon = binding.daltaviaLoveLiveVideoItemStateIcon;
        liveStateIcon2 = binding.daltaviaLoveLiveVideoItemStateIcon2;
        liveState = binding.daltaviaLoveLiveVideoItemState;
        iconLiving = binding.iconLiving;

        holdAvatar = binding.daltaviaLoveLiveVideoItemAvatar;
        holdIcon = binding.daltaviaLoveLiveVideoItemHostIcon;
        holdName = binding.daltaviaLoveLiveVideoItemHost;

        femaleName = binding.daltaviaLoveLiveVideoItemFemaleNickname;
        femaleAvatar = binding.daltaviaLoveLiveVideoItemFemaleAvatar;

        maleName = binding.daltaviaLoveLiveVideoItemMaleNickname;
        maleAvatar = binding.daltaviaLoveLiveVideoItemMaleAvatar;
    }
}
