/*
 * Binds a LinearLayout root that contains a single RecyclerView and exposes that list as a final
 * field; adapters and layout managers are left to callers. The factories either inflate the layout
 * or check the tag of a given root. Both routes finish in the constructor, which maps the views,
 * moves the root's tag over to the binding and schedules a first rebind. No variables are bound,
 * so each rebind only resets the dirty flag.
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
import android.widget.LinearLayout;

import me.daltavia.R;

public class DaltaviaViewVideoLiveQueuingListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // There is one entry, in slot 1. The root fills slot 0, which is why the array size below
        // is 2.
        sViewsWithIds.put(R.id.queuingRecyclerView, 1);
    }
    private final LinearLayout mboundView0;
    public final RecyclerView queuingRecyclerView;
    /**
     * The initial -1 means pending even before invalidateAll sets the single bit 0.
     */
    private long mDirtyFlags = -1;

    public DaltaviaViewVideoLiveQueuingListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the layout tag cleared, a second bind() on the same root fails the check.
        this.mboundView0.setTag(null);
        // The cast needs the view at this id to be the support-library RecyclerView.
        this.queuingRecyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind is called outside the synchronized block; executeBindings takes the lock
        // again when it clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaViewVideoLiveQueuingListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoLiveQueuingListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaViewVideoLiveQueuingListBinding>inflate(inflater, R.layout.daltavia_view_video_live_queuing_list, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaViewVideoLiveQueuingListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoLiveQueuingListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the same tag check as
        // bind(View).
        return bind(inflater.inflate(R.layout.daltavia_view_video_live_queuing_list, null, false), bindingComponent);
    }

    public static DaltaviaViewVideoLiveQueuingListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoLiveQueuingListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_view_video_live_queuing_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoLiveQueuingListBinding(bindingComponent, view);
    }
}
