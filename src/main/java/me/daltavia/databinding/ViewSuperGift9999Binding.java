/*
 * Collects the views of the view_super_gift9999 layout into typed fields: a RelativeLayout root,
 * the favor PeriscopeLayout, a RectStarsView and six ImageViews, w0 to w5. Every inflate and bind
 * factory leads to the constructor, which has mapBindings fill a nine-slot array in one tree walk
 * and copies each slot into its field. The layout binds no variables or observables, so the flag
 * methods only report whether a rebind is pending.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import me.daltavia.R;

public class ViewSuperGift9999Binding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so these eight IDs take slots 1 to 8 and mapBindings is
        // asked for 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.w3, 1);
        sViewsWithIds.put(R.id.w2, 2);
        sViewsWithIds.put(R.id.w1, 3);
        sViewsWithIds.put(R.id.w5, 4);
        sViewsWithIds.put(R.id.w4, 5);
        sViewsWithIds.put(R.id.w0, 6);
        sViewsWithIds.put(R.id.favor, 7);
        sViewsWithIds.put(R.id.starView, 8);
    }
    // views
    public final com.daltavia.view.periscope.PeriscopeLayout favor;
    public final android.widget.RelativeLayout root;
    public final com.daltavia.view.RectStarsView starView;
    public final android.widget.ImageView w0;
    public final android.widget.ImageView w1;
    public final android.widget.ImageView w2;
    public final android.widget.ImageView w3;
    public final android.widget.ImageView w4;
    public final android.widget.ImageView w5;

    public ViewSuperGift9999Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Example: starView is registered as slot 8, so bindings[8] is cast to RectStarsView
        // below. w5 comes from slot 4, so the order of the fields does not follow the slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.favor = (com.daltavia.view.periscope.PeriscopeLayout) bindings[7];
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout marker tag from the root once bind has matched it.
        this.root.setTag(null);
        this.starView = (com.daltavia.view.RectStarsView) bindings[8];
        this.w0 = (android.widget.ImageView) bindings[6];
        this.w1 = (android.widget.ImageView) bindings[3];
        this.w2 = (android.widget.ImageView) bindings[2];
        this.w3 = (android.widget.ImageView) bindings[1];
        this.w4 = (android.widget.ImageView) bindings[5];
        this.w5 = (android.widget.ImageView) bindings[4];
        // root here is the constructor parameter, which shadows the public field. The binding is
        // attached to the View that was passed in.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit represents the single refresh-everything state. requestRebind defers
                // executeBindings rather than calling it now.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so no id is accepted and false is returned.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is no change to react to, so false is
        // returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags while holding the lock keeps a simultaneous invalidateAll from
            // being swallowed. Nothing is written to the views afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ViewSuperGift9999Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSuperGift9999Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflation, adding the view to root only when attachToRoot
        // is true, and its binding is cast to this type.
        return (ViewSuperGift9999Binding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.view_super_gift9999, root, attachToRoot, bindingComponent);
    }
    public static ViewSuperGift9999Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSuperGift9999Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with a null parent, so its root layout parameters are not applied
        // from a container. bind then checks the tag.
        return bind(inflater.inflate(me.daltavia.R.layout.view_super_gift9999, null, false), bindingComponent);
    }
    public static ViewSuperGift9999Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSuperGift9999Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's root marker, or that has no tag, is refused
        // with a RuntimeException.
        if (!"layout/view_super_gift9999_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGift9999Binding(bindingComponent, view);
    }
}
