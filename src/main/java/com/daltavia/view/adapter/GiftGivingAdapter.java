/*
 * Lists the gifts a member received. Each row shows the sender, the gift icon with its count and
 * date, and a label naming the receiver. memberDetail is the profile being viewed: the label reads
 * as given to me when that profile is the viewer's own, and otherwise as given to him or her by
 * the profile's sex. Each holder copies its views out of the data binding once, so binding only
 * reads plain fields.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavik.model.CurrentMember;
import com.elvavik.model.Member;
import com.elvavik.model.ReceivedGift;
import com.elvavik.utils.ImageDownloader;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemGiftGivingBinding;

public class GiftGivingAdapter extends RecyclerView.Adapter<GiftGivingAdapter.GiftGivingListItem> {
    private Context context;
    private List<ReceivedGift> list;
    private Member memberDetail;
    /**
     * Read once in the constructor; it only decides whether the label is written, while the id
     * comparison reads the current member again.
     */
    private final CurrentMember currentMember;

    public GiftGivingAdapter(Context context, List<ReceivedGift> list, Member memberDetail) {
        this.context = context;
        this.list = list;
        this.memberDetail = memberDetail;
        currentMember = CurrentMember.mine(context);
    }

    @Override
    public GiftGivingListItem onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemGiftGivingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_gift_giving, parent, false);
        return new GiftGivingListItem(binding);
    }

    @Override
    public void onBindViewHolder(GiftGivingListItem holder, int position) {
        init(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    private void init(GiftGivingListItem holder, int position) {
        // Matches getItemCount, so binding only happens when the list has entries.
        if (!(list == null || list.size() == 0)) {
            ReceivedGift receivedGift = list.get(position);
            // With no sender, these views are cleared so a recycled row shows no other sender; the
            // avatar goes through Glide so a pending load of the last sender's avatar is cancelled.
            if (receivedGift.member != null) {
                ImageDownloader.getInstance().loadCirCle(context, holder.yImgAvatar, receivedGift.member.avatar_url, R.drawable.mi_user_default_avatar);
                holder.yTextNickname.setText(receivedGift.member.nickname);
                holder.yImgSex.setImageResource(receivedGift.member.sex == 0 ? R.drawable.daltavia_img_sex_male_icon : R.drawable.daltavia_img_sex_female_icon);
                // The sex icon is hidden for both matchmakers and is_baby_cupid members, but only
                // matchmakers get the badge, whose image follows sex.
                holder.yImgSex.setVisibility(receivedGift.member.is_matchmaker || receivedGift.member.is_baby_cupid ? View.GONE : View.VISIBLE);
                holder.yImgMatchmaker.setVisibility(receivedGift.member.is_matchmaker ? View.VISIBLE : View.GONE);
                holder.yImgMatchmaker.setImageResource(receivedGift.member.sex == 0 ? R.drawable.daltavia_icon_male_matchmaker : R.drawable.guanrenzheng);

                // An age of zero or less hides the field; otherwise 25 shows "25岁".
                if (receivedGift.member.age <= 0) {
                    holder.yTextAge.setVisibility(View.GONE);
                } else {
                    holder.yTextAge.setVisibility(View.VISIBLE);
                    holder.yTextAge.setText(receivedGift.member.age + "岁");
                }

                // A height of zero or less hides the field; otherwise 170 shows "170cm".
                if (receivedGift.member.height <= 0) {
                    holder.yTextHeight.setVisibility(View.GONE);
                } else {
                    holder.yTextHeight.setVisibility(View.VISIBLE);
                    holder.yTextHeight.setText(receivedGift.member.height + "cm");
                }
                holder.yTextProvince.setText(receivedGift.member.location);
            } else {
                ImageDownloader.getInstance().loadCirCle(context, holder.yImgAvatar, null, R.drawable.mi_user_default_avatar);
                holder.yTextNickname.setText("");
                holder.yImgSex.setVisibility(View.GONE);
                holder.yImgMatchmaker.setVisibility(View.GONE);
                holder.yTextAge.setVisibility(View.GONE);
                holder.yTextHeight.setVisibility(View.GONE);
                holder.yTextProvince.setText("");
            }
            // The gift icon, count and date are set on every row whether or not there is a sender;
            // a count of 3 shows "x3".
            ImageDownloader.getInstance().load(context, holder.yImgIcon, receivedGift.gift.icon_url, R.drawable.mi_img_avatar_default);
            holder.yTextAmount.setText("x" + receivedGift.count);
            holder.yTextDate.setText(receivedGift.created_at);
            // The label is only written when both the viewed profile and the viewer are known.
            if(memberDetail != null && currentMember != null) {
                if (memberDetail.getId().equals(CurrentMember.mine(context).id)) {
                    holder.yWho.setText("送我");
                } else {
                    // The profile's sex is read as a string from getInfos: "0" gives him, and
                    // anything else, including missing infos, gives her.
                    holder.yWho.setText("送" + (("0".equals(memberDetail.getInfos() != null ? memberDetail.getInfos().getSex() : null)) ? "他" : "她"));
                }
            }
        }
    }


    /**
     * Holds the row's views, copied once from the binding when the holder is created.
     */
    class GiftGivingListItem extends RecyclerView.ViewHolder {
        ImageView yImgAvatar;
        ImageView yImgMatchmaker;
        TextView yTextNickname;
        ImageView yImgSex;
        TextView yTextAge;
        TextView yTextHeight;
        TextView yTextProvince;
        ImageView yImgIcon;
        TextView yTextAmount;
        TextView yTextDate;
        TextView yWho;

        public GiftGivingListItem(DaltaviaItemGiftGivingBinding binding) {
            super(binding.getRoot());
            yImgAvatar = binding.daltaviaItemGivingAvatar;
            yImgMatchmaker = binding.daltaviaItemGivingMatchmakerIcon;
            yTextNickname = binding.daltaviaItemGivingNickname;
            yImgSex = binding.daltaviaItemGivingSex;
            yTextAge = binding.daltaviaItemGivingAge;
            yTextHeight = binding.daltaviaItemGivingHeight;
            yTextProvince = binding.daltaviaItemGivingProvince;
            yImgIcon = binding.daltaviaItemGivingGiftIcon;
            yTextAmount = binding.daltaviaItemGivingAmount;
            yTextDate = binding.daltaviaItemGivingDate;
            yWho = binding.daltaviaItemGivingWho;
        }
    }
}
