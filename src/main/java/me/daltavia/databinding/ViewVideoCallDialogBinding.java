/*
 * Wraps the view_video_call_dialog layout and gives typed fields for its close area, two images,
 * nickname text, tag row, duration row, two further texts and two buttons. Each inflate or bind
 * call ends in the constructor. The constructor pulls thirteen views out of one array by fixed
 * index and casts each to its field's type. No variables or observable fields are bound, so the
 * binding itself only tracks whether a pass is pending.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.TagTextView;

import me.daltavia.R;

public class ViewVideoCallDialogBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Values are array slots, not view ids: txtTime maps to 8, so the constructor reads
	 * bindings[8] for it, and the two tables must agree.
	 */
	private static final SparseIntArray                  sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.close, 1);
		sViewsWithIds.put(R.id.avatar, 2);
		sViewsWithIds.put(R.id.cupid_icon, 3);
		sViewsWithIds.put(R.id.txtNick, 4);
		sViewsWithIds.put(R.id.layoutTags, 5);
		sViewsWithIds.put(R.id.tag1, 6);
		sViewsWithIds.put(R.id.layout_duration, 7);
		sViewsWithIds.put(R.id.txtTime, 8);
		sViewsWithIds.put(R.id.txtRoseCount, 9);
		sViewsWithIds.put(R.id.evaluate, 10);
		sViewsWithIds.put(R.id.btnCritically, 11);
		sViewsWithIds.put(R.id.btnPraise, 12);
	}
	// views
	public final ImageView      avatar;
	public final Button         btnCritically;
	public final Button         btnPraise;
	public final RelativeLayout close;
	public final ImageView      cupidIcon;
	public final LinearLayout   evaluate;
	public final LinearLayout   layoutDuration;
	public final LinearLayout   layoutTags;
	public final TagTextView    tag1;
	public final TextView       txtNick;
	public final TextView       txtRoseCount;
	public final TextView       txtTime;
	/**
	 * Holds the root privately; callers reach it through getRoot instead.
	 */
	private final RelativeLayout mboundView0;

	private long mDirtyFlags = -1L;

	public ViewVideoCallDialogBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Thirteen slots cover the root at 0 plus twelve mapped ids at slots 1 to 12.
		final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
		this.avatar = ((ImageView) bindings[2]);
		this.btnCritically = ((Button) bindings[11]);
		this.btnPraise = ((Button) bindings[12]);
		this.close = ((RelativeLayout) bindings[1]);
		this.cupidIcon = ((ImageView) bindings[3]);
		this.evaluate = ((LinearLayout) bindings[10]);
		this.layoutDuration = ((LinearLayout) bindings[7]);
		this.layoutTags = ((LinearLayout) bindings[5]);
		this.mboundView0 = ((RelativeLayout) bindings[0]);
		this.mboundView0.setTag(null);
		// Each cast throws ClassCastException if the view at that id has another type, for example
		// if tag1 in the layout is not a TagTextView.
		this.tag1 = ((TagTextView) bindings[6]);
		this.txtNick = ((TextView) bindings[4]);
		this.txtRoseCount = ((TextView) bindings[9]);
		this.txtTime = ((TextView) bindings[8]);
		setRootTag(root);
		// Runs last, so the first pass is scheduled only after every field is set.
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
			// True from construction until executeBindings has cleared the flags.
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
		// The superclass was given a local field count of 0, so nothing is observed and this
		// returns false for every change, never asking for a rebind.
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

	public static ViewVideoCallDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ViewVideoCallDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		return (ViewVideoCallDialogBinding) DataBindingUtil.inflate(inflater, R.layout.view_video_call_dialog, root, attachToRoot, bindingComponent);
	}

	public static ViewVideoCallDialogBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ViewVideoCallDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.view_video_call_dialog, null, false), bindingComponent);
	}

	public static ViewVideoCallDialogBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ViewVideoCallDialogBinding bind(View view, DataBindingComponent bindingComponent) {
		// A view inflated from another layout carries a different tag and is refused here; the
		// message names the tag that was found.
		if (!"layout/view_video_call_dialog_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
		return new ViewVideoCallDialogBinding(bindingComponent, view);
	}
}
