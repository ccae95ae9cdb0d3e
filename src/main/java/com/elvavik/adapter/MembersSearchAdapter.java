/*
 * Search-result adapter on the same card layout and holder as the fate list. The heart icon shows
 * whether each member has been greeted. A tap on a heart not yet greeted sends a SayHelloRequest.
 * On success the adapter saves the id in SayHiMemberDao, marks the member, redraws, and shows the
 * fragment's success layout for 500 ms. No click listener is set on the card itself.
 */
package com.elvavik.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltavia.view.FateGridItem;
import com.elvavik.dao.SayHiMemberDao;
import com.elvavik.fragment.TabSearchFragment;
import com.elvavik.http.SayHelloRequest;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.Member;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.ImageDownloader;

import java.util.List;

import me.daltavia.R;

/**
 * The search results: a card per member; the heart greets the member once (the fragment's
 * "greeted" overlay flashes), a tap elsewhere is the list's item click.
 */
public class MembersSearchAdapter extends BaseAdapter {

    private Context context;
    private List<Member> members;
    /**
     * Used only to show and hide its mSayHelloSuccessLayout after a greeting.
     */
    private TabSearchFragment fragment;

    public MembersSearchAdapter(Context context, List<Member> members, TabSearchFragment fragment) {
        this.context = context;
        this.members = members;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FateGridItem item;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.daltavia_item_fate_grid, parent, false);
            item = new FateGridItem(convertView);
            convertView.setTag(item);
        } else {
            item = (FateGridItem) convertView.getTag();
        }
        final Member member = members.get(position);
        String avatar = member.getAvatar() != null ? member.getAvatar().getUrl() : member.getUserAvatar();
        ImageDownloader.getInstance().load(context, item.avatar, avatar, R.drawable.mi_img_avatar_default);
        item.avatarState.setVisibility(View.GONE);
        item.likeState.setVisibility(View.GONE);
        item.iconOnline.setVisibility(member.isOnline() ? View.VISIBLE : View.GONE);
        item.imgVip.setVisibility(member.isVip() ? View.VISIBLE : View.GONE);
        item.nickname.setText(member.getNickname());
        item.age.setText(member.getAge() + "岁");
        item.location.setText(member.getLocation());
        // Set on every bind because cards are recycled: the filled heart once greeted, the
        // selector otherwise.
        item.heart.setImageResource(member.isSayHi() ? R.drawable.daltavia_icon_heart_p : R.drawable.daltavia_selector_heart);
        item.heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on an already greeted member do nothing.
                if (!member.isSayHi()) {
                    sayHello(member);
                }
            }
        });
        return convertView;
    }

    private void sayHello(final Member member) {
        SayHelloRequest request = new SayHelloRequest();
        String myId = CurrentMember.mine(context).id;
        // The member's own id goes both in the member_id header and in user_id.
        request.getHeaders().put("member_id", myId);
        request.setUser_id(myId);
        request.setTarget_member_id(member.getId());
        VoNetCenter.doRequest(context, request, new VoListener() {
            @Override
            public void onRequestFinished(FreshResponse response) {
                if (response.getResultType() == ResultType.SUCCESS) {
                    // Only a success stores the id and marks the member; a failure changes
                    // nothing, so the heart can be tapped again.
                    SayHiMemberDao.getDao(context).addSayHiMember(member.getId());
                    member.setSayHi(true);
                    // The redraw shows the filled heart, and the isSayHi check blocks further
                    // taps.
                    notifyDataSetChanged();
                    fragment.mSayHelloSuccessLayout.setVisibility(View.VISIBLE);
                    // Hides the success layout 500 ms after it was shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fragment.mSayHelloSuccessLayout.setVisibility(View.GONE);
                        }
                    }, 500);
                }
            }
        });
    }
}
