/*
 * Gives typed access to the views of the view_super_gift8888 layout: three RelativeLayout groups,
 * two ImageViews and a GiftStarView, all under a RelativeLayout root that stays private. Each
 * inflate and bind factory ends in the constructor. There mapBindings collects the tree into a
 * seven-slot array and each slot is assigned to its field. Nothing in the layout is bound to data,
 * so the dirty flag only marks whether a rebind is pending.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import me.daltavia.R;

public class ViewSuperGift8888Binding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots are numbered from 1 because mapBindings keeps slot 0 for the root. Six IDs plus
        // the root make the array length of 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pinkCloudLayout, 1);
        sViewsWithIds.put(R.id.lightBeam1, 2);
        sViewsWithIds.put(R.id.lightBeam2, 3);
        sViewsWithIds.put(R.id.starView, 4);
        sViewsWithIds.put(R.id.castleLayout, 5);
        sViewsWithIds.put(R.id.whiteCloudLayout, 6);
    }
    // views
    public final android.widget.RelativeLayout castleLayout;
    public final android.widget.ImageView lightBeam1;
    public final android.widget.ImageView lightBeam2;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout pinkCloudLayout;
    public final com.daltavia.view.GiftStarView starView;
    public final android.widget.RelativeLayout whiteCloudLayout;

    public ViewSuperGift8888Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Example: castleLayout is registered as slot 5, so bindings[5] is cast to RelativeLayout
        // here. A view of another class at that ID would throw a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.castleLayout = (android.widget.RelativeLayout) bindings[5];
        this.lightBeam1 = (android.widget.ImageView) bindings[2];
        this.lightBeam2 = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's marker tag is no longer needed after bind matched it. setRootTag below then
        // records this binding on the root.
        this.mboundView0.setTag(null);
        this.pinkCloudLayout = (android.widget.RelativeLayout) bindings[1];
        this.starView = (com.daltavia.view.GiftStarView) bindings[4];
        this.whiteCloudLayout = (android.widget.RelativeLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole layout dirty, and requestRebind schedules the pass
                // instead of running it here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a requested pass has not yet run executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist for this layout, so every id is refused with false.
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
            // The flags are read and cleared as one step under the lock so a parallel
            // invalidateAll is not lost. No expressions follow.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ViewSuperGift8888Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSuperGift8888Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root when attachToRoot is true, and
        // returns its binding, which is cast to this type.
        return (ViewSuperGift8888Binding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.view_super_gift8888, root, attachToRoot, bindingComponent);
    }
    public static ViewSuperGift8888Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSuperGift8888Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating without a parent leaves the root's layout parameters unresolved. The view then
        // goes through bind for the tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.view_super_gift8888, null, false), bindingComponent);
    }
    public static ViewSuperGift8888Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSuperGift8888Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted. Any other tag, or none, throws a
        // RuntimeException.
        if (!"layout/view_super_gift8888_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGift8888Binding(bindingComponent, view);
    }
}
