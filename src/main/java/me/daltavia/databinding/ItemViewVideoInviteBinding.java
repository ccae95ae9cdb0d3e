/*
 * Wraps an inflated item_view_video_invite view tree and exposes its root LinearLayout and twelve
 * child views as typed final fields, looked up once in the constructor. The static id table gives
 * each child a slot in the array that mapBindings fills, and the constructor casts each slot to
 * its field. The layout declares no variables and observes nothing, so the dirty flag only records
 * that a bind pass is owed. Instances come from the inflate overloads or from bind, which accepts
 * only a root view carrying this layout's tag.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

public class ItemViewVideoInviteBinding extends ViewDataBinding {

	/**
	 * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps each child view id to its slot in the bindings array; slot 0 is not listed and goes to
	 * the root view.
	 */
	private static final SparseIntArray sViewsWithIds;
	public final CheckBox cbItemViewInviteSelect;
	public final ImageView imgOnline;
	public final ImageView ivItemViewInviteAvater;
	public final ImageView ivItemViewInviteLike;
	public final ImageView ivItemViewInvitePraise;
	public final LinearLayout layoutVideoinviteDialog;
	public final TextView tvItemViewInviteAddr;
	public final TextView tvItemViewInviteAge;
	public final TextView tvItemViewInviteCallCount;
	public final TextView tvItemViewInviteHeight;
	public final TextView tvItemViewInviteMoney;
	public final TextView tvItemViewInviteNickname;
	public final TextView tvItemViewInviteWork;
	/**
	 * Nonzero means a bind pass is owed; the methods below read and write it only under
	 * synchronized(this).
	 */
	private long mDirtyFlags;

	static {
		sIncludes = null;

		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_item_view_invite_avater, 1);
		sViewsWithIds.put(R.id.iv_item_view_invite_like, 2);
		sViewsWithIds.put(R.id.iv_item_view_invite_praise, 3);
		sViewsWithIds.put(R.id.tv_item_view_invite_nickname, 4);
		sViewsWithIds.put(R.id.tv_item_view_invite_call_count, 5);
		sViewsWithIds.put(R.id.img_online, 6);
		sViewsWithIds.put(R.id.tv_item_view_invite_age, 7);
		sViewsWithIds.put(R.id.tv_item_view_invite_height, 8);
		sViewsWithIds.put(R.id.tv_item_view_invite_addr, 9);
		sViewsWithIds.put(R.id.tv_item_view_invite_money, 10);
		sViewsWithIds.put(R.id.tv_item_view_invite_work, 11);
		sViewsWithIds.put(R.id.cb_item_view_invite_select, 12);
	}

	public ItemViewVideoInviteBinding(DataBindingComponent dataBindingComponent, View view) {
		super(dataBindingComponent, view, 0);
		// The root in slot 0 plus the twelve ids in slots 1 to 12 gives 13 entries.
		int count = 13;
		// All bits set until invalidateAll below narrows the flags to 1.
		mDirtyFlags = -1;
		final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, count, sIncludes, sViewsWithIds);
		this.cbItemViewInviteSelect = (CheckBox) bindings[12];
		this.imgOnline = (ImageView) bindings[6];
		this.ivItemViewInviteAvater = (ImageView) bindings[1];
		this.ivItemViewInviteLike = (ImageView) bindings[2];
		this.ivItemViewInvitePraise = (ImageView) bindings[3];
		this.layoutVideoinviteDialog = (LinearLayout) bindings[0];
		// Clears the root's layout tag once it has been matched, before setRootTag ties this
		// binding to the view.
		this.layoutVideoinviteDialog.setTag(null);
		this.tvItemViewInviteAddr = (TextView) bindings[9];
		this.tvItemViewInviteAge = (TextView) bindings[7];
		this.tvItemViewInviteCallCount = (TextView) bindings[5];
		this.tvItemViewInviteHeight = (TextView) bindings[8];
		this.tvItemViewInviteMoney = (TextView) bindings[10];
		this.tvItemViewInviteNickname = (TextView) bindings[4];
		this.tvItemViewInviteWork = (TextView) bindings[11];
		setRootTag(view);
		// binding, inflate invalidate all
		invalidateAll();
	}

	/**
	 * Sets flag 1 and asks for a rebind; because the constructor calls it, a new binding already
	 * reports pending work.
	 */
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false for every id, since the layout has no variables to accept.
	 */
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = false;
		return variableSet;
	}

	/**
	 * No fields are observed (the constructor passes 0 to super), so no change ever marks this
	 * binding dirty.
	 */
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Takes and clears the flags under the lock so hasPendingBindings turns false; no view is
	 * updated.
	 */
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	public static ItemViewVideoInviteBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
		return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ItemViewVideoInviteBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent dataBindingComponent) {
		return (ItemViewVideoInviteBinding) DataBindingUtil.<ItemViewVideoInviteBinding>inflate(inflater, R.layout.item_view_video_invite, viewGroup, attachToRoot, dataBindingComponent);
	}

	public static ItemViewVideoInviteBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates with no parent and without attaching, then checks the tag through bind.
	 */
	public static ItemViewVideoInviteBinding inflate(LayoutInflater inflater, DataBindingComponent dataBindingComponent) {
		return bind(inflater.inflate(R.layout.item_view_video_invite, null, false), dataBindingComponent);
	}

	public static ItemViewVideoInviteBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Any other tag, including null, throws a RuntimeException that quotes the tag it found.
	 */
	public static ItemViewVideoInviteBinding bind(View view, DataBindingComponent dataBindingComponent) {
		// The tag is a string ending in "_0".
		if ("layout/item_view_video_invite_0".equals(view.getTag())) {
			return new ItemViewVideoInviteBinding(dataBindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}

}
