/*
 * Wraps the view_super_gift layout, where only the root RelativeLayout is mapped and it is kept
 * private. The inflate and bind overloads all reach the constructor, which looks up that single
 * root, clears its tag and schedules a first binding pass. With no variables, setVariable refuses
 * every id, and the dirty flags only record whether that pass is still pending.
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

public class ViewSuperGiftBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray                  sViewsWithIds;
	static {
		sViewsWithIds = null;
	}
	// views
	private final RelativeLayout mboundView0;

	private long mDirtyFlags = -1L;

	public ViewSuperGiftBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// With no id table, mapBindings fills one slot, index 0, with the root view; the count of
		// 1 matches that.
		final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
		this.mboundView0 = ((RelativeLayout) bindings[0]);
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
			// Clearing the flags under the same lock that hasPendingBindings takes makes it return
			// false once this pass has run, until invalidateAll sets them again.
			mDirtyFlags = 0;
		}
	}

	public static ViewSuperGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ViewSuperGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		return (ViewSuperGiftBinding) DataBindingUtil.inflate(inflater, R.layout.view_super_gift, root, attachToRoot, bindingComponent);
	}

	public static ViewSuperGiftBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ViewSuperGiftBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		// Inflating with a null parent and false attaches nothing, so the XML layout params of the
		// root are not resolved against a parent; the view then goes through the tag check in
		// bind.
		return bind(inflater.inflate(R.layout.view_super_gift, null, false), bindingComponent);
	}

	public static ViewSuperGiftBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ViewSuperGiftBinding bind(View view, DataBindingComponent bindingComponent) {
		if (!"layout/view_super_gift_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
		return new ViewSuperGiftBinding(bindingComponent, view);
	}
}
