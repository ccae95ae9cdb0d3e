/*
 * Shows a header strip of chat-room member avatars: up to five members plus a trailing "more"
 * slot. getView reuses the tagged data binding, loads each member's avatar, and sets a click that
 * reports the member's account to the listener. It also reads consume_record from the member
 * extension to drive a badge. setTextVisibility formats that badge, picks a color tier by size and
 * shortens large numbers. The "more" slot reports a null account instead of an account.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveHeaderAudienceItemBinding;

public class LiveHeaderAudienceAdapter extends BaseAdapter {
    private final String TAG = LiveHeaderAudienceAdapter.class.getSimpleName();

    private List<ChatRoomMember> members;
    private Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(String accid);
    }

    public LiveHeaderAudienceAdapter(Context context, List<ChatRoomMember> membersList, OnItemClickListener listener) {
        this.context = context;
        this.members = membersList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // With five or more members the count is six: five avatars plus the extra slot at position
        // 5. For example, 8 members give 6 rows and 3 members give 3.
        return members.size() >= 5 ? 6 : members.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end of the list return an empty string instead of a member.
        return position < members.size() ? (Serializable) members.get(position) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DaltaviaItemLiveHeaderAudienceItemBinding item;
        if (convertView == null) {
            item = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_live_header_audience_item, null, false);
            item.getRoot().setTag(item);
        } else {
            item = (DaltaviaItemLiveHeaderAudienceItemBinding) convertView.getTag();
        }

        // Position 5 is the "more" entry. It clears the badge and passes null to the listener, so
        // callers can tell it apart from a member click.
        if (position >= 5) {
            item.imgAvatar.setImageResource(R.drawable.daltavia_img_more);
            item.imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(null);
                    }
                }
            });
            setTextVisibility(item, "", View.INVISIBLE);
        } else {
            item.itemLayout.setVisibility(View.VISIBLE);
            item.imgAvatar.setBackgroundResource(R.drawable.daltavia_img_avatar_bg);
            final ChatRoomMember chatRoomMember = members.get(position);
            ImageDownloader.getInstance().loadCirCle(context, item.imgAvatar, chatRoomMember.getAvatar(), R.drawable.daltavia_img_avatar_bg);
            item.imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(chatRoomMember.getAccount());
                    }
                }
            });
            // The badge appears only for a positive int consume_record. A missing extension, a
            // missing key, a value of another type, or a value of zero or below all hide it.
            Map<String, Object> extension = chatRoomMember.getExtension();
            if (extension != null) {
                try {
                    int consumeRecord = (int) (extension.get("consume_record"));
                    Logger.i(TAG, "getView :: consumeRecord = " + consumeRecord);
                    if (consumeRecord > 0) {
                        setTextVisibility(item, consumeRecord + "", View.VISIBLE);
                    } else {
                        setTextVisibility(item, "", View.INVISIBLE);
                    }
                } catch (Exception e) {
                    setTextVisibility(item, "", View.INVISIBLE);
                }
            } else {
                setTextVisibility(item, "", View.INVISIBLE);
            }
        }
        return item.getRoot();
    }

    private void setTextVisibility(DaltaviaItemLiveHeaderAudienceItemBinding item, String content, int visibility) {
        // Text color is reset to white first because a recycled badge may still carry the dark red
        // of the 10000 tier.
        item.consumeRecord.setTextColor(ContextCompat.getColor(context, R.color.mi_text_white_color));
        // An empty string skips formatting and leaves the previous background; the callers pass an
        // empty string only when hiding the badge.
        if (!TextUtils.isEmpty(content)) {
            int contentNumber = 0;
            try {
                // A parse failure leaves 0, which falls into the lowest tier.
                contentNumber = Integer.parseInt(content);
            } catch (Exception e) {
            }
            // Tiers: 10000 and up is yellow with dark red text and a short form, 1000 to 9999 is
            // sky blue, 100 to 999 is orange, and below 100 is pink. For 15000 the value 1.5 gets
            // one decimal and the 万 unit, giving 1.5万.
            if (contentNumber >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                content = df.format(contentNumber / 10000f) + "万";
                item.consumeRecord.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_dark_red_color));
                item.consumeRecord.setBackgroundResource(R.drawable.daltavia_shape_radius_yellow);
            } else if (contentNumber >= 1000) {
                item.consumeRecord.setBackgroundResource(R.drawable.daltavia_shape_radius_sky_blue);
            } else if (contentNumber >= 100) {
                item.consumeRecord.setBackgroundResource(R.drawable.daltavia_shape_radius_orange);
            } else {
                item.consumeRecord.setBackgroundResource(R.drawable.daltavia_shape_radius_pink);
            }
        }
        item.consumeRecord.setText(content);
        item.consumeRecord.setVisibility(visibility);
    }

}
