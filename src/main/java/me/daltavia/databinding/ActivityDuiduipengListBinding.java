/*
 * Binds the activity_duiduipeng_list layout, which holds no directly mapped views. Its only child
 * binding is an included navi layout that this class tracks as observed local field 0.
 * Invalidation, the pending check and execution all go down to navi, so rebinding the parent also
 * rebinds the include. Two dirty bits are kept: 0x2 marks a full invalidate and 0x1 marks a change
 * reported by navi. Neither bit alters any view here.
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
import android.widget.LinearLayout;

import me.daltavia.R;

/**
 * Binding for activity_duiduipeng_list, whose only child binding is the included daltavia_item_navi
 * layout.
 */
public class ActivityDuiduipengListBinding extends ViewDataBinding {
    /**
     * A table of 2 slots. The include sits under slot 0, the root, and its binding goes into slot
     * 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Set to null because no views are mapped by id. The root and the include are located without
     * the id table.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final DaltaviaItemNaviBinding navi;
    /**
     * Starts with every bit set, so the binding counts as pending before the first pass.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"daltavia_item_navi"}, new int[]{1}, new int[]{R.layout.daltavia_item_navi});
        sViewsWithIds = null;
    }

    public ActivityDuiduipengListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, and that field is the navi binding at index 0.
        super(bindingComponent, root, 1);
        // Size 2 covers the root in slot 0 and the included binding in slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the mapping tag from the root once its slot is filled.
        this.rootLayout.setTag(null);
        this.navi = (DaltaviaItemNaviBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. 0x1 is kept for navi changes.
            dirtyFlags = 0x2L;
        }
        // Invalidates the include too, so a full rebind also refreshes the navi views.
        navi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The parent still counts as pending while the include has work left, even when the
        // parent's own flags are 0.
        if (navi.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the navi binding. Any other id is not tracked and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeNavi((DaltaviaItemNaviBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNavi(DaltaviaItemNaviBinding navi, int fieldId) {
        // Only field id 0 is handled. It sets bit 0x1 and returns true to ask for a rebind, and
        // any other field id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock so that invalidation during this pass is kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the include's pending work right away, so navi updates in the same pass as its
        // parent.
        navi.executePendingBindings();
    }

    @NonNull
    public static ActivityDuiduipengListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDuiduipengListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_duiduipeng_list into root, attached or not as
        // asked, and returns its binding.
        return (ActivityDuiduipengListBinding) DataBindingUtil.<ActivityDuiduipengListBinding>inflate(inflater, R.layout.activity_duiduipeng_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDuiduipengListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDuiduipengListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks and binds the result.
        return bind(inflater.inflate(R.layout.activity_duiduipeng_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDuiduipengListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDuiduipengListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the activity_duiduipeng_list root tag is accepted. Any other tag, including null,
        // throws a RuntimeException naming the tag it found.
        if (!"layout/activity_duiduipeng_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDuiduipengListBinding(bindingComponent, view);
    }
}
