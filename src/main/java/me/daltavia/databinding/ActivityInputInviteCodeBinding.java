/*
 * Wraps the invite-code screen's layout and exposes three things: its root container, a content
 * container, and the binding of an included navigation layout. A static inflate or bind call
 * builds an instance. The constructor maps the view tree into a three-slot array, stores the views
 * and marks everything dirty. A binding pass clears the dirty bits and forwards the work to the
 * navigation binding. A change reported by that child sets bit 0x1, and a full invalidation sets
 * 0x2.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

public class ActivityInputInviteCodeBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include: the navigation layout, whose binding lands in slot
        // 1 of the array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"daltavia_item_navi"},
            new int[] {1},
            new int[] {me.daltavia.R.layout.daltavia_item_navi});
        // Views found by resource id rather than by tag; the content container goes to slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.content, 2);
    }
    // views
    public final android.widget.RelativeLayout content;
    public final DaltaviaItemNaviBinding navi;

    private final android.widget.RelativeLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityInputInviteCodeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The third argument reserves one local observed field, id 0, which onFieldChange maps to
        // the navigation binding.
        super(bindingComponent, root, 1);
        // The size 3 must cover every index the two tables use, 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (android.widget.RelativeLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root was located through its layout tag; clearing it leaves the view's ordinary tag
        // unset.
        this.mboundView0.setTag(null);
        this.navi = (me.daltavia.databinding.DaltaviaItemNaviBinding) bindings[1];
        // Stores this binding on the root view so the view can be mapped back to it.
        setRootTag(root);
        // The dirty flags start at -1, with every bit set; this call replaces them with 0x2 and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier 0x1 bit is dropped, while 0x2 alone
                // still counts as pending.
                mDirtyFlags = 0x2L;
        }
        // The child is marked dirty too, so the coming pass also refreshes the navigation layout.
        navi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock; only when they are zero does the answer
            // depend on the navigation binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navi.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the navigation binding; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeNavi((me.daltavia.databinding.DaltaviaItemNaviBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavi(me.daltavia.databinding.DaltaviaItemNaviBinding NaviBinding, int fieldId) {
        // Only field id 0 counts as a change and sets bit 0x1; for example, flags at 0 become 0x1
        // and hasPendingBindings turns true.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        // Flags are read and zeroed in one locked step, so a change reported during the pass sets
        // a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        navi.executePendingBindings();
    }
    public static ActivityInputInviteCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInputInviteCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityInputInviteCodeBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.activity_input_invite_code, root, attachToRoot, bindingComponent);
    }
    public static ActivityInputInviteCodeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInputInviteCodeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_input_invite_code, null, false), bindingComponent);
    }
    public static ActivityInputInviteCodeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInputInviteCodeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view, or one with no
        // tag, throws with the tag in the message.
        if (!"layout/activity_input_invite_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInputInviteCodeBinding(bindingComponent, view);
    }
}
