/*
 * Backs a ListView-style list of members to pick for a video invite, keeping a per-row check flag
 * in a boolean array indexed by position and mirroring checked members' ids into checkList, a list
 * handed in by the caller and changed in place. getView reuses rows through a tagged holder, and
 * initView fills the row, picks the badge icon, and wires the row click and the checkbox so both
 * routes end in setSelectCount. setInviteType decides whether the rose badge shows and whether
 * setChecks can select everything at once, so it belongs before setChecks and before rows are
 * drawn.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.Member;

import java.util.List;

import me.daltavia.R;

public class VideoInviteDialogAdapter extends BaseAdapter {
	private List<Member> list;
	private Context context;
	/**
	 * Shared with the caller: ids are added and removed here directly.
	 */
	private List<String> checkList;
	/**
	 * One flag per list position, sized to the list at construction; setChecks replaces it with a
	 * new array.
	 */
	private boolean[] checks;
	/**
	 * Together with sex 0 this default lets the rose badge show; setInviteType overwrites both.
	 */
	private String type = "one";
	private int sex = 0;
	
	public VideoInviteDialogAdapter(List<Member> list, Context context,
			List checkList) {
		this.list = list;
		this.context = context;
		this.checkList = checkList;
		checks = new boolean[list.size()];
	}

	/**
	 * Discards the old flags and allocates j new false entries; only when sex is 0 and type is
	 * "three" does it then walk the list. For example, with three members and isCheck true, all
	 * three flags become true and each member_id is added once; with isCheck false the flags stay
	 * false and checkList is emptied, including ids not in this list. j must be at least the list
	 * size for that loop to index the array.
	 */
	public void setChecks(int j, boolean isCheck) {
		checks = null;
		checks = new boolean[j];
		if (sex == 0 && type.equals("three")) {
			for (int i = 0; i < list.size(); i++) {
				if (isCheck) {
					checks[i] = true;
					setSelectCount(true, list.get(i));
				} else {
					checks[i] = false;
					checkList.clear();
				}
			}
		}
	}

	public void setInviteType(int sex, String type) {
		this.type = type;
		this.sex = sex;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final Member member = list.get(position);
		final viewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent skips the parent's layout params; the holder is stored
			// as the tag so recycled rows skip the findViewById lookups.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_view_video_invite, null, false);
			holder = new viewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		initView(holder, member, position);
		return convertView;
	}

	private void initView(final viewHolder holder, final Member member, final int index) {
	
		holder.tv_item_view_invite_age.setText(""+member.age);
		holder.tv_item_view_invite_nickname.setText("" + member.nickname);
		holder.tv_item_view_invite_height.setText(member.height + "cm");
		holder.tv_item_view_invite_money.setText(member.salary != null ? member.salary : "");
		holder.tv_ttem_view_invite_addr.setText(member.location != null ? member.location : "");
		holder.tv_item_view_invite_work.setText("");
		holder.tv_item_view_invite_call_count.setText("被呼" + member.invite_count + "次");
		holder.iv_online.setVisibility(member.online == 1? View.VISIBLE:View.GONE);//member.online 1 在线 0 离线
		holder.imgPraise.setImageResource(R.drawable.daltavia_icon_praise_one);

		// The like icon takes priority over the rose icon; the rose icon needs has_rose, sex 0 and
		// type "one", and otherwise the icon is hidden.
		if (member.requests) {
			holder.iv_item_view_invite_like.setVisibility(View.VISIBLE);
			holder.iv_item_view_invite_like.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.daltavia_icon_videoinvite_like));
		} else if (member.has_rose && sex == 0 && type.equals("one")) {
			holder.iv_item_view_invite_like.setVisibility(View.VISIBLE);
			holder.iv_item_view_invite_like.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.daltavia_icon_enough_rose));
		} else {
			holder.iv_item_view_invite_like.setVisibility(View.GONE);
		}

		// Tapping anywhere on the row flips the checkbox, which fires the checked-change listener
		// set below; the extra setSelectCount call adds nothing new because setSelectCount ignores
		// an id that is already present or already absent.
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

		// The listener must be replaced before setChecked below: a recycled row still holds the
		// previous position's listener, which would otherwise write this row's state into another
		// index.
		holder.cb_item_view_invite_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				checks[index] = isChecked;
				setSelectCount(isChecked, member);
			}
		});

		// Restores the row from checks; setChecked fires the listener only when the state actually
		// changes, so the direct call after it makes sure checkList matches even when it does not.
		holder.cb_item_view_invite_select.setChecked(checks[index]);
		setSelectCount(holder.cb_item_view_invite_select.isChecked(), member);
	}

	// Keeps checkList in sync with the member's selection state, without duplicates
	private void setSelectCount(boolean isCheck, Member member) {
		// isAdd ends true when a linear scan finds an equal id; a checked member is appended only
		// when none is found, and an unchecked one is removed (first equal entry) only when one is
		// found.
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
	 * Caches the row's child views, looked up once when the row is inflated, so rebinding only
	 * sets values.
	 */
	class viewHolder {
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

		public viewHolder(View view) {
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
