/*
 * Wraps an inflated view_suger_gift_against layout, exposing its root RelativeLayout and the
 * ImageView with id againstGift as public fields, with no variables or expressions to bind. Every
 * static inflate and bind path ends in the constructor. The constructor collects both views in one
 * pass over the tree, clears the root's layout tag and registers this binding on the root. The
 * dirty flag is set once at construction and cleared by executeBindings, which otherwise does
 * nothing.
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

import me.daltavia.R;

public class ViewSugerGiftAgainstBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the id to array slot 1; slot 0 is always the root, so mapBindings needs an array of
        // 2.
        sViewsWithIds.put(R.id.againstGift, 1);
    }
    public final ImageView againstGift;
    public final RelativeLayout root;
    private long mDirtyFlags = -1;

    public ViewSugerGiftAgainstBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.againstGift = (ImageView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Removes the layout tag now that the views are mapped, so bind rejects this view if it is
        // called again.
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks the base class for a rebind pass, which here only
        // resets the flags.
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
        // No variable ids exist for this layout, so every call reports the variable as not
        // handled.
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

    public static ViewSugerGiftAgainstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSugerGiftAgainstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, the library inflates by resource id and builds the binding itself;
        // attachToRoot decides whether the root is added to that parent.
        return DataBindingUtil.<ViewSugerGiftAgainstBinding>inflate(inflater, R.layout.view_suger_gift_against, root, attachToRoot, bindingComponent);
    }

    public static ViewSugerGiftAgainstBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSugerGiftAgainstBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_suger_gift_against, null, false), bindingComponent);
    }

    public static ViewSugerGiftAgainstBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSugerGiftAgainstBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check is the only guard that the view came from this layout; any other view
        // throws a RuntimeException.
        if (!"layout/view_suger_gift_against_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSugerGiftAgainstBinding(bindingComponent, view);
    }
}
