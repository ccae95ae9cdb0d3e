/*
 * Wraps the inflated view_super_gift999_star layout and exposes its root, the star container and
 * five star images as typed fields, so callers need no findViewById. The static inflate and bind
 * methods all end in the constructor. The constructor maps the tagged views into an array by index
 * and assigns each field from its slot. No variables or observed fields are bound, so the
 * dirty-flag methods only record whether the first binding pass has run.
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
import android.widget.RelativeLayout;

import me.daltavia.R;

public class ViewSuperGift999StarBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the root,
	 * so numbering here starts at 1.
	 */
	private static final SparseIntArray                  sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.layout_star, 1);
		sViewsWithIds.put(R.id.star0, 2);
		sViewsWithIds.put(R.id.star1, 3);
		sViewsWithIds.put(R.id.star2, 4);
		sViewsWithIds.put(R.id.star3, 5);
		sViewsWithIds.put(R.id.star4, 6);
	}
	// views
	public final ImageView      star0;
	public final ImageView      star1;
	public final ImageView      star2;
	public final ImageView      star3;
	public final ImageView      star4;
	public final RelativeLayout layoutStar;
	public final RelativeLayout root;

	/**
	 * Starts with every bit set, so the binding counts as pending even before the constructor
	 * calls invalidateAll; any nonzero value means a pass is still due.
	 */
	private long mDirtyFlags = -1L;

	public ViewSuperGift999StarBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The size 7 is one more than the highest slot in sViewsWithIds, so star4 at 6 fits; a new
		// id given slot 7 would index past the array unless this count grows too.
		final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
		this.layoutStar = ((RelativeLayout) bindings[1]);
		this.root = ((RelativeLayout) bindings[0]);
		this.root.setTag(null);
		this.star0 = ((ImageView) bindings[2]);
		this.star1 = ((ImageView) bindings[3]);
		this.star2 = ((ImageView) bindings[4]);
		this.star3 = ((ImageView) bindings[5]);
		this.star4 = ((ImageView) bindings[6]);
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
			mDirtyFlags = 0;
		}
	}

	public static ViewSuperGift999StarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ViewSuperGift999StarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		return (ViewSuperGift999StarBinding) DataBindingUtil.inflate(inflater, R.layout.view_super_gift999_star, root, attachToRoot, bindingComponent);
	}

	public static ViewSuperGift999StarBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ViewSuperGift999StarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.view_super_gift999_star, null, false), bindingComponent);
	}

	public static ViewSuperGift999StarBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ViewSuperGift999StarBinding bind(View view, DataBindingComponent bindingComponent) {
		// The tag check runs before the constructor, which clears the root's plain tag while
		// setRootTag stores the binding on the view. A second bind on the same view therefore
		// finds no layout tag and throws.
		if (!"layout/view_super_gift999_star_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
		return new ViewSuperGift999StarBinding(bindingComponent, view);
	}
}
