/*
 * Supplies a list widget with cupid rows, each showing a member's nickname, a round avatar and an
 * optional tag. getView reuses a recycled row when one is passed, keeps the viewHolder in the
 * view's tag, and rebinds all three views every time. Avatar clicks go to an optional
 * CupidInterence listener, which receives the cupid at that position.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.Cupid;

import java.util.List;

import me.daltavia.R;

public class ConversationsCupidsAdapter extends BaseAdapter {
    private List<Cupid> list;
    private Context context;

    public ConversationsCupidsAdapter(List<Cupid> list, Context context) {
        this.list = list;
        this.context = context;
    }

    private CupidInterence listener;

    public void setListener(CupidInterence listener) {
        this.listener = listener;
    }

    public interface CupidInterence {
        void clickAvatar(Cupid c);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so this call does not apply the layout params of the row
            // XML's root.
            convertView = View.inflate(context, R.layout.daltavia_item_conversations_cupid, null);
            holder = new viewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        holder.txtNickname.setText("" + list.get(position).member.nickname);

        ImageDownloader.getInstance().loadCirCle(context, holder.imgAvatar, list.get(position).member.avatar_url, R.drawable.mi_img_avatar_default);

        // position is captured, but the list is read when the click happens, so the callback gets
        // whichever cupid sits at that index then.
        holder.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickAvatar(list.get(position));
                }
            }
        });

        // The tip is hidden when the tag is empty, but its text is still set, so a recycled row
        // does not keep an older tag.
        holder.txtTips.setVisibility(!TextUtils.isEmpty(list.get(position).tag) ? View.VISIBLE : View.GONE);
        holder.txtTips.setText("" + list.get(position).tag);
        return convertView;
    }


    class viewHolder {
        private TextView txtNickname;
        private ImageView imgAvatar;
        private TextView txtTips;

        public viewHolder(View itemView) {
            txtNickname = (TextView) itemView.findViewById(R.id.cupid_nickname);
            imgAvatar = (ImageView) itemView.findViewById(R.id.cupid_avatar);
            txtTips = (TextView) itemView.findViewById(R.id.cupid_tips);
        }
    }
}
