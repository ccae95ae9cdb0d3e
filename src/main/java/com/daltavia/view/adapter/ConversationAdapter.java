/*
 * Drives the conversation list as a RecyclerView with up to two header rows before the
 * conversations: an optional cupid strip and an optional tip that prompts the current member to
 * complete their profile. All state lives in a shared ConversationsData, whose flags are read on
 * every call to getItemViewType, getItemCount and onBindViewHolder. The header count offsets each
 * conversation's index. Conversation rows forward avatar taps, taps and long presses to an
 * optional ConversationListener, while the tip row and the cupid strip start activities
 * themselves.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.EditInfoActivity;
import com.elvavik.UploadAvatarActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.CupidActivity;
import com.daltavia.activity.TagsInfosActivity;
import com.daltavia.activity.VideoCertificationActivity;
import com.daltavia.model.Conversation;
import com.daltavia.model.Cupid;
import com.daltavia.model.Member;
import com.daltavia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaShowAddDataBinding;
import me.daltavia.databinding.DaltaviaViewHeaderBabyMmBinding;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = ConversationAdapter.class.getSimpleName();
    private Context context;
    private Fragment fragment;
    private ConversationsData data;

    /**
     * Row kinds returned by getItemViewType and matched in onCreateViewHolder; only their being
     * distinct matters.
     */
    private int VIEW_TYPE_CONVERSATION = 1;
    private int VIEW_TYPE_CUPID = 2;
    private int VIEW_TYPE_TIP = 3;
    /**
     * Optional; every row callback checks it for null, so rows still bind without a listener.
     */
    private ConversationListener listener;

    public ConversationAdapter(Context context, Fragment fragment, ConversationsData data) {
        this.context = context;
        this.fragment = fragment;
        this.data = data;
    }

    public void setListener(ConversationListener listener) {
        this.listener = listener;
    }

    /**
     * Counts only conversations, without the headers, unlike getItemCount.
     */
    public int getCount() {
        return data.conversations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the cupid strip when it is shown. The tip follows it at position 1, or
        // takes position 0 when there is no cupid strip. With both flags on, positions 0 and 1 are
        // headers and position 2 is the first conversation.
        int whatType = VIEW_TYPE_CONVERSATION;
        if (data.showCupid && position == 0) {
            whatType = VIEW_TYPE_CUPID;
        } else if (data.showTip && position == (data.showCupid ? 1 : 0)) {
            whatType = VIEW_TYPE_TIP;
        }
        return whatType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Header rows are inflated through data binding so their holders can reach views through
        // the binding; conversation rows use a plain inflate.
        if (viewType == VIEW_TYPE_CUPID) {
            DaltaviaViewHeaderBabyMmBinding layout = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_view_header_baby_mm, null, false);
            holder = new CupidHolder(layout.getRoot());
        } else if (viewType == VIEW_TYPE_TIP) {
            DaltaviaShowAddDataBinding layout = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_show_add_data, null, false);
            holder = new TipItemHolder(layout.getRoot());
        } else {
            View convertView = View.inflate(context, R.layout.daltavia_item_conversation, null);
            RecyclerView.ViewHolder viewHolder = new ConversationItems(convertView);
            holder = viewHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ConversationItems) {
            ConversationItems viewHolder = (ConversationItems) holder;
            // Headers come before conversations, so getHeaderCount is subtracted. With both
            // headers on, position 2 maps to conversations index 0.
            Conversation item = data.conversations.get(position - data.getHeaderCount());
            initView(viewHolder, item);
        } else if (holder instanceof TipItemHolder) {
            TipItemHolder viewHolder = (TipItemHolder) holder;
            initTipItem(viewHolder);
        } else if (holder instanceof CupidHolder) {
            CupidHolder viewHolder = (CupidHolder) holder;
            initCupiItem(viewHolder);
        }
    }

    @Override
    public int getItemCount() {
        return data.conversations.size() + data.getHeaderCount();
    }

    private void initCupiItem(CupidHolder holder) {
        // A new grid adapter over the shared cupids list is built on every bind. Tapping an avatar
        // counts a stat and opens CupidActivity with that cupid as an extra.
        ConversationsCupidsAdapter cupiAdapter = new ConversationsCupidsAdapter(data.cupids, context);
        holder.layout.conversationsGridview.setAdapter(cupiAdapter);
        cupiAdapter.setListener(new ConversationsCupidsAdapter.CupidInterence() {
            @Override
            public void clickAvatar(Cupid cupid) {
                StatUtil.count(context, "click_cupid_avatar", "conversations");
                Intent intent = new Intent(context, CupidActivity.class);
                intent.putExtra("cupid", cupid);
                context.startActivity(intent);
            }
        });
    }

    private void initTipItem(TipItemHolder holder) {
        Member avatar_member = null;
        Member nickname_member = null;

        // The nickname comes from the first conversation whose source label differs from the fixed
        // label checked here.
        if (data.hasConversation()) {
            for (int i = 0; i < data.conversations.size(); i++) {
                if (!"异常用户".equals(data.conversations.get(i).source(context))) {
                    nickname_member = data.conversations.get(i).member;
                    break;
                }
            }

            // If every conversation carries that label, the method returns here, and the tip text
            // and click listener below are not set on this bind.
            if (nickname_member == null) return;
            // getWidth and getHeight report the laid-out size, so they are 0 until the avatar view
            // has been measured and laid out.
            String add_data_avatar_url = CommonUtils.resizeUrl(
                    nickname_member.avatar_url, holder.layout.addDataItemAvatar.getWidth(), holder.layout.addDataItemAvatar.getHeight());
            ImageDownloader.getInstance().loadCirCle(context,
                    holder.layout.addDataItemAvatar, add_data_avatar_url, R.drawable.mi_img_avatar_default);
            holder.layout.addDataItemNickname.setText(nickname_member.nickname);
            if (nickname_member.vip) {
                holder.layout.addDataItemVip.setVisibility(View.VISIBLE);
                holder.layout.addDataItemNickname.setTextColor(Color.parseColor("#ff0000"));
            } else {
                holder.layout.addDataItemVip.setVisibility(View.GONE);
                holder.layout.addDataItemNickname.setTextColor(Color.parseColor("#474747"));
            }

            // The matchmaker icon follows the first conversation's member, which hasConversation
            // has just confirmed is non-null. That is not necessarily the member whose nickname is
            // shown.
            avatar_member = data.conversations.get(0).member;
            holder.layout.conversationItemMatchmakerIcon.setVisibility(
                    avatar_member.is_matchmaker ? View.VISIBLE : View.GONE);
            holder.layout.conversationItemMatchmakerIcon
                    .setImageResource(avatar_member.sex == 0 ? R.drawable.daltavia_icon_male_matchmaker : R.drawable.guanrenzheng);
            holder.layout.textDivider.setVisibility(View.VISIBLE);
        }

        // Profile steps are checked in a fixed order: avatar, relation proposal, auth, then tags.
        // The first unfinished step sets the text, counts a stat and picks click case 1 to 4, and
        // case 5 is used when all steps are done.
        if (data.avatarUploaded()) {
            if (data.tipMemberInfo.rspProposalFinished()) {
                if (data.tipMemberInfo != null && data.tipMemberInfo.isAuthMember()) {
                    if (data.tipMemberInfo.tagsFinished()) {
                        // With every step complete, the child at index 1 is removed whenever the
                        // container holds more than two children.
                        if (holder.layout.addDataItem.getChildCount() > 2) {
                            holder.layout.addDataItem.removeViewAt(1);
                        }
                        setTipItemClickListener(holder, 5);
                    } else {
                        holder.layout.addDataItemText.setText(R.string.mi_add_data_text3);
                        StatUtil.count(context, "show_complete_msg_tags", "conversations");
                        setTipItemClickListener(holder, 4);
                    }
                } else {
                    holder.layout.addDataItemText.setText(R.string.mi_add_data_text2);
                    StatUtil.count(context, "show_complete_msg_photo_auth", "conversations");
                    setTipItemClickListener(holder, 3);
                }
            } else {
                holder.layout.addDataItemText.setText(R.string.mi_add_data_text1);
                StatUtil.count(context, "show_complete_msg_member_condition", "conversations");
                setTipItemClickListener(holder, 2);
            }
        } else {
            holder.layout.addDataItemText.setText(R.string.mi_dialog_upload_avatar_text2);
            StatUtil.count(context, "show_complete_msg_avatar", "conversations");
            setTipItemClickListener(holder, 1);
        }
    }

    /**
     * Cases 1 to 4 each open the screen for the matching step and count a click stat; any other
     * value, such as 5, leaves the click without effect. The root's listener is replaced on each
     * bind.
     */
    private void setTipItemClickListener(final TipItemHolder holder, final int addDataCase) {
        holder.layout.getRoot()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (addDataCase == 2) {
                            Intent intent = new Intent(context, EditInfoActivity.class);
                            intent.setAction("edit.member.relationProposal");
                            v.getContext().startActivity(intent);
                            StatUtil.count(context, "click_complete_member_condition", "conversations");
                        } else if (addDataCase == 3) {
                            Intent intent = new Intent(context, VideoCertificationActivity.class);
                            v.getContext().startActivity(intent);
                            StatUtil.count(context, "click_complete_video_auth", "conversations");
                        } else if (addDataCase == 4) {
                            Intent intent = new Intent(context, TagsInfosActivity.class);
                            intent.putExtra("page_from", "me_page");
                            v.getContext().startActivity(intent);
                            StatUtil.count(context, "click_complete_tags", "conversations");
                        } else if (addDataCase == 1) {
                            Intent intent = new Intent(context, UploadAvatarActivity.class);
                            v.getContext().startActivity(intent);
                            StatUtil.count(context, "click_complete_avatar", "conversations");
                        }
                    }
                });
    }

    private void initView(ConversationItems holder, final Conversation conversation) {
        Log.e(TAG, "initView::" + conversation);
        // A matchmaker viewer sees the sex icon and stars instead of the time. The else branch
        // resets all three views, so recycled rows stay consistent.
        if (data.currentMember.isMatchmaker) {
            holder.layout_conversation_item_time.setVisibility(View.GONE);
            holder.img_conversation_item_sex.setVisibility(View.VISIBLE);
            holder.layout_conversation_item_star.setVisibility(View.VISIBLE);

            holder.img_conversation_item_sex.setImageResource(
                    conversation.member.sex == 1 ?
                            R.drawable.daltavia_img_sex_female_icon :
                            R.drawable.daltavia_img_sex_male_icon);

            // The first three children of the star layout are shown one per star: star 2 shows
            // children 0 and 1 and hides child 2, and star 0 hides all three.
            for (int i = 0; i < 3; i++) {
                holder.layout_conversation_item_star.getChildAt(i)
                        .setVisibility((conversation.star == 0 ? 0 : conversation.star) > i ? View.VISIBLE : View.GONE);
            }
        } else {
            holder.layout_conversation_item_time.setVisibility(View.VISIBLE);
            holder.img_conversation_item_sex.setVisibility(View.GONE);
            holder.layout_conversation_item_star.setVisibility(View.GONE);
        }

        //头像地址显示
        String avatar_url = CommonUtils.resizeUrl(conversation.member.avatar_url,
                holder.avatar.getLayoutParams().width,
                holder.avatar.getLayoutParams().height);
        // The avatar URL is sized from the view's layout params width and height rather than its
        // measured size, then loaded as a circle bound to the fragment.
        ImageDownloader.getInstance().loadCirCle(fragment, holder.avatar, avatar_url, R.drawable.mi_img_avatar_default);

        //媒婆在用户的会话列表中显示公认
        if (conversation.member.is_matchmaker) {
            // Inside this branch is_matchmaker is true, so the matchmaker label shows and the age
            // layout hides.
            holder.imgMatchmaker.setVisibility(View.VISIBLE);
            holder.textMatchmaker.setVisibility(conversation.member.is_matchmaker ? View.VISIBLE : View.GONE);
            holder.layoutAge.setVisibility(conversation.member.is_matchmaker ? View.GONE : View.VISIBLE);
        }
        else {
            holder.imgMatchmaker.setVisibility(View.GONE);
            holder.layoutAge.setVisibility(View.VISIBLE);
            holder.textMatchmaker.setVisibility(View.GONE);
        }
        // The icon resource is set even when the icon is hidden, picking by sex 0 versus any other
        // value.
        holder.imgMatchmaker.setImageResource(conversation.member.sex == 0 ? R.drawable.daltavia_icon_male_matchmaker : R.drawable.guanrenzheng);

        holder.age.setText(conversation.member.age + "岁");
        holder.nickname.setText(conversation.member.nickname);
        holder.height.setText(conversation.member.height + "cm");
        holder.location.setText(conversation.member.location);
        if (conversation.member.vip) {
            holder.imgVip.setVisibility(View.VISIBLE);
            holder.nickname.setTextColor(Color.parseColor("#ff0000"));
        } else {
            holder.imgVip.setVisibility(View.GONE);
            holder.nickname.setTextColor(Color.parseColor("#474747"));
        }
        holder.time.setText(conversation.time());

        // Matchmaker members get an empty source label.
        String sourceDesc = conversation.member.is_matchmaker ? "" : conversation.source(context);
        holder.source.setText(sourceDesc);

        // Four fixed source labels are drawn gray and any other label is drawn yellow. The test
        // reads conversation.source directly, so a matchmaker's blanked label still follows the
        // raw value.
        if (
                "异常用户".equals(conversation.source(context))
                 || "问答结束".equals(conversation.source(context))
                ||"七天未活跃".equals(conversation.source(context))
                || "会话关闭".equals(conversation.source(context))) {
            holder.source.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_gray_color));
        } else {
            holder.source.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_yellow_color));
        }


        // Listeners are reattached on every bind so they capture the conversation now in this
        // holder, not one from an earlier bind of the recycled row.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.clickMember(conversation.member);
            }
        });

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.clickConversation(conversation);
            }
        });
        holder.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) listener.longClickConversation(conversation);
                // Returning true consumes the long press, so the normal click does not also fire.
                return true;
            }
        });

        int unreadCount = conversation.unreadMsgCount();
        // A count of zero or less hides the badge.
        if (unreadCount > 0) {
            holder.unread.setVisibility(View.VISIBLE);
            holder.unread.setText("" + unreadCount);
        } else {
            holder.unread.setVisibility(View.GONE);
        }

        holder.iconOnline.setImageResource(AppUtils.getOnlineResId(conversation.member.online));
        // A positive gift_price shows the rose row with an X prefix; for example, 3 shows X3.
        if (conversation.gift_price > 0) {
            holder.layout_rose.setVisibility(View.VISIBLE);
            holder.txt_rose.setText("X" + conversation.gift_price);
        } else {
            holder.layout_rose.setVisibility(View.GONE);
        }
    }

    public interface ConversationListener {
        void clickMember(Member member);

        void clickConversation(Conversation conversation);

        void longClickConversation(Conversation conversation);
    }

    /**
     * Holds every input the adapter reads at bind time, shared by reference with the adapter.
     * Changing showCupid or showTip shifts the position of every conversation row.
     */
    public static class ConversationsData {
        public CurrentMember currentMember;
        public List<Conversation> conversations;
        public List<Cupid> cupids;
        public boolean showCupid;
        public boolean showTip;
        private com.elvavik.model.Member tipMemberInfo;

        public ConversationsData() {
            conversations = new ArrayList<>();
            cupids = new ArrayList<>();
            showCupid = false;
            showTip = false;
        }

        /**
         * Returns 0, 1 or 2, one for each enabled header.
         */
        int getHeaderCount() {
            return (showCupid ? 1 : 0) + (showTip ? 1 : 0);
        }

        /**
         * True only when the list is non-empty and its first conversation has a member;
         * initTipItem relies on this before reading that member.
         */
        public boolean hasConversation() {
            return conversations != null
                    && conversations.size() > 0
                    && conversations.get(0).member != null;
        }

        /**
         * An avatar counts as uploaded when its status is 0 or 1. A missing member or avatar
         * counts as not uploaded.
         */
        public boolean avatarUploaded() {
            return tipMemberInfo != null
                    && tipMemberInfo.getAvatar() != null
                    && (tipMemberInfo.getAvatar().status == 0
                    || tipMemberInfo.getAvatar().status == 1);
        }

        /**
         * Re-runs the showTip decision with the current member, for when that object's fields
         * changed in place.
         */
        public void refreshTipMemberInfo() {
            setTipMemberInfo(tipMemberInfo);
        }

        /**
         * The tip is hidden once every profile step passes. Otherwise it shows only when there is
         * a conversation to take the tip's nickname and icon from.
         */
        public void setTipMemberInfo(com.elvavik.model.Member tipMemberInfo) {
            this.tipMemberInfo = tipMemberInfo;
            if (avatarUploaded()
                    && tipMemberInfo.rspProposalFinished()
                    && tipMemberInfo != null && tipMemberInfo.isAuthMember() && tipMemberInfo.tagsFinished()) {
                showTip = false;
            } else {
                showTip = hasConversation();
            }
        }
    }
}
