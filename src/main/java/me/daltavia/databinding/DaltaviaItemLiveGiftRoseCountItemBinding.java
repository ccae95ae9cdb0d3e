/*
 * Wraps the daltavia_item_live_gift_rose_count_item layout, whose single root view is a TextView
 * exposed as textCount. With no ID table, mapBindings fills only the root slot. inflate and bind
 * lead to the constructor. The lifecycle methods only track the mDirtyFlags word because no
 * variables or observed fields exist.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DaltaviaItemLiveGiftRoseCountItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no child view needs an ID-based slot; the root is the only bound view.
        sViewsWithIds = null;
    }
    // views
    public final TextView textCount;

    public DaltaviaItemLiveGiftRoseCountItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is enough: bindings[0] is the root, and the cast only works while the layout's
        // root is a TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textCount = (TextView) bindings[0];
        // textCount is the root, so clearing its tag removes the layout marker from the view that
        // setRootTag then marks with this binding.
        this.textCount.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind.
        invalidateAll();
    }

    /**
     * A single bit stands for all pending work, since there is nothing finer to track.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings resets the flags to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variables, so any ID is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            default:
                return false;
        }
    }

    /**
     * Always false: no observable fields were registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock; no text is set on textCount here.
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
    public static DaltaviaItemLiveGiftRoseCountItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemLiveGiftRoseCountItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DaltaviaItemLiveGiftRoseCountItemBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_gift_rose_count_item, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaItemLiveGiftRoseCountItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, then passes the view to bind for the tag
     * check.
     */
    public static DaltaviaItemLiveGiftRoseCountItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_gift_rose_count_item, null, false), bindingComponent);
    }
    public static DaltaviaItemLiveGiftRoseCountItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A mismatched or missing tag throws, and the message includes whatever tag was found.
     */
    public static DaltaviaItemLiveGiftRoseCountItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_live_gift_rose_count_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveGiftRoseCountItemBinding(bindingComponent, view);
    }
}
