/*
 * Binds the daltavia_item_live_header layout, a LinearLayout holding a close image, an
 * audience-count area with two count labels, and a GridView audience list. Instances come from
 * inflate or bind. The constructor reads the array from mapBindings and stores each slot in a
 * typed field. No variables are declared, so setVariable, onFieldChange and executeBindings never
 * touch the views, and mDirtyFlags, guarded by the instance lock, is the only state that changes.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

public class DaltaviaItemLiveHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the five ID-mapped views slots 1 to 5, with 0 kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.audienceNumberLayout, 2);
        sViewsWithIds.put(R.id.txtAudienceNum, 3);
        sViewsWithIds.put(R.id.txtAudienceNum_all, 4);
        sViewsWithIds.put(R.id.audienceList, 5);
    }
    // views
    public final GridView audienceList;
    public final LinearLayout audienceNumberLayout;
    public final ImageView btnClose;
    private final LinearLayout rootLayout;
    public final TextView txtAudienceNum;
    public final TextView txtAudienceNumAll;

    public DaltaviaItemLiveHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root and five views. For example, R.id.txtAudienceNum_all maps to 4,
        // so bindings[4] becomes txtAudienceNumAll.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.audienceList = (GridView) bindings[5];
        this.audienceNumberLayout = (LinearLayout) bindings[2];
        this.btnClose = (ImageView) bindings[1];
        // The root LinearLayout comes from slot 0 and stays private; its marker tag is cleared
        // before setRootTag records the binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtAudienceNum = (TextView) bindings[3];
        this.txtAudienceNumAll = (TextView) bindings[4];
        setRootTag(root);
        // Schedules a first pass by setting the dirty bit and requesting a rebind.
        invalidateAll();
    }

    /**
     * The bit is written under the lock so it cannot race with the reset in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a pass is still pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * With no variables defined, every ID gets false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            default:
                return false;
        }
    }

    /**
     * No observed fields, so a field change never causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reads and zeroes the flags in one locked step; no header views are updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static DaltaviaItemLiveHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil with root as the parent for layout params; attachToRoot
     * decides whether the view is also added.
     */
    public static DaltaviaItemLiveHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DaltaviaItemLiveHeaderBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_header, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaItemLiveHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout_ attributes are not resolved, then checks the
     * tag through bind.
     */
    public static DaltaviaItemLiveHeaderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_header, null, false), bindingComponent);
    }
    public static DaltaviaItemLiveHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException when the view's tag is not this layout's marker, which also covers
     * a null tag.
     */
    public static DaltaviaItemLiveHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_live_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveHeaderBinding(bindingComponent, view);
    }
}
