/*
 * Wraps an inflated mi_item_navibar view tree and exposes its root RelativeLayout and eleven child
 * views, including plain View dividers and tab lines, as typed fields. The constructor maps ids to
 * slots through the static table, casts each slot, clears the root's tag and invalidates once.
 * With no variables or observed fields, the dirty flag only tracks that a bind pass is owed, and
 * executeBindings just clears it. Callers obtain instances from inflate or from bind, which
 * demands the layout's root tag.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

public class MiItemNavibarBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps ids to slots 1 to 11; slot 0 is the root itemLayout, which has no entry here.
	 */
	private static final SparseIntArray sViewsWithIds;
	public final RelativeLayout itemLayout;
	/**
	 * Typed as plain View, so any view class the layout places here casts without error.
	 */
	public final View miNaviDivider;
	public final TextView miNaviLeft;
	public final ImageButton miNaviLeftImg;
	public final TextView miNaviRight;
	public final ImageButton miNaviRightImg;
	public final View miNaviTabLineLeft;
	public final View miNaviTabLineRight;
	public final TextView miNaviTitle;
	public final TextView miNaviTitleBtnLeft;
	public final TextView miNaviTitleBtnRight;
	public final LinearLayout miNaviTitleLayout;
	/**
	 * Nonzero means a bind pass is owed; read and written under synchronized(this) in the methods
	 * below.
	 */
	private long mDirtyFlags;

	static {
		sIncludes = null;

		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.mi_navi_left, 1);
		sViewsWithIds.put(R.id.mi_navi_left_img, 2);
		sViewsWithIds.put(R.id.mi_navi_title, 3);
		sViewsWithIds.put(R.id.mi_navi_title_layout, 4);
		sViewsWithIds.put(R.id.mi_navi_title_btn_left, 5);
		sViewsWithIds.put(R.id.mi_navi_tab_line_left, 6);
		sViewsWithIds.put(R.id.mi_navi_title_btn_right, 7);
		sViewsWithIds.put(R.id.mi_navi_tab_line_right, 8);
		sViewsWithIds.put(R.id.mi_navi_right, 9);
		sViewsWithIds.put(R.id.mi_navi_right_img, 10);
		sViewsWithIds.put(R.id.mi_navi_divider, 11);
	}

	public MiItemNavibarBinding(DataBindingComponent dataBindingComponent, View view) {
		super(dataBindingComponent, view, 0);
		// Root plus eleven ids gives twelve slots, indices 0 to 11.
		int count = 12;
		// All bits set until invalidateAll below narrows the flags to 1.
		mDirtyFlags = -1;
		final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, count, sIncludes, sViewsWithIds);
		this.itemLayout = (RelativeLayout) bindings[0];
		// Clears the root's layout tag after matching, before setRootTag ties this binding to the
		// view.
		this.itemLayout.setTag(null);
		this.miNaviDivider = (View) bindings[11];
		this.miNaviLeft = (TextView) bindings[1];
		this.miNaviLeftImg = (ImageButton) bindings[2];
		this.miNaviRight = (TextView) bindings[9];
		this.miNaviRightImg = (ImageButton) bindings[10];
		this.miNaviTabLineLeft = (View) bindings[6];
		this.miNaviTabLineRight = (View) bindings[8];
		this.miNaviTitle = (TextView) bindings[3];
		this.miNaviTitleBtnLeft = (TextView) bindings[5];
		this.miNaviTitleBtnRight = (TextView) bindings[7];
		this.miNaviTitleLayout = (LinearLayout) bindings[4];
		setRootTag(view);
		// binding, inflate invalidate all
		invalidateAll();
	}

	/**
	 * Sets flag 1 and requests a rebind; since the constructor calls it, a new binding reports
	 * pending work.
	 */
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	/**
	 * Reads the flags under the same lock executeBindings uses to clear them.
	 */
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * False for every id: no variables exist.
	 */
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = false;
		return variableSet;
	}

	/**
	 * No fields are observed (0 is passed to super), so this never reports a change.
	 */
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Clears the pending flags so hasPendingBindings becomes false; there are no expressions to
	 * apply.
	 */
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	public static MiItemNavibarBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
		return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static MiItemNavibarBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent dataBindingComponent) {
		return (MiItemNavibarBinding) DataBindingUtil.<MiItemNavibarBinding>inflate(inflater, R.layout.mi_item_navibar, viewGroup, attachToRoot, dataBindingComponent);
	}

	public static MiItemNavibarBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static MiItemNavibarBinding inflate(LayoutInflater inflater, DataBindingComponent dataBindingComponent) {
		// Inflates with a null parent and no attach, then validates the tag via bind.
		return bind(inflater.inflate(R.layout.mi_item_navibar, null, false), dataBindingComponent);
	}

	public static MiItemNavibarBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Throws a RuntimeException quoting the tag found unless it equals this layout's root tag; a
	 * null tag also throws.
	 */
	public static MiItemNavibarBinding bind(View view, DataBindingComponent dataBindingComponent) {
		// The tag is a string ending in "_0".
		if ("layout/mi_item_navibar_0".equals(view.getTag())) {
			return new MiItemNavibarBinding(dataBindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}

}
