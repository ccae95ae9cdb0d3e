/*
 * Gives typed access to the six id'd views of an operate-call-status screen. The static id table
 * tells mapBindings which slot of its array each view goes into, and the constructor casts those
 * slots into the public fields. The layout has no variables and no observed fields, so the
 * dirty-flag methods only track whether a rebind was requested, and executeBindings has nothing to
 * apply. Callers get an instance through bind, which first checks the root's layout tag, or
 * through an inflate overload, each of which ends in bind or DataBindingUtil.inflate.
 */
package me.daltavia.databinding;

import android.view.View;

/**
 * View binding for the daltavia_activity_operate_call_status layout; it declares no variables, so it
 * only holds references to the views that carry ids.
 */
public class DaltaviaActivityOperateCallStatusBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is the root, so
     * the six ids fill slots 1 to 6, and the constructor's array size of 7 must stay one above the
     * highest slot.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.rootLayout, 1);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_live_on_call, 2);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_live_pairing, 3);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_live_pairing_divider, 4);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_live_out_call, 5);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_btn_cancel, 6);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView daltaviaBtnCancel;
    public final android.widget.TextView daltaviaLiveOnCall;
    public final android.widget.TextView daltaviaLiveOutCall;
    public final android.widget.TextView daltaviaLivePairing;
    public final android.view.View daltaviaLivePairingDivider;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock that invalidateAll uses, so a
            // request made after the clear sets the flag again. After this pass,
            // hasPendingBindings returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so any check made before the constructor's invalidateAll reports
     * pending work.
     */
    private long mDirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, so assigning it, rather than OR-ing it
                // in, loses nothing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            default:
                // The layout declares no variables, so every id is rejected with false.
                return false;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public DaltaviaActivityOperateCallStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's layout tag means a second call to the static bind on this same view
        // sees a null tag and throws.
        this.mboundView0.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.daltaviaBtnCancel = (android.widget.TextView) bindings[6];
        this.daltaviaLiveOnCall = (android.widget.TextView) bindings[2];
        this.daltaviaLiveOutCall = (android.widget.TextView) bindings[5];
        this.daltaviaLivePairing = (android.widget.TextView) bindings[3];
        this.daltaviaLivePairingDivider = (android.view.View) bindings[4];
        // Stores this binding on the root, so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    public static DaltaviaActivityOperateCallStatusBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaActivityOperateCallStatusBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other view, a null tag, or a root
        // already bound here throws, and the message names the tag that was found.
        if (!"layout/daltavia_activity_operate_call_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaActivityOperateCallStatusBinding(bindingComponent, view);
    }
    public static DaltaviaActivityOperateCallStatusBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaActivityOperateCallStatusBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a view tree.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_activity_operate_call_status, null, false), bindingComponent);
    }
    public static DaltaviaActivityOperateCallStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaActivityOperateCallStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DaltaviaActivityOperateCallStatusBinding>inflate(inflater, me.daltavia.R.layout.daltavia_activity_operate_call_status, root, attachToRoot, bindingComponent);
    }
}
