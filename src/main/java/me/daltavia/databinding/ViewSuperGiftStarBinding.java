/*
 * Wraps the view_super_gift_star layout and exposes no views, because only the root RelativeLayout
 * is mapped and it stays private. The inflate and bind overloads funnel into the constructor. It
 * resolves that root, moves the binding onto the view and marks the binding dirty so a first pass
 * is scheduled.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import me.daltavia.R;

public class ViewSuperGiftStarBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray                  sViewsWithIds;
	static {
		sViewsWithIds = null;
	}
	// views
	private final RelativeLayout mboundView0;

	/**
	 * Holds all bits before construction and 1 after invalidateAll; any nonzero value makes
	 * hasPendingBindings report true.
	 */
	private long mDirtyFlags = -1L;

	public ViewSuperGiftStarBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
		this.mboundView0 = ((RelativeLayout) bindings[0]);
		// Clearing the layout tag has to follow mapBindings, which reads it, and come before
		// setRootTag attaches this binding to the root.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) { return true; }
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variable ids are handled here, so every one is refused with false, telling the caller
		// the value was not taken.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	public static ViewSuperGiftStarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ViewSuperGiftStarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		// DataBindingUtil picks the binding class from the layout id, so this cast holds only
		// while that lookup maps view_super_gift_star to this class.
		return (ViewSuperGiftStarBinding) DataBindingUtil.inflate(inflater, R.layout.view_super_gift_star, root, attachToRoot, bindingComponent);
	}

	public static ViewSuperGiftStarBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ViewSuperGiftStarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.view_super_gift_star, null, false), bindingComponent);
	}

	public static ViewSuperGiftStarBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ViewSuperGiftStarBinding bind(View view, DataBindingComponent bindingComponent) {
		if (!"layout/view_super_gift_star_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
		return new ViewSuperGiftStarBinding(bindingComponent, view);
	}
}
