/*
 * Lists V2Member friends as rows with an avatar, nickname, an age, height and location line, a sex
 * icon and an invite button. Tapping invite passes that member to the clickInviteListener if one
 * is set. Each holder keeps a generated data binding through which the row's views are reached.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.V2Member;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaShowAddDataBinding;

public class FriendsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<V2Member> list;
    private clickInviteListener listener;

    public interface clickInviteListener {

        void clickInvite(V2Member v2Member);
    }


    public FriendsAdapter(Context context, List<V2Member> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * May stay null; the invite button checks it at tap time.
     */
    public void setListener(clickInviteListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaShowAddDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_show_add_data, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder item = (ItemViewHolder) holder;
        final V2Member dataBean = list.get(position);
        init(item, dataBean);
    }

    private void init(ItemViewHolder item, final V2Member data) {
        // A null entry leaves the row's views as they were when the holder was last bound.
        if (data != null) {
            ImageDownloader.getInstance().loadCirCle(context, item.binding.addDataItemAvatar, "" + data.avatar_url, R.drawable.mi_user_default_avatar);
            // In this list the unread badge is always hidden, and the invite button and the second
            // divider are always shown.
            item.binding.conversationItemUnread.setVisibility(View.GONE);
            item.binding.addDataItemNickname.setText(!TextUtils.isEmpty(data.nickname) ? data.nickname : "");//设置用户昵称
            item.binding.textInvite.setVisibility(View.VISIBLE);
            // Joins three fields, e.g. age 28, height 170 and a location of "Hangzhou" give "28岁
            // 170cm Hangzhou".
            item.binding.addDataItemText.setText(data.age + "岁 " + data.height + "cm " + data.location);
            item.binding.textInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.clickInvite(data);
                    }
                }
            });


            item.binding.conversationItemSexIcon.setVisibility(View.VISIBLE);
            // A sex of 0 gives the male icon; any other value gives the female icon.
            if (data.sex == 0) {
                item.binding.conversationItemSexIcon.setBackgroundResource(R.drawable.daltavia_img_sex_male_icon);
            } else {
                item.binding.conversationItemSexIcon.setBackgroundResource(R.drawable.daltavia_img_sex_female_icon);
            }
            item.binding.textDivider2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the binding so init reaches the views by their generated field names.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        DaltaviaShowAddDataBinding binding;

        public ItemViewHolder(final DaltaviaShowAddDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
