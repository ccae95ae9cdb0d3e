/*
 * Binds the live dynamic item layout: a RelativeLayout root holding one id'd ListView, msgList,
 * exposed as a public field. There are no variables or expressions, so a binding pass only resets
 * the dirty flag. The inflate overloads either go through DataBindingUtil or inflate the layout
 * directly and call bind, which checks the root's layout tag. The constructor then clears that tag
 * and records the binding on the root.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import me.daltavia.R;

public class DaltaviaItemLiveDynamicBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // msgList takes slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.msgList, 1);
    }
    private final RelativeLayout mboundView0;
    public final ListView msgList;
    private long mDirtyFlags = -1;

    public DaltaviaItemLiveDynamicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and msgList.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // After this the layout tag is gone, so calling bind on this view again fails.
        this.mboundView0.setTag(null);
        this.msgList = (ListView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks one pending pass and asks the library to run executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so changes are never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to set on the views; only the pending flag is cleared.
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemLiveDynamicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveDynamicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaItemLiveDynamicBinding>inflate(inflater, R.layout.daltavia_item_live_dynamic, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemLiveDynamicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveDynamicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The null parent means the root's XML layout parameters are ignored.
        return bind(inflater.inflate(R.layout.daltavia_item_live_dynamic, null, false), bindingComponent);
    }

    public static DaltaviaItemLiveDynamicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveDynamicBinding bind(View view, DataBindingComponent bindingComponent) {
        // This exact tag marks a root inflated from this layout and not yet bound.
        if (!"layout/daltavia_item_live_dynamic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveDynamicBinding(bindingComponent, view);
    }
}
