/*
 * Exposes the views of the view_super_gift1314 layout: a RelativeLayout root, the favor
 * PeriscopeLayout and six ImageViews, w0 to w5. All of them are found in one pass over the tree.
 * The inflate and bind factories all reach the constructor, which has mapBindings fill an
 * eight-slot array and copies each slot into its field. No variables or observables are bound, so
 * the flag methods only record whether a rebind is pending.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import me.daltavia.R;

public class ViewSuperGift1314Binding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IDs start at slot 1 because slot 0 holds the root. Seven IDs plus the root give the
        // array size of 8 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.w3, 1);
        sViewsWithIds.put(R.id.w2, 2);
        sViewsWithIds.put(R.id.w1, 3);
        sViewsWithIds.put(R.id.w5, 4);
        sViewsWithIds.put(R.id.w4, 5);
        sViewsWithIds.put(R.id.w0, 6);
        sViewsWithIds.put(R.id.favor, 7);
    }
    // views
    public final com.daltavia.view.periscope.PeriscopeLayout favor;
    public final android.widget.RelativeLayout root;
    public final android.widget.ImageView w0;
    public final android.widget.ImageView w1;
    public final android.widget.ImageView w2;
    public final android.widget.ImageView w3;
    public final android.widget.ImageView w4;
    public final android.widget.ImageView w5;

    public ViewSuperGift1314Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Example: R.id.w3 is registered as slot 1, so bindings[1] becomes w3 below, while w0
        // comes from slot 6. The slot, not the digit in the name, decides which view lands in each
        // field.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.favor = (com.daltavia.view.periscope.PeriscopeLayout) bindings[7];
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker tag now that bind has matched it.
        this.root.setTag(null);
        this.w0 = (android.widget.ImageView) bindings[6];
        this.w1 = (android.widget.ImageView) bindings[3];
        this.w2 = (android.widget.ImageView) bindings[2];
        this.w3 = (android.widget.ImageView) bindings[1];
        this.w4 = (android.widget.ImageView) bindings[5];
        this.w5 = (android.widget.ImageView) bindings[4];
        // Here root is the constructor parameter, which shadows the public field of the same name.
        // setRootTag therefore gets the View passed in and attaches this binding to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The layout has a single refresh-everything state, so one bit covers it. The
                // rebind itself is deferred through requestRebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so nothing is stored and false is returned for every
        // id.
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
            // Swapping the flags to zero under the lock means an invalidateAll racing with this
            // pass is never dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ViewSuperGift1314Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSuperGift1314Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewSuperGift1314Binding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.view_super_gift1314, root, attachToRoot, bindingComponent);
    }
    public static ViewSuperGift1314Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSuperGift1314Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the root's layout parameters are not resolved against a container. bind
        // then verifies the tag before the binding is built.
        return bind(inflater.inflate(me.daltavia.R.layout.view_super_gift1314, null, false), bindingComponent);
    }
    public static ViewSuperGift1314Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSuperGift1314Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, an untagged one included, with a
        // RuntimeException.
        if (!"layout/view_super_gift1314_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGift1314Binding(bindingComponent, view);
    }
}
