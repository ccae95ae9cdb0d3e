/*
 * Presents the same member-invite list as a RecyclerView adapter, with per-position check flags in
 * checks, checked member ids mirrored into the caller's checkList, and row filling in initView. It
 * adds a praise icon chosen from each member's male and female like flags, and a setChecks variant
 * that can carry earlier check states across a refresh through tempChecks. setInviteType sets the
 * sex and type that gate select-all and the rose badge, so it belongs before setChecks and before
 * binding.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.Member;

import java.util.List;

import me.daltavia.R;

public class VideoInvitesDialogAdapter extends RecyclerView.Adapter {
    private List<Member> list;
    private Context context;
    private List<String> checkList;
    private boolean[] checks;
    private String type = "one";
    private int sex = 0;
    /**
     * Snapshot of checks taken at the start of setChecks and read back only when refreshAction is
     * 2.
     */
    private boolean[] tempChecks;

    public VideoInvitesDialogAdapter(List<Member> list, Context context,
                                     List checkList) {
        this.list = list;
        this.context = context;
        this.checkList = checkList;
        // Sized to the list at construction; when the list size changes, setChecks has to resize
        // it so the index used in initView stays in range.
        checks = new boolean[list.size()];
    }

    /**
     * With refreshAction 2 the previous check states are carried over.
     */
    public void setChecks(int j, boolean isCheck, int refreshAction) {
        // Copies the current flags before the array is replaced; when there are none the copy is
        // skipped, so tempChecks keeps whatever an earlier call saved.
        if (this.checks != null && this.checks.length > 0) {
            this.tempChecks = new boolean[this.checks.length];
            for (int i = 0; i < this.checks.length; i++) {
                tempChecks[i] = this.checks[i];
            }
        }

        checks = null;
        // The new array starts all false with j entries, which must cover the list size when
        // select-all runs.
        checks = new boolean[j];
        // Select-all runs only for sex 0, type "three" and a non-empty list. With refreshAction 2
        // and isCheck false nothing is cleared here, so checkList keeps its ids and the restore
        // below supplies the flags.
        if (sex == 0 && "three".equals(type) && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (isCheck) {
                    checks[i] = true;
                    setSelectCount(true, list.get(i));
                } else if (refreshAction != 2) {
                    checks[i] = false;
                    checkList.clear();
                }
            }
        }

        // Restores old states by index up to the shorter of the two lengths; entries follow
        // position, not member.
        if (refreshAction == 2 && (tempChecks != null && tempChecks.length != 0)) {
            for (int i = 0; i < Math.min(tempChecks.length, checks.length); i++) {
                checks[i] = tempChecks[i];
            }
        }
    }

    public void setInviteType(int sex, String type) {
        this.type = type;
        this.sex = sex;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_video_invite, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final Member member = list.get(position);
        initView(viewHolder, member, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void initView(final ViewHolder holder, final Member member, final int index) {
        holder.tv_item_view_invite_age.setText("" + member.age);
        holder.tv_item_view_invite_nickname.setText("" + member.nickname);
        holder.tv_item_view_invite_height.setText(member.height + "cm");
        holder.tv_item_view_invite_money.setText(member.salary != null ? member.salary : "");
        holder.tv_ttem_view_invite_addr.setText(member.location != null ? member.location : "");
        holder.tv_item_view_invite_work.setText("");
        holder.tv_item_view_invite_call_count.setText("被呼" + member.invite_count + "次");
        holder.iv_online.setVisibility(member.online == 1 ? View.VISIBLE : View.GONE);//member.online 1 在线 0 离线

        // Both like flags show the third praise icon, male only the first, female only the second,
        // and neither hides it; each branch sets visibility too because the holder may come from a
        // row that hid the icon.
        if (member.male_like && member.female_like) {
            holder.imgPraise.setVisibility(View.VISIBLE);
            holder.imgPraise.setImageResource(R.drawable.daltavia_icon_praise_three);
        } else if (member.male_like && !member.female_like) {
            holder.imgPraise.setVisibility(View.VISIBLE);
            holder.imgPraise.setImageResource(R.drawable.daltavia_icon_praise_one);
        } else if (!member.male_like && member.female_like) {
            holder.imgPraise.setVisibility(View.VISIBLE);
            holder.imgPraise.setImageResource(R.drawable.daltavia_icon_praise_two);
        } else {
            holder.imgPraise.setVisibility(View.GONE);
        }

        // The like icon takes priority; the rose icon needs has_rose, sex 0 and type "one", and
        // every other case hides the icon so a recycled row does not keep a stale one.
        if (member.requests) {
            holder.iv_item_view_invite_like.setVisibility(View.VISIBLE);
            holder.iv_item_view_invite_like.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.daltavia_icon_videoinvite_like));
        } else if (member.has_rose && sex == 0 && "one".equals(type)) {
            holder.iv_item_view_invite_like.setVisibility(View.VISIBLE);
            holder.iv_item_view_invite_like.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.daltavia_icon_enough_rose));
        } else {
            holder.iv_item_view_invite_like.setVisibility(View.GONE);
        }

        // A row tap flips the checkbox, which triggers the listener below; the following
        // setSelectCount repeats the same update and changes nothing because duplicates and
        // missing ids are ignored.
        holder.layout_videoinvite_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.cb_item_view_invite_select.setChecked(!holder.cb_item_view_invite_select.isChecked());
                setSelectCount(holder.cb_item_view_invite_select.isChecked(), member);
            }
        });

        if (context != null) {
            ImageDownloader.getInstance().loadCirCle(context,holder.iv_item_view_invite_avater, ""
                            + member.avatar_url, R.drawable.daltavia_img_avatar_bg);
        }

        // Replaced before setChecked below so that a recycled holder's old listener, bound to
        // another index, cannot receive this row's state.
        holder.cb_item_view_invite_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                checks[index] = isChecked;
                setSelectCount(isChecked, member);
            }
        });

        // Restores the stored flag; the direct setSelectCount covers the case where setChecked
        // fires no change event because the state is already equal.
        holder.cb_item_view_invite_select.setChecked(checks[index]);
        setSelectCount(holder.cb_item_view_invite_select.isChecked(), member);
    }

    /**
     * Adds the id only when no equal entry exists and removes it only when one does, so repeated
     * calls from the listener, the row tap and binding leave at most one copy; remove drops the
     * first equal entry.
     */
    private void setSelectCount(boolean isCheck, Member member) {
        boolean isAdd = false;
        if (isCheck) {
            for (int i = 0; i < checkList.size(); i++) {
                if (checkList.get(i).equals(member.member_id)) {
                    isAdd = true;
                    break;
                }
            }
            if (!isAdd) {
                checkList.add(member.member_id);
            }
        } else {
            for (int i = 0; i < checkList.size(); i++) {
                if (checkList.get(i).equals(member.member_id)) {
                    isAdd = true;
                    break;
                }
            }
            if (isAdd) {
                checkList.remove(member.member_id);
            }

        }
    }

    /**
     * Holds the row's child views, found once per inflated row so rebinding only assigns values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_online;
        TextView  tv_item_view_invite_age;
        ImageView iv_item_view_invite_avater;
        ImageView iv_item_view_invite_like;
        TextView  tv_item_view_invite_nickname;
        TextView  tv_item_view_invite_height;
        TextView  tv_item_view_invite_money;
        TextView  tv_ttem_view_invite_addr;
        TextView  tv_item_view_invite_work;
        CheckBox  cb_item_view_invite_select;
        LinearLayout layout_videoinvite_dialog;
        TextView tv_item_view_invite_call_count;
        ImageView imgPraise;

        public ViewHolder(View view) {
            super(view);
            this.iv_online = (ImageView) view.findViewById(R.id.img_online);
            this.tv_item_view_invite_age = (TextView) view.findViewById(R.id.tv_item_view_invite_age);
            this.iv_item_view_invite_avater = (ImageView) view.findViewById(R.id.iv_item_view_invite_avater);
            this.iv_item_view_invite_like = (ImageView) view.findViewById(R.id.iv_item_view_invite_like);
            this.tv_item_view_invite_nickname = (TextView) view.findViewById(R.id.tv_item_view_invite_nickname);
            this.tv_item_view_invite_height = (TextView) view.findViewById(R.id.tv_item_view_invite_height);
            this.tv_item_view_invite_money = (TextView)view.findViewById(R.id.tv_item_view_invite_money);
            this.tv_ttem_view_invite_addr = (TextView) view.findViewById(R.id.tv_item_view_invite_addr);
            this.tv_item_view_invite_work = (TextView) view.findViewById(R.id.tv_item_view_invite_work);
            this.cb_item_view_invite_select = (CheckBox) view.findViewById(R.id.cb_item_view_invite_select);
            this.layout_videoinvite_dialog = (LinearLayout)  view.findViewById(R.id.layout_videoinvite_dialog);
            this.tv_item_view_invite_call_count = (TextView) view.findViewById(R.id.tv_item_view_invite_call_count);
            this.imgPraise = (ImageView) view.findViewById(R.id.iv_item_view_invite_praise);
        }
    }
}
