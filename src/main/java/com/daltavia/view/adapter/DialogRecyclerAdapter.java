/*
 * Binds member rows for dialogs in a live room, fed either by a Member list given at construction
 * or by a MicRequests list set later, with the Member list taking precedence whenever it is
 * non-null. The OperateAction fixed at construction decides which columns are shown and what a tap
 * does. In SELECT_GUESTS a tap passes the row's MicRequests to the LiveOnItemClickListener as
 * ActionType.PRESENT. In the other modes a tap opens the member's detail screen, or only shows a
 * toast when the viewer has the same sex.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elvavik.MemberDetailActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.ActionType;
import com.daltavia.interfaces.LiveOnItemClickListener;
import com.daltavia.model.Member;
import com.daltavia.model.live.MicRequests;
import com.daltavia.view.DialogItem;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemDialogViewBinding;

public class DialogRecyclerAdapter extends RecyclerView.Adapter<DialogItem> {
    private final static String TAG = DialogRecyclerAdapter.class.getSimpleName();
    private Context context;
    private List<Member> members;
    private List<MicRequests> micRequestList;
    private CurrentMember currentMember;
    private OperateAction action;
    private LiveOnItemClickListener listener;

    public DialogRecyclerAdapter(Context context, OperateAction action, List<Member> members, LiveOnItemClickListener listener) {
        this.context = context;
        this.action = action;
        this.members = members;
        this.listener = listener;
        // The viewer's own record is read once here and compared by sex on each row tap.
        currentMember = CurrentMember.mine(context);
    }

    public List<MicRequests> getMembers() {
        return micRequestList;
    }

    /**
     * Replaces the request list and redraws every row; the requests only drive the rows while
     * members is null, because getItemCount and init both check members first.
     */
    public void setMembers(List<MicRequests> micRequestList) {
        this.micRequestList = micRequestList;
        notifyDataSetChanged();
    }

    @Override
    public DialogItem onCreateViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemDialogViewBinding self = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_dialog_view, parent, false);
        DialogItem item = new DialogItem(self);
        return item;
    }

    @Override
    public void onBindViewHolder(DialogItem holder, int position) {
        init(holder, position);
    }

    @Override
    public int getItemCount() {
        // members wins over micRequestList, so a members list of size 3 gives 3 even if five
        // requests are set; with both null the count is 0.
        return members != null ? members.size() : micRequestList != null ? micRequestList.size() : 0;
    }

    private void init(final DialogItem holder, final int position) {
        // A row is only filled when at least one source has entries; the member is then taken from
        // members if present, otherwise from the request at the same position.
        if ((members != null && members.size() != 0) || (micRequestList != null && micRequestList.size() != 0)) {
            final Member member = members != null ? members.get(position) : micRequestList.get(position).member;

            // Each case touches only the views it names, and APPLY_LIST falls to default and keeps
            // the layout's own visibilities; since action never changes after construction, every
            // recycled row is in the same mode.
            switch (action) {
                case SELECT_GUESTS:
                    holder.textNumber.setVisibility(View.VISIBLE);
                    holder.textProvince.setVisibility(View.VISIBLE);
                    holder.textRosesAmount.setVisibility(View.VISIBLE);
                    holder.imageRose.setVisibility(View.INVISIBLE);
                    holder.textIncome.setVisibility(View.GONE);
                    break;
                case SELECT_VIP:
                    holder.layoutCheck.setVisibility(View.VISIBLE);
                    holder.textProvince.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // Rows are numbered from 1, so position 0 shows "1".
            holder.textNumber.setText("" + (position + 1));
            ImageDownloader.getInstance().loadCirCle(holder.imageAvatar, member.avatar_url, R.drawable.mi_user_default_avatar);
            holder.textNickname.setText(member.nickname);
            // A sex of 0 selects the green background and the male icon; any other value selects
            // pink and the female icon.
            holder.layoutSex.setBackgroundResource(member.sex == 0 ? R.color.daltavia_complement_dark_green_color : R.color.daltavia_complement_pink_color);
            holder.imageSex.setImageResource(member.sex == 0 ? R.drawable.daltavia_img_live_male_icon : R.drawable.daltavia_img_live_female_icon);
            // Matchmakers show the matchmaker badge in place of the sex icon, and the badge image
            // itself also follows sex.
            holder.imageSex.setVisibility(member.is_matchmaker ? View.GONE : View.VISIBLE);
            holder.imgMatchmaker.setVisibility(member.is_matchmaker ? View.VISIBLE : View.GONE);
            holder.imgMatchmaker.setImageResource(member.sex == 0 ? R.drawable.daltavia_icon_male_matchmaker : R.drawable.guanrenzheng);
            holder.ImgVip.setVisibility(member.vip ? View.VISIBLE : View.GONE);
            holder.textNickname.setTextColor(member.vip ? Color.parseColor("#ff0000") : Color.parseColor("#474747"));
            holder.textAge.setText("" + member.age);
            // A height of zero or less hides the field, though its text is still written, e.g. 0
            // becomes "0cm" in a hidden view.
            holder.textHeight.setVisibility(member.height <= 0 ? View.GONE : View.VISIBLE);
            holder.textHeight.setText(member.height + "cm");

            // Guests show their location, hidden when empty, and an online label in the roses
            // column: online == 1 gives the online text in gray, and any other value gives the
            // offline text in the lighter color. Other modes show salary instead, hidden when
            // empty.
            if (action == OperateAction.SELECT_GUESTS) {
                holder.textProvince.setVisibility(TextUtils.isEmpty(member.location) ? View.GONE : View.VISIBLE);
                holder.textProvince.setText(member.location);
                holder.textRosesAmount.setText(member.online == 1 ? "在线" : "离线");
                holder.textRosesAmount.setTextColor(member.online == 1 ? ContextCompat.getColor(context, R.color.daltavia_text_gray_color) : ContextCompat.getColor(context, R.color.daltavia_text_light_color));
            } else {
                holder.textIncome.setVisibility(TextUtils.isEmpty(member.salary) ? View.GONE : View.VISIBLE);
                holder.textIncome.setText(member.salary);
            }


            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (action == OperateAction.SELECT_GUESTS) {

                        // In this mode a tap does nothing unless both a listener and a request
                        // list are present.
                        if (listener != null && micRequestList != null) {
                            listener.clickItem(ActionType.PRESENT, micRequestList.get(position));
                        }
                    } else {
                        // A viewer of the same sex only gets a toast; otherwise the detail screen
                        // opens with the target id and source tags, and the click is counted after
                        // the activity is started.
                        if (currentMember.sex == member.sex) {
                            Toast.makeText(context, R.string.daltavia_live_toast_member_detail, Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(context, MemberDetailActivity.class);
                            intent.putExtra("target_id", member.member_id);
                            intent.putExtra("detail_from", "live");
                            intent.putExtra("action_from", "click_list_member_detail%page_live_love_room");
                            context.startActivity(intent);
                            StatUtil.count(context, "click_list_member_detail", "page_live_love_room");
                        }
                    }
                }
            });
        }
    }

    /**
     * Fixed per adapter through the constructor; it selects both the visible columns and the tap
     * behaviour in init.
     */
    public enum OperateAction {
        SELECT_GUESTS,  //选择嘉宾
        SELECT_VIP,     //选择vip
        APPLY_LIST      //申请连麦列表
    }
}
