/*
 * Shows Cupid entries as rows with a nickname, a circular avatar and an optional tag label, and
 * hands the row's Cupid to the registered ClickListener when its avatar is tapped. The list is
 * kept by reference and read on every bind and count, so callers change it and notify the adapter
 * themselves.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.Cupid;

import java.util.List;

import me.daltavia.R;

public class CupidListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Cupid> list;
    private ClickListener listener;

    public CupidListAdapter(List<Cupid> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * The listener may be set at any time or left null; each avatar tap reads it when the tap
     * happens, so a listener set after binding still receives clicks.
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {

        void clickAvatar(Cupid cupid);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout parameters on the row's root
        // element in XML are not resolved against the RecyclerView.
        View view = View.inflate(context, R.layout.daltavia_item_video_baby_mm, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder item = (MyViewHolder) holder;
        // Prefixing an empty string converts the nickname to text whatever its declared type.
        item.txtNickname.setText("" + list.get(position).member.nickname);
        ImageDownloader.getInstance().loadCirCle(context, item.imgAvatar, list.get(position).member.avatar_url, R.drawable.mi_img_avatar_default);
        // Visibility and text are both set on every bind so a recycled row never keeps the
        // previous entry's tag; a null or empty tag hides the label and clears its text.
        item.txtTips.setVisibility(!TextUtils.isEmpty(list.get(position).tag) ? View.VISIBLE : View.GONE);
        item.txtTips.setText(!TextUtils.isEmpty(list.get(position).tag) ? list.get(position).tag : "");

        item.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.clickAvatar(list.get(position));
                }
            }
        });
    }

    /**
     * Looks the three views up once when the holder is created, so binding only sets their
     * content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtNickname;
        private ImageView imgAvatar;
        private TextView txtTips;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtNickname = (TextView) itemView.findViewById(R.id.cupid_nickname);
            imgAvatar = (ImageView) itemView.findViewById(R.id.cupid_avatar);
            txtTips = (TextView) itemView.findViewById(R.id.cupid_tips);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
