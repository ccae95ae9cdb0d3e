/*
 * Wraps an inflated view_super_gift520 layout and exposes its root RelativeLayout, a
 * PeriscopeLayout with id favor and an ImageView with id w0, with no data bound to them.
 * Construction maps those three views in one pass over the tree, drops the root's layout tag,
 * attaches the binding to the root and marks it dirty. The static inflate overloads supply the
 * default binding component when none is given. The overloads without a parent inflate a detached
 * view and pass it through bind's tag check.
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

import com.daltavia.view.periscope.PeriscopeLayout;

import me.daltavia.R;

public class ViewSuperGift520Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favor, 1);
        // w0 at index 2, favor at 1 and the root at 0 give the array size of 3 passed below.
        sViewsWithIds.put(R.id.w0, 2);
    }
    public final PeriscopeLayout favor;
    public final RelativeLayout root;
    public final ImageView w0;
    private long mDirtyFlags = -1;

    public ViewSuperGift520Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.favor = (PeriscopeLayout) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.w0 = (ImageView) bindings[2];
        setRootTag(root);
        // Sets the flags to 0x1 and requests a rebind pass; that pass only resets them, as nothing
        // is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        // No observable fields are registered, so changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ViewSuperGift520Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSuperGift520Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The generic call returns this binding type for the layout id; the root is added to the
        // parent only if attachToRoot is true.
        return DataBindingUtil.<ViewSuperGift520Binding>inflate(inflater, R.layout.view_super_gift520, root, attachToRoot, bindingComponent);
    }

    public static ViewSuperGift520Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSuperGift520Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_super_gift520, null, false), bindingComponent);
    }

    public static ViewSuperGift520Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSuperGift520Binding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_super_gift520_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSuperGift520Binding(bindingComponent, view);
    }
}
