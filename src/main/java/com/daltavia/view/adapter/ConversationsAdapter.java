/*
 * Feeds a list widget with conversation rows. getView inflates a data-bound row only when there is
 * no view to recycle, keeps a ConversationItem holder in the view's tag, and passes it with the
 * conversation at that position to initView. initView sets every widget from the conversation, its
 * member and the signed-in member. That member decides between a matchmaker layout, with sex icon
 * and star rating, and a plain layout with the time block. Avatar clicks, row clicks and row long
 * presses go to an optional ConversationListener.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.daltavia.model.Conversation;
import com.daltavia.model.Member;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.ConversationItem;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemConversationBinding;

public class ConversationsAdapter extends BaseAdapter {
    private static final String TAG = ConversationsAdapter.class.getSimpleName();

    // conversations
    private List<Conversation> conversations;

    private CurrentMember currentMember;
    private ConversationListener listener;
    private Context context;
    private Fragment fragment;

    public void setListener(ConversationListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list by reference without copying. Changes the caller makes to it show up
     * the next time the host widget asks for counts or views, for instance after
     * notifyDataSetChanged.
     */
    public ConversationsAdapter(Context context, Fragment fragment, List<Conversation> conversations, CurrentMember currentMember) {
        this.context = context;
        this.fragment = fragment;
        this.conversations = conversations;
        this.currentMember = currentMember;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself, so an id names a slot rather than a conversation and
        // changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Logger.w(TAG, "getView:" + position);
        final Conversation conversation = (Conversation) getItem(position);
        ConversationItem item;

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            DaltaviaItemConversationBinding inflate = DataBindingUtil.inflate(mInflater, R.layout.daltavia_item_conversation, parent, false);

            item = new ConversationItem(inflate);
            convertView = inflate.getRoot();
            convertView.setTag(item);
        } else {
            item = (ConversationItem) convertView.getTag();
        }
        // Runs on new and recycled rows alike. initView therefore has to set every widget it
        // touches, or a recycled row would keep the previous conversation's values.
        initView(item, conversation);
        return convertView;
    }

    private void initView(ConversationItem item, final Conversation conversation) {

        //如果是红娘
        if (currentMember.isMatchmaker) {
            item.layout_conversation_item_time.setVisibility(View.GONE);
            item.img_conversation_item_sex.setVisibility(View.VISIBLE);
            item.layout_conversation_item_star.setVisibility(View.VISIBLE);

            // sex 1 selects the female icon; any other value gets the male one.
            item.img_conversation_item_sex.setImageResource(conversation.member.sex == 1 ? R.drawable.daltavia_img_sex_female_icon : R.drawable.daltavia_img_sex_male_icon);

            int star = conversation.star == 0 ? 0 : conversation.star;
            // 评级
            for (int i = 0; i < 3; i++) {
                item.layout_conversation_item_star.getChildAt(i).setVisibility(star > i ? View.VISIBLE : View.GONE);
            }


        } else {
            item.layout_conversation_item_time.setVisibility(View.VISIBLE);
            item.img_conversation_item_sex.setVisibility(View.GONE);
            item.layout_conversation_item_star.setVisibility(View.GONE);
        }
        String avatar_url = CommonUtils.resizeUrl(conversation.member.avatar_url, item.avatar.getLayoutParams().width, item.avatar.getLayoutParams().height);
        ImageDownloader.getInstance().loadCirCle(fragment, item.avatar, avatar_url, R.drawable.mi_img_avatar_default);

        // A matchmaker member gets the matchmaker icon and text in place of the age block. Both
        // branches set all three views because rows are recycled.
        if (conversation.member.is_matchmaker) {
            item.imgMatchmaker.setVisibility(View.VISIBLE);
            item.textMatchmaker.setVisibility(View.VISIBLE);
            item.layoutAge.setVisibility(View.GONE);
        } else {
            item.imgMatchmaker.setVisibility(View.GONE);
            item.layoutAge.setVisibility(View.VISIBLE);
            item.textMatchmaker.setVisibility(View.GONE);
        }
        item.age.setText(conversation.member.age + "岁");
        item.nickname.setText(conversation.member.nickname);
        item.height.setText(conversation.member.height + "cm");
        item.location.setText(conversation.member.location);
        if (conversation.member.vip) {
            item.imgVip.setVisibility(View.VISIBLE);
            item.nickname.setTextColor(Color.parseColor("#ff0000"));
        } else {
            item.imgVip.setVisibility(View.GONE);
            item.nickname.setTextColor(Color.parseColor("#474747"));
        }
        item.imgMatchmaker.setVisibility(conversation.member.is_matchmaker ? View.VISIBLE : View.GONE);
        item.time.setText(conversation.time());

        item.source.setText(conversation.member.is_matchmaker ? "" : conversation.source(context));

        // These four status labels turn the source text gray, and any other value from source
        // turns it yellow. The test uses source even for matchmaker members, whose source text was
        // left blank above.
        if ("异常用户".equals(conversation.source(context))
                || "问答结束".equals(conversation.source(context))
                || "七天未活跃".equals(conversation.source(context))
                || "会话关闭".equals(conversation.source(context))
                ) {
            item.source.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_gray_color));
        } else {
            item.source.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_yellow_color));
        }
        // Listeners are replaced on every bind so each one captures the conversation now shown.
        // The listener field is read at click time, so setListener may be called after rows exist,
        // and while it is null clicks do nothing.
        item.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickMember(conversation.member);
                }
            }
        });

        item.root.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickConversation(conversation);
                }
            }
        });

        item.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.longClickConversation(conversation);
                }
                // Returning true consumes the long press, so it does not also fire the row's click
                // listener.
                return true;
            }
        });

        int unreadCount = conversation.unreadMsgCount();

        // A positive count shows the badge with the count as text, so 3 becomes "3". Zero or a
        // negative count hides the badge.
        if (unreadCount > 0) {
            item.unread.setVisibility(View.VISIBLE);
            item.unread.setText("" + unreadCount);
        } else {
            item.unread.setVisibility(View.GONE);
        }

        item.iconOnline.setImageResource(AppUtils.getOnlineResId(conversation.member.online));

        //玫瑰
        if (conversation.gift_price > 0) {
            item.layout.layoutRose.setVisibility(View.VISIBLE);
            item.layout.txtRose.setText("X" + conversation.gift_price);
        } else {
            item.layout.layoutRose.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for the three gestures wired in initView. Each receives the member or conversation
     * that was bound when the row was last set up.
     */
    public interface ConversationListener {
        void clickMember(Member m);

        void clickConversation(Conversation c);

        void longClickConversation(Conversation c);
    }

}
