/*
 * Shows members as grid cards with a top-rounded avatar, nickname, age, location, VIP mark, online
 * icon and a heart button. Tapping the avatar opens the member detail screen with the ids of all
 * listed members. Tapping the heart flashes a notice for a member already followed or related, and
 * sends a follow request for any other member. A single Handler is shared by all cards to hide
 * those notices after two seconds.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavik.MemberDetailActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.Follow;
import com.daltavia.model.Member;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.FateGridItem;

import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FateGridAdapter extends RecyclerView.Adapter<FateGridItem> {
    private final static String TAG = FateGridAdapter.class.getSimpleName();
    private Context context;
    private List<Member> members;
    /**
     * The default of 7 is replaced in the constructor by the dimension resource rounded to whole
     * pixels.
     */
    private int radius = 7;
    private Fragment fragment;
    /**
     * Created on the thread that builds the adapter; the delayed hides of the like notice run
     * there.
     */
    private Handler handler = new Handler();

    public FateGridAdapter(List<Member> members, Context context, Fragment fragment) {
        this.members = members;
        this.context = context;
        this.fragment = fragment;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 6.6 becomes 7 and 6.4
        // becomes 6.
        radius = (int) (context.getResources().getDimension(R.dimen.daltavia_fate_img_bg_layout_radius) + 0.5f);
    }

    @Override
    public FateGridItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.daltavia_item_fate_grid, parent, false);
        FateGridItem item = new FateGridItem(v);
        return item;
    }

    @Override
    public void onBindViewHolder(FateGridItem holder, int position) {
        final Member member = members.get(position);
        initView(holder, member, position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes whenever items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    private void initView(final FateGridItem item, final Member member, int index) {
        // Size asked of the resized avatar URL: half the stored screen width, e.g. 1080 gives 540,
        // and the image height dimension plus 20.5 truncated, e.g. 300 gives 320.
        int width = PrefUtils.getInt(context, "screen_width") / 2;
        int height = (int) (context.getResources().getDimension(R.dimen.daltavia_fate_img_height) + 20.5f);
        String avatar = CommonUtils.resizeUrl(member.avatar_url, width, height);
        // An avatarStatus of 1 shows the avatar state badge; any other value hides it.
        if (member.avatarStatus() == 1)
            item.avatarState.setVisibility(View.VISIBLE);
        else item.avatarState.setVisibility(View.GONE);

        // Loaded through the fragment passed to the constructor, using the corner radius computed
        // there.
        ImageDownloader.getInstance().loadWithTopCorner(fragment, item.avatar, avatar, radius);

        item.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMember(member.member_id);
            }
        });

        item.nickname.setText(member.nickname);
        item.age.setText(member.age + "岁");
        item.location.setText(member.location);
        if (member.vip) {
            item.imgVip.setVisibility(View.VISIBLE);
            item.nickname.setTextColor(Color.parseColor("#ff0000"));
        } else {
            item.imgVip.setVisibility(View.GONE);
            item.nickname.setTextColor(Color.parseColor("#474747"));
        }
        item.heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The heart turns pressed as soon as it is tapped, before any follow request has
                // answered.
                item.heart.setImageResource(R.drawable.daltavia_icon_heart_p);
                // A member who is already followed or related only gets the courting label for
                // 2000 ms, and no request is sent.
                if (member.isFollow() || member.relation) {
                    item.likeState.setVisibility(View.VISIBLE);
                    item.likeState.setText(R.string.daltavia_detail_courting);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            item.likeState.setVisibility(View.GONE);
                        }
                    }, 2000);
                } else {
                    clickFollow(member.member_id, item.heart, item.likeState);
                }
            }
        });
        // Set on every bind so a recycled card shows this member's follow state rather than the
        // previous one.
        item.heart.setImageResource(member.isFollow() || member.relation ? R.drawable.daltavia_icon_heart_p : R.drawable.daltavia_selector_heart);
        item.iconOnline.setImageResource(AppUtils.getOnlineResId(member.online));
    }

    private void clickFollow(final String member_id, final ImageView view, final TextView textView) {
        StatUtil.count(context, "click_follow", "fate");
        // The viewer's id is read from CurrentMember at the moment of the tap.
        MiApi.getInstance().follow(member_id, CurrentMember.mine(context).id).enqueue(new Callback<Follow>() {
            @Override
            public void onResponse(Call<Follow> call, Response<Follow> response) {
                // On success the heart stays pressed, the label shows for two seconds and the
                // returned Follow is saved; an error response or a network failure shows a message
                // instead.
                if (response.isSuccessful()) {
                    Logger.i(TAG, "clickFollow :: onResponse Successful " + response.body().toString());
                    view.setImageResource(R.drawable.daltavia_icon_heart_p);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("选择追求");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            textView.setVisibility(View.GONE);
                        }
                    }, 2000);
                    response.body().doSave();
                } else {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<Follow> call, Throwable t) {
                MiApi.makeExceptionText(context, "追求失败", t);
            }
        });
    }

    private void clickMember(String member_id) {
        StatUtil.count(context, "click_member_detail", "fate");
        Intent intent = new Intent();
        intent.putExtra("target_id", member_id);
        // Passes the ids of all members in the list, built fresh on each tap.
        intent.putExtra("idList", getIdArray());
        intent.setClass(context, MemberDetailActivity.class);
        context.startActivity(intent);
    }

    private String[] getIdArray() {
        // Ids are copied in list order, so index i matches adapter position i.
        String[] idList = new String[members.size()];
        for (int i = 0; i < members.size(); i++) {
            idList[i] = members.get(i).member_id;
        }
        return idList;
    }
}
