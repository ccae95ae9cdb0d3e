/*
 * Wraps an inflated layout_share_popup_female view tree, giving typed access to its root
 * RelativeLayout and eight child views located once in the constructor. The static id table
 * assigns each child a slot in the array mapBindings fills, and the constructor casts those slots
 * to fields. No variables or observed fields exist, so the dirty flag only records that a bind
 * pass was requested and executeBindings merely clears it. Instances come from inflate or bind;
 * bind rejects views without this layout's root tag.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

public class LayoutSharePopupFemaleBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	public final TextView bottomText;
	public final ImageView btnFemaleOpen;
	public final ImageView btnFemaleOpen2;
	public final RelativeLayout female;
	public final LinearLayout moneyLayout;
	public final TextView title;
	public final TextView txtDesc;
	public final TextView txtMoney;
	public final TextView txtSharePopupDesc;
	private long mDirtyFlags;

	static {
		sIncludes = null;

		// Slots 1 to 8 hold the eight child ids; slot 0 is the root, female, which has no entry
		// here.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.btnFemaleOpen, 1);
		sViewsWithIds.put(R.id.btnFemaleOpen2, 2);
		sViewsWithIds.put(R.id.title, 3);
		sViewsWithIds.put(R.id.moneyLayout, 4);
		sViewsWithIds.put(R.id.txtMoney, 5);
		sViewsWithIds.put(R.id.txtDesc, 6);
		sViewsWithIds.put(R.id.txt_sharePopup_desc, 7);
		sViewsWithIds.put(R.id.bottomText, 8);
	}

	public LayoutSharePopupFemaleBinding(DataBindingComponent dataBindingComponent, View view) {
		super(dataBindingComponent, view, 0);
		// Nine slots: root plus eight ids; each cast below must match the view type the layout
		// puts in that slot, or a ClassCastException is thrown.
		int count = 9;
		mDirtyFlags = -1;
		final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, count, sIncludes, sViewsWithIds);
		this.bottomText = (TextView) bindings[8];
		this.btnFemaleOpen = (ImageView) bindings[1];
		this.btnFemaleOpen2 = (ImageView) bindings[2];
		this.female = (RelativeLayout) bindings[0];
		// The root's layout tag is cleared after matching, before setRootTag ties this binding to
		// the view.
		this.female.setTag(null);
		this.moneyLayout = (LinearLayout) bindings[4];
		this.title = (TextView) bindings[3];
		this.txtDesc = (TextView) bindings[6];
		this.txtMoney = (TextView) bindings[5];
		this.txtSharePopupDesc = (TextView) bindings[7];
		setRootTag(view);
		// binding, inflate invalidate all
		invalidateAll();
	}

	/**
	 * Sets flag 1 and requests a rebind; the constructor calls it, so hasPendingBindings is true
	 * until the first executeBindings.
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
	 * Always false: the layout has no variables.
	 */
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = false;
		return variableSet;
	}

	/**
	 * Nothing is observed, so no change marks this binding dirty.
	 */
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Consumes the flags under the lock; no view is updated.
	 */
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	public static LayoutSharePopupFemaleBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
		return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutSharePopupFemaleBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent dataBindingComponent) {
		return (LayoutSharePopupFemaleBinding) DataBindingUtil.<LayoutSharePopupFemaleBinding>inflate(inflater, R.layout.layout_share_popup_female, viewGroup, attachToRoot, dataBindingComponent);
	}

	public static LayoutSharePopupFemaleBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static LayoutSharePopupFemaleBinding inflate(LayoutInflater inflater, DataBindingComponent dataBindingComponent) {
		// Inflates without a parent, then validates through bind.
		return bind(inflater.inflate(R.layout.layout_share_popup_female, null, false), dataBindingComponent);
	}

	public static LayoutSharePopupFemaleBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Any other tag, or none, throws a RuntimeException quoting the tag found.
	 */
	public static LayoutSharePopupFemaleBinding bind(View view, DataBindingComponent dataBindingComponent) {
		// The tag is a string ending in "_0".
		if ("layout/layout_share_popup_female_0".equals(view.getTag())) {
			return new LayoutSharePopupFemaleBinding(dataBindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}

}
