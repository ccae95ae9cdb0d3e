/*
 * Binds the activity_shared_history layout: a RecyclerView, a SuperSwipeRefreshLayout, a TextView
 * and a Loading view, plus an included mi_item_navibar binding held as titleBar. With no
 * variables, the only binding work is keeping titleBar in step. invalidateAll and executeBindings
 * pass through to it, and hasPendingBindings asks it as well. A report from it with field id 0
 * sets bit 0x1 through onFieldChange and onChangeTitleBar.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.daltavia.view.Loading;

import me.daltavia.R;

public class ActivitySharedHistoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, which carries the mi_item_navibar include in slot 1; the ids below
        // fill slots 2 to 5, giving six slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"mi_item_navibar"}, new int[]{1}, new int[]{R.layout.mi_item_navibar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sharedHistoryRefreshLayout, 2);
        sViewsWithIds.put(R.id.sharedHistoryRecyclerView, 3);
        sViewsWithIds.put(R.id.emptyDataText, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }

    public final TextView emptyDataText;
    public final Loading loading;
    public final RecyclerView sharedHistoryRecyclerView;
    public final SuperSwipeRefreshLayout sharedHistoryRefreshLayout;
    /**
     * Holds the binding of the included layout rather than a view; this class drives its
     * invalidation and execution.
     */
    public final MiItemNavibarBinding titleBar;
    private final RelativeLayout mboundView0;
    /**
     * Bit 0x1 records a titleBar change and bit 0x2 a full invalidation; -1 holds every bit until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivitySharedHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Registers one observed local field; onFieldChange treats its id 0 as titleBar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyDataText = (TextView) bindings[4];
        this.loading = (Loading) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout-name tag from the root now that mapBindings has used it.
        this.mboundView0.setTag(null);
        this.sharedHistoryRecyclerView = (RecyclerView) bindings[3];
        this.sharedHistoryRefreshLayout = (SuperSwipeRefreshLayout) bindings[2];
        this.titleBar = (MiItemNavibarBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivitySharedHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySharedHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySharedHistoryBinding) DataBindingUtil.<ActivitySharedHistoryBinding>inflate(inflater, R.layout.activity_shared_history, root, attachToRoot, bindingComponent);
    }

    public static ActivitySharedHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySharedHistoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_shared_history, null, false), bindingComponent);
    }

    public static ActivitySharedHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySharedHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_shared_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySharedHistoryBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit 0x2; bit 0x1 is set only by onChangeTitleBar.
            mDirtyFlags = 0x2L;
        }
        // Invalidates titleBar before the rebind request, so that its bindings are already dirty
        // when executeBindings calls into it.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending titleBar alone makes this binding pending, even when mDirtyFlags is 0.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is titleBar; the object passed in is that binding, cast back for
                // onChangeTitleBar.
                return onChangeTitleBar((MiItemNavibarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBar(MiItemNavibarBinding titleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Merges the bit in: flags of 0x2 become 0x3, and a second report leaves them
                    // at 0x3.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushes titleBar inside this pass, so one executePendingBindings call on this binding
        // covers both layouts.
        titleBar.executePendingBindings();
    }
}
