/*
 * Wraps the view_rose_effect layout, whose only referenced view is its root LinearLayout, exposed
 * as viewRoseEffect. Every inflate and bind factory reaches the constructor, which maps the tree
 * into a one-slot array and starts the first rebind. No variables are bound, so the binding only
 * tracks whether a rebind is pending.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ViewRoseEffectBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No child view is bound by ID, so the map is null and only the root in slot 0 is
        // collected. That is why mapBindings is asked for a single slot.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.LinearLayout viewRoseEffect;

    public ViewRoseEffectBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.viewRoseEffect = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag that bind checked. setRootTag then stores this binding on the same
        // root view.
        this.viewRoseEffect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the whole layout. requestRebind defers executeBindings
                // instead of running it immediately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings runs, and true again after
            // each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock keeps a concurrent invalidateAll from
            // being lost. There is nothing else to apply afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ViewRoseEffectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewRoseEffectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, adding it to root when attachToRoot is true, and
        // returns the binding for the inflated layout, cast here to this type.
        return (ViewRoseEffectBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.view_rose_effect, root, attachToRoot, bindingComponent);
    }
    public static ViewRoseEffectBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewRoseEffectBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.daltavia.R.layout.view_rose_effect, null, false), bindingComponent);
    }
    public static ViewRoseEffectBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewRoseEffectBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view carrying any other tag, or none, is refused with a RuntimeException.
        if (!"layout/view_rose_effect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewRoseEffectBinding(bindingComponent, view);
    }
}
