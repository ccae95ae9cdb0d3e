/*
 * Holds typed references to a queue row's root, two avatar containers with their images, and an
 * order-number text, collected by one mapBindings walk in the constructor. Every inflate and bind
 * overload ends in that constructor. mDirtyFlags is the only mutable state; it is guarded by the
 * instance lock and cleared by executeBindings without touching any view.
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
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binds the daltavia_item_video_live_queuing_list layout. It has no variables and only exposes its
 * views for direct use by callers.
 */
public class DaltaviaItemVideoLiveQueuingListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 hold the id'd views. The root takes slot 0 without an entry here and is found
     * through its layout tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView femaleAvatar;
    public final RelativeLayout femaleAvatarLayout;
    /**
     * Starts at -1, with all 64 bits set, so the object counts as dirty even before invalidateAll
     * narrows it to 1.
     */
    private long mDirtyFlags;
    public final RelativeLayout layoutQueue;
    public final ImageView maleAvatar;
    public final RelativeLayout maleAvatarLayout;

    public final TextView orderNumber;

    public DaltaviaItemVideoLiveQueuingListBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed up declares no observable fields, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The size 6 covers slot 0 for the root plus five id'd views. For example, orderNumber is
        // slot 5 and is read as a TextView.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.femaleAvatar = (ImageView) bindings[4];
        this.femaleAvatarLayout = (RelativeLayout) bindings[3];
        this.layoutQueue = (RelativeLayout) bindings[0];
        // Drops the layout marker from the root's plain tag once mapping is done, which is why
        // bind rejects this view if it is passed in again.
        this.layoutQueue.setTag(null);
        this.maleAvatar = (ImageView) bindings[2];
        this.maleAvatarLayout = (RelativeLayout) bindings[1];
        this.orderNumber = (TextView) bindings[5];
        // Registers this binding on the root so DataBindingUtil can later look it up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.maleAvatarLayout, 1);
        sViewsWithIds.put(R.id.maleAvatar, 2);
        sViewsWithIds.put(R.id.femaleAvatarLayout, 3);
        sViewsWithIds.put(R.id.femaleAvatar, 4);
        sViewsWithIds.put(R.id.orderNumber, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Takes and zeroes the flag under the lock. There are no expressions, so nothing else happens
     * when a scheduled rebind runs.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemVideoLiveQueuingListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates into the given parent and constructs the binding. Even with
     * attachToRoot false, the parent still supplies LayoutParams for the root.
     */
    public static DaltaviaItemVideoLiveQueuingListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaItemVideoLiveQueuingListBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_item_video_live_queuing_list, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemVideoLiveQueuingListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemVideoLiveQueuingListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_video_live_queuing_list, null, false), bindingComponent);
    }

    public static DaltaviaItemVideoLiveQueuingListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The check is an exact string match on the plain tag. Any other tag, including null, ends in
     * a RuntimeException.
     */
    public static DaltaviaItemVideoLiveQueuingListBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/daltavia_item_video_live_queuing_list_0".equals(view.getTag())) {
            return new DaltaviaItemVideoLiveQueuingListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
