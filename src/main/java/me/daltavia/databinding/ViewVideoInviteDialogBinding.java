/*
 * Wraps the view_video_invite_dialog layout and exposes typed fields for four RadioButtons in a
 * RadioGroup, three divider TextViews, a CheckBox, a RelativeLayout, an XRecyclerView, four more
 * TextViews, a Loading view and a plain mask View. The static factories either inflate the layout
 * or accept a view, check its layout tag and build the binding. The constructor maps seventeen
 * views by index. Nothing is data-bound, so the dirty flags only mark whether the first pass after
 * construction has run.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.daltavia.view.Loading;

import me.daltavia.R;

public class ViewVideoInviteDialogBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * The slot number, not the position in this block, decides which array entry a view lands in;
	 * for example, mask goes to 16.
	 */
	private static final SparseIntArray                  sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rg_view_invite_dialog, 1);
		sViewsWithIds.put(R.id.rb_view_invite_one, 2);
		sViewsWithIds.put(R.id.tv_view_invite_divider_one, 3);
		sViewsWithIds.put(R.id.rb_view_invite_two, 4);
		sViewsWithIds.put(R.id.tv_view_invite_divider_two, 5);
		sViewsWithIds.put(R.id.rb_view_invite_three, 6);
		sViewsWithIds.put(R.id.tv_view_invite_divider_three, 7);
		sViewsWithIds.put(R.id.rb_view_invite_four, 8);
		sViewsWithIds.put(R.id.layout_invite_dialog_all, 9);
		sViewsWithIds.put(R.id.cb_view_invite_all, 10);
		sViewsWithIds.put(R.id.recyclerView, 11);
		sViewsWithIds.put(R.id.tv_view_invite_no_data, 12);
		sViewsWithIds.put(R.id.view_invite_dialog_cancel, 13);
		sViewsWithIds.put(R.id.view_invite_dialog_confirm, 14);
		sViewsWithIds.put(R.id.loading, 15);
		sViewsWithIds.put(R.id.mask, 16);
	}
	// views
	public final CheckBox            cbViewInviteAll;
	public final RelativeLayout      layoutInviteDialogAll;
	public final Loading             loading;
	/**
	 * Typed as plain View, so any widget at that id passes the cast.
	 */
	public final View                mask;
	public final RadioButton         rbViewInviteFour;
	public final RadioButton         rbViewInviteOne;
	public final RadioButton         rbViewInviteThree;
	public final RadioButton         rbViewInviteTwo;
	/**
	 * The cast needs the view at recyclerView to be an XRecyclerView or a subclass of it.
	 */
	public final XRecyclerView       recyclerView;
	public final RadioGroup          rgViewInviteDialog;
	public final TextView            tvViewInviteDividerOne;
	public final TextView            tvViewInviteDividerThree;
	public final TextView            tvViewInviteDividerTwo;
	public final TextView            tvViewInviteNoData;
	public final TextView            viewInviteDialogCancel;
	public final TextView            viewInviteDialogConfirm;
	private final RelativeLayout     mboundView0;

	/**
	 * All bits are set at first; invalidateAll in the constructor replaces this with 1, and
	 * executeBindings resets it to 0.
	 */
	private long mDirtyFlags = -1L;

	public ViewVideoInviteDialogBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Seventeen slots give index 0 to the root and 1 to 16 to sViewsWithIds; a slot above 16
		// would need this count raised.
		final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
		this.cbViewInviteAll = ((CheckBox) bindings[10]);
		this.layoutInviteDialogAll = ((RelativeLayout) bindings[9]);
		this.loading = ((Loading) bindings[15]);
		this.mask = ((View) bindings[16]);
		this.mboundView0 = ((RelativeLayout) bindings[0]);
		// The root's layout tag is read during mapBindings and cleared afterward, which is why
		// bind refuses the same view a second time.
		this.mboundView0.setTag(null);
		this.rbViewInviteFour = ((RadioButton) bindings[8]);
		this.rbViewInviteOne = ((RadioButton) bindings[2]);
		this.rbViewInviteThree = ((RadioButton) bindings[6]);
		this.rbViewInviteTwo = ((RadioButton) bindings[4]);
		this.recyclerView = ((XRecyclerView) bindings[11]);
		this.rgViewInviteDialog = ((RadioGroup) bindings[1]);
		this.tvViewInviteDividerOne = ((TextView) bindings[3]);
		this.tvViewInviteDividerThree = ((TextView) bindings[7]);
		this.tvViewInviteDividerTwo = ((TextView) bindings[5]);
		this.tvViewInviteNoData = ((TextView) bindings[12]);
		this.viewInviteDialogCancel = ((TextView) bindings[13]);
		this.viewInviteDialogConfirm = ((TextView) bindings[14]);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		// requestRebind schedules a later pass ending in executeBindings instead of running it
		// now, so hasPendingBindings stays true until then.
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
		// Returns false for every id, so no variable can be set on this binding.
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

	public static ViewVideoInviteDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ViewVideoInviteDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		// With attachToRoot true the view is added to root; the result is cast from the binding
		// that DataBindingUtil finds for this layout id.
		return (ViewVideoInviteDialogBinding) DataBindingUtil.inflate(inflater, R.layout.view_video_invite_dialog, root, attachToRoot, bindingComponent);
	}

	public static ViewVideoInviteDialogBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ViewVideoInviteDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.view_video_invite_dialog, null, false), bindingComponent);
	}

	public static ViewVideoInviteDialogBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ViewVideoInviteDialogBinding bind(View view, DataBindingComponent bindingComponent) {
		// A view whose tag is null, such as one already bound, fails here with a message ending in
		// null.
		if (!"layout/view_video_invite_dialog_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
		return new ViewVideoInviteDialogBinding(bindingComponent, view);
	}
}
