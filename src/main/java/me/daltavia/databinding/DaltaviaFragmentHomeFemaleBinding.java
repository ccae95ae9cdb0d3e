/*
 * Wraps an inflated daltavia_fragment_home_female tree so that callers reach its id-bearing views
 * through final fields rather than repeated lookups. Every inflate and bind factory ends in the
 * constructor, and the tag check in bind runs before it. The constructor maps the tree into an
 * array by slot and copies each slot into its field. Afterwards the only mutable state is
 * mDirtyFlags: invalidateAll raises it and executeBindings clears it under the instance lock, so a
 * rebind pass has no view values to write.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import info.hoang8f.android.segmented.SegmentedGroup;

import me.daltavia.R;

/**
 * Binding for daltavia_fragment_home_female; it holds no layout variables, so it only caches the
 * seven views that have ids plus the root.
 */
public class DaltaviaFragmentHomeFemaleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding already reports pending work before the
     * constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final TextView miIconUnread;
    public final RelativeLayout miUnreadLayout;
    public final RelativeLayout navibar;
    public final RadioButton segFav;
    public final RadioButton segFollow;
    public final SegmentedGroup topSegment;
    public final TextView txtFollowerCount;

    static {
        sViewsWithIds =  new SparseIntArray();
        // Each value is a slot in the array that mapBindings fills, and slot 0 is kept for the
        // root. So navibar takes slot 1, and the highest slot, 7, sets the array size of 8 used
        // below.
        sViewsWithIds.put(R.id.navibar, 1);
        sViewsWithIds.put(R.id.topSegment, 2);
        sViewsWithIds.put(R.id.segFav, 3);
        sViewsWithIds.put(R.id.segFollow, 4);
        sViewsWithIds.put(R.id.txtFollowerCount, 5);
        sViewsWithIds.put(R.id.mi_unread_layout, 6);
        sViewsWithIds.put(R.id.mi_icon_unread, 7);
    }

    public DaltaviaFragmentHomeFemaleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings;
        // The count 8 must stay one above the largest slot in sViewsWithIds; a new id mapped to
        // slot 8 would not fit unless this number grows with it.
        bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain layout tag that bind just matched, so calling bind a second time on
        // this same root fails the tag test and throws.
        this.rootLayout.setTag(null);
        // Each cast follows the widget class in the layout; if the layout changes an element's
        // class, construction fails with ClassCastException.
        this.miIconUnread = (TextView) bindings[7];
        this.miUnreadLayout = (RelativeLayout) bindings[6];
        this.navibar = (RelativeLayout) bindings[1];
        this.segFav = (RadioButton) bindings[3];
        this.segFollow = (RadioButton) bindings[4];
        this.topSegment = (SegmentedGroup) bindings[2];
        this.txtFollowerCount = (TextView) bindings[5];
        // Stores this binding on the root under a keyed tag, which is separate from the plain tag
        // cleared above, so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 1 is the only flag and stands for "rebind everything".
            this.mDirtyFlags = 1;
        }
        // Schedules executePendingBindings for later instead of running the bindings now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags is the whole pass, and hasPendingBindings stays false until the
            // next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    public static DaltaviaFragmentHomeFemaleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (DaltaviaFragmentHomeFemaleBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_fragment_home_female, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaFragmentHomeFemaleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaFragmentHomeFemaleBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_fragment_home_female, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaFragmentHomeFemaleBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's XML layout parameters are not generated. The result goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.daltavia_fragment_home_female, null, false));
    }

    public static DaltaviaFragmentHomeFemaleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_fragment_home_female, null, false), bindingComponent);
    }

    public static DaltaviaFragmentHomeFemaleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaFragmentHomeFemaleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails equals and reaches the throw, as does any other layout's tag.
        if ("layout/daltavia_fragment_home_female_0".equals(view.getTag())) {
            return new DaltaviaFragmentHomeFemaleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
