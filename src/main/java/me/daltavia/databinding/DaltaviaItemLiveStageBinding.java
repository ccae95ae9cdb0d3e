/*
 * Gives typed access to the fourteen identified views of the daltavia_item_live_stage layout and
 * to its root RelativeLayout. Every static inflate and bind overload ends in the constructor. The
 * constructor walks the view tree once through mapBindings and casts each slot into its field. The
 * only mutable state is mDirtyFlags, guarded by the instance lock: the constructor marks it dirty
 * through invalidateAll, and executeBindings just reads and clears it, since no view takes a bound
 * value.
 */
package me.daltavia.databinding;

import android.view.View;

/**
 * Binding for the daltavia_item_live_stage layout; it holds view references only and declares no
 * variables or expressions.
 */
public class DaltaviaItemLiveStageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 belongs to the
     * root, so ids start at 1, and the highest slot, 14, sets the array size of 15 used in the
     * constructor. Renumbering here means renumbering the constructor's casts too.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.txtNetwork, 1);
        sViewsWithIds.put(me.daltavia.R.id.txtMicConnect, 2);
        sViewsWithIds.put(me.daltavia.R.id.topLayout, 3);
        sViewsWithIds.put(me.daltavia.R.id.presenter, 4);
        sViewsWithIds.put(me.daltavia.R.id.mainGuest, 5);
        sViewsWithIds.put(me.daltavia.R.id.guest1, 6);
        sViewsWithIds.put(me.daltavia.R.id.layoutBubble1, 7);
        sViewsWithIds.put(me.daltavia.R.id.textBubble1, 8);
        sViewsWithIds.put(me.daltavia.R.id.guest2, 9);
        sViewsWithIds.put(me.daltavia.R.id.layoutBubble2, 10);
        sViewsWithIds.put(me.daltavia.R.id.textBubble2, 11);
        sViewsWithIds.put(me.daltavia.R.id.guest3, 12);
        sViewsWithIds.put(me.daltavia.R.id.layoutBubble3, 13);
        sViewsWithIds.put(me.daltavia.R.id.textBubble3, 14);
    }
    // views
    public final com.daltavia.view.LiveAvatarView guest1;
    public final com.daltavia.view.LiveAvatarView guest2;
    public final com.daltavia.view.LiveAvatarView guest3;
    public final android.widget.RelativeLayout layoutBubble1;
    public final android.widget.RelativeLayout layoutBubble2;
    public final android.widget.RelativeLayout layoutBubble3;
    public final com.daltavia.view.LiveAvatarView mainGuest;
    /**
     * The root is kept private here; callers reach it through the base class getRoot().
     */
    private final android.widget.RelativeLayout mboundView0;
    public final com.daltavia.view.LiveAvatarView presenter;
    public final android.widget.TextView textBubble1;
    public final android.widget.TextView textBubble2;
    public final android.widget.TextView textBubble3;
    public final android.widget.RelativeLayout topLayout;
    public final android.widget.TextView txtMicConnect;
    public final com.daltavia.view.AgoraNetView txtNetwork;

    public DaltaviaItemLiveStageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The final 0 tells the base class there are no observable fields to track, which is why
        // onFieldChange never matches anything.
        super(bindingComponent, root, 0);
        // One pass over root's tree puts each view whose id is in sViewsWithIds at its mapped
        // slot; an id absent from the layout leaves that slot, and so its field, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.guest1 = (com.daltavia.view.LiveAvatarView) bindings[6];
        this.guest2 = (com.daltavia.view.LiveAvatarView) bindings[9];
        this.guest3 = (com.daltavia.view.LiveAvatarView) bindings[12];
        this.layoutBubble1 = (android.widget.RelativeLayout) bindings[7];
        this.layoutBubble2 = (android.widget.RelativeLayout) bindings[10];
        this.layoutBubble3 = (android.widget.RelativeLayout) bindings[13];
        this.mainGuest = (com.daltavia.view.LiveAvatarView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's layout marker tag means a later static bind on this same view fails
        // its tag check instead of creating a second binding.
        this.mboundView0.setTag(null);
        this.presenter = (com.daltavia.view.LiveAvatarView) bindings[4];
        this.textBubble1 = (android.widget.TextView) bindings[8];
        this.textBubble2 = (android.widget.TextView) bindings[11];
        this.textBubble3 = (android.widget.TextView) bindings[14];
        this.topLayout = (android.widget.RelativeLayout) bindings[3];
        this.txtMicConnect = (android.widget.TextView) bindings[2];
        this.txtNetwork = (com.daltavia.view.AgoraNetView) bindings[1];
        // Attaches this binding to the root view so the library can look it up from the view
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because the layout declares no variables; any nonzero
                // value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Defers the pass to the base class scheduler; executePendingBindings forces it
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a
        // change made on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            // Returns false for every variableId and any value, null included, because the layout
            // declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields registered, no localFieldId can match, so every call reports
        // no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step turns hasPendingBindings false; the
            // copy goes unused because no view depends on a bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static DaltaviaItemLiveStageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemLiveStageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, adds it to root when attachToRoot is true, and
        // builds the binding from the tagged root view.
        return (DaltaviaItemLiveStageBinding)android.databinding.DataBindingUtil.<DaltaviaItemLiveStageBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_stage, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaItemLiveStageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemLiveStageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout_ attributes are not applied
        // against any parent; the result still goes through bind's tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_stage, null, false), bindingComponent);
    }
    public static DaltaviaItemLiveStageBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemLiveStageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The inflated root carries this marker tag. Any other view throws here, as does one
        // already bound, whose tag the constructor cleared. The message shows the tag found,
        // printed as "null" when there is none.
        if (!"layout/daltavia_item_live_stage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveStageBinding(bindingComponent, view);
    }
}
