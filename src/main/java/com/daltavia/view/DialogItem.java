/*
 * RecyclerView ViewHolder for one row of a dialog member list. Its final fields copy references
 * straight from the generated data-binding object, so adapter code can fill in the rank number,
 * avatar, matchmaker and VIP badges, nickname, sex, age, height, income, province, rose count and
 * tick state without looking up views. Because the fields are final, a holder stays tied to the
 * single binding it was built from.
 */
package com.daltavia.view;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.databinding.DaltaviaItemDialogViewBinding;

public class DialogItem extends RecyclerView.ViewHolder {

	public final RelativeLayout layoutItem;
	public final TextView textNumber;
	public final ImageView imageAvatar;
	public final ImageView imgMatchmaker;
	public final TextView textNickname;
	public final LinearLayout layoutSex;
	public final ImageView imageSex;
	public final TextView textAge;
	public final TextView textHeight;
	public final TextView textIncome;
	public final TextView textProvince;
	public final ImageView imageRose;
	public final TextView textRosesAmount;
	public final RelativeLayout layoutCheck;
	public final ImageView imageTick;
	public final ImageView ImgVip;

	public DialogItem(DaltaviaItemDialogViewBinding binding) {
		// Passing the binding root to super gives RecyclerView the view it recycles, and the
		// fields below point into that same tree.
		super(binding.getRoot());
		this.layoutItem = binding.daltaviaDialogItemLayout;
		this.textNumber = binding.daltaviaDialogItemNumber;
		this.imageAvatar = binding.daltaviaDialogItemAvatar;
		this.imgMatchmaker = binding.daltaviaDialogMatchmakerIcon;
		this.textNickname = binding.daltaviaDialogItemNickname;
		this.layoutSex = binding.daltaviaDialogItemSexLayout;
		this.imageSex = binding.daltaviaDialogItemSex;
		this.textAge = binding.daltaviaDialogItemAge;
		this.textHeight = binding.daltaviaDialogItemHeight;
		this.textIncome = binding.daltaviaDialogItemIncome;
		this.textProvince = binding.daltaviaDialogItemProvince;
		this.imageRose = binding.daltaviaDialogItemRose;
		this.textRosesAmount = binding.daltaviaDialogItemRosesAmount;
		this.layoutCheck = binding.daltaviaDialogItemCheck;
		this.imageTick = binding.daltaviaDialogItemTick;
		this.ImgVip = binding.daltaviaDialogItemVip;
	}
}
