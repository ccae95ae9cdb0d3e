/*
 * Binds a screen made of a title bar include and a scrolling list, using a three-slot array: root
 * at 0, the title bar's binding at 1 and the list view at 2. The constructor maps the views,
 * stores them and invalidates everything, which sets bit 0x2 and marks the title bar dirty. A
 * change reported by the title bar binding sets bit 0x1. A binding pass clears both bits and then
 * runs the title bar's pending bindings.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

public class ActivityLiveLoveBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The title bar layout is included directly in the root at slot 0, and its binding goes to
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"mi_item_navibar"},
            new int[] {1},
            new int[] {me.daltavia.R.layout.mi_item_navibar});
        sViewsWithIds = new SparseIntArray();
        // The list is found by resource id and stored in slot 2.
        sViewsWithIds.put(me.daltavia.R.id.recyclerView, 2);
    }
    // views
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;
    public final MiItemNavibarBinding titleBar;

    private final android.widget.RelativeLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityLiveLoveBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Reserves one local field id, 0, for the title bar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has already used the root's layout tag, so it is cleared.
        this.mboundView0.setTag(null);
        this.recyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[2];
        this.titleBar = (me.daltavia.databinding.MiItemNavibarBinding) bindings[1];
        // Stores this binding on the root view so the view can be mapped back to it.
        setRootTag(root);
        // Flags begin at -1, with every bit set; this call replaces them with 0x2 before the first
        // pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops any pending 0x1 from an earlier title bar change.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's own flags are nonzero; otherwise pending only if the title bar
        // has work of its own.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, every variable id is refused.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar; other ids are ignored.
                return onChangeTitleBar((MiItemNavibarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(MiItemNavibarBinding TitleBarBinding, int fieldId) {
        // Only field id 0 sets bit 0x1; for example, flags at 0x2 become 0x3.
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
        // Flags are copied and zeroed under one lock, so changes during the pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        titleBar.executePendingBindings();
    }
    public static ActivityLiveLoveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveLoveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLiveLoveBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.activity_live_love, root, attachToRoot, bindingComponent);
    }
    public static ActivityLiveLoveBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveLoveBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the tag through bind.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_live_love, null, false), bindingComponent);
    }
    public static ActivityLiveLoveBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveLoveBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view not carrying this layout's tag, including an untagged one, throws.
        if (!"layout/activity_live_love_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveLoveBinding(bindingComponent, view);
    }
}
