/*
 * Binds the daltavia_view_laughter layout, whose only bound view is its root RelativeLayout,
 * exposed as laughterLayout. Each factory ends in the constructor, which maps a single-slot array
 * and takes the root from slot 0. With no variables, the dirty flag only records that a rebind is
 * pending until executeBindings clears it.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import me.daltavia.R;

public class DaltaviaViewLaughterBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no child view is bound by id, so mapBindings fills only slot 0 with the root,
     * matching the count of 1 in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final RelativeLayout laughterLayout;
    /**
     * Starts with all bits set, so the binding is pending from creation; invalidateAll sets it to
     * 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public DaltaviaViewLaughterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.laughterLayout = (RelativeLayout) bindings[0];
        // The root is also the public field, so clearing its plain tag here means a later bind()
        // on the same view fails the tag check.
        this.laughterLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which here does nothing but clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero value, including the initial -1, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every call returns false; no variable id is accepted or stored.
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
        // The snapshot and reset happen under the lock; nothing is bound from the snapshot, so
        // this only ends the pending state.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaViewLaughterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewLaughterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaching only if attachToRoot is true, and returns
        // the binding for the new view.
        return DataBindingUtil.<DaltaviaViewLaughterBinding>inflate(inflater, R.layout.daltavia_view_laughter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewLaughterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewLaughterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so no container layout params apply, and the result is then
        // checked by bind.
        return bind(inflater.inflate(R.layout.daltavia_view_laughter, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaViewLaughterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewLaughterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from daltavia_view_laughter carries this tag; anything else throws
        // here.
        if (!"layout/daltavia_view_laughter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewLaughterBinding(bindingComponent, view);
    }

}
