/*
 * Binds the layout_share_menu_page tree and exposes its views, including two nested bindings for
 * the included layout_share_menu_item rows. Dirty state uses three bits: 0x1 and 0x2 flag changes
 * reported by the friend and circle child bindings, and 0x4 a full invalidation. Invalidation,
 * pending checks and bind passes all forward to both children, so the page and its items rebind
 * together. Instances come from the inflate overloads or from bind, which checks the root tag.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

public class LayoutShareMenuPageBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	public final LinearLayout bottom;
	public final TextView btnCancel;
	private final LinearLayout layoutRoot;
	/**
	 * Nested binding read from slot 3; onFieldChange handles it as local field 1.
	 */
	public final LayoutShareMenuItemBinding wxCircle;
	public final LayoutShareMenuItemBinding wxFriend;
	private long mDirtyFlags;
	private final LinearLayout layoutInner;

	static {
		// Six slots; view 1, the inner layout, holds two includes of layout_share_menu_item that
		// fill slots 2 and 3, read below as wxFriend and wxCircle.
		sIncludes = new ViewDataBinding.IncludedLayouts(6);
		sIncludes.setIncludes(1, new String[] { "layout_share_menu_item", "layout_share_menu_item" }, new int[] { 2, 3 }, new int[] { R.layout.layout_share_menu_item, R.layout.layout_share_menu_item });
		// Only bottom and btnCancel are found by id, in slots 4 and 5; slots 0 and 1 hold the root
		// and inner layouts.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.bottom, 4);
		sViewsWithIds.put(R.id.btnCancel, 5);
	}

	public LayoutShareMenuPageBinding(DataBindingComponent dataBindingComponent, View view) {
		// 2 is the number of local field ids, 0 for wxFriend and 1 for wxCircle, that
		// onFieldChange switches on.
		super(dataBindingComponent, view, 2);
		int count = 6;
		mDirtyFlags = -1;
		final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, count, sIncludes, sViewsWithIds);
		this.bottom = (LinearLayout) bindings[4];
		this.btnCancel = (TextView) bindings[5];
		this.layoutRoot = (LinearLayout) bindings[0];
		this.layoutRoot.setTag(null);
		this.layoutInner = (LinearLayout) bindings[1];
		this.layoutInner.setTag(null);
		this.wxCircle = (LayoutShareMenuItemBinding) bindings[3];
		this.wxFriend = (LayoutShareMenuItemBinding) bindings[2];
		setRootTag(view);
		// binding, inflate invalidate all
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x4 stays apart from the child bits 0x1 and 0x2; both children are invalidated
			// too so their own views rebind.
			mDirtyFlags = 4;
		}
		wxFriend.invalidateAll();
		wxCircle.invalidateAll();
		requestRebind();
	}

	/**
	 * Pending if the page or either child has work; the children are checked only when the page's
	 * own flags are clear.
	 */
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (wxFriend.hasPendingBindings()) {
			return true;
		}
		if (wxCircle.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = false;
		return variableSet;
	}

	/**
	 * Routes a change by local field id: 0 to wxFriend, 1 to wxCircle; any other id returns false.
	 */
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeWxFriend((LayoutShareMenuItemBinding) object, fieldId);
			case 1:
				return onChangeWxCircle((LayoutShareMenuItemBinding) object, fieldId);
		}
		return false;
	}

	/**
	 * Only fieldId 0 sets bit 0x1 and returns true; any other field id reports no change.
	 */
	private boolean onChangeWxFriend(LayoutShareMenuItemBinding wxFriend, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x1;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Same as for wxFriend but with bit 0x2.
	 */
	private boolean onChangeWxCircle(LayoutShareMenuItemBinding wxCircle, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x2;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears the page flags, then runs the friend and then the circle binding's pending work, so
	 * one pass settles all three.
	 */
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// batch finished
		wxFriend.executePendingBindings();
		wxCircle.executePendingBindings();
	}

	public static LayoutShareMenuPageBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
		return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutShareMenuPageBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent dataBindingComponent) {
		return (LayoutShareMenuPageBinding) DataBindingUtil.<LayoutShareMenuPageBinding>inflate(inflater, R.layout.layout_share_menu_page, viewGroup, attachToRoot, dataBindingComponent);
	}

	public static LayoutShareMenuPageBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutShareMenuPageBinding inflate(LayoutInflater inflater, DataBindingComponent dataBindingComponent) {
		// Inflated with no parent and not attached, then validated by bind.
		return bind(inflater.inflate(R.layout.layout_share_menu_page, null, false), dataBindingComponent);
	}

	public static LayoutShareMenuPageBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Throws a RuntimeException naming the found tag unless the view carries this layout's root
	 * tag; a null tag also throws.
	 */
	public static LayoutShareMenuPageBinding bind(View view, DataBindingComponent dataBindingComponent) {
		// The tag is a string ending in "_0".
		if ("layout/layout_share_menu_page_0".equals(view.getTag())) {
			return new LayoutShareMenuPageBinding(dataBindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}

}
